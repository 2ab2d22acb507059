/*
 * Type 11 action that stores its targets and hands their slot list to the TowerView as a pending
 * key. It then sends op 274, which takes no arguments, and the action costs nothing.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.practise.view.TowerView;

public class TowerViewAttack extends Attack {
	private TowerView view;

	public TowerViewAttack(Product2[] effects, TowerView view) {
		super(11, effects);
		this.view = view;
	}

	public String getLabel() {
		return super.getDescription();
	}

	public void execute(Hero[] targets) {
		this.targets = targets;
		view.setPendingAutoKey(joinTargetIds(targets));
		GameMIDlet.getDataStore().getClient().sendOp274();
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public String getName()
	{
		return super.getName();
	}

}
