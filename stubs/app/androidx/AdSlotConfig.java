// Stand-in for the ad plugin's scene-ad slot setting (slot, request maker, condition), part of
// the ad service that is not rebuilt.
package app.androidx;

import android.app.Application;

public final class AdSlotConfig {
    public AdSlotConfig(Application application, int slot, AdCreator creator, Condition condition) {
    }
}
