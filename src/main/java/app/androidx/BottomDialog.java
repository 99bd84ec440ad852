/*
 * Builds a dialog from a layout resource or a ready view, configured through a chained Builder.
 * Each Builder setter only records a value in a DialogHelper.DialogParams, and nothing reaches the
 * dialog until create(). create() constructs the BottomDialog, lets the params apply themselves to
 * its DialogHelper (content, listeners, per-view values, window gravity, animation and size), and
 * then hands the resulting view finder to that helper. After that, getView() and findView() reach
 * the content through the helper.
 */
package app.androidx;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class BottomDialog extends AppCompatDialog {

    /**
     * Copies of the platform Gravity flags for Builder.setGravity; being bit flags they can be
     * combined, e.g. gravityBottom | gravityCenterHorizontal.
     */
    public static int gravityLeft = Gravity.LEFT;

    public static int gravityCenter = Gravity.CENTER;

    public static int gravityRight = Gravity.RIGHT;

    public static int gravityTop = Gravity.TOP;

    public static int gravityBottom = Gravity.BOTTOM;

    public static int gravityCenterHorizontal = Gravity.CENTER_HORIZONTAL;

    public static int gravityCenterVertical = Gravity.CENTER_VERTICAL;

    //对话框帮助类
    private DialogHelper dialogHelper;

    private BottomDialog ownerDialog;

    public BottomDialog(Context context, @StyleRes int themeRes) {
        super(context, themeRes);
        // The helper is bound to this dialog's own window, which apply() later uses to set
        // gravity, animation and size.
        this.dialogHelper = new DialogHelper(this, getWindow());
    }


    public void prepare() {

    }

    /**
     * create() calls this only after params.apply(), because apply() is what builds the finder
     * passed in here.
     */
    private void setViewFinder(DialogViewFinder viewFinder) {
        if (dialogHelper != null) {
            dialogHelper.setViewFinder(viewFinder);
        }
    }

    /**
     * Returns the root of the dialog's content and is only usable after Builder.create() has
     * supplied the view finder.
     */
    public View getView() {
        return dialogHelper.getView();
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return dialogHelper.findView(viewId);
    }


    public static final class Builder {

        public DialogHelper.DialogParams params;

        public Builder(Context context) {
            this(context, R.style.wx_PowerfulDialog);
        }

        public Builder(Context context, @StyleRes int themeRes) {
            params = new DialogHelper.DialogParams(context, themeRes);
        }


        public Builder setSize(int width, int height) {
            params.height = height;
            params.width = width;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        /**
         * Width and height default to WRAP_CONTENT in DialogParams; these switch one dimension to
         * MATCH_PARENT.
         */
        public Builder matchWidth() {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder matchHeight() {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * A non-zero layout resource takes precedence over setContentView at create time; with
         * neither set, create() throws IllegalArgumentException.
         */
        public Builder setContentLayout(@LayoutRes int layoutResId) {
            params.layoutRes = layoutResId;
            return this;
        }

        public Builder setContentView(View contentView) {
            params.contentView = contentView;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setAnimation(@StyleRes int animationRes) {
            params.animationRes = animationRes;
            return this;
        }

        /**
         * Per-view settings are keyed by view id, so a second call for the same id replaces the
         * first; they are applied to the content when create() runs.
         */
        public Builder setVisibility(@IdRes int viewId, int visibility) {
            params.visibilities.put(viewId, visibility);
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence value) {
            params.textValues.put(viewId, value);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setImageResource(@IdRes int viewId, @DrawableRes int imageResource) {
            params.imageResources.put(viewId, imageResource);
            return this;
        }

        public Builder setImageDrawable(@IdRes int viewId, Drawable d) {
            params.imageDrawables.put(viewId, d);
            return this;
        }

        /**
         * Also decides whether a touch outside the window cancels the dialog; the default is true.
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.cancelListener = onCancelListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.keyListener = onKeyListener;
            return this;
        }

        /**
         * apply() writes bottomMargin onto the content root's margins; the defaults, in parameter
         * order, are 16, 0, 16 and 12 dp converted to pixels.
         */
        public Builder setPadding(int sideMargin, int extraMargin, int topMargin, int bottomMargin) {
            params.bottomMargin = bottomMargin;
            params.sideMargin = sideMargin;
            params.extraMargin = extraMargin;
            params.topMargin = topMargin;
            return this;
        }

        /**
         * Every call builds a new dialog from the same params, using the recorded context and
         * theme, then applies the params and passes on the finder they produced.
         */
        public BottomDialog create() {
            final BottomDialog dialog = new BottomDialog(params.context, params.themeRes);
            //应用Dialog参数
            params.apply(dialog.dialogHelper);
            //配置Dialog辅助类
            dialog.setViewFinder(params.viewFinder);
            return dialog;
        }
    }

}
