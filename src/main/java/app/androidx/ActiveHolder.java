/*
 * Holds one boolean flag fixed at construction; the no-argument constructor makes it true.
 */
package app.androidx;

public final class ActiveHolder {
    private boolean active;

    public ActiveHolder(boolean active) {
        this.active = active;
    }

    public ActiveHolder() {
        this(true);
    }

    public boolean isActive() {
        return this.active;
    }
}
