/*
 * Type 8 action labelled with the SliderRange's icon name. execute sends op 247 with its max value
 * and the target slots; the action costs nothing and is not repeatable.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class MessageAttack extends Attack {

	private SliderRange source;

	public MessageAttack(SliderRange source, Product2[] effects) {
		super(8, effects);
		this.source = source;
	}

	public String getLabel() {
		return source.getIconName();
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp247(source.getMaxValue(), joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public boolean isRepeatable() {
		return false;
	}
}
