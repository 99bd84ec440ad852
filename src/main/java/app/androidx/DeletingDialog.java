/*
 * Shows a non-cancelable dialog built from the deleting layout on a transparent window background,
 * with show() and dismiss() wrapping the underlying AlertDialog.
 */
package app.androidx;

import androidx.annotation.NonNull;
import com.alterel.phone.memory.booster.cleaner.R;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public final class DeletingDialog {
    private Dialog dialog;

    public DeletingDialog(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wx_deleting_dialog, null);
        // With setCancelable(false), the back key does not close it; only dismiss() does.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        if (null != dialog.getWindow())
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {
        dialog.show();
        if (null != dialog.getWindow())
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void dismiss() {
        // Dismisses only while showing, so extra calls do nothing.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
