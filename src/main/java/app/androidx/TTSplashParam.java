package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.Point;

/**
 * TTSplash广告请求
 */
public final class TTSplashParam extends AdRequestParam {

    /**
     * 广告尺寸大小
     */
    @NonNull
    public Point expressSize;

    /**
     * 广告加载超时时间
     */
    public int timeOut;

    /**
     * With no size given, both sides are the screen width and height in pixels. timeOut
     * is stored without any range check.
     */
    public TTSplashParam(int adGroupId, @NonNull String adId, int timeOut, @Nullable Point expressSize) {
        super(adGroupId, adId);
        if (expressSize != null) this.expressSize = expressSize;
        else this.expressSize = new Point(
                DisplayUtils.getScreenWidth(),
                DisplayUtils.getScreenHeight());
        this.timeOut = timeOut;
    }

    @Override
    public String toString() {
        return "TTSplashParam{" +
                "expressSize=" + expressSize +
                ", timeOut=" + timeOut +
                ", mAdGroup=" + adGroup +
                ", mAdId='" + adId + '\'' +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
