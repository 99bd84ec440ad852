/*
 * Builds a themed dialog from chained settings. Each Builder setter only records a value in a
 * DialogHelper2.Params. create() then constructs the dialog and lets Params.apply attach the
 * layout and push every recorded value onto the dialog and its window. It finally hands the
 * resulting ViewHolder to the dialog's helper. After that, getView and findView go through the
 * helper to that holder, so they only work on dialogs made by the Builder.
 */
package app.androidx;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * 自定义Dialog类，通过Builder构造{@link Builder} 可以设置Dialog对话框...
 **/
public final class CustomDialog extends Dialog {

    // Dialog相关 Gravity
    // 一般用Center
    public static int GRAVITY_LEFT = Gravity.LEFT;
    public static int GRAVITY_CENTER = Gravity.CENTER;
    public static int GRAVITY_RIGHT = Gravity.RIGHT;
    public static int GRAVITY_TOP = Gravity.TOP;
    public static int GRAVITY_BOTTOM = Gravity.BOTTOM;
    /**
     * GRAVITY_PULL_BEFORE holds Gravity.CENTER_HORIZONTAL; these values are meant for
     * Builder.setGravity, which passes them to the window unchanged.
     */
    public static int GRAVITY_PULL_BEFORE = Gravity.CENTER_HORIZONTAL;
    public static int GRAVITY_CENTER_VERTICAL = Gravity.CENTER_VERTICAL;

    /**
     * Created in the constructor around this dialog's window; its view holder stays null until
     * Builder.build installs one.
     */
    private DialogHelper2 helper;
    private CustomDialog owner;


    /**
     * 获取Content View
     *
     * @return View对象
     */
    public View getView() {
        // Returns the root that Params.apply set as content; this requires a dialog from
        // Builder.create, because only build installs the holder.
        return helper.getView();
    }

    /**
     * 根据View的ID查找View对象
     * <p> 性能经过优化
     *
     * @param resID view id
     * @param <T>   View的子类，如TextView
     * @return 返回给定资源id的view
     */
    public <T extends View> T findView(@IdRes int resID) {
        // ViewHolder caches lookups per id, so repeated calls for the same id skip findViewById.
        return helper.findView(resID);
    }

    /**
     * Builder模式类，初始化dialog
     * 使用 {@link CustomDialog.Builder#create()}
     */
    public static final class Builder {
        /**
         * Holds the context, the theme and every recorded setting; nothing reaches a dialog until
         * create() runs Params.apply.
         */
        public DialogHelper2.Params params;

        public Builder(Context context) {
            // Uses R.style.PowerfulDialog as the theme when none is given.
            this(context, R.style.PowerfulDialog);
        }

        public Builder(Context context, @StyleRes int themeResId) {
            params = new DialogHelper2.Params(context, themeResId);
        }

