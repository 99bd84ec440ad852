/*
 * A builder collects the path, thumbnail, start view, animation and callbacks, and show assembles
 * a full-screen dialog from them. The root frame stacks the optional content view, then the
 * picture panel, then the spinner, each above the one before. panelBinder runs first, and then
 * onBind gets the holder, panel and spinner so that it can start loading and hide the spinner.
 * releaseCallback runs whenever the dialog is dismissed, whatever closed it.
 */
package app.androidx;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of a picture or, with videoContent, of a video: the panel shows the picture
 * (the thumbnail first), the content view lies under it, and the overlay is a progress spinner over
 * both until onBind hides it. A tap closes the preview.
 */
public final class MediaPreviewBuilder {

    public interface ContentFactory {
        View create();
    }

    public interface PanelBinder {
        void bind(Panel panel, int position);
    }

    public interface BindCallback {
        void onBind(Holder holder, Panel panel, View overlayView);
    }

    public interface ReleaseCallback {
        void onRelease(Holder holder);
    }

    /**
     * The picture layer.
     */
    public static final class Panel extends ImageView {
        Panel(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
        }

        public void load(String path) {
            // Glide.with(this) ties the request to this view, which also receives the loaded
            // picture.
            Glide.with(this).load(path).into(this);
        }
    }

    /**
     * Carries the content view to the bind and release callbacks; the view is null when no
     * videoContent factory was set.
     */
    public static final class Holder {
        private final View contentView;

        Holder(View contentView) {
            this.contentView = contentView;
        }

        public View getContentView() {
            return contentView;
        }
    }

    private final Context context;
    private String path;
    private View startView;
    private ImageView thumb;
    private PreviewAnimType animType;
    private boolean showOverlay;
    private ContentFactory contentFactory;
    private PanelBinder panelBinder;
    private BindCallback bindCallback;
    private ReleaseCallback releaseCallback;

    public MediaPreviewBuilder(Context context) {
        this.context = context;
    }

    public MediaPreviewBuilder path(String path) {
        this.path = path;
        return this;
    }

    public MediaPreviewBuilder startView(View startView) {
        this.startView = startView;
        return this;
    }

    public MediaPreviewBuilder thumb(ImageView thumb) {
        this.thumb = thumb;
        return this;
    }

    public MediaPreviewBuilder animType(PreviewAnimType animType) {
        this.animType = animType;
        return this;
    }

    public MediaPreviewBuilder showOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
        return this;
    }

    public MediaPreviewBuilder videoContent(ContentFactory contentFactory) {
        this.contentFactory = contentFactory;
        return this;
    }

    public MediaPreviewBuilder bindPanel(PanelBinder panelBinder) {
        this.panelBinder = panelBinder;
        return this;
    }

    public MediaPreviewBuilder onBind(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
        return this;
    }

    public MediaPreviewBuilder onRelease(ReleaseCallback releaseCallback) {
        this.releaseCallback = releaseCallback;
        return this;
    }

    public Dialog show() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        // The path is only used as the root's content description here; loading it is left to the
        // callbacks.
        root.setContentDescription(path);
        // The factory is called on every show, so each preview gets a content view of its own.
        Holder holder = new Holder(contentFactory == null ? null : contentFactory.create());
        if (holder.contentView != null) {
            root.addView(holder.contentView);
        }
        Panel panel = new Panel(context);
        if (thumb != null) {
            // The panel reuses the thumb's current drawable, so something is on screen before any
            // load finishes.
            panel.setImageDrawable(thumb.getDrawable());
        }
        // -1 is MATCH_PARENT, so the panel covers the content view added before it.
        root.addView(panel, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar overlay = new ProgressBar(context);
        // The spinner shows only when asked for and when an onBind exists that could hide it;
        // without one, nothing would ever take it away.
        overlay.setVisibility(showOverlay && bindCallback != null ? View.VISIBLE : View.GONE);
        // -2 is WRAP_CONTENT, so the spinner keeps its natural size, centred.
        root.addView(overlay, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (panelBinder != null) {
            // The position is always 0, since the preview holds one panel.
            panelBinder.bind(panel, 0);
        }
        if (bindCallback != null) {
            bindCallback.onBind(holder, panel, overlay);
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        root.setOnClickListener(v -> dialog.dismiss());
        // Release runs on every dismissal, so whatever the content view holds can be freed there.
        dialog.setOnDismissListener(d -> {
            if (releaseCallback != null) {
                releaseCallback.onRelease(holder);
            }
        });
        dialog.show();
        if (animType == PreviewAnimType.ZOOM && startView != null) {
            // Grows from the tapped view's centre and size to the whole screen.
            int[] location = new int[2];
            startView.getLocationOnScreen(location);
            // The pivot is the start view's centre in screen coordinates, which match the root's
            // own coordinates because the full-screen root covers the screen.
            root.setPivotX(location[0] + startView.getWidth() / 2f);
            root.setPivotY(location[1] + startView.getHeight() / 2f);
            // Example: a 270 px wide start view on a 1080 px wide screen starts the root at scale
            // 0.25, and it grows to 1 over 300 ms. The height uses the same factor, so the
            // starting shape keeps the screen's proportions, not the view's.
            float scale = startView.getWidth() / (float) ScreenUtil.getScreenWidthChecked(context);
            root.setScaleX(scale);
            root.setScaleY(scale);
            root.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        return dialog;
    }
}
