package app.androidx;

/**
 * Posted when the screen turns on or off.
 */
public final class ScreenStateEvent {
    private final boolean on;

    public ScreenStateEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
