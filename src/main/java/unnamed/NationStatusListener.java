/*
 * Receives a panel's envelope when the player releases its "查看" button.
 */
package unnamed;

public interface NationStatusListener {
   void onNationSelected(Envelope nationInfo);
}
