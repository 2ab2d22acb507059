/*
 * Holds a user action: its label, an optional description, a numeric type and a priority.
 * AlertScreen uses the priority for ordering and the type to choose the button side.
 */
package unnamed;

public class Command {

    private String label;
    private String description;
    private int type;
    private int priority;

    public Command(String l, int t, int p) {
        this(l, null, t, p);
    }

    public Command(String l, String desc, int t, int p) {
        this.label = l;
        this.description = desc;
        this.type = t;
        this.priority = p;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }
}
