/*
 * Holds a dialog together with its window and the view finder for its content, and defines
 * DialogParams, the settings store filled by BottomDialog.Builder. DialogParams starts from
 * defaults. In apply() it installs the content view, bottom margin, cancel behaviour, listeners
 * and per-view values, then sets the window's gravity, animation and size. getView() and
 * findView() delegate to the finder, so setViewFinder must have been called first.
 */
package app.androidx;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class DialogHelper {


    //Dialog实例
    BottomDialog dialog;

    //Dialog窗口
    Window window;

    //Dialog视图辅助类
    DialogViewFinder viewFinder;

    public DialogHelper(BottomDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setViewFinder(DialogViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    public View getView() {
        return viewFinder.getRootView();
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return viewFinder.findView(viewId);
    }


    /**
     * The Builder writes these package-visible fields directly; width and height take
     * WindowManager.LayoutParams values such as WRAP_CONTENT or MATCH_PARENT.
     */
    public static final class DialogParams {

        Context context;

        @StyleRes
        int themeRes;

        @LayoutRes
        int layoutRes = 0;

        DialogViewFinder viewFinder;

        int width, height;

        int gravity = Gravity.CENTER;

        @StyleRes
        int animationRes;

        boolean cancelable;

        SparseArray<CharSequence> textValues;

        SparseArray<View.OnClickListener> clickListeners;

        SparseArray<Integer> imageResources;

        SparseArray<Drawable> imageDrawables;

        SparseArray<Integer> visibilities;

        DialogInterface.OnCancelListener cancelListener;

        DialogInterface.OnDismissListener dismissListener;

        DialogInterface.OnKeyListener keyListener;

        View contentView;

        int sideMargin;
        int topMargin;
        int bottomMargin;

        int extraMargin;

        /**
         * Margins are converted from dp to pixels once, here, with the given context. The other
         * defaults are WRAP_CONTENT size, centred gravity, cancelable, and empty per-view maps.
         */
        public DialogParams(Context context, @StyleRes int themeRes) {
            this.context = context;
            this.bottomMargin = ScreenUtil.dpToPxWithContext(this.context, 12.0F);
            this.sideMargin = ScreenUtil.dpToPxWithContext(this.context, 16.0F);
            this.topMargin = ScreenUtil.dpToPxWithContext(this.context, 16.0F);
            this.extraMargin = ScreenUtil.dpToPxWithContext(this.context, 0.0F);
            this.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.animationRes = R.style.WxDialogBottomAnim;
            this.cancelable = true;
            this.textValues = new SparseArray<>();
            this.clickListeners = new SparseArray<>();
            this.imageResources = new SparseArray<>();
            this.imageDrawables = new SparseArray<>();
            this.visibilities = new SparseArray<>();
            this.context = context;
            this.themeRes = themeRes;
        }

        public void apply(DialogHelper dialogHelper) {
            // A non-zero layoutRes is inflated; otherwise contentView is used; with neither, an
            // IllegalArgumentException is thrown before the dialog is touched.
            if (layoutRes != 0) {
                viewFinder = new DialogViewFinder(context, layoutRes);
            } else if (contentView != null) {
                viewFinder = new DialogViewFinder(contentView);
            } else {
                throw new IllegalArgumentException("dialog布局不能为null,请设置setContentView方法");
            }
            dialogHelper.dialog.setContentView(viewFinder.getRootView());

            // An inflated root with no parent has no layout params, so this cast must come after
            // setContentView has attached the root to the dialog.
            contentView = viewFinder.getRootView();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            layoutParams.bottomMargin = this.bottomMargin;
            contentView.setLayoutParams(layoutParams);

            dialogHelper.dialog.setCancelable(cancelable);
            // One flag drives both back-key cancel and cancel on an outside touch.
            dialogHelper.dialog.setCanceledOnTouchOutside(cancelable);
            dialogHelper.dialog.setOnCancelListener(cancelListener);
            dialogHelper.dialog.setOnDismissListener(dismissListener);
            dialogHelper.dialog.setOnKeyListener(keyListener);

            // Values are applied by kind in a fixed order: text, click listeners, image resources,
            // drawables, then visibility. An id given both an image resource and a drawable ends
            // with the drawable. Ids missing from the layout, or of the wrong view type, are
            // skipped by the finder.
            for (int i = 0; i < textValues.size(); i++) {
                viewFinder.setText(textValues.keyAt(i), textValues.valueAt(i));
            }

            for (int i = 0; i < clickListeners.size(); i++) {
                viewFinder.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            for (int i = 0; i < imageResources.size(); i++) {
                viewFinder.setImageResource(imageResources.keyAt(i), imageResources.valueAt(i));
            }

            for (int i = 0; i < imageDrawables.size(); i++) {
                viewFinder.setImageDrawable(imageDrawables.keyAt(i), imageDrawables.valueAt(i));
            }

            for (int i = 0; i < visibilities.size(); i++) {
                viewFinder.setVisibility(visibilities.keyAt(i), visibilities.valueAt(i));
            }

            dialogHelper.window.setGravity(gravity);
            dialogHelper.window.setWindowAnimations(animationRes);
            // The attributes are fetched, changed and written back, since setAttributes is what
            // pushes the new width and height to the window.
            WindowManager.LayoutParams params = dialogHelper.window.getAttributes();
            params.width = width;
            params.height = height;
            dialogHelper.window.setAttributes(params);
        }
    }
}
