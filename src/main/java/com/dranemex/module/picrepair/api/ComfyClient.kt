/*
 * Runs photo repair jobs against a remote workflow server and publishes their status through
 * mutableState. In the main path, processEnhanceImage loads a bounded bitmap and
 * uploadImageToServer posts it as JPEG. A WebSocket is then opened with this instance's clientId,
 * and once it opens sendPrompt posts a workflow JSON filled in from an asset template. Socket
 * messages drive progress until an executing message with no node starts a history lookup and a
 * download. Progress is split into 0–5 for upload, 5–50 for execution and 50–100 for download, all
 * through the shared progress field. processEnhanceImageForWS instead sends a base64 image over a
 * separate socket and caches the reply, while processSDEnhanceImage posts one request and polls.
 */
package com.dranemex.module.picrepair.api

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.dranemex.module.picrepair.bean.ExtraSingleImageRequest
import com.dranemex.module.picrepair.bean.FeatureType
import com.dranemex.module.picrepair.bean.ImageReceiveData
import com.dranemex.module.picrepair.bean.ImageSendData
import com.dranemex.module.picrepair.bean.ImageSocketResponse
import com.dranemex.module.picrepair.bean.ImageUploadResponse
import com.dranemex.module.picrepair.bean.ProcessedResultImage
import com.dranemex.module.picrepair.bean.ProgressResponse
import com.dranemex.module.picrepair.bean.PromptServerResponse
import com.dranemex.module.picrepair.database.ImageEntry
import com.dranemex.module.picrepair.http.RetrofitManager
import com.dranemex.module.picrepair.image.ImageLoader
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import unnamed.ImageProcessStatus
import unnamed.UsStatistics

/**
 * The constructor is private, so instances come from Factory.create; each instance draws its own
 * clientId, so two instances never share an id.
 */
