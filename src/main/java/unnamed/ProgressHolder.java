package unnamed;

/**
 * Pushed message with no fields.
 */
public class ProgressHolder {
}
