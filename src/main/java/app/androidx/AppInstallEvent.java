package app.androidx;

/**
 * An app was installed; replacing when it was an update of an installed app.
 */
public interface AppInstallEvent {
    boolean isReplacing();
}