class ComfyClient private constructor(
) {

    private val httpClient: OkHttpClient = RetrofitManager.client
    /**
     * Used both in the ws query string and as the {clientId} replacement in every workflow, so the
     * socket and the posted prompt carry the same id.
     */
    private val clientId = java.util.UUID.randomUUID().toString()
    /**
     * Status holder written by every stage of both socket paths; it starts at Idle and moves to
     * Processing, Progress(n), Success or Error depending on the path taken.
     */
    private val mutableState = MutableStateFlow<ImageProcessStatus>(ImageProcessStatus.Idle)
    private val state: StateFlow<ImageProcessStatus> = mutableState
    /**
     * Set when posting the prompt fails and cleared at the start of each
     * manageWebSocketConnection; while it is set, handleSocketMessage turns every incoming message
     * into an onError call instead of processing it.
     */
    private val errorOccurred = AtomicBoolean(false)
    /**
     * Last published percentage, shared by the upload, execution and download stages; reset to 0
     * at the start of each processing call and capped at 100 by updateProgress.
     */
    private var progress: Int = 0

    companion object Factory {
        fun create(): ComfyClient = ComfyClient()
    }

    /**
     * Builds the view URL from the three values returned by the history lookup and hands the
     * download to ImageLoader; a null subfolder or type is interpolated as the text null.
     */
    private fun startDownload(data: ProcessedResultImage, onProgress: (Int) -> Unit, onResult: (Boolean, File?) -> Unit) {
        val url =
            "APP_DOMAINview?filename=${data.filename}&subfolder=${data.subfolder}&type=${data.type}"
        LogUtils.d("Image processing status received: $url")

        // Call the download method
        ImageLoader.downloadImage(data.filename, url, onProgress, onResult)
    }

    /**
     * Picks an asset template by the feature's enum name, then replaces every occurrence of
     * {imageName} with the server-side upload name and of {clientId} with this instance's id. An
     * unknown type returns an empty string, which postPrompt still sends as the request body.
     */
    private fun buildWorkflow(context: Context, name: String, type: String): String {
        val workflow: String
        when (type) {
            FeatureType.ENHANCE.name -> {
                workflow = readAssetText(context, "enhance_workflow_api.json")
            }

            FeatureType.REMBG.name -> {
                workflow = readAssetText(context, "rembg_workflow_api.json")
            }

            FeatureType.COLORIZE.name -> {
                workflow = readAssetText(context, "recolor_workflow_api.json")
            }

            FeatureType.FACE_REPAIR.name -> {
                workflow = readAssetText(context, "face_restore_workflow_api.json")
            }

            else -> return ""
        }

        var updatedWorkflow = workflow.replace("{imageName}", name)
        updatedWorkflow = updatedWorkflow.replace("{clientId}", clientId)

        return updatedWorkflow
    }

    /**
     * Maps the stored feature name to the numeric type code sent in ImageSendData, e.g. COLORIZE
     * gives 2; a null or unrecognised feature falls to 4.
     */
    private fun getFeatureCode(imageEntry: ImageEntry) = when (imageEntry.feature) {
        FeatureType.REMBG.name -> 1
        FeatureType.COLORIZE.name -> 2
        FeatureType.ENHANCE.name -> 3
        FeatureType.FACE_REPAIR.name -> 5
        else -> 4
    }

    // Fetch processed image information after prompt execution
    private fun fetchProcessedImage(promptId: String): Result2<ProcessedResultImage> {
        try {
            val request = Request.Builder()
                .url("APP_DOMAINhistory/$promptId")
                .build()

            // The call runs synchronously on whatever thread invokes this method, which in the
            // socket flow is the thread delivering the socket message.
            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                return Result2.Error(Exception("Failed to get processed image status: ${response.message}"))
            }

            // Use response.body to access the ResponseBody and check for null
            val responseBody = response.body?.string()

            if (responseBody == null) {
                return Result2.Error(Exception("Empty response from server"))
            }

            // The history reply is parsed as a generic map keyed at its top level; only the first
            // entry's value is read as the prompt's history.
            val json = Gson().fromJson(responseBody, Map::class.java)
            val promptHistory = json.entries.firstOrNull()?.value

            if (promptHistory !is Map<*, *>) return Result2.Error(Exception("Invalid server response"))
            val outputs =
                promptHistory["outputs"] as? Map<*, *> ?: return Result2.Error(Exception("No 'outputs' found in response"))

            // Walks each output node and returns the first one whose images list starts with an
            // entry that has a filename, e.g. {"n": {"images": [{"filename": "a.png", "subfolder":
            // "", "type": "output"}]}} yields a.png; nodes without images are skipped.
            for (output in outputs.values) {
                if (output is Map<*, *>) {
                    val images = output["images"] as? List<*>
                    val image =
                        images?.firstOrNull() as? Map<*, *>

                    // Subfolder and type are optional here; only a missing filename makes a node
                    // be skipped.
                    val filename = image?.get("filename") as? String
                    val subfolder = image?.get("subfolder") as? String
                    val type = image?.get("type") as? String

                    if (filename != null) {
                        return Result2.Success(
                            ProcessedResultImage(
                                filename = filename,
                                subfolder = subfolder,
                                type = type
                            )
                        )
                    }
                }
            }
            // Reached when no output carries a filename, including when outputs is an empty map.
            return Result2.Error(Exception("No filename found in response"))
        } catch (e: Exception) {
            // Any failure, from the network call to a Gson parse error or a cast, ends up here and
            // is returned as Error rather than thrown.
            LogUtils.e("getProcessedImagesStatus-Exception-${e.message}-")
            return Result2.Error(e)
        }
    }

    /**
     * Maps server socket events onto the 5–50 execution band and hands completion to
     * onPromptExecuted; message types other than the three listed are ignored.
     */
    private fun handleSocketMessage(
        response: ImageSocketResponse,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Process the message based on its type
        // If an error has occurred, handle it and do not process further messages
        if (errorOccurred.get()) {
            // While the flag stays set, every later message on the socket calls onError again, so
            // one failed job can report more than once.
            onError(Exception("Error occurred while processing prompt"))
            return
        }

        when (response.type) {
            "progress" -> {
                // Scales value/max into 45 points above the 5 reached after upload, e.g. value 9
                // of max 20 gives (0.45 × 45).toInt() = 20, published as 25; a missing value
                // counts as 0 and a missing max as 1.
                val step = response.data.value ?: 0
                val totalSteps = response.data.max ?: 1
                val stepProgress = (step.toDouble() / totalSteps * 45).toInt()
                updateProgress(5 + stepProgress)
            }

            "executing" -> {
                if (response.data.node == null) {
                    // This means the execution is finished
                    progress = 50
                    updateProgress(progress)
                    // The history lookup and the start of the download run inside this socket
                    // callback, before the next message is handled.
                    onPromptExecuted(response, onSuccess, onError)
                }
            }

            "execution_start" -> {
                // When the execution begins
            }
        }
    }

    // Triggered when the prompt execution is complete
    private fun onPromptExecuted(
        response: ImageSocketResponse,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A missing prompt_id becomes an empty string, so the lookup then requests history/ with
        // no id.
        val promptId = response.data.prompt_id
        LogUtils.e("processImageViaWebSocket---$promptId")

        val resultImage = fetchProcessedImage(promptId ?: "")
        when (resultImage) {
            is Result2.Success -> {
                // From here the download callbacks own the 50–100 band and the final onSuccess.
                downloadAndFinalize(resultImage.data, onSuccess, onError)
            }

            is Result2.Error -> {
                // On a failed lookup the state changes and the caller is told.
                mutableState.value = ImageProcessStatus.Error
                onError(resultImage.exception)
            }
        }
    }

    // Sending the prompt after image upload via WebSocket
    private fun sendPrompt(
        context: Context,
        name: String,
        imageEntry: ImageEntry,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {

        // Called from the socket's onOpen, so the prompt is posted only after the connection
        // exists; on success the id is only logged, and completion is detected later from socket
        // messages.
        val promptResult = postPrompt(context, name, imageEntry)
        when (promptResult) {
            is Result2.Success -> {
                LogUtils.d("Received prompt ID: ${promptResult.data.prompt_id}")
            }

            is Result2.Error -> {
                LogUtils.d("Failed to get prompt ID from server: ${promptResult.exception.message}")
                mutableState.value = ImageProcessStatus.Error
                // Setting the flag makes handleSocketMessage reject every later message on this
                // socket.
                errorOccurred.set(true)
                onError(promptResult.exception)
            }
        }
    }

    // Post the workflow prompt built for the given ImageEntry
    private fun postPrompt(
        context: Context,
        name: String,
        imageEntry: ImageEntry
    ): Result2<PromptServerResponse> {
        LogUtils.e("sendPromptToServer-----${imageEntry.feature}")
        // The feature must be non-null, and the asset read in buildWorkflow can throw; both happen
        // before the try below, so such exceptions propagate to sendPrompt and its onOpen caller
        // instead of becoming Result2.Error.
        val workflowJson = buildWorkflow(context, name, imageEntry.feature!!)
        val requestBody = workflowJson.toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("APP_DOMAINprompt")
            .post(requestBody)
            .build()

        try {
            val response = httpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                return Result2.Error(Exception("Failed to get prompt from server: ${response.message}"))
            }
            val responseBody = response.body?.string()
            if (responseBody == null) {
                return Result2.Error(Exception("Empty response from server"))
            }
            // Gson maps the reply onto PromptServerResponse by field name; fields the server omits
            // are left null.
            val promptResponse = Gson().fromJson(responseBody, PromptServerResponse::class.java)
            return Result2.Success(promptResponse)
        } catch (e: Exception) {
            return Result2.Error(e)
        }
    }

    // WebSocket connection setup
    private fun openWebSocket(
        onOpen: () -> Unit,
        onMessage: (ImageSocketResponse) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The clientId in the query must be the same one used in buildWorkflow for this instance.
        val request = Request.Builder()
            .url("APP_DOMAINws?clientId=$clientId")
            .build()

        // Initialize SocketListener and pass it to the WebSocket
        val listener = SocketListener(
            onOpen,
            onMessage,
            onError
        )

        // The socket opens asynchronously and the returned WebSocket is not stored, so the
        // listener callbacks are the only link to the connection.
        httpClient.newWebSocket(request, listener)
    }

    // Clamp the progress to 100% and publish it
    private fun updateProgress(currentProgress: Int) {
        // Ensure progress does not exceed 100%
        progress = minOf(currentProgress, 100)

        // Update the mutableState with the new progress
        mutableState.value = ImageProcessStatus.Progress(progress)

        LogUtils.e("Image updateProgress-: $progress")
    }

    /**
     * A successful upload moves progress to 5 and passes the server-side name on to the socket
     * flow; a failed upload sets Error and reports without opening a socket.
     */
    private suspend fun uploadAndProcessImage(
        context: Context,
        bitmap: Bitmap,
        imageEntry: ImageEntry, // Pass ImageEntry to determine the feature
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Upload the image first
        when (val result = uploadImageToServer(bitmap)) {
            is Result2.Success -> {
                updateProgress(5)

                // Once image is uploaded successfully, process based on feature type
                manageWebSocketConnection(context, result.data.name, imageEntry, onSuccess, onError)
            }

            is Result2.Error -> {
                LogUtils.d("Error while uploading image: ${result.exception.message}")
                mutableState.value = ImageProcessStatus.Error
                onError(result.exception)
            }
        }
    }


    /**
     * A separate path that never touches mutableState or progress: it posts one upscale request,
     * waits 5 s, then polls getProgress every 5 s until the reported progress reaches 100 or a
     * poll fails. A null body counts as 0, so polling continues.
     */
    suspend fun processSDEnhanceImage(
        path: String,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            // Convert the image to base64 for the request
            val base64Image = ImageLoader.convertImageToBase64(path) ?: run {
                onError(Exception("Failed to convert image to base64"))
                return
            }

            // Build the request
            val request =
                ExtraSingleImageRequest(
                    0,
                    true,
                    1,
                    1,
                    0,
                    2,
                    512,
                    512,
                    false,
                    "R-ESRGAN 4x+",
                    "None",
                    0,
                    false,
                    base64Image
                )

            // Call the API to process the image
            val postResponse = withContext(Dispatchers.IO) {
                MainRepository.extraSingleImage(request)
            }
            // A failed post reports once and skips polling entirely.
            if (!postResponse.isSuccessful) {
                onError(Exception("Failed to post image for processing."))
                return
            }

            // Poll the progress
            var progressResponse: retrofit2.Response<ProgressResponse>
            // The first poll comes 5 s after the post, and each later poll follows a 5 s delay
            // only while progress is below 100.
            delay(5000)
            do {
                progressResponse = withContext(Dispatchers.IO) {
                    MainRepository.getProgress(false)
                }
                if (progressResponse.isSuccessful) {
                    val progress = progressResponse.body()?.progress ?: 0.0
                    if (progress < 100) {
                        delay(5000) // Poll every 5 seconds
                    }
                }

            } while (progressResponse.isSuccessful && progressResponse.body()?.progress ?: 0.0 < 100)

            // Verify if processing was successful
            if (progressResponse.isSuccessful) {
                // Reports a fixed message, not a file path, unlike the two socket paths.
                onSuccess("Image processing completed")
            } else {
                onError(Exception("Failed to get progress."))
            }
        } catch (e: Exception) {
            // Any exception from the conversion, the calls or the delays, including coroutine
            // cancellation, is passed to onError.
            onError(e)
        }
    }

    /**
     * Clears the error flag before opening, so a failure from a previous job on this instance does
     * not block the new one. The prompt is posted from onOpen and every message goes through
     * handleSocketMessage; SocketListener also reports close events through onError.
     */
    private fun manageWebSocketConnection(
        context: Context,
        name: String,
        imageEntry: ImageEntry,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        errorOccurred.set(false)
        openWebSocket(
            onOpen = {
                LogUtils.e("sendAndProcessPrompt---$imageEntry")
                sendPrompt(context, name, imageEntry, onSuccess, onError)
            },
            onMessage = { response ->
                handleSocketMessage(response, onSuccess, onError)
            },
            onError = { exception ->
                LogUtils.e("WebSocket Error: ${exception.message}")
                onError(exception)
            })
    }

    /**
     * Maps download percent d onto 50 + d/2, e.g. 40 gives 20 + 50 = 70 and 100 gives 100. On
     * success onSuccess receives the saved file's absolute path before the state is set to 100; on
     * failure mutableState is left unchanged.
     */
    private fun downloadAndFinalize(
        data: ProcessedResultImage,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Start download and handle progress and result
        startDownload(data, { currentProgress ->
            // Calculate progress from the download start until 100%
            val downloadProgress =
                (currentProgress * 0.5).toInt() + 50 // Adjust scaling based on expected download progress
            // Update the overall progress within downloadAndFinalize
            updateProgress(downloadProgress)

            // Log the current progress for debugging purposes
            LogUtils.e("downloadAndFinalize---progress-----$currentProgress---downloadProgress-----$downloadProgress")
        }, { success, file ->
            // Handle the final result of the download
            if (success && file != null) {
                // Provide success callback
                onSuccess(file.absolutePath)

                // Final update to 100% after the download is complete
                progress = 100
                // Set directly rather than through updateProgress; the value is already at the
                // cap.
                mutableState.value = ImageProcessStatus.Progress(progress)
            } else {
                // Handle download failure
                onError(Exception("Error: Failed to download or decode the processed image."))
            }
        })
    }

    /**
     * Resets progress, loads the original bounded to 2048×2048, marks Processing and runs the
     * upload and socket flow on the IO dispatcher; origPath must be non-null. The call returns
     * once the socket is requested, and the result arrives later through the callbacks.
     */
    private suspend fun processEnhanceImage(
        context: Context,
        imageEntry: ImageEntry,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            progress = 0
            LogUtils.d("Starting processEnhanceImage..." + imageEntry.enhancedPath)
            // Load and resize the image
            val bitmap = ImageLoader.loadBitmapWithinBounds(context, imageEntry.origPath!!, 2048, 2048)
                ?: run {
                    onError(Exception("Failed to load or resize the image."))
                    // A failed load returns before the state is set to Processing, so mutableState
                    // keeps its previous value.
                    return@withContext
                }

            // Start the upload process, passing imageEntry to decide the feature
            LogUtils.d("Starting processEnhanceImage function...")
            mutableState.value = ImageProcessStatus.Processing
            uploadAndProcessImage(context, bitmap, imageEntry, onSuccess, onError)
        }
    }

    /**
     * Sends the base64 of the original file at origPath together with a feature code over a
     * dedicated socket and caches the image that comes back. Progress is reset but not advanced on
     * this path; the state goes from Processing to Success or Error.
     */
    suspend fun processEnhanceImageForWS(
        imageEntry: ImageEntry,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            progress = 0
            LogUtils.d("Starting processEnhanceImageForWS..." + imageEntry.enhancedPath)

            // Load and resize the image
            val context = CommonApplication.getAppContext() // Get application context

            val bitmap = ImageLoader.loadBitmapWithinBounds(context, imageEntry.origPath!!, 2048, 2048)
                ?: run {
                    onError(Exception("Failed to load or resize the image."))
                    return@withContext // Exit the coroutine if there's an error
                }

            // Convert the image to Base64 for the request
            val base64Image =
                ImageLoader.convertImageToBase64(imageEntry.origPath!!) ?: run {
                    onError(Exception("Failed to convert image to base64"))
                    return@withContext // Exit the coroutine if there's an error
                }

            // The feature code is computed once here and captured by the listener's onOpen.
            val type = getFeatureCode(imageEntry)
            LogUtils.d("Starting getFeatureType type..." + type)
            LogUtils.d("Starting processEnhanceImageForWS function...")
            mutableState.value = ImageProcessStatus.Processing

            // Create a WebSocket request
            val request = Request.Builder()
                .url("https://service.example/api/ws_image")
                .build()

            // WebSocket Listener
            val listener = object : WebSocketListener() {
                // The payload carries the current time in seconds and, as sign, whatever
                // UsStatistics.endTime returns for that time.
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    val currentTimestamp =
                        (System.currentTimeMillis() / 1000) // Current timestamp in seconds
                    val endTimestamp = UsStatistics.endTime(currentTimestamp)
                    // Prepare the payload for the WebSocket message
                    val postData = ImageSendData(
                        image = base64Image, // Base64 encoded image
                        type = type,  // type code
                        time = currentTimestamp,
                        sign = endTimestamp
                    )
                    // Gson serialises ImageSendData by field name, so the field names form the
                    // wire format.
                    val jsonData = Gson().toJson(postData)
                    // Send the payload to the WebSocket server once the connection is open
                    webSocket.send(jsonData)
                    webSocket.send(ByteString.Companion.EMPTY)
                    LogUtils.e("ws_image--onOpen--send")
                }

                // Only a message whose msg is SUCCESS is acted on; any other msg is just logged
                // and the socket stays open.
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Handle WebSocket response
                    val response = Gson().fromJson(text, ImageReceiveData::class.java)
                    val statusMsg = response.msg
                    LogUtils.e("ws_image--onMessage--${statusMsg}")
                    if (statusMsg == "SUCCESS") {
                        val responseData = response.image
                        // Decoding and saving run in a separate IO coroutine outside the socket
                        // callback; the callbacks and state changes then run on the Main
                        // dispatcher.
                        GlobalScope.launch(Dispatchers.IO) {
                            val appContext =
                                CommonApplication.getAppContext()
                            // Save the base64 image to cache
                            val cacheFilePath = ImageLoader.saveBase64ImageToCache(
                                appContext,
                                responseData
                            )

                            withContext(Dispatchers.Main) {
                                if (cacheFilePath != null) {
                                    // Final success callback with the file path of the cached image
                                    onSuccess(cacheFilePath)
                                    // Mark the process as successful
                                    mutableState.value = ImageProcessStatus.Success

                                    // 1001 is the standard WebSocket going-away close code; the
                                    // socket is closed only after a successful save.
                                    webSocket.close(1001, "Image received successfully")
                                    LogUtils.e("ws_image--ImageProcessStatus.SUCCESS--${cacheFilePath}")
                                } else {
                                    // Handle the case where saving failed
                                    onError(java.lang.Exception("Failed to cache the returned image."))
                                    // A failed save leaves the socket open.
                                    mutableState.value = ImageProcessStatus.Error
                                }
                            }
                        }
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Handle WebSocket closing
                    LogUtils.e("WebSocket connection onClosing: $reason")
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    // Handle WebSocket closed
                    LogUtils.e("WebSocket connection onClosed: $reason")
                }

                // Failures here are logged, the state is set to Error and onError is called.
                override fun onFailure(
                    webSocket: WebSocket,
                    t: Throwable,
                    response: okhttp3.Response?
                ) {
                    // Handle WebSocket errors
                    LogUtils.e("WebSocket connection onFailure: ${t.message}")
                    mutableState.value = ImageProcessStatus.Error
                    onError(Exception(t.message, t))
                }
            }

            // Create the WebSocket connection
            httpClient.newWebSocket(request, listener)
        }
    }

    // Helper function to read text from assets
    private fun readAssetText(context: Context, fileName: String): String {
        // Reads the whole asset as text and closes the reader through use; a missing asset throws
        // an IOException to the caller.
        return context.assets.open(fileName).bufferedReader().use(BufferedReader::readText)
    }

    // Asynchronous method to upload the image to the server (using Retrofit)
    private suspend fun uploadImageToServer(bitmap: Bitmap): Result2<ImageUploadResponse> {
        // Compresses to JPEG at quality 90. The name img_<millis>.jpg is only the multipart
        // filename; later steps use the name the server returns in ImageUploadResponse.
        return withContext(Dispatchers.IO) {
            try {
                // Encode the bitmap as a byte array (JPEG)
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    90,
                    outputStream
                )  // 90 for quality (adjust if needed)
                val byteArray = outputStream.toByteArray()
                val requestBody = ByteString.of(*byteArray).toRequestBody("image/jpeg".toMediaType())
                // Generate a filename with the current timestamp
                val imageName = "img_${System.currentTimeMillis()}.jpg"

                // Prepare the multipart request part
                val imagePart =
                    MultipartBody.Part.createFormData("image", imageName, requestBody)
                LogUtils.d(" while uploading createFormData: $imagePart")
                // Call the suspend function to upload the image
                val response = MainRepository.uploadImage(imagePart)
                LogUtils.d(" while MainRepository.uploadImage")
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        return@withContext Result2.Success(responseBody)
                    } else {
                        return@withContext Result2.Error(Exception("Empty response from server"))
                    }
                } else {
                    LogUtils.d("Error while uploading image: ${response.message()}")
                    return@withContext Result2.Error(Exception("Failed to upload image: ${response.message()}"))
                }

            } catch (e: Exception) {
                LogUtils.d("Exception encountered: ${e.message}")
                return@withContext Result2.Error(e)
            }
        }
    }


    // Sealed classes for result handling
    sealed class Result2<out T> {
        data class Success<out T>(val data: T) : Result2<T>()
        data class Error(val exception: Exception) : Result2<Nothing>()
    }
}
