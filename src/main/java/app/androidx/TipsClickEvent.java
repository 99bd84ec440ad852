package app.androidx;

/**
 * Posted when the power-mode tips on the boost done panel are tapped.
 */
public final class TipsClickEvent {
}
