package app.androidx;

/**
 * Ignored ad-junk entry (type 4), keyed by its ad path key.
 */
public final class BatteryRecord extends IgnoreEntryBase {
    public static final int TYPE = 4;

    public BatteryRecord(String title, String key) {
        super(TYPE, title, key);
    }
}
