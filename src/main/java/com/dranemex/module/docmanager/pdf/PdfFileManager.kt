/*
 * Finds document files on shared storage through MediaStore and publishes them as lists sorted
 * newest first, or largest first for one PDF scan. Each scan runs on the IO dispatcher and queries
 * the external files URI by MIME type, reading only the file path. It builds a Document or
 * PdfDocument from a java.io.File for each row (name, length, last-modified time, path and, for
 * Document, a type tag), sorts the list, then replaces the scan's own LiveData. Some scans post
 * that value and others set it on the main thread before returning. searchFilesByType routes
 * numeric codes to four of the scans, searchLocalDocuments returns its list directly, and
 * checkPassword test-opens a PDF with PdfBox.
 */
package com.dranemex.module.docmanager.pdf

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.module.docmanager.bean.PasswordCheckResult
import com.dranemex.module.docmanager.bean.PdfDocument
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tom_roush.pdfbox.pdmodel.PDDocument

/**
 * Keeps one LiveData per scan kind, and each scan swaps in a whole sorted list at once, so
 * observers never see a partly built list; the Application is used only for its contentResolver.
 */
class PdfFileManager(private val application: Application) {

    companion object{
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: PdfFileManager? = null

        /**
         * Double-checked locking: once set, the first null check returns without locking, and the
         * second check inside synchronized stops two threads that both saw null from building two
         * instances. The Application from the first call is kept, and later arguments are ignored.
         */
        fun applicationOf(application: Application): PdfFileManager {
            return instance ?: synchronized(this){

                instance ?: PdfFileManager(application).also { instance = it
                }
            }
        }
    }


    // LiveData
    private val _allDocumentFiles = MutableLiveData<List<Document>>()
    /**
     * Mixed PDF, Word and PPT entries from searchAllDocumentFiles, tagged by file extension.
     */
    val allDocumentFiles: LiveData<List<Document>> = _allDocumentFiles

    private val _pdfFiles = MutableLiveData<List<PdfDocument>>()
    /**
     * The only list typed as PdfDocument, which has no type tag; it is fed by searchPdfFiles
     * alone.
     */
    val pdfFiles: LiveData<List<PdfDocument>> get() = _pdfFiles

    private val _pdfNativeFiles = MutableLiveData<List<Document>>()
    /**
     * Date-sorted PDFs from searchNativePdfFiles, assigned on the main thread so the value is
     * current when that call returns.
     */
    val nativePdfFiles: LiveData<List<Document>> = _pdfNativeFiles


    private val _pdfNativeBigFiles = MutableLiveData<List<Document>>()
    /**
     * The same PDF set as nativePdfFiles, but from its own query and ordered by size.
     */
    val nativeBigPdfFiles: LiveData<List<Document>> = _pdfNativeBigFiles


    private val _pptFiles = MutableLiveData<List<Document>>()
    /**
     * Filled by searchPPtFiles with every entry tagged "ppt".
     */
    val pptFiles: LiveData<List<Document>> = _pptFiles

    private val _pdfAndWordFiles = MutableLiveData<List<Document>>()
    /**
     * PDF and Word entries merged from two queries by searchPdfAndWordFiles.
     */
    val pdfAndWordFiles: LiveData<List<Document>> = _pdfAndWordFiles

    private val _wordFiles = MutableLiveData<List<Document>>()
    /**
     * Word-only entries, assigned on the main thread like the PDF-and-Word list.
     */
    val wordFiles: LiveData<List<Document>> = _wordFiles
    private val _excelFiles = MutableLiveData<List<Document>>()
    /**
     * XLS and XLSX entries from searchExcelFiles, delivered by postValue.
     */
    val excelFiles: LiveData<List<Document>> = _excelFiles


    //统一搜索入口
    suspend fun searchFilesByType(documentType: Int) = withContext(Dispatchers.IO) {
        // Codes other than 2, 3, 5 and 6 match no branch, so no scan runs and no LiveData changes.
        // Each callee switches to IO itself, so the outer withContext adds no second thread hop.
        when (documentType) {
            2 -> searchNativePdfFiles()
            6 -> searchPPtFiles()
            3 -> searchWordFiles()
            5 -> searchExcelFiles()
        }
    }


