package app.androidx;

import android.app.Activity;
import android.view.View;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Lets the user pick the kind of file to open an unknown file as: text, audio, video or image.
 */
public final class OpenAsDialog extends BaseDialog implements View.OnClickListener {
    private static final int[] ITEM_IDS = {R.id.file_type_text, R.id.file_type_audio, R.id.file_type_video, R.id.file_type_image};
    private SelectListener selectListener;

    public OpenAsDialog(Activity context, int themeResId, boolean cancelable) {
        super(context, themeResId, cancelable);
        setContentView(R.layout.dialog_open_as);
    }

    @Override
    public void setTitle(int titleId) {
        setViewText(R.id.dialog_title, getResString(titleId));
    }

    public void setItemText(int viewId, String text) {
        setViewText(viewId, text);
    }

    /**
     * Makes every item pick itself and close the dialog.
     */
    public void build() {
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (selectListener != null) {
            for (int i = 0; i < ITEM_IDS.length; i++) {
                if (ITEM_IDS[i] == v.getId()) {
                    selectListener.onSelect(v.getId(), i);
                }
            }
        }
    }

    /**
     * which is the id of the picked item's view, id its position in the list.
     */
    public interface SelectListener {
        void onSelect(int which, int id);
    }
}
