// Stand-in ad unit ids: the real ad unit ids are not in the first commit, and the Pangle
// stand-in answers any id. Each slot keeps its own id.
package app.androidx;

public final class AdUnitIds {
    public static final AdUnitIds INSTANCE = new AdUnitIds();

    public boolean useSharedIds() {
        return false;
    }

    public String getBoostBannerId() {
        return "boost_banner";
    }

    public String getBoostFullId() {
        return "boost_full";
    }

    public String getCleanBannerId() {
        return "clean_banner";
    }

    public String getCleanFullId() {
        return "clean_full";
    }

    public String getHomeFullId() {
        return "home_full";
    }

    public String getScreenFullId() {
        return "screen_full";
    }

    public String getLockerBannerId() {
        return "locker_banner";
    }

    public String getLockerFeedId() {
        return "locker_feed";
    }

    public String getSharedBannerId() {
        return "shared_banner";
    }

    public String getSharedFullId() {
        return "shared_full";
    }
}
