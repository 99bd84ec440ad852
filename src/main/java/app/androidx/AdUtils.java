package app.androidx;

import androidx.annotation.Nullable;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Frees an SDK ad object; only express ads hold anything to free.
 */
public final class AdUtils {
    public static void destroyAd(@Nullable Object ad) {
        if (ad instanceof TtExpressAdBox) ad = ((TtExpressAdBox) ad).getExpressAd();
        if (ad instanceof TtExpressAdHolder) ad = ((TtExpressAdHolder) ad).getExpressAd();
        if (ad instanceof TTNativeExpressAd) ((TTNativeExpressAd) ad).destroy();
    }
}
