package unnamed;

/**
 * Answers of the app's choice dialogs; each dialog calls the ones it has buttons for.
 */
public interface ChooseDialogListener {
    default void onConfirm(Object data) {
    }

    default void onCancel(Object data) {
    }

    default void onNeutral(Object data) {
    }

    default void onDismiss(Object data) {
    }
}
