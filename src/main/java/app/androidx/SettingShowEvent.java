package app.androidx;

/**
 * Posted when the keep-alive setting page shows.
 */
public final class SettingShowEvent {
}
