/*
 * Callback that receives a chosen index as its single int argument.
 */
package unnamed;

public interface IndexSelectListener {
	void onIndexSelected(int p);
}
