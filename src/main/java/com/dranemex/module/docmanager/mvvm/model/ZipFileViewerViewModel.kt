/*
 * Drives an archive and folder browser. loadFiles chooses by path between a device-wide scan for
 * .zip and .rar files, an archive's contents, or a plain folder listing. It does that work on the
 * IO dispatcher, then publishes currentPath and files. pathStack records each path shown so
 * navigateBack can reload the one before it. In folder mode (compressedMode false), leaving the
 * first level returns to the folderPaths list given to setCompressedMode. The selection is a set
 * of FileItem values, and sharing turns paths into FileProvider URIs.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.docmanager.bean.WxFileData
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentDatabase
import com.dranemex.module.docmanager.database.DocumentRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipFile
import unnamed.BaseModel

/**
 * The archive viewer: at "/" the .zip and .rar files on the device, inside an archive its unpacked
 * contents (unpacked once into the cache and kept as a folder document), or the folders it is
 * given; selection and sharing of files.
 */
class ZipFileViewerViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * One row of a listing. As a data class its equality covers all six fields. A FileItem held in
     * selectedFiles therefore matches a freshly loaded one only if name, path, type, timestamp,
     * size and flag are all unchanged.
     */
    data class FileItem(
        val name: String,
        val path: String,
        val isDirectory: Boolean,
        val lastModified: Long,
        val size: Long = 0,
        val isCompressed: Boolean = false
    )

    /**
     * The listing for currentPath, replaced whole on each load.
     */
    val files = MutableLiveData<List<FileItem>>(emptyList())
    val currentPath = MutableLiveData("/")
    val error = MutableLiveData("")
    val selectionMode = MutableLiveData(false)
    /**
     * Holds files only, because toggleSelection and selectAllFiles both leave directories out.
     */
    val selectedFiles = MutableLiveData<Set<FileItem>>(emptySet())
    val progressVisible = MutableLiveData(false)

    /** The unpacking progress, in percent. */
    val itemCount = MutableLiveData(0)

    /** Newest last by default; true puts the newest first among equals. */
    var reverseOrder = false

    /**
     * Reads 0 while selectedFiles holds null.
     */
    val selectedCount: Int get() = selectedFiles.value?.size ?: 0

    /**
     * True is the archive browser, whose top level is "/". False is folder mode, whose top level
     * is the folderPaths list.
     */
    private var compressedMode = true
    /**
     * The list that navigateBack reloads when folder mode leaves its first level.
     */
    private var folderPaths: List<String> = emptyList()
    /**
     * The paths loadFiles has shown, oldest first; the last element is the path on screen.
     * loadFilesFromPaths empties it, because a list of folders has no single path.
     */
    private val pathStack = ArrayDeque<String>()
    private val documentRepository =
        DocumentRepository.getInstance(DocumentDatabase.getDatabase(application))
    /**
     * One ordering for the listings this class sorts itself (the device scan, folder listings and
     * the folder-mode top level). It is built from the three comparators shown, and this view
     * model is handed to the outer one.
     */
    private val comparator: Comparator<FileItem> =
        ReversibleLongComparator<FileItem>(NameIgnoreCaseComparator<FileItem>(DirectoryFirstComparator<FileItem>()), this)

    /**
     * A null folderPaths keeps the list already stored, so the mode can change without losing it.
     */
    fun setCompressedMode(compressed: Boolean, folderPaths: List<String>? = null) {
        compressedMode = compressed
        if (folderPaths != null) {
            this.folderPaths = folderPaths
        }
    }

    fun isCompressedMode(): Boolean = compressedMode

    /** "/" lists the archives on the device; an archive is unpacked and listed; a folder is listed. */
    fun loadFiles(path: String) {
        // Listing runs on Dispatchers.IO. The LiveData values are set after withContext returns,
        // back on viewModelScope's main dispatcher, which is why assigning value is allowed here.
        viewModelScope.launch {
            val items = try {
                withContext(Dispatchers.IO) { listFor(path) }
            } catch (e: Exception) {
                // On failure, pathStack, currentPath and files keep their old values, so the
                // previous listing stays on screen and only error changes.
                LogUtils.e("ZipFileViewer", "Error loading $path: ${e.message}")
                error.value = "无法打开: ${File(path).name}"
                return@launch
            }
            // Push only when the path differs from the top of the stack. navigateBack reloads the
            // new top through loadFiles; without this check each back step would push that path a
            // second time. Example: the stack is [/, /a.zip]; back removes /a.zip and loads "/",
            // which is already on top, so it is not added again.
            if (pathStack.lastOrNull() != path) {
                pathStack.addLast(path)
            }
            currentPath.value = path
            files.value = items
        }
    }

    /**
     * Chosen by name alone. "/" comes first, then a name ending in .rar in any case, then any
     * other archive name (.zip), and anything else is listed as a directory. For example,
     * "/sdcard/Doc.RAR" takes the rar branch because endsWith ignores case here.
     */
    private suspend fun listFor(path: String): List<FileItem> {
        val file = File(path)
        return when {
            path == "/" -> findArchives()
            isArchive(file.name) && file.name.endsWith(".rar", true) -> extractAndLoadRarContents(path)
            isArchive(file.name) -> extractAndLoadZipContents(path)
            else -> listDirectoryFor(path)
        }
    }

    /** The given folders themselves, as the top level of folder mode. */
    fun loadFilesFromPaths(paths: List<String>) {
        // Paths that no longer exist are dropped before mapping. Clearing pathStack makes this
        // list the top level: a folder opened from it is pushed as the only element, and
        // navigateBack from there reloads this list in folder mode. An empty currentPath marks
        // that no single path is shown.
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                paths.map { File(it) }.filter { it.exists() }.map { toItem(it) }.sortedWith(comparator)
            }
            pathStack.clear()
            currentPath.value = ""
            files.value = items
        }
    }

    /** Goes up one level; false when already at the top. */
    fun navigateBack(): Boolean {
        // One element or none means there is no earlier path. In folder mode with exactly one
        // element (a folder opened from the folder list), it goes back to that list. An empty
        // stack means the list is already showing, so the result is false.
        if (pathStack.size <= 1) {
            if (!compressedMode && pathStack.isNotEmpty()) {
                pathStack.clear()
                loadFilesFromPaths(folderPaths)
                return true
            }
            return false
        }
        // Drops the current path. pathStack.last() is read before loadFiles runs, so it names the
        // previous level.
        pathStack.removeLast()
        loadFiles(pathStack.last())
        return true
    }

    fun enterSelectionMode() {
        selectionMode.value = true
    }

    fun exitSelectionMode() {
        // The selection is cleared before the mode flag turns off, so observers of selectionMode
        // never see the old set with the mode off.
        selectedFiles.value = emptySet()
        selectionMode.value = false
    }

    fun toggleSelection(item: FileItem) {
        // Directories are never selectable. Membership is decided by data-class equality, so
        // toggling an equal item removes it.
        if (item.isDirectory) return
        val current = selectedFiles.value ?: emptySet()
        selectedFiles.value = if (item in current) current - item else current + item
    }

    fun selectAllFiles() {
        // Replaces any earlier selection with every file in the current listing. A null or empty
        // listing gives an empty set.
        selectedFiles.value = files.value?.filter { !it.isDirectory }?.toSet() ?: emptySet()
    }

    fun shareFile(context: Context, path: String) {
        // getUriForFile throws IllegalArgumentException when the authority matches no FileProvider
        // in the app, or when the file lies outside the paths that provider exposes.
        val uri = FileProvider.getUriForFile(context, "com.fenretia.docmanager.scan.fileprovider", File(path))
        shareFileToActivity(context, uri)
    }

    fun shareSelectedFiles(context: Context) {
        val uris = collectFileUris(selectedFiles.value ?: emptySet(), context)
        // With no URIs, an error is posted and selection mode stays on. Otherwise the share starts
        // and the selection is cleared.
        if (uris.isEmpty()) {
            error.value = "没有可分享的文件"
            return
        }
        shareFileUris(context, uris)
        exitSelectionMode()
    }

    fun processWxExportFileData(fileDataList: List<WxFileData>, callback: (List<String>) -> Unit) {
        // Runs in viewModelScope, so the download is cancelled if the view model is cleared before
        // it ends.
        viewModelScope.launch {
            downloadWxExportFiles(fileDataList, callback)
        }
    }

    /** Where an archive of this name is unpacked. */
    fun getExtractDirFor(name: String): File =
        File(File(getApplication<Application>().cacheDir, "unzip"), name)

    /**
     * listFiles returns null for a path that is not a readable directory. That case gives an empty
     * list rather than an error.
     */
    fun listDirectoryFor(path: String): List<FileItem> =
        (File(path).listFiles() ?: emptyArray()).map { toItem(it) }.sortedWith(comparator)

    /** Writes one entry under dir; an entry whose path leaves dir is refused. */
    fun extractEntryFor(zip: ZipFile, entry: ZipArchiveEntry, dir: File) {
        // Canonical paths resolve "." and ".." segments and symbolic links. An entry such as
        // "../../x" therefore resolves outside baseDir and fails the check below.
        val baseDir = dir.canonicalFile
        // Backslashes become slashes, so entries stored with Windows separators still split into
        // folders.
        val target = File(baseDir, entry.name.replace('\\', '/')).canonicalFile
        // The separator added to the prefix stops a sibling such as "/cache/unzip/ab" from passing
        // as inside "/cache/unzip/a". A target equal to baseDir is allowed, which covers an entry
        // that names the root itself.
        if (target != baseDir && !target.path.startsWith(baseDir.path + File.separator)) {
            throw IOException("ZIP 条目路径超出解压目录: ${entry.name}")
        }
        if (entry.isDirectory) {
            target.mkdirs()
            return
        }
        // Parent folders are created here because a file entry can come before its folder's entry,
        // or have no folder entry at all.
        target.parentFile?.mkdirs()
        // use closes both streams even when the copy throws; a failed copy can leave a partial
        // file at target.
        zip.getInputStream(entry).use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
    }

    /** The unpacked folder is kept as a folder document, once. */
    suspend fun saveExtractedFolderInfoFor(dir: File) {
        // Looks up by absolute path first, so a second call for the same folder adds nothing.
        if (documentRepository.getPdfDocumentByPath(dir.absolutePath) != null) return
        val document = Document(dir.name, dir.length(), dir.lastModified(), dir.absolutePath, "folder")
        documentRepository.addDocument(document)
    }

    fun getMimeTypeFor(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri) ?: "*/*"

    private fun findArchives(): List<FileItem> {
        // Walks external storage at most six levels deep. onEnter returns false for directory
        // names starting with ".", which skips those folders and everything under them. Files are
        // then kept by archive name only.
        val root = Environment.getExternalStorageDirectory()
        val found = mutableListOf<FileItem>()
        root.walkTopDown().maxDepth(6)
            .onEnter { !it.name.startsWith(".") }
            .filter { it.isFile && isArchive(it.name) }
            .forEach { found.add(toItem(it)) }
        return found.sortedWith(comparator)
    }

    /**
     * Directories get size 0 and are never flagged as compressed. For files, the flag follows the
     * name alone.
     */
    private fun toItem(file: File) = FileItem(
        file.name, file.absolutePath, file.isDirectory, file.lastModified(),
        if (file.isDirectory) 0 else file.length(), !file.isDirectory && isArchive(file.name)
    )

    /**
     * Case-insensitive, so "A.ZIP" and "b.Rar" both count.
     */
    private fun isArchive(name: String) = name.endsWith(".zip", true) || name.endsWith(".rar", true)
}
