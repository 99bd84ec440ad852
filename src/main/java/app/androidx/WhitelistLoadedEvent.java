package app.androidx;

/**
 * Posted when AppManager has reloaded the home-app whitelist.
 */
public final class WhitelistLoadedEvent {
}
