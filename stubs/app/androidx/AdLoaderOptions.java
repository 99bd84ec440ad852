// Stand-in for the ad plugin's extra-loader options (the wechat pages' banner and full-screen
// loaders, an ad service that is not rebuilt): it takes the settings and keeps none.
package app.androidx;

import android.app.Application;

public final class AdLoaderOptions {
    public AdLoaderOptions(Application application) {
    }

    public AdLoaderOptions setSlot(int slot) {
        return this;
    }

    public AdLoaderOptions setRequestParam(AdRequestParam requestParam) {
        return this;
    }

    public AdLoaderOptions setCondition(Condition condition) {
        return this;
    }
}
