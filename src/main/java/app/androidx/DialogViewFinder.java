/*
 * Wraps a dialog's root view, either inflated from a layout or given directly, and looks up child
 * views by id through a cache so each id is searched once. The setters look a view up and change
 * it only if it exists and has the right type.
 */
package app.androidx;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

final class DialogViewFinder {

    //Dialog根控件
    private final View rootView;

    //Dialog控件缓存
    private SparseArray<WeakReference<View>> viewCache;

    public DialogViewFinder(Context context, @LayoutRes int copyResource) {
        this.viewCache = new SparseArray<>();
        // Inflated without a parent, so the root has no layout params until the dialog attaches
        // it.
        this.rootView = LayoutInflater.from(context).inflate(copyResource, null);
    }

    public DialogViewFinder(View rootView) {
        this.viewCache = new SparseArray<>();
        this.rootView = rootView;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * The first lookup of an id stores its result even when findViewById returns null, so later
     * calls for that id return the cached value without searching again. The cast to T is
     * unchecked, so a mismatched type fails where the caller uses the result.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        View view;
        WeakReference<View> reference = viewCache.get(viewId);
        if (reference == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, new WeakReference<>(view));
        } else {
            view = reference.get();
        }
        return (T) view;
    }

    public void setText(@IdRes int viewId, CharSequence value) {
        View view = findView(viewId);
        if (view == null || !(view instanceof TextView)) return;
        // TextUtils.isEmpty treats null and "" alike, so a null value clears the text rather than
        // failing.
        if (!TextUtils.isEmpty(value)) {
            ((TextView) view).setText(value);
        } else {
            ((TextView) view).setText("");
        }
    }


    public void setImageResource(@IdRes int viewId, @DrawableRes int imageResource) {
        View view = findView(viewId);
        if (view == null || !(view instanceof ImageView)) return;
        ((ImageView) view).setImageResource(imageResource);
    }

    public void setImageDrawable(@IdRes int viewId, Drawable drawable) {
        View view = findView(viewId);
        if (view == null || !(view instanceof ImageView)) return;
        ((ImageView) view).setImageDrawable(drawable);
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        if (view == null) return;
        view.setVisibility(visibility);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view == null) return;
        view.setOnClickListener(listener);
    }
}
