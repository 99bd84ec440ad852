/*
 * Plain mutable pair of a public float scale and a public int delay.
 */
package app.androidx;

public final class FloatIntPair {
    public float scale = 0;
    public int delay = 0;

    public FloatIntPair(float scale, int delay) {
        this.scale = scale;
        this.delay = delay;
    }
}
