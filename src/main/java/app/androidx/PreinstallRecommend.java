/*
 * Holds one recommendation for a preinstalled app: a type, a count, a label, a detail, a message
 * and a priority. The static factories fill in the type and a localized message from resources and
 * always set priority 0. The two-argument overloads pass empty strings for label and detail.
 */
package app.androidx;

import android.content.Context;

import com.alterel.phone.memory.booster.cleaner.R;

public final class PreinstallRecommend {
    /**
     * The factories below set types with the bare literals 3, 2 and 1, which equal TYPE_KEEP,
     * TYPE_NONE and TYPE_DISABLE.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DISABLE = 1;
    public static final int TYPE_NONE = 2;
    public static final int TYPE_KEEP = 3;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MIDDLE = 2;
    public static final int LEVEL_HIGH = 3;
    /**
     * A new instance starts as type 1, the value of TYPE_DISABLE, with count and priority at 0 and
     * empty rather than null strings.
     */
    private int type = 1;
    private int count = 0;
    private String label = "";
    private String detail = "";
    private String message = "";
    private int priority = 0;

    public PreinstallRecommend() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public static PreinstallRecommend createKeepRecommend(Context context) {
        return createKeepRecommend(context, "", "");
    }

    /**
     * The keep recommendation leaves count at 0; only the disable factory sets it.
     */
    public static PreinstallRecommend createKeepRecommend(Context context, String label, String detail) {
        PreinstallRecommend keepRecommend = new PreinstallRecommend();
        keepRecommend.setType(3);
        keepRecommend.setMessage(context.getResources().getString(R.string.app_manager_preinstall_reommend_keep));
        keepRecommend.setPriority(0);
        keepRecommend.setLabel(label);
        keepRecommend.setDetail(detail);
        return keepRecommend;
    }

    public static PreinstallRecommend createNoneRecommend(Context context) {
        return createNoneRecommend(context, "", "");
    }

    public static PreinstallRecommend createNoneRecommend(Context context, String label, String detail) {
        PreinstallRecommend keepRecommend = new PreinstallRecommend();
        keepRecommend.setType(2);
        keepRecommend.setMessage(context.getResources().getString(R.string.app_manager_preinstall_reommend_none));
        keepRecommend.setPriority(0);
        keepRecommend.setLabel(label);
        keepRecommend.setDetail(detail);
        return keepRecommend;
    }

    public static PreinstallRecommend createDisableRecommend(Context context, int count, String label, String detail) {
        PreinstallRecommend disableRecommend = new PreinstallRecommend();
        disableRecommend.setType(1);
        disableRecommend.setCount(count);
        disableRecommend.setLabel(label);
        disableRecommend.setDetail(detail);
        // The count is put directly in front of the resource text with no separator; a count of 5
        // gives "5" followed by that text.
        disableRecommend.setMessage(String.valueOf(count) + context.getResources().getString(R.string.app_manager_preinstall_reommend_disable));
        disableRecommend.setPriority(0);
        return disableRecommend;
    }

    public static PreinstallRecommend createDisableRecommend(Context context, int count) {
        return createDisableRecommend(context, count, "", "");
    }
}
