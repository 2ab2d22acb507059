/*
 * Abstract base whose subclasses must supply a long timestamp through getTimestamp.
 */
package unnamed;

public abstract class Timed {
    public abstract long getTimestamp();
}
