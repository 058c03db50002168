/*
 * Wraps a location so callers get one File-like API whether it is reached through java.io.File or
 * through the Storage Access Framework. String-built instances keep the path and a File. They also
 * keep a Uri and DocumentFile when AndroidDataUtil marks the path as needing SAF. Uri-built
 * instances keep the converted path, the Uri and a DocumentFile. Every query method checks
 * documentFile first and falls back to the File. listFiles and listFilesAndTraverse wrap children
 * the same way, and the traversal variant reports each child, interruption, empty listings and
 * completion through ListFilesAndTraverseCallback.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * 兼容普通文件与 SAF DocumentFile 的文件封装
 */
public class PublicCompatFile {
    /**
     * Call order: isIntteruptTraverse is asked before each child, onItem receives each child, and
     * onTraverseFinish follows once after the last. onNullList replaces all of these when there
     * are no children or the File listing throws. An interrupt returns without calling
     * onTraverseFinish.
     */
    public interface ListFilesAndTraverseCallback{
        public void onItem(PublicCompatFile pcf);
        public boolean isIntteruptTraverse();
        public void onNullList();
        public void onTraverseFinish();
    }
    public String filePath;
    public Uri filePathUri;
    /**
     * A non-null documentFile is what switches every method to the SAF branch. In this class only
     * the constructors assign it.
     */
    public DocumentFile documentFile;
    public File file;

    public PublicCompatFile(String filePath) {
        // A tree URI under the primary external volume (%3A is an encoded colon) is first turned
        // back into a file path, so both input forms end up with the same filePath.
        if (filePath.startsWith("content://com.android.externalstorage.documents/tree/primary%3A")) {
            this.filePath = AndroidDataUtil.uriToPath(filePath);
        } else {
            this.filePath = filePath;
        }

        // The File is built for every string path, including SAF ones, but it is consulted only
        // when documentFile is null.
        file = new File(this.filePath);

        // Only paths that AndroidDataUtil says need SAF get a Uri and a DocumentFile; for all
        // other paths documentFile stays null.
        if (AndroidDataUtil.isUseSAF_ByFile(this.filePath)){
            filePathUri = AndroidDataUtil.pathToUri(this.filePath);
            documentFile = DocumentFile.fromSingleUri(CommonApplication.getContext(),filePathUri);
            Logger2.tag("robin2").info("PublicCompatFile from filePath  : " + documentFile.exists() + "  filePathUri " + filePathUri);

        }
    }

    public PublicCompatFile(Uri filePathUri){
        // The Uri is normalised by converting it to a path and back, so the stored Uri is whatever
        // pathToUri produces. A path with no such Uri throws IllegalArgumentException. The file
        // field is left null in this constructor.
        this.filePath = AndroidDataUtil.uriToPath(filePathUri.toString());
        this.filePathUri = AndroidDataUtil.pathToUri(this.filePath);

        if (this.filePathUri == null){
            throw new IllegalArgumentException();
        }

        documentFile = DocumentFile.fromSingleUri(CommonApplication.getContext(),this.filePathUri);
        Logger2.tag("robin2").info("PublicCompatFile from filePathUri  : " + documentFile.exists() + " filePathUri  " + this.filePathUri);

    }

    public DocumentFile getDocumentFile(){
        return documentFile;
    }
    public DocumentFile getFromTreeDocumentFile(){
        // documentFile must be non-null, otherwise this throws NullPointerException.
        return DocumentFile.fromTreeUri(CommonApplication.getContext(), this.documentFile.getUri());
    }

    public boolean delete() {

        // SAF entries are deleted only through the DocumentFile; the File is not touched in that
        // case.
        if (documentFile != null ){
            Logger2.tag("robin2").debug("PublicCompatFile  delete path  : " + documentFile.getName());
            boolean isDocumentSuccess = documentFile.delete();
            Logger2.tag("robin2").debug("PublicCompatFile  delete isDocumentSuccess  : " + isDocumentSuccess);
            return isDocumentSuccess;
        }
        return file.delete();
    }

    public boolean exists() {
        if (documentFile != null){
            Logger2.tag("robin2").debug("PublicCompatFile  exists documentFile  : " + documentFile.exists());
            return documentFile.exists();
        }
        Logger2.tag("robin2").debug("PublicCompatFile  exists file  : " + file.exists());
        return file.exists();
    }

    public String getAbsolutePath() {
        // For SAF entries this returns the Uri string, not a filesystem path; getPath gives the
        // normalised path in both cases.
        if (documentFile != null){
            return documentFile.getUri().toString();
        }

        return file.getAbsolutePath();
    }

    public String getName() {
        if (documentFile != null){
            String name = documentFile.getName();
            // A null DocumentFile name becomes "", so this branch never returns null.
            if (name == null){
                name = "";
            }
            return name;
        }

        return file.getName();
    }

    public String getPath() {
        return filePath;
    }

