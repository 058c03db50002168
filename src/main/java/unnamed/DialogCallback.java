package unnamed;

/**
 * The buttons of a ConfirmDialog.
 */
public interface DialogCallback {
    void onConfirm(Object data);

    void onNeutral(Object data);

    void onCancel(Object data);

    void close(Object data);
}
