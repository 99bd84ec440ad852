/*
 * Drives a FloatTitleScrollView header. The constructor shows the scan and progress views and sets
 * the number color, and callers then push background, title, progress and scan text into it. The
 * size display reads the total from StatEvents and formats it with a unit. After markSizeReady has
 * run, refreshWithSelection also shows the selected-items suggestion text.
 */
package app.androidx;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alterel.booster.widget.FloatTitleScrollView;
import com.alterel.phone.memory.booster.cleaner.R;

public final class CleanMainFloatController extends BaseViewHolder2 {
    private final int normalNumberColor;

    private FloatTitleScrollView scrollView;
    private Context context;
    private boolean scanDone;

    public CleanMainFloatController(Context context, View view) {
        setView(view);
        // Keeps only the application context, so the controller does not hold on to the context it
        // was given.
        this.context = context.getApplicationContext();
        scanDone = false;
        scrollView = (FloatTitleScrollView) view;
        scrollView.setScanViewVisibility(View.VISIBLE);
        scrollView.setProgressBarVisibility(View.VISIBLE);

        normalNumberColor = context.getResources().getColor(R.color.cpu_number_color);
        scrollView.setNumberTextColor(normalNumberColor);
    }

    public void setBackground(int color) {
        scrollView.setBackgroundColor(color);
    }

    public void setTitleVisibility(int visibility) {
        scrollView.scrollAndAnimateTitle(visibility);
    }

    public void setNumberText(String text) {
        scrollView.setScanText(text);
    }

    public void setProgressValue(float process) {
        scrollView.setProgress(process);
    }

    public void setProgressBarVisible(int visibility) {
        scrollView.setProgressBarVisibility(visibility);
    }

    public void startScan() {
        scrollView.fadeOutProgress();
    }

    public void refreshSize() {
        updateSizeDisplay();
    }

    public void markSizeReady() {
        updateSizeDisplay();
        scanDone = true;
    }

    /**
     * Uses the largest unit the size reaches. 1610612736 bytes gives "1.50" GB and 5242880 gives
     * "5.0" MB. 5000 gives "4" KB because KB values are truncated, and 900 stays "900" B.
     * String.format uses the default locale, so the decimal separator can vary.
     */
    private void updateSizeDisplay() {
        long size = StatEvents.getTotalSize();
        String unit = "B";
        String number = "" + (int) size;
        if (size >= 1024 * 1024 * 1024L) {
            float a = size / (1024 * 1024 * 1024f);
            number = String.format("%.2f", a);
            unit = "GB";
        } else if (size >= 1024 * 1024L) {
            float a = size / (1024 * 1024f);
            number = String.format("%.1f", a);
            unit = "MB";
        } else if (size >= 1024L) {
            float a = size / 1024f;
            number = (int) a + "";
            unit = "KB";
        }

        scrollView.setNumberText(number);
        scrollView.setUnitText(unit);

        TextView numberText = scrollView.getTextViewNumber();
        // Sizes of 500 MB (524288000 bytes) or more turn the number red; below that the
        // constructor's color is restored, because the same TextView is reused across refreshes.
        if (size >= 500 * 1024 * 1024L) {
            numberText.setTextColor(0xFFFE6564);
        } else {
            numberText.setTextColor(normalNumberColor);
        }
    }

    public void refreshWithSelection() {

        updateSizeDisplay();
        // The suggestion text appears only once markSizeReady has set scanDone.
        if (scanDone) {
            scrollView.setSuggestText(context.getText(R.string.clean_main_selected));
        }
    }

}
