/*
 * Receives the selection whose scan button a row dialog confirmed.
 */
package unnamed;

public interface SweepSelectCallback {

	void onSelect(SweepSelection monsterSelection);

}
