package app.androidx;

public final class AppUtils {

    /**
     * Receives the result of the main screen's automatic junk scan (EnterStatistics).
     */
    public interface CleanResultListener {
        void showCleanAd(CleanResult result);
    }
}
