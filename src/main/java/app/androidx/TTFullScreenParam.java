/*
 * Request parameters for a Pangle full-screen video: the base group id and ad id plus an image
 * size, fixed at construction to the screen width and height in pixels; isValid reports true.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.graphics.Point;

/**
 * TT FullScreen广告请求
 */
public final class TTFullScreenParam extends AdRequestParam {

    /**
     * 广告尺寸大小
     */
    @NonNull
    public Point imageSize = new Point(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());

    /**
     * There is no size argument, so imageSize always begins as the screen size; it is a public
     * field and callers can change it afterwards.
     */
    public TTFullScreenParam(int adGroupId, @NonNull String adId) {
        super(adGroupId, adId);
    }

    @Override
    public String toString() {
        return "TTFullScreenParam{" +
                "imageSize=" + imageSize +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
