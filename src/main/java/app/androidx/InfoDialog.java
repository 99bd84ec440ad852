package app.androidx;

import android.app.Activity;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Facts about one clean-list entry: name, size, what it contains and where it lies. A null text
 * hides its line.
 */
public class InfoDialog extends BaseDialog {

    public InfoDialog(Activity context, boolean cancelable) {
        super(context, cancelable);
        setContentView(R.layout.dialog_confirm);
        bindButtons();
    }

    public void setTitleText(CharSequence text) {
        setViewText(R.id.dialog_title, text);
    }

    public void setSizeText(String text) {
        setViewText(R.id.dialog_size, text);
    }

    public void setContainText(String text) {
        setViewText(R.id.dialog_contain, text);
    }

    public void setPathText(String text) {
        setViewText(R.id.dialog_path, text);
    }

    public void setConfirmRes(int resId) {
        setViewText(R.id.dialog_confirm, getResString(resId));
    }
}
