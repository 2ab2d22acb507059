package unnamed;

/**
 * The type of AppConfig.tracker; nothing assigns or reads a tracker.
 */
public class AppTracker {
}
