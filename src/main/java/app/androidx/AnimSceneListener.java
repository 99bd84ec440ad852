/*
 * Callbacks that AnimScene posts to MainHandler when it starts and when it stops.
 */
package app.androidx;

public interface AnimSceneListener {
    public abstract void onAnimStart();

    public abstract void onAnimEnd();
}
