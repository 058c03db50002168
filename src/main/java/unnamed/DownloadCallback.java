package unnamed;

/** The end of a download: the local path of the file, or the error. */
public interface DownloadCallback {
    void onSuccess(String path);

    void onError(Exception e);
}
