/*
 * Holds an on flag set at construction, readable only through isOn.
 */
package app.androidx;

public final class ToggleHolder {
    private boolean on = false;

    public ToggleHolder(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return this.on;
    }
}
