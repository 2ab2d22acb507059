/*
 * An enumeration of five display kinds whose instances are compared by identity. Because the
 * constructor is protected, only this package and subclasses can create more.
 */
package unnamed;

public class DisplayType {
    public static final DisplayType TYPE_NONE;
    public static final DisplayType TYPE_CONFIRM;
    public static final DisplayType TYPE_WARNING;
    public static final DisplayType TYPE_INFO;
    public static final DisplayType TYPE_ERROR;

    static {
        TYPE_NONE = new DisplayType();
        TYPE_CONFIRM = new DisplayType();
        TYPE_WARNING = new DisplayType();
        TYPE_INFO = new DisplayType();
        TYPE_ERROR = new DisplayType();
    }

    protected DisplayType() {
    }
}
