/*
 * Supplies text to the locked variant of a BattleTargetRow: the row's title for the component
 * named unreachedTitleKey, the hint passed in for unreachedHintKey, and an empty string for any
 * other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BattleTargetTextProvider implements TextProvider {
	final BattleTargetRow battleTarget;
	final String title;

	BattleTargetTextProvider(BattleTargetRow challengeRow, String string) {
		this.battleTarget = challengeRow;
		this.title = string;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals(this.battleTarget.unreachedTitleKey) ? this.battleTarget.title
				: component.getName().equals(this.battleTarget.unreachedHintKey) ? this.title
						: "";
	}
}
