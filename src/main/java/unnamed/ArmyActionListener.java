/*
 * Callbacks a march card fires when its speed-up, recall or view button is released.
 */
package unnamed;

public interface ArmyActionListener {

	public void onSpeedUp(Dungeon data);

	public void onRecall(Dungeon data);

	public void onView(Dungeon data);

}
