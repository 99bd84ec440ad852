// Stand-in for the keep-alive plugin's StateHandler, which would run its wallpaper page; the
// stand-in runs none.
package app.androidx;

public class StateHandler {
    public StateHandler(AppStateChecker.Builder options) {
    }
}
