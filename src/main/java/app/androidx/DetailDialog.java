package app.androidx;

import android.app.Activity;
import android.text.Spanned;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * InfoDialog for an app-cache sub-item, with a description of what the cache holds.
 */
public final class DetailDialog extends InfoDialog {

    public DetailDialog(Activity context, boolean cancelable) {
        super(context, cancelable);
    }

    public void setDescription(Spanned description) {
        setViewText(R.id.dialog_message, description);
    }
}
