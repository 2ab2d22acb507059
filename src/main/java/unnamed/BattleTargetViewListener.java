/*
 * Arena callback bound to a battle-target view; its onLoaded has an empty body, so loading
 * triggers nothing here.
 */
package unnamed;

import com.lorlevo.fight.view.BattleTargetView;

public class BattleTargetViewListener implements ArenaCallback {
	final BattleTargetView view;

	public BattleTargetViewListener(BattleTargetView BattleTargetView) {
		this.view = BattleTargetView;
	}

	@Override
	public void onLoaded(Screen activeView) {
	}
}
