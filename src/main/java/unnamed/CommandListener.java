package unnamed;

/**
 * Receives commands triggered on a screen.
 */
public interface CommandListener {

    /**
     * 命令事件
     *
     * @param cmd 命令
     * @param display 屏幕
     */
    public void onCommand(Command cmd, Displayable display);
}
