package app.androidx;

/**
 * Empty class for a {@link RunningAppInfo}
 */
public final class FinalRunningAppInfo extends RunningAppInfo {

}
