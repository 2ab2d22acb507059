/*
 * Feeds text to the three text components of an unlocked BattleTargetRow, choosing the string by
 * the name of the component that asks.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BattleTargetDetailTextProvider implements TextProvider {
	final BattleTargetRow battleTarget;
	final String detailText;

	BattleTargetDetailTextProvider(BattleTargetRow challengeRow,
			String currentText) {
		this.battleTarget = challengeRow;
		this.detailText = currentText;
	}

	@Override
	public String getText(TextComponent component) {
		// Title and content are read from the row on each call, so later changes to them show; any
		// unmatched name gets an empty string.
		return component.getName().equals(this.battleTarget.titleKey) ? this.battleTarget.title
				: component.getName().equals(this.battleTarget.remainingKey) ? this.battleTarget.content
						: component.getName().equals(this.battleTarget.rewardKey) ? this.detailText
								: "";
	}
}
