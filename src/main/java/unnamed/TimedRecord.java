/*
 * Concrete Timed with a name, a label and a timestamp field.
 */
package unnamed;

public class TimedRecord extends Timed {
    private String name;
    private String label;
    private long timestamp;

    public String getName() {
        return this.name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Satisfies Timed by returning the stored field, so the value is whatever setTimestamp last
     * set, or 0 before any call.
     */
    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
