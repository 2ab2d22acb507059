/*
 * Type 13 action that carries an id and a flag. execute records its targets for getTargets, then
 * sends op 317 with the id, the flag, the selected id and the target slots. The action has no
 * cost.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class FlagAttack extends Attack {
	private boolean flag;
	private int id;
	public FlagAttack(Product2[] effects, int id,boolean flag) {
		super(13, effects);
		this.id = id;
		this.flag = flag;
	}

	public String getLabel() {
		return super.getDescription();
	}

	public void execute(Hero[] targets) {
		this.targets = targets;
		GameMIDlet.getDataStore().getClient().sendOp317(id,flag, BarracksManager.getInstance().getSelectedId(), joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public String getName()
	{
		return super.getName();
	}

}
