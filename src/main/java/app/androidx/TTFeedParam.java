/*
 * Request parameters for a Pangle feed ad: the base group id and ad id plus the image size that
 * TTFeedAdLoader sends as the accepted image size.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.Point;

/**
 * 穿山甲Feed广告请求
 */
public final class TTFeedParam extends AdRequestParam {

    /**
     * 图片尺寸大小
     */
    @NonNull
    public Point imageSize = new Point(640, 320);

    /**
     * A null size keeps the 640×320 default set by the field initializer. A non-null Point is
     * stored as the same object, not a copy, so later changes to it affect the request.
     */
    public TTFeedParam(int adGroupId, @NonNull String adId, @Nullable Point imageSize) {
        super(adGroupId, adId);
        if (imageSize != null) {
            this.imageSize = imageSize;
        }
    }

    @Override
    public String toString() {
        return "TTFeedParam{" +
                "imageSize=" + imageSize +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
