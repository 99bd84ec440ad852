package app.androidx;

/**
 * Ad slot ids; AdSlot2 adds the later slots and the names the result screens use.
 */
public interface AdSlots {
    int BOOST_BANNER = 1;
    int BOOST_FULL = 2;
    int CLEAN_BANNER = 3;
    int CLEAN_FULL = 4;
    int SPLASH = 5;
    int BATTERY = 6;
    int HOME = 7;
    int SCREEN = 8;
    int LOCKER = 9;
    int EXTRA_BANNER = 10;
    int EXTRA_FULL = 11;
}
