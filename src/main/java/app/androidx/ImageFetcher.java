/*
 * Chains a load into an ImageView: load records the source, and into picks the setter from the
 * source's runtime type. The context, asBitmap and resize change nothing.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a resource id, drawable or bitmap into an ImageView.
 */
public final class ImageFetcher {
    private Object source;

    public static ImageFetcher with(Context context) {
        return new ImageFetcher();
    }

    public ImageFetcher asBitmap() {
        return this;
    }

    public ImageFetcher load(Object source) {
        this.source = source;
        return this;
    }

    public ImageFetcher resize(int width) {
        return this;
    }

    public void into(ImageView view) {
        // Any other source, null included, leaves the view showing what it showed before.
        if (source instanceof Integer) view.setImageResource((Integer) source);
        else if (source instanceof Drawable) view.setImageDrawable((Drawable) source);
        else if (source instanceof Bitmap) view.setImageBitmap((Bitmap) source);
    }
}
