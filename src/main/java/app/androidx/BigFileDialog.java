/*
 * Confirmation dialog built on the dialog_confirm layout. Its buttons are bound at construction,
 * the setters fill the title, message and check-box text, and isCheckBoxChecked reads the user's
 * choice.
 */
package app.androidx;

import android.app.Activity;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Asks before big files are selected, with a "don't ask again" box.
 */
public final class BigFileDialog extends BaseDialog {

    public BigFileDialog(Activity context, boolean cancelable) {
        super(context, cancelable);
        setContentView(R.layout.dialog_confirm);
        bindButtons();
    }

    /**
     * The dialog spans the full width and is heightPx pixels tall.
     */
    public void setHeight(int heightPx) {
        setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
    }

    public void setTitleText(Spanned text) {
        setViewText(R.id.dialog_title, text);
    }

    public void setSecondaryTitle(int resId) {
        setViewText(R.id.dialog_message, getResString(resId));
    }

    public void setCheckText(int resId) {
        setViewText(R.id.dialog_check, getResString(resId));
    }

    /**
     * The cast requires dialog_check in the layout to be a CheckBox.
     */
    public boolean isCheckBoxChecked() {
        return ((CheckBox) findViewById(R.id.dialog_check)).isChecked();
    }
}
