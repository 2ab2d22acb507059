/*
 * Callbacks a battle situation row uses to report a join tap or its countdown reaching zero.
 */
package unnamed;

public interface BattleStationListener {
   void onJoin(Record battle);

   void onTimeout(Record battle);
}
