/*
 * Binds the boosting progress screen's texts: RAM size and unit, app name, progress and tips.
 * After the first layout pass it sets the RAM block's top margin from ScaleUtil.scaleByHeight(628,
 * view height), then removes its own listener so this runs once. setRamInfo writes a
 * FormattedSize's value and unit. setContentVisible switches four of the texts, leaving tipsText
 * and the RAM layout as they are.
 */
package app.androidx;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class BoostingProcessHolder extends BaseViewHolder2 {
    private View ramSizeLayout;
    private TextView ramSizeText;
    private TextView ramUnitText;

    public TextView appNameText;
    public TextView progressText;
    public TextView tipsText;
    

    public BoostingProcessHolder(View view) {
        setView(view);

        ramSizeLayout = findView(R.id.memory_boosting_process_ram_size_layout);
        ramSizeText = (TextView) findView(R.id.memory_boosting_process_ram_size);
        ramUnitText = (TextView) findView(R.id.memory_boosting_process_ram_unit);
        appNameText = (TextView) findView(R.id.memory_boosting_process_app_name);
        progressText = (TextView) findView(R.id.memory_boosting_process_progress);
        tipsText = (TextView) findView(R.id.memory_boosting_process_tips);

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the layout that setLayoutParams triggers does
                // not run this block again.
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The cast requires ramSizeLayout's parent to be a RelativeLayout, and any other
                // parent throws ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ramSizeLayout.getLayoutParams();
                // The root's height is only known after layout, which is why the margin is
                // computed in this callback and not in the constructor.
                params.topMargin = ScaleUtil.scaleByHeight(628, getView().getHeight());
                ramSizeLayout.setLayoutParams(params);
            }
        };

        getView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void setRamInfo(FileSizeFormatter.FormattedSize info) {
        ramSizeText.setText(String.valueOf(info.value));
        ramUnitText.setText(info.unit.toString());
    }

    public void setContentVisible(boolean state) {
        // INVISIBLE keeps each view's space, so hiding content does not shift the surrounding
        // layout.
        int visibility = state ? View.VISIBLE : View.INVISIBLE;
        ramSizeText.setVisibility(visibility);
        ramUnitText.setVisibility(visibility);
        appNameText.setVisibility(visibility);
        progressText.setVisibility(visibility);
    }
}
