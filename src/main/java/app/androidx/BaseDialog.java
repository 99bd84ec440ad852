/*
 * Dialog bound to an activity. The constructors apply the theme and the cancel rules. The helpers
 * set texts and the window size. bindButtons wires the confirm and cancel buttons to an optional
 * action listener and to a callback that learns, on dismiss, whether confirm was pressed.
 */
package app.androidx;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Dialog owned by an activity, with the window style of the app's dialogs.
 */
public class BaseDialog extends Dialog {
    /**
     * The activity is kept to resolve string resources.
     */
    protected Activity context;
    private DialogHost.DialogCallback callback;
    private DialogHost.ActionListener actionListener;
    /**
     * Only the confirm button sets it, and each dismiss resets it, so a dialog shown again starts
     * unconfirmed.
     */
    private boolean confirmed = false;

    public BaseDialog(Activity context) {
        this(context, true);
    }

    public BaseDialog(Activity context, boolean cancelable) {
        this(context, R.style.base_dialog_theme, cancelable);
    }

    public BaseDialog(Activity context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.context = context;
        // One flag governs both the back key and touches outside the window. With false, only a
        // button closes the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public String getResString(int resId) {
        return context.getString(resId);
    }

    public void setWindowSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void setCallback(DialogHost.DialogCallback callback) {
        this.callback = callback;
    }

    public void setActionListener(DialogHost.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the text in the view, or hides the view when the text is null.
     */
    protected void setViewText(int viewId, CharSequence text) {
        // Call after setContentView with a layout that holds viewId. Otherwise no view is found
        // and setText fails.
        TextView view = findViewById(viewId);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Makes dialog_confirm and dialog_cancel close the dialog. The action listener hears the button
     * first, then onDismiss, and the callback runs last.
     */
    protected void bindButtons() {
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before dismiss, so the dismiss listener reports true to the
                // callback.
                confirmed = true;
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                dismiss();
            }
        });
        // This listener also runs when the back key or an outside touch closes the dialog. In that
        // case confirmed is still false and the callback gets false. It replaces any dismiss
        // listener set earlier.
        setOnDismissListener(dialog -> {
            if (actionListener != null) {
                actionListener.onDismiss();
            }
            if (callback != null) {
                callback.onResult(confirmed);
            }
            // The reset happens after the callback has read the value, ready for the next showing.
            confirmed = false;
        });
    }
}
