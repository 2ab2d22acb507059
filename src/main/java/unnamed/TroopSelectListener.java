/*
 * Callback through which a production row reports its index when its cancel button is tapped.
 */
package unnamed;

public abstract interface TroopSelectListener
{
  public abstract void onTroopSelected(int index);
}