        /**
         * 设置Dialog内容布局的大小
         *
         * @param width  宽
         * @param height 高
         * @return Builder
         */
        public Builder setSize(int width, int height) {
            // apply copies these to the window's width and height, so they may be pixel sizes or
            // ViewGroup.LayoutParams.MATCH_PARENT (-1) or WRAP_CONTENT (-2); both default to
            // WRAP_CONTENT.
            params.height = height;
            params.width = width;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder matchWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder matchHeight() {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 创建Dialog的布局
         *
         * @param layoutResID 布局id
         * @return Builder
         */
        public Builder setLayout(@LayoutRes int layoutResID) {
            // A nonzero layout id takes priority over setContentView when both are set; apply
            // inflates it fresh on each create().
            params.layoutRes = layoutResID;
            return this;
        }

        /**
         * 设置Dialog的自定义View
         */
        public Builder setContentView(View view) {
            // Used only when no layout id was set; apply throws IllegalArgumentException if
            // neither was given.
            params.contentView = view;
            return this;
        }

        /**
         * 设置Dialog窗口的Gravity
         */
        public Builder setGravity(int gravity) {
            // Defaults to Gravity.CENTER and is applied to the window, not to the content view.
            params.gravity = gravity;
            return this;
        }

        /**
         * 设置Dialog窗口动画
         */
        public Builder setAnimRes(@StyleRes int animRes) {
            // Defaults to R.style.DialogBottomAnim, which apply passes to
            // Window.setWindowAnimations.
            params.animRes = animRes;
            return this;
        }

        /**
         * 设置view的可见性
         *
         * @param viewId     view id
         * @param visibility 可见性
         * @return 链式调用，默认返回Builder
         */
        public Builder setViewVisibility(@IdRes int viewId, int visibility) {
            // Per-id values live in SparseArrays, so a second call with the same id replaces the
            // first; apply sets visibilities after texts, clicks and images.
            params.visibilities.put(viewId, visibility);
            return this;
        }

        /**
         * 设置view上的文字
         *
         * @param viewId 相关view的ID
         * @param text   需要设置的内容
         * @return 链式调用
         */
        public Builder setText(@IdRes int viewId, CharSequence text) {
            // A null or empty text clears the TextView; ids that don't resolve to a TextView are
            // skipped.
            params.texts.put(viewId, text);
            return this;
        }

        /**
         * 设置相关view的点击事件
         */
        public Builder setOnClick(@IdRes int viewId, View.OnClickListener clickListener) {
            params.clickListeners.put(viewId, clickListener);
            return this;
        }

        /**
         * 设置ImageView的图片
         */
        public Builder setImageRes(@IdRes int viewId, @DrawableRes int drawableId) {
            // Resource images are applied before drawables, so if one id has both, the drawable
            // set later wins.
            params.imageResIds.put(viewId, drawableId);
            return this;
        }

        public Builder setImageDrawable(@IdRes int viewId, Drawable drawable) {
            params.drawables.put(viewId, drawable);
            return this;
        }

        /**
         * ============ Dialog设置相关接口 ============
         */

        /**
         * 设置Dialog是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            // Controls both back-key cancelling and cancelling on an outside touch; the default is
            // true.
            params.cancelable = cancelable;
            return this;
        }

        /**
         * 设置Dialog消失的回调接口
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // Passed straight to Dialog.setOnDismissListener in apply, replacing any listener set
            // earlier on that dialog.
            params.dismissListener = listener;
            return this;
        }

        /**
         * @see android.app.Dialog#setOnCancelListener(DialogInterface.OnCancelListener)
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.cancelListener = listener;
            return this;
        }


        /**
         * @see android.app.Dialog#setOnKeyListener(DialogInterface.OnKeyListener)
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            params.keyListener = listener;
            return this;
        }

        /**
         * 设置view的间距
         *
         * @param top   上边距
         * @param right 右边距
         * @param left  左边距
         * @param bot   下边距
         * @return 链式调用
         */
        public Builder setMargins(int top, int right, int left, int bot) {
            // The argument order is top, right, left, bottom, unlike Android's usual left, top,
            // right, bottom.
            params.marginBottom = bot;
            params.marginTop = top;
            params.marginRight = right;
            params.marginLeft = left;
            return this;
        }

        private CustomDialog build() {
            // The theme reaches Dialog's constructor here. apply must run before setViewHolder,
            // because params.holder is only created inside apply. Each create() therefore makes a
            // new dialog and a new holder.
            CustomDialog dialog = new CustomDialog(params.context, params.themeRes);
            params.apply(dialog.helper);
            dialog.setViewHolder(params.holder);
            return dialog;
        }

        /**
         * 创建CustomDialog
         */
        public CustomDialog create() {
            return build();
        }

    }

    /**
     * Called only from build, after apply has filled params.holder.
     */
    private void setViewHolder(ViewHolder viewHolder) {
        if (helper != null) {
            helper.setViewHolder(viewHolder);
        }
    }

    public void setupContent() {

    }

    public CustomDialog(Context context, @StyleRes int themeResId) {
        // super must run first so that getWindow() returns this dialog's window, which the helper
        // keeps for apply's gravity, animation and size settings.
        super(context, themeResId);
        helper = new DialogHelper2(this, getWindow());
    }

}
