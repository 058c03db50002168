package unnamed;

/**
 * Answers of the safe box import dialog: confirm (import and delete the originals), skip (import
 * and keep them), neutral, close.
 */
public interface ImportCallback {
    void onNeutral(Object object);

    void onSkip(Object object);

    void onConfirm(Object object);

    void close(Object object);
}
