package app.androidx;

/**
 * Ignored residue entry (type 3), keyed by its residue key.
 */
public final class IgnoreEntry extends IgnoreEntryBase {
    public static final int TYPE = 3;

    public IgnoreEntry(String title, String key) {
        super(TYPE, title, key);
    }
}
