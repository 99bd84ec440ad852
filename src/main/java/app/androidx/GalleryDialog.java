/*
 * Fills the confirm layout's title, message and button texts, turning string resource ids into
 * text through the base dialog's helpers.
 */
package app.androidx;

import android.app.Activity;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Confirmation with a title, a message and confirm and cancel buttons.
 */
public final class GalleryDialog extends BaseDialog {

    public GalleryDialog(Activity context, boolean cancelable) {
        super(context, cancelable);
        setContentView(R.layout.dialog_confirm);
        bindButtons();
    }

    @Override
    public void setTitle(int titleId) {
        setViewText(R.id.dialog_title, getResString(titleId));
    }

    /**
     * This is the resource-id form of setMessage, and both fill the same message view, so the last
     * call wins.
     */
    public void setTipsRes(int resId) {
        setMessage(getResString(resId));
    }

    public void setMessage(String message) {
        setViewText(R.id.dialog_message, message);
    }

    public void setConfirmRes(int resId) {
        setViewText(R.id.dialog_confirm, getResString(resId));
    }

    public void setCancelRes(int resId) {
        setViewText(R.id.dialog_cancel, getResString(resId));
    }
}
