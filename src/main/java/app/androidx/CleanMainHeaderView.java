/*
 * Wraps the header LinearLayout of the clean screen, holding its number, unit, scan-status,
 * description and tips views. updateSizeText reads the total from StatEvents and writes a size and
 * a unit. The fragment calls it through refreshSize, refreshSizeAndMark and refreshDisplay.
 * getNumberText and getUnitText return whatever text is on screen, and the fragment passes that
 * text on to the done screen.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class CleanMainHeaderView extends BaseViewHolder2 {
    private final LinearLayout container;
    private final TextView numberText;
    private final TextView decText;
    private final TextView scanText;
    private final TextView unitText;
    private final View tipsView;
    private final int normalColor;
    private final int highlightColor;
    private final Context context;
    private boolean refreshed;

    public CleanMainHeaderView(Context context, View view) {
        setView(view);
        // Keeps only the application context, not the caller's context.
        this.context = context.getApplicationContext();
        refreshed = false;
        container = (LinearLayout) view;
        numberText = (TextView) container.findViewById(R.id.clean_main_top_number);
        unitText = (TextView) container.findViewById(R.id.clean_main_unit);
        scanText = (TextView) container.findViewById(R.id.scan_text);
        decText = (TextView) container.findViewById(R.id.dec);

        // Both number colors are parsed once here; highlightColor applies at 500 MB and above,
        // normalColor below.
        normalColor = Color.parseColor("#27c0c3");
        highlightColor = Color.parseColor("#FF6917");

        tipsView = container.findViewById(R.id.tips);
    }

    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setTipsVisibility(int visibility) {
        tipsView.setVisibility(visibility);
    }

    public void showScanText() {
        scanText.setVisibility(View.VISIBLE);
    }

    public void hideScanText() {
        scanText.setVisibility(View.INVISIBLE);
    }

    public void setDecText(String decString) {
        decText.setText(decString);
    }

    public void refreshSize() {
        updateSizeText();
    }


    public void refreshSizeAndMark() {
        updateSizeText();
        refreshed = true;
    }

    public void setScanText(String text) {
        // Null or empty text leaves the previous scan text in place.
        if (!TextUtils.isEmpty(text)) {
            scanText.setText(text);
        }
    }

    /**
     * Units step at 1024. 3221225472 bytes gives "3.00" GB and 1572864 gives "1.5" MB. 2047 gives
     * "1" KB after truncation, and anything under 1024 shows as whole bytes. String.format uses
     * the default locale.
     */
    private void updateSizeText() {
        long memorySize = StatEvents.getTotalSize();
        String unitText = "B";
        String sizeText = (int) memorySize + "";
        if (memorySize >= (1024 * 1024 * 1024L)) {
            float a = memorySize / (1024 * 1024 * 1024f);
            sizeText = String.format("%.2f", a);
            unitText = "GB";
        } else if (memorySize >= 1024 * 1024L) {
            float a = memorySize / (1024 * 1024f);
            sizeText = String.format("%.1f", a);
            unitText = "MB";
        } else if (memorySize >= 1024L) {
            float a = memorySize / 1024f;
            sizeText = (int) a + "";
            unitText = "KB";
        }
        // this.unitText is the TextView, because the local unitText string shadows the field.
        numberText.setText(sizeText);
        this.unitText.setText(unitText);

        // 500 MB is 524288000 bytes; both branches set a color because the view keeps its last
        // one.
        if (memorySize >= 500 * 1024 * 1024L) {
            numberText.setTextColor(highlightColor);
        } else {
            numberText.setTextColor(normalColor);
        }
    }

    /**
     * Returns the text currently displayed, so before any refresh it is whatever the layout set.
     */
    public String getNumberText() {
        return numberText.getText().toString();
    }

    public String getUnitText() {
        return unitText.getText().toString();
    }

    public void refreshDisplay() {

        updateSizeText();
    }

    /**
     * Each value is applied only when it is non-empty, so either one can be updated alone.
     */
    public void setNumberAndUnit(String number, String unit) {
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        }
        if (!TextUtils.isEmpty(unit)) {
            unitText.setText(unit);
        }
    }

    /**
     * Hides or shows the number and unit views together.
     */
    public void setNumberVisibility(int visibility) {
        numberText.setVisibility(visibility);
        unitText.setVisibility(visibility);
    }

}
