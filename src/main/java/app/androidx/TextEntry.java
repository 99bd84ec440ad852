/*
 * Mutable record of a priority, a level and a label, all public and set by the constructor.
 */
package app.androidx;

public final class TextEntry {
    public int priority = 0;
    public int level = 0;
    public String label = "";

    public TextEntry(int priority, int level, String label) {
        this.priority = priority;
        this.level = level;
        this.label = label;
    }
}
