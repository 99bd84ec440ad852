/*
 * load builds its cache key from path, media type and mode, so the same file as a video or at the
 * other size is cached apart: "/a.jpg#0#1" differs from "/a.jpg#0#0". A cache hit is shown at
 * once. A miss decodes on one background thread and hands the bitmap back to the main thread. The
 * cache is static and shared by whatever instances exist, and clearCache empties it.
 */
package app.androidx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of image and video files off the main thread and caches them; a view gets only
 * the thumbnail it last asked for, and its default image until then or when there is none.
 */
public final class ImageLoader3 {
    /**
     * LruCache counts entries here, so at most 60 bitmaps are kept.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(60);
    private static ImageLoader3 instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader3 getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader3();
        }
        return instance;
    }

    public static void clearCache() {
        cache.evictAll();
    }

    public void cancel(ImageView view) {
        view.setTag(R.id.image_loader_key, null);
    }

    /**
     * The plain form: media type 0 (image), mode 0 (small thumbnail), no default image.
     */
    public void load(String path, ImageView view) {
        load(new ImageLoadRequest(path, view));
    }

    public void load(final ImageLoadRequest request) {
        final ImageView view = request.view;
        final String key = request.path + "#" + request.mediaType + "#" + request.mode;
        view.setTag(R.id.image_loader_key, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // 0 means no default, and then the view keeps whatever it showed before until the decode
        // ends.
        if (request.defaultImageRes != 0) {
            view.setImageResource(request.defaultImageRes);
        }
        executor.execute(() -> {
            final Bitmap bitmap = request.decode();
            mainHandler.post(() -> {
                // A null bitmap is neither cached nor shown, so the default stays and a later
                // request decodes again.
                if (bitmap == null || !key.equals(view.getTag(R.id.image_loader_key))) {
                    return;
                }
                cache.put(key, bitmap);
                view.setImageBitmap(bitmap);
            });
        });
    }

    /**
     * A thumbnail to load: media type 0 image, 1 video, 2 music (which has none); mode 1 asks for
     * the larger thumbnail.
     */
    public static final class ImageLoadRequest {
        private final String path;
        private final ImageView view;
        private int defaultImageRes;
        private int mediaType;
        private int mode;

        public ImageLoadRequest(String path, ImageView view) {
            this.path = path;
            this.view = view;
        }

        public void setDefaultImageRes(int defaultImageRes) {
            this.defaultImageRes = defaultImageRes;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        private Bitmap decode() {
            // mode 1 picks MINI_KIND; any other value picks MICRO_KIND.
            int kind = mode == 1 ? MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND;
            try {
                if (mediaType == 1) {
                    return ThumbnailUtils.createVideoThumbnail(path, kind);
                }
                if (mediaType == 0) {
                    // Target for the longest edge: 512 px for the larger kind, 96 px for the
                    // smaller.
                    int size = kind == MediaStore.Images.Thumbnails.MINI_KIND ? 512 : 96;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass only reads the dimensions into options, without allocating
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // The sample size is the integer ratio of the longest edge to the target, at
                    // least 1. A 4000×3000 photo at target 96 gives 4000 / 96 = 41; a 300×200
                    // image at 512 gives 0, raised to 1.
                    options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / size);
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeFile(path, options);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
            // Media type 2, any other value and every failure end here as null.
            return null;
        }
    }
}
