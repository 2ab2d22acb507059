/*
 * Supplies the march text to the text field of an unlocked BattleTargetRow; only the field named
 * by the row's marchKey gets it, and any other field gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class BattleTargetMarchTextProvider implements TextFieldProvider {
	final BattleTargetRow battleTarget;
	final String marchText;

	BattleTargetMarchTextProvider(BattleTargetRow challengeRow,
			String marchText) {
		this.battleTarget = challengeRow;
		this.marchText = marchText;
	}

	@Override
	public String getText(TextFieldComponent component) {
		return component.getName().equals(this.battleTarget.marchKey) ? this.marchText
				: "";
	}
}
