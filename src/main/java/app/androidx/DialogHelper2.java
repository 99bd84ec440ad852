/*
 * Carries the dialog configuration from the Builder to a live dialog. Params collects layout,
 * size, gravity, animation, cancel behaviour, listeners, and per-view-id texts, clicks, images and
 * visibilities. apply then builds a ViewHolder, sets it as content, and pushes the rest onto the
 * dialog and its window in a fixed order. The outer object keeps the dialog, its window and the
 * holder, so that CustomDialog.getView and findView can reach the views afterwards.
 */
package app.androidx;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.alterel.phone.memory.booster.cleaner.R;

public final class DialogHelper2 {
    Window window;
    CustomDialog dialog;
    /**
     * Null until CustomDialog.setViewHolder runs from Builder.build; getView and findView
     * dereference it without a check.
     */
    ViewHolder viewHolder;

    public DialogHelper2(CustomDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setViewHolder(ViewHolder holder) {
        this.viewHolder = holder;
    }

    public View getView() {
        return this.viewHolder.getRootView();
    }

    public <T extends View> T findView(@IdRes int id) {
        return viewHolder.findView(id);
    }

    /**
     * Dialog参数类，从Builder中读取Dialog的配置数据，并将相关数据设置给Dialog...{@link Params#apply(DialogHelper2)}
     */
    public static final class Params {

        /**
         * Fills in the defaults: wrap-content size, R.style.DialogBottomAnim and cancelable true.
         * The SparseArrays start empty, so apply can loop over them without null checks.
         */
        public Params(Context context, @StyleRes int themeResId) {
            this.marginBottom = DisplayUtils.dpToPx(this.context, 0.0f);
            this.marginTop = DisplayUtils.dpToPx(this.context, 0.0f);
            this.marginLeft = DisplayUtils.dpToPx(this.context, 0.0f);
            this.marginRight = DisplayUtils.dpToPx(this.context, 0.0f);
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.animRes = R.style.DialogBottomAnim;
            this.cancelable = true;
            this.texts = new SparseArray<>();
            this.clickListeners = new SparseArray<>();
            this.imageResIds = new SparseArray<>();
            this.drawables = new SparseArray<>();
            this.visibilities = new SparseArray<>();
            this.context = context;
            this.themeRes = themeResId;
        }

        /**
         * 上下文
         */
        Context context;
        /**
         * 自定义宽度
         */
        int width;
        /**
         * 自定义高度
         */
        int height;
        /**
         * 布局Id
         */
        @LayoutRes
        int layoutRes = 0;
        /**
         * 自定义View对象
         */
        View contentView;

        /**
         * view持有辅助类
         */
        ViewHolder holder;

        /** 相关布局属性 */
        int gravity = Gravity.CENTER;
        int marginRight;
        int marginBottom;
        int marginLeft;
        int marginTop;

        /** 相关Dialog设置属性 */
        @StyleRes
        int themeRes;
        @StyleRes
        int animRes;
        /**
         * Drives both setCancelable and setCanceledOnTouchOutside in apply.
         */
        boolean cancelable;

        /**
         * Each array is keyed by view id; apply walks it with keyAt and valueAt.
         */
        SparseArray<View.OnClickListener> clickListeners;
        SparseArray<CharSequence> texts;
        SparseArray<Integer> imageResIds;
        SparseArray<Drawable> drawables;
        SparseArray<Integer> visibilities;

        /** 相关回调 */
        DialogInterface.OnKeyListener keyListener;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;


        /**
         * 将配置信息设置给Dialog{@link CustomDialog}
         *
         * @param helper Dialog helper
         */
        public void apply(DialogHelper2 helper) {
            // A layout id wins over contentView; with neither set, create() fails here with
            // IllegalArgumentException before the dialog gets any content.
            if (layoutRes != 0) {
                holder = new ViewHolder(context, layoutRes);
            } else if (contentView != null) {
                holder = new ViewHolder(contentView);
            } else {
                throw new IllegalArgumentException("dialog布局不能为null,请设置setContentView方法");
            }
            // A root inflated by ViewHolder has no parent and so no layout params. setContentView
            // attaches it to the window, and only after that can getLayoutParams be read and cast
            // to MarginLayoutParams.
            helper.dialog.setContentView(holder.getRootView());

            // From here contentView refers to the holder's root, whichever path created it.
            contentView = holder.getRootView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // The changed params are set back with setLayoutParams so that the view lays out again
            // with the new bottom margin.
            params.bottomMargin = marginBottom;
            contentView.setLayoutParams(params);

            // One flag covers both back-key cancel and outside-touch cancel; listeners left unset
            // are passed on as null.
            helper.dialog.setCancelable(cancelable);
            helper.dialog.setCanceledOnTouchOutside(cancelable);
            helper.dialog.setOnCancelListener(cancelListener);
            helper.dialog.setOnDismissListener(dismissListener);
            helper.dialog.setOnKeyListener(keyListener);


            /** 通用类型的属性设置 */
            int i;
            // Each entry goes to the view with that id through the holder, which skips ids that
            // aren't found or are the wrong view type.
            for (i = 0; i < texts.size(); i++) {
                holder.setText(texts.keyAt(i), texts.valueAt(i));
            }

            for (i = 0; i < clickListeners.size(); i++) {
                holder.setOnClick(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            for (i = 0; i < imageResIds.size(); i++) {
                holder.setImageRes(imageResIds.keyAt(i), imageResIds.valueAt(i));
            }

            for (i = 0; i < drawables.size(); i++) {
                holder.setImageDrawable(drawables.keyAt(i), drawables.valueAt(i));
            }

            // Visibilities are applied last, after all text, click and image content.
            for (i = 0; i < visibilities.size(); i++) {
                holder.setVisibility(visibilities.keyAt(i), visibilities.valueAt(i));
            }

            /** 设置属性给Dialog */
            helper.window.setGravity(gravity);
            helper.window.setWindowAnimations(animRes);
            // getAttributes returns the window's params object, but changing width and height on
            // it is not enough; setAttributes pushes them to the window.
            WindowManager.LayoutParams params2 = helper.window.getAttributes();
            params2.width = width;
            params2.height = height;
            helper.window.setAttributes(params2);
        }


    }
}