    //扫描所有文档
    suspend fun searchAllDocumentFiles() = withContext(Dispatchers.IO) {
        // DISPLAY_NAME is requested but never read; the stored name comes from File.name, the last
        // segment of the DATA path.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        //支持的文件格式
        val mimeTypes = arrayOf(
            "application/pdf",                                // PDF
            "application/msword",                            // DOC
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",  // DOCX
            "application/vnd.ms-powerpoint",                 // PPT
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"  // PPTX
        )
        val query = "mime_type IN (?, ?, ?, ?, ?, ?)"
        // The "external" files URI covers every media type on shared storage, so only the MIME
        // selection narrows it to documents.
        val queryUri = MediaStore.Files.getContentUri("external")
        val allDocumentsList = mutableListOf<Document>()

        // If the provider returns null, the loop is skipped and an empty list is still posted. use
        // closes the cursor even if a row throws.
        application.contentResolver.query(queryUri, projection, query, mimeTypes, null)?.use { cursor ->
            val dataColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                // length and lastModified touch the disk once per row, which is why the scan runs
                // on IO. Per java.io.File, both return 0 for a path whose file no longer exists.
                val file = File(path)
                // Lowercasing lets "Report.PDF" map to "pdf". The tag comes from the extension,
                // not the row's MIME type, so a PDF stored as "scan.bin" is tagged "unknown".
                val extension = file.extension.lowercase()
                // 根据文件扩展名设置对应的DOC_TYPE值
                val documentType = when (extension) {
                    "pdf" -> "pdf"           // PDF文件
                    "doc", "docx" -> "word"       // Word文件
                    "ppt", "pptx" -> "ppt"        // PowerPoint文件
                    else -> "unknown"             // 未知类型文件
                }
                allDocumentsList.add(
                    Document(
                        file.name,
                        file.length(),
                        file.lastModified(),
                        path,
                        documentType
                    )
                )
            }
        }
        // 按最后修改时间自动排序
        val sortedList = allDocumentsList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )

        // The log line prints the whole list, so its length grows with the number of files found.
        LogUtils.d("searchAllDocuments--allDocumentsList----$sortedList")


        // postValue hands the list to the main thread later, so value may still hold the previous
        // list right after this call returns. If two posts land before dispatch, observers get
        // only the last.
        _allDocumentFiles.postValue(sortedList)
    }

    //扫描PDF文档
    suspend fun searchPdfFiles() = withContext(Dispatchers.IO) {
        // Same MIME filter as the native PDF scans, but results are PdfDocument and go to
        // pdfFiles.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        val query = "mime_type = ?"
        val mimeType = arrayOf("application/pdf")
        val queryUri = MediaStore.Files.getContentUri("external")
        val pdfList = mutableListOf<PdfDocument>()

        application.contentResolver.query(queryUri, projection, query, mimeType, null)?.use { cursor ->
            val dataColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                val file = File(path)
                // PdfDocument takes the same first four fields as Document but no type tag.
                pdfList.add(
                    PdfDocument(
                        file.name,
                        file.length(),
                        file.lastModified(),
                        path
                    )
                )
            }
        }

        // 按最后修改时间自动排序
        val sortedList = pdfList.sortedWith(
            compareByDescending<PdfDocument> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        // Sorted just as in searchAllDocumentFiles: times 900, 0, 500 come out as 900, 500, 0.
        LogUtils.d("searchPdfFiles--pdfFilesList----$sortedList")

        _pdfFiles.postValue(sortedList)
    }
    //扫描PDF，按文件大小排序
    suspend fun searchNativeBigPdfFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        val query = "mime_type = ?"
        val mimeType = arrayOf("application/pdf")
        val queryUri = MediaStore.Files.getContentUri("external")
        //先拿到List，通过size排序
        val pdfNativeFilesBigList = mutableListOf<Document>()

        // This is a separate query from searchNativePdfFiles, so the size-sorted and date-sorted
        // lists can differ if files change between the two scans.
        application.contentResolver.query(queryUri, projection, query, mimeType, null)?.use { cursor ->
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                // 创建 Document 对象
                val file = File(path)
                val document = Document(
                    file.name,
                    file.length(),
                    file.lastModified(),
                    path,
                    "pdf"
                )
                // Every row is tagged "pdf" without checking the extension, because the selection
                // admits only application/pdf.
                pdfNativeFilesBigList.add(document)
            }
        }

        // 按文件大小自动排序
        val sortedBigSize = pdfNativeFilesBigList.sortedWith(
            compareByDescending<Document> { it.size }
                .thenBy { it.size == 0L }  // 如果 size 为 0，则放在最后
        )
        // This log line uses the same prefix as the date-sorted scan, so the two can only be told
        // apart by their ordering.
        LogUtils.d("searchNativePdfFiles--pdfNativeFilesList----${sortedBigSize}")
        _pdfNativeBigFiles.postValue(sortedBigSize)
    }
    //扫描PDF，
    suspend fun searchNativePdfFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        val query = "mime_type = ?"
        val mimeType = arrayOf("application/pdf")
        val queryUri = MediaStore.Files.getContentUri("external")
        //先拿到List，通过时间排序
        val pdfNativeFileList = mutableListOf<Document>()

        // A null cursor leaves the list empty, and that empty list is still assigned.
        application.contentResolver.query(queryUri, projection, query, mimeType, null)?.use { cursor ->
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                // 创建 Document 对象
                val file = File(path)
                val document = Document(
                    file.name,
                    file.length(),
                    file.lastModified(),
                    path,
                    "pdf"
                )
                pdfNativeFileList.add(document)
            }
        }

        // 按最后修改时间自动排序
        val sortedList = pdfNativeFileList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        LogUtils.d("searchNativePdfFiles--pdfNativeFilesList----${sortedList}")
        // searchFilesByType(2) reaches this date-sorted scan, not the size-sorted one.
        // Set on the main thread before the search returns: the storage page reads the value right after it.
        withContext(Dispatchers.Main) { _pdfNativeFiles.value = sortedList }
    }
    //扫描PPT
    suspend fun searchPPtFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        // Two placeholders match the two MIME strings bound below, one for each PowerPoint format.
        val query = "mime_type IN (?, ?)"
        val mimeType = arrayOf(
            "application/vnd.ms-powerpoint",  // PPT格式
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" // PPTX格式
        )
        val queryUri = MediaStore.Files.getContentUri("external")
        val pptList = mutableListOf<Document>()

        application.contentResolver.query(queryUri, projection, query, mimeType, null)?.use { cursor ->
            val dataColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                val file = File(path)
                // The "ppt" tag is fixed here, so a PPTX file is tagged the same as a PPT.
                pptList.add(
                    Document(
                        file.name,
                        file.length(),
                        file.lastModified(),
                        path,
                        "ppt"
                    )
                )
            }
        }

        // 按最后修改时间自动排序
        val sortedList = pptList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        LogUtils.d("searchPptFiles--pptFilesList----${sortedList}")
        _pptFiles.postValue(sortedList)
    }

    //扫描PDF和WORD文档
    suspend fun searchPdfAndWordFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        //支持的文件格式
        val pdfMimeType = arrayOf("application/pdf")
        val wordMimeType = arrayOf(
            "application/msword",  // DOC格式
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // DOCX格式
        )
        val queryUri = MediaStore.Files.getContentUri("external")
        // PDFs are appended first and Word files second. Because sortedWith is stable, a PDF and a
        // Word file with the same time keep that order after sorting.
        val pdfAndWordList = mutableListOf<Document>()
        //先拿到PDF
        application.contentResolver.query(queryUri, projection, "mime_type = ?", pdfMimeType, null)?.use { pdfCursor ->
            val pdfDataColumn = pdfCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (pdfCursor.moveToNext()) {
                val path = pdfCursor.getString(pdfDataColumn)
                // 创建 Document 对象
                val file = File(path)
                val document = Document(
                    file.name,
                    file.length(),
                    file.lastModified(),
                    path,
                    "pdf"
                )
                pdfAndWordList.add(document)
            }
        }
        //拿到Word
        application.contentResolver.query(queryUri, projection, "mime_type IN (?, ?)", wordMimeType, null)?.use { wordCursor ->
            val wordDataColumn = wordCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (wordCursor.moveToNext()) {
                val path = wordCursor.getString(wordDataColumn)
                // 创建 Document 对象
                val file = File(path)
                val document = Document(
                    file.name,
                    file.length(),
                    file.lastModified(),
                    path,
                    "word"
                )
                pdfAndWordList.add(document)
            }
        }

        // 按最后修改时间自动排序
        val sortedList = pdfAndWordList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        LogUtils.d("searchPdfAndWordFiles--pdfAndWordFilesList----${sortedList}")
        // Assigning on Main rather than posting means pdfAndWordFiles.value already holds this
        // list once the suspend call resumes its caller.
        withContext(Dispatchers.Main) { _pdfAndWordFiles.value = sortedList }
    }

    //扫描WORD文档
    suspend fun searchWordFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        //支持的文件格式
        val wordMimeType = arrayOf(
            "application/msword",  // DOC格式
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // DOCX格式
        )
        val queryUri = MediaStore.Files.getContentUri("external")
        // Only the two Word MIME types are queried, so this list is a subset of the PDF-and-Word
        // one, built from a fresh query.
        val wordList = mutableListOf<Document>()
        //只拿到Word
        application.contentResolver.query(queryUri, projection, "mime_type IN (?, ?)", wordMimeType, null)?.use { wordCursor ->
            val wordDataColumn = wordCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (wordCursor.moveToNext()) {
                val path = wordCursor.getString(wordDataColumn)
                // 创建 Document 对象
                val file = File(path)
                val document = Document(
                    file.name,
                    file.length(),
                    file.lastModified(),
                    path,
                    "word"
                )
                wordList.add(document)
            }
        }

        // 按最后修改时间自动排序
        val sortedList = wordList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        LogUtils.d("searchWordFiles--wordFilesList----${sortedList}")
        // Assigned on the main thread, so a caller reading wordFiles.value right after this call
        // returns sees this scan's list.
        withContext(Dispatchers.Main) { _wordFiles.value = sortedList }
    }
    //扫描Excel文档
    suspend fun searchExcelFiles() = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )
        val query = "mime_type IN (?, ?)"
        // Both Excel formats share the "excel" tag, and Excel is absent from
        // searchAllDocumentFiles and searchLocalDocuments.
        val mimeType = arrayOf(
            "application/vnd.ms-excel",  // XLS格式
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"  // XLSX格式
        )
        val queryUri = MediaStore.Files.getContentUri("external")
        val excelList = mutableListOf<Document>()

        application.contentResolver.query(queryUri, projection, query, mimeType, null)?.use { cursor ->
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataColumn)
                val file = File(path)
                excelList.add(
                    Document(
                        file.name,
                        file.length(),
                        file.lastModified(),
                        path,
                        "excel"
                    )
                )
            }
        }

        // 按最后修改时间自动排序
        val sortedList = excelList.sortedWith(
            compareByDescending<Document> { it.lastModified }
                .thenBy { it.lastModified == 0L }  // 如果 lastModified 为 0，则放在最后
        )
        LogUtils.d("searchExcelFiles--excelFilesList----${sortedList}")

        // Delivered by postValue, so unlike the Word scan, the new list may not be readable from
        // value yet when this call returns.
        _excelFiles.postValue(sortedList)
    }

    /**
     * The document files on the device for a list page: only PDFs for the pages that read, edit,
     * render or rearrange PDFs (use_document_from 2, 6, 9), otherwise PDF, Word and PPT files.
     */
    suspend fun searchLocalDocuments(useDocumentType: Int): List<Document> = withContext(Dispatchers.IO) {
        // The three codes narrow the query to PDF only; every other code, including unknown ones,
        // gets the wider five-type query.
        val mimeTypes = if (useDocumentType == 2 || useDocumentType == 6 || useDocumentType == 9) {
            arrayOf("application/pdf")
        } else {
            arrayOf(
                "application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            )
        }
        // joinToString uses ", " by default, so five types give "mime_type IN (?, ?, ?, ?, ?)" and
        // the PDF-only case gives "mime_type IN (?)", always matching the number of bound
        // arguments.
        val selection = "mime_type IN (" + mimeTypes.joinToString { "?" } + ")"
        val found = mutableListOf<Document>()
        application.contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns.DATA), selection, mimeTypes, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column index 0 is the DATA column, because the projection asks for nothing else.
                val file = File(cursor.getString(0))
                // Any extension that is not pdf, doc or docx, including pptx, ppt and unexpected
                // ones, falls into the "ppt" tag.
                val documentType = when (file.extension.lowercase()) {
                    "pdf" -> "pdf"
                    "doc", "docx" -> "word"
                    else -> "ppt"
                }
                // The path stored is the File's own path string, not re-read from the cursor.
                found.add(Document(file.name, file.length(), file.lastModified(), file.path, documentType))
            }
        }
        // A plain descending sort with no separate tie rule; non-negative times still put 0 last.
        // The result is returned to the caller, and no LiveData is touched.
        found.sortedByDescending { it.lastModified }
    }

    /** Whether the password opens the PDF (no password: whether it opens without one). */
    suspend fun checkPassword(file: File, password: String?): PasswordCheckResult = withContext(Dispatchers.IO) {
        // PdfBox load is blocking, so the check runs on IO; the loaded document is closed at once,
        // and only whether loading succeeded matters.
        try {
            // A null password becomes the empty string, so the same call tests whether an
            // unprotected PDF opens without one.
            PDDocument.load(file, password ?: "").close()
            // The result echoes the caller's password, null included, so the caller can pass it on
            // to open the file later.
            PasswordCheckResult(true, password)
        } catch (e: Exception) {
            // Any failure to open counts as a wrong password.
            PasswordCheckResult(false, password)
        }
    }
}
