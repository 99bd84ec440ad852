/*
 * Holds the size, progress and tips TextViews of a clearing-cache view. They are looked up with
 * findView after setView binds the root, so setView has to run first.
 */
package app.androidx;

import android.view.View;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class ClearingCacheHolder extends BaseViewHolder2 {
    public TextView sizeText;
    public TextView processText;
    public TextView tipsText;

    public ClearingCacheHolder(View view) {
        setView(view);

        sizeText = (TextView) findView(R.id.clearing_cache_size);
        processText = (TextView) findView(R.id.clearing_cache_process);
        tipsText = (TextView) findView(R.id.clearing_cache_tips);
    }


}
