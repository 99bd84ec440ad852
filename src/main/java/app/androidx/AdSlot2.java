package app.androidx;

/**
 * AdSlots plus the later slots. The boost result screen shows the boost slots, the clean result
 * screen the clean slots.
 */
public interface AdSlot2 extends AdSlots {
    int UNINSTALL = 12;
    int WX_BANNER = 13;
    int WX_FULL = 14;
    int HOME_FUNCTION = 15;
    int FULL_SCREEN_VIDEO = BOOST_FULL;
    int NATIVE_EXPRESS = BOOST_BANNER;
    int FULLSCREEN_SLOT = CLEAN_FULL;
    int NATIVE_SLOT = CLEAN_BANNER;
}
