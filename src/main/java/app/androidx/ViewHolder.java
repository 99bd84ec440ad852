/*
 * Wraps a dialog's root view, inflated from a layout id or supplied directly, and finds child
 * views by id using a per-id cache of weak references. Each setter looks the view up and silently
 * skips ids that are missing or of the wrong view type, so Params.apply can push values without
 * checks.
 */
package app.androidx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

/**
 * Dialog布局的helper类,getView....
 */
final class ViewHolder {

    private final View rootView;
    /**
     * Maps each view id to a weak reference; a lookup that found nothing is cached too.
     */
    private SparseArray<WeakReference<View>> viewCache;


    public ViewHolder(Context context, @LayoutRes int layoutRes) {
        this.viewCache = new SparseArray<>();
        // Inflated with no parent, so the root has no layout params until it is attached.
        this.rootView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public ViewHolder(View contentView) {
        this.viewCache = new SparseArray<>();
        this.rootView = contentView;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * 根据id查找布局中的view
     * <p> 会缓存已经findViewById的view，重复利用，性能跟好
     *
     * @param resID  资源ID
     * @param <T>    泛型
     * @return T
     */
    public <T extends View> T findView(@IdRes int resID) {
        View view;

        WeakReference<View> viewRef = viewCache.get(resID);

        // Only the first lookup per id searches the tree. Later calls return the cached reference,
        // which yields null if the view was never found or has been garbage-collected; there is no
        // second search.
        if (viewRef == null) {
            view = rootView.findViewById(resID);
            viewCache.put(resID, new WeakReference<>(view));
        } else {
            view = viewRef.get();
        }
        // Unchecked cast: asking for the wrong subtype fails with ClassCastException in the
        // caller.
        return (T) view;
    }

    public void setText(@IdRes int resID, CharSequence text) {
        View view = findView(resID);
        if (view != null) {
            if (view instanceof TextView) {
                // Views that aren't TextViews are left alone; null and empty text both set "".
                if (!TextUtils.isEmpty(text)) {
                    ((TextView) view).setText(text);
                } else {
                    ((TextView) view).setText("");
                }
            }
        }
    }

    /**
     * Ids that are not ImageViews are ignored silently, here and in setImageDrawable.
     */
    public void setImageRes(@IdRes int resID, @DrawableRes int drawableId) {
        View view = findView(resID);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableId);
        }
    }

    public void setImageDrawable(@IdRes int resID, Drawable drawable) {
        View view = findView(resID);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    public void setVisibility(@IdRes int resID, int visibility) {
        View view = findView(resID);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setOnClick(@IdRes int resID, View.OnClickListener clickListener) {
        View view = findView(resID);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

}
