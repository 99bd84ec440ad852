/*
 * Confirm/cancel dialog showing apps' leftover files, with a title, a count, two message lines and
 * a horizontal gallery. setItem or setItems puts the app names in the title and the category names
 * found in the second message. They also pick the content height and set the gallery adapter.
 * showDialog then sizes the window to that height and shows it. A button click records whether the
 * user confirmed, calls the ButtonListener and dismisses; onDismiss reports the recorded choice to
 * the DismissListener, then resets it.
 */
package app.androidx;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alterel.booster.clean.activity.view.HorizontalListView;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ResidueDialog
        extends BaseDialog
        implements DialogInterface.OnDismissListener, View.OnClickListener {

    private TextView titleView;
    protected TextView firstMessage;
    protected TextView secondMessage;
    private TextView countView;
    private TextView confirmView;
    private TextView cancelView;
    private HorizontalListView galleryView;

    /**
     * Set by the confirm button, then read and reset in onDismiss; it stays false for any other
     * way the dialog closes.
     */
    private boolean confirmed = false;
    /**
     * The window height used by showDialog; setItem, setItems and setHeight each overwrite it, so
     * the last call wins.
     */
    private int contentHeight;

    private ButtonListener buttonListener;
    private DismissListener dismissListener;
    private CleanResidueBean item;

    public ResidueDialog(Activity context) {
        super(context);
        initViews(context);
    }

    public ResidueDialog(Activity context, boolean cancelable) {
        super(context, cancelable);
        initViews(context);
    }

    private void initViews(Activity activity) {
        // The content view must be set before the findViewById calls, which look inside this
        // layout.
        setContentView(R.layout.dialog_residue_layout);
        this.contentHeight = (int) (activity.getResources().getDimension(R.dimen.dialog_residue_height));

        titleView = findViewById(R.id.residue_dialog_title);
        countView = findViewById(R.id.residue_dialog_count);
        confirmView = findViewById(R.id.residue_dialog_confirm);
        cancelView = findViewById(R.id.residue_dialog_cancel);
        firstMessage = findViewById(R.id.residue_dialog_msg_1);
        secondMessage = findViewById(R.id.residue_dialog_msg_2);
        galleryView = findViewById(R.id.residue_dialog_gallery);

        // The dialog is its own dismiss listener. Dialog keeps only one, so calling
        // setOnDismissListener elsewhere would stop the DismissListener callbacks.
        setOnDismissListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        setCancelRes(R.string.common_cancel);
    }

    public void setItem(CleanResidueBean item) {
        this.item = item;
        // item must be non-null; its categories drive both the second message and the height.
        this.titleView.setText(item.getAppName());
        HashSet<FileCategory> categories = item.getFileTypes();
        updateTypeText(categories);
        updateHeight(categories);
        galleryView.setAdapter(new CleanGalleryAdapter(context, this.item));
    }

    public void setItems(List<CleanResidueBean> items) {
        StringBuilder title = new StringBuilder();
        HashSet<FileCategory> categories = new HashSet<>();
        // Example: apps "A" and "B" give the title "A, B". Their categories merge in a HashSet, so
        // a category shared by both is named once. An empty list leaves the title and second
        // message empty and selects dialog_common_height.
        for (CleanResidueBean item2 : items) {
            if (title.length() != 0) {
                title.append(", ");
            }
            categories.addAll(item2.getFileTypes());
            title.append(item2.getAppName());
        }
        titleView.setText(title.toString());
        updateTypeText(categories);
        updateHeight(categories);
        galleryView.setAdapter(new CleanGalleryAdapter(context, items));
    }

    private void updateTypeText(HashSet<FileCategory> categories) {
        boolean firstTime = true;
        StringBuilder secondTypeText = new StringBuilder();
        // Video is named first and image second whenever present; the other categories follow in
        // HashSet order, which is not fixed. Example: {VIDEO, IMAGE} gives the video name, then "
        // , ", then the image name.
        if (categories.contains(FileCategory.VIDEO)) {
            secondTypeText.append(context.getString(FileCategory.VIDEO.getNameRes()));
            firstTime = false;
        }
        if (categories.contains(FileCategory.IMAGE)) {
            if (!firstTime) {
                secondTypeText.append(" , ");
            }
            secondTypeText.append(context.getString(FileCategory.IMAGE.getNameRes()));
            firstTime = false;
        }
        // VIDEO and IMAGE were already written above, so the loop skips them.
        for (FileCategory category : categories) {
            if (category.equals(FileCategory.VIDEO)) {
                continue;
            }
            if (category.equals(FileCategory.IMAGE)) {
                continue;
            }
            if (!firstTime) {
                secondTypeText.append(" , ");
            }
            secondTypeText.append(context.getString(category.getNameRes()));
            firstTime = false;
        }
        secondMessage.setText(secondTypeText.toString());
    }

    private void updateHeight(Set<FileCategory> categories) {
        boolean show = categories.contains(FileCategory.IMAGE) || categories.contains(FileCategory.VIDEO);
        // Overwrites any earlier setHeight, so a custom height must be set after setItem or
        // setItems.
        this.contentHeight = (int) (context.getResources().getDimension(show ? R.dimen.dialog_residue_height : R.dimen.dialog_common_height));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setCount(String count) {
        this.countView.setText(count);
    }

    public void setCountWithTotal(int count, int total) {
        // Example: (3, 10) shows "3" in colour #36B6FF, followed by "/10".
        this.countView.setText(Html.fromHtml("<font color='#36B6FF'>" + count + "</font>/" + total));
    }

    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    public void setTitleBackgroundColor(int color) {
        titleView.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleRes(int resID) {
        titleView.setText(getResString(resID));
    }

    public void setConfirmText(String content) {
        confirmView.setText(content);
    }

    public String getConfirmText() {
        return confirmView.getText().toString();
    }

    public void setConfirmRes(int resID) {
        confirmView.setText(getResString(resID));
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelText(String content) {
        cancelView.setText(content);
    }

    public String getCancelText() {
        return cancelView.getText().toString();
    }

    public void setCancelRes(int resID) {
        cancelView.setText(getResString(resID));
    }

    public void setHeight(int heightPx) {
        this.contentHeight = heightPx;
    }

    public int getHeight() {
        return this.contentHeight;
    }

    public void setFirstMessageText(String msg) {
        firstMessage.setText(msg);
    }

    public void setFirstMessageRes(int resID) {
        firstMessage.setText(getResString(resID));
    }

    public void setFirstMessageColor(int color) {
        firstMessage.setTextColor(color);
    }

    public void setSecondMessageText(String msg) {
        secondMessage.setText(msg);
    }

    public void setSecondMessageRes(int resID) {
        secondMessage.setText(getResString(resID));
    }

    public void setSecondMessageColor(int color) {
        secondMessage.setTextColor(color);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setButtonListener(ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void showDialog() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT; the height is whatever
        // contentHeight holds at this moment.
        this.setWindowSize(-1, contentHeight);
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including back press and cancel, so only a confirm click
        // reports true.
        if (dismissListener != null) {
            dismissListener.onDismissed(confirmed);
        }
        // Reset so that the next showing starts unconfirmed.
        confirmed = false;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(confirmView)) {
            // Set before dismiss so that onDismiss sees it; the button listener also runs before
            // the dialog closes.
            confirmed = true;
            if (buttonListener != null) {
                buttonListener.onConfirm();
            }
            ResidueDialog.this.dismiss();
        } else if (v.equals(cancelView)) {
            confirmed = false;
            if (buttonListener != null) {
                buttonListener.onCancel();
            }
            ResidueDialog.this.dismiss();
        }
    }

    public void hideCancel() {
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Dialog's default handling cancels a cancelable dialog, which leads to onDismiss
        // reporting false; onBack is called afterwards either way.
        super.onBackPressed();
        if (buttonListener != null) {
            buttonListener.onBack();
        }
    }

    /**
     * Button callbacks; onBack comes from the back key, not from a view.
     */
    public interface ButtonListener {
        void onConfirm();

        void onCancel();

        void onBack();
    }

    /**
     * Receives whether the dialog closed through the confirm button.
     */
    public interface DismissListener {
        void onDismissed(boolean isConfirm);
    }
}
