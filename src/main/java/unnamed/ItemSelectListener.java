/*
 * Receives the item chosen through a row's use action when the player owns it.
 */
package unnamed;

public interface ItemSelectListener {
   void onItemSelected(ItemData item);
}
