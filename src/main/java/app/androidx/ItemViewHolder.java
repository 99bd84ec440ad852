/*
 * Caches an item's child views by id so each findViewById runs once per holder, and offers
 * chainable setters for text and images. thumbView records an optional thumbnail that getStartView
 * prefers over the whole item view, and reset clears it between binds.
 */
package app.androidx;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import com.alterel.phone.memory.booster.cleaner.R;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView的ViewHolder
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * 布局的控件设置
     */
    private SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The thumbnail bound for this item, if any; a preview starts from it.
     */
    public ImageView thumbView;

    /**
     * Clears what an earlier bind left.
     */
    public void reset() {
        thumbView = null;
    }

    public View getStartView() {
        return thumbView != null ? thumbView : itemView;
    }

    /**
     * @param viewID 获取控件
     * @return View
     */
    public <T extends View> T getView(@IdRes int viewID) {
        // A lookup that finds nothing is stored as null. SparseArray returns null for it again, so
        // the search repeats on the next call.
        View v = views.get(viewID);
        if (v == null) {
            // 获取控件
            v = itemView.findViewById(viewID);
            views.put(viewID, v);
        }
        return (T) v;
    }

    /**
     * 设置视图的Layout参数
     */
    public <T extends View> T getViewSized(@IdRes int viewId, int height, int width) {
        // Sizing happens only on the first lookup of an id; a view already cached, for example by
        // getView, is returned unchanged. Height comes before width in the arguments.
        View v = views.get(viewId);
        if (v == null) {
            // 获取控件
            v = itemView.findViewById(viewId);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
            views.put(viewId, v);
        }
        return (T) v;
    }

    /**
     * 给TextView赋值
     */
    public ItemViewHolder setText(@IdRes int viewID, CharSequence text) {
        TextView textView = getView(viewID);
        if (textView != null) {
            // Null or empty text hides the view instead of leaving a blank line, and non-empty
            // text makes it visible again on a reused row.
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /*
     * 给ImageView设置图片（资源为：R.drawable.xxx）
     */
    public ItemViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imgRes) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            imageView.setImageResource(imgRes);
        }
        return this;
    }

    /**
     * 给ImageView设置图片
     */
    public ItemViewHolder loadImage(@IdRes int viewId, ImageLoader imageLoader) {
        ImageView imageView = getView(viewId);
        // Drawing is delegated to the loader subclass, which receives the URL it was built with.
        imageLoader.load(imageView, imageLoader.url);
        return this;
    }

    public ItemViewHolder loadImage(ImageView imageView, ImageLoader imageLoader) {
        imageLoader.load(imageView, imageLoader.url);
        return this;
    }

    /**
     * Subclasses decide how an image is fetched. url is package-visible so the holder can pass it
     * to load.
     */
    public static abstract class ImageLoader {
        // 图片的Url 地址
        String url;

        public ImageLoader(String url) {
            this.url = url;
        }

        protected abstract void load(ImageView imageView, String barImageUrl);
    }
}
