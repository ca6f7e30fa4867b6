package app.video.control;

/**
 * A player's control surface, registered per played URL in PageRegistry.
 */
public abstract class PlayerControl {
}
