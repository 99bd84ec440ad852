/*
 * An ImageView that shows one of two drawable resources depending on a checked flag.
 */
package com.alterel.booster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ItemCheckBox extends ImageView {
    private int uncheckedImage;
    private int checkedImage;
    private boolean checked;

    public ItemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(int uncheckedImage, int checkedImage) {
        this.uncheckedImage = uncheckedImage;
        this.checkedImage = checkedImage;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Call setImageResources first; setting the resources alone does not refresh the shown image,
     * only setChecked does.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? checkedImage : uncheckedImage);
    }
}
