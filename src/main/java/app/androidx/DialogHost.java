package app.androidx;

/**
 * Callbacks of the confirm dialogs (see BaseDialog.bindButtons).
 */
public interface DialogHost {

    /**
     * Runs last, once the dialog is gone; confirmed is true only when the confirm button closed it.
     */
    interface DialogCallback {
        void onResult(boolean confirmed);
    }

    /**
     * onConfirm and onCancel run when their button is tapped, onDismiss whenever the dialog closes.
     */
    interface ActionListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }
}
