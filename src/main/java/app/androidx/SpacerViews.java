/*
 * Creates transparent TextView spacers of a given pixel height, used as list footers. The
 * no-height overload converts 80 dp to pixels through DisplayUtils.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class SpacerViews {
    public static View createSpacerView(Context context, int height) {
        TextView spacerView = new TextView(context);
        spacerView.setHeight(height);
        spacerView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        return spacerView;
    }

    public static View createSpacerView(Context context) {
        return createSpacerView(context, DisplayUtils.dpToPx(context, 80.0F));
    }
}
