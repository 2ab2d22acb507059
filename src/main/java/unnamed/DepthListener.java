/*
 * Called by a Sprite after its depth or x position is set.
 */
package unnamed;

public interface DepthListener
{
	public void onDepthChanged(Sprite s);
}