    public PublicCompatFile getParentFile() {
        // The SAF parent comes from getParentUri and is rewrapped through the String constructor,
        // which turns primary tree URIs back into a path.
        if (documentFile != null){
            String newFilePath = String.valueOf(AndroidDataUtil.getParentUri(documentFile.getUri()));
            return new PublicCompatFile(newFilePath);
        }
        // At the filesystem root, e.g. "/", there is no parent and null is returned.
        if (new File(filePath).getParentFile() == null){
            return null;
        }

        return new PublicCompatFile(new File(filePath).getParentFile().getAbsolutePath());
    }

    public boolean isDirectory() {
        if (documentFile != null){
            return documentFile.isDirectory();
        }

        return new File(filePath).isDirectory();
    }

    public boolean isFile() {
        if (documentFile != null){
            return documentFile.isFile();
        }
        return new File(filePath).isFile();
    }

    public long lastModified(){
        if (documentFile != null){
            return documentFile.lastModified();
        }

        return file.lastModified();
    }

    public long length() {
        if (documentFile != null){
            return documentFile.length();
        }

        return file.length();
    }

    /**
     * Both branches return null, never an empty array, when there are no children. In the SAF
     * branch, an IllegalArgumentException from the Uri constructor is not caught and reaches the
     * caller.
     */
    public PublicCompatFile[] listFiles() {

        if (documentFile != null){
            List<DocumentFile> list = AndroidDataUtil.getFileChildsByUri(CommonApplication.getContext(),documentFile.getUri());
            if (list.size() > 0){
                List<PublicCompatFile> pcalist = new ArrayList<>();
                for (DocumentFile documentFile : list) {
                    pcalist.add(new PublicCompatFile(documentFile.getUri()));
                }

                return pcalist.toArray(new PublicCompatFile[]{});
            }
            return null;

        }

        // Errors from listing or wrapping File children are caught and turned into a null result.
        try {
            File[] files = file.listFiles();
            if (files != null && files.length > 0){
                List<PublicCompatFile> pcalist = new ArrayList<>();
                for (File file : files) {
                    pcalist.add(new PublicCompatFile(file.getAbsolutePath()));
                }

                return pcalist.toArray(new PublicCompatFile[]{});
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void listFilesAndTraverse(ListFilesAndTraverseCallback listFilesAndTraverseCallback) {
        if (documentFile != null){
            List<DocumentFile> list = AndroidDataUtil.getFileChildsByUri(CommonApplication.getContext(),documentFile.getUri());
            if (list.size() > 0){
                for (DocumentFile documentFile : list) {
                    // The flag is checked before each child is wrapped. With 5 children and a flag
                    // that turns true after the second onItem, exactly 2 onItem calls happen and
                    // onTraverseFinish is skipped.
                    if (listFilesAndTraverseCallback != null && listFilesAndTraverseCallback.isIntteruptTraverse()){
                        return ;
                    }
                    PublicCompatFile publicCompatFile = new PublicCompatFile(documentFile.getUri());
                    if (listFilesAndTraverseCallback != null) {
                        listFilesAndTraverseCallback.onItem(publicCompatFile);
                    }
                }

                if (listFilesAndTraverseCallback != null) {
                    listFilesAndTraverseCallback.onTraverseFinish();
                }

            }else {
                if (listFilesAndTraverseCallback != null) {
                    listFilesAndTraverseCallback.onNullList();
                }

            }

        }else {
            // Exceptions from listFiles, from wrapping a child, or from the callback's own onItem
            // are all reported as onNullList, even if some onItem calls already ran.
            try {
                File[] files = file.listFiles();
                if (files != null && files.length > 0){
                    for (File file : files) {
                        if (listFilesAndTraverseCallback != null && listFilesAndTraverseCallback.isIntteruptTraverse()){
                            return ;
                        }

                        PublicCompatFile publicCompatFile = new PublicCompatFile(file.getAbsolutePath());

                        if (listFilesAndTraverseCallback != null) {
                            listFilesAndTraverseCallback.onItem(publicCompatFile);
                        }
                    }

                    if (listFilesAndTraverseCallback != null) {
                        listFilesAndTraverseCallback.onTraverseFinish();
                    }
                }else {
                    if (listFilesAndTraverseCallback != null) {
                        listFilesAndTraverseCallback.onNullList();
                    }
                }
            }catch (Exception e){
                if (listFilesAndTraverseCallback != null) {
                    listFilesAndTraverseCallback.onNullList();
                }
                e.printStackTrace();
            }

        }
    }

    @Override
    public String toString() {
        // documentFile is shown as its exists() result, which queries the provider each time
        // toString runs.
        return "PublicCompatFile{" +
                ", documentFile=" + (documentFile != null ? documentFile.exists() + "" : "null") + '\'' +
                "filePath='" + filePath + '\'' +
                ", filePathUri=" + filePathUri + '\'' +
                ", file=" + file + '\'' +
                '}';
    }
}
