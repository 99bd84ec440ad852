// Stand-in for the keep-alive plugin's StateHandler, which would run its wallpaper page; it keeps
// the options it is made with.
package app.androidx;

public class StateHandler {
    private final AppStateChecker.Builder options;

    public StateHandler(AppStateChecker.Builder options) {
        this.options = options;
    }
}
