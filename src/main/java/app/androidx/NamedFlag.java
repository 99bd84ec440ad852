/*
 * Pairs a name with an enabled flag, both set once and exposed only through getters.
 */
package app.androidx;

public final class NamedFlag {
    private boolean enabled;
    private String name;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
