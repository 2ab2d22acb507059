/*
 * Callback that receives entered text.
 */
package unnamed;

public interface InputListener {

    public void onText(String str);
}
