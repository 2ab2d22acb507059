/*
 * Contract for an army row card: load builds it to a row width, and pickComponent marks a press
 * that handleClick acts on at release.
 */
package unnamed;

import java.util.Hashtable;

public abstract class ArmyCardBase {

	public abstract int getHeight();

	public abstract void load(Hashtable images, int rowWidth);

	public abstract void render(Graphics g, int x, int y, boolean isPressed);

	public abstract void pickComponent(int x, int y);

	public abstract void updateCountdown();

	public abstract void handleClick(int x, int y);

}
