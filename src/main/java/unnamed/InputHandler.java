/*
 * Base class for text input sources. Subclasses start input in onInput and deliver results through
 * dispatchText to the single listener, and text is dropped while no listener is set.
 */
package unnamed;

public abstract class InputHandler {

    public abstract void onInput(int kind, int length, String text);

    public void setListener(InputListener l) {
        listener = l;
    }

    protected void dispatchText(String str) {
        if (listener != null) {
            listener.onText(str);
        }
    }

    private InputListener listener;
}
