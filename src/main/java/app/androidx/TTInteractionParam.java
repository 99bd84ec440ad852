package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.Point;

/**
 * 穿山甲Interaction广告请求
 */
public final class TTInteractionParam extends AdRequestParam {

    /**
     * 广告尺寸大小
     */
    @NonNull
    public Point expressSize;

    /**
     * With no size given, the width is the screen width in dp and the height is 0. The loader
     * sends both unchanged as the accepted express view size.
     */
    public TTInteractionParam(int adGroupId, @NonNull String adId, @Nullable Point expressSize) {
        super(adGroupId, adId);
        if (expressSize != null) this.expressSize = expressSize;
        else
            this.expressSize = new Point(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()), 0);
    }

    /**
     * The width is used as given, and the height is always 0.
     */
    public TTInteractionParam(int adGroupId, @NonNull String adId, int width) {
        super(adGroupId, adId);
        this.expressSize = new Point(width, 0);
    }

    @Override
    public String toString() {
        return "TTInteractionParam{" +
                "expressSize=" + expressSize +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
