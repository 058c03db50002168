package unnamed;

import java.util.List;

/** Progress of an import of files sent from the chat app's mini program. */
public interface WxImportListener {
    void onStart();

    void onFilesImported(List<String> paths);

    void onError(String message);
}
