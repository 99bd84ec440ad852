/*
 * Mutable enabled flag with a getter and setter, false until set.
 */
package app.androidx;

public final class ToggleState {
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
