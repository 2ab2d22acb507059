/*
 * Returns the enemy fief row's prepared fief, lord or state text for components whose names equal
 * EnemyFiefRow's fiefKey, lordKey and stateKey; any other name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class EnemyFiefTextProvider implements TextProvider {
	final EnemyFiefRow fiefRow;

	EnemyFiefTextProvider(EnemyFiefRow fiefRow1) {
		this.fiefRow = fiefRow1;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals("\u5c01\u5730") ? this.fiefRow.fiefPosText
				: component.getName().equals("\u541b\u4e3b") ? this.fiefRow.lordText
						: component.getName().equals("\u72b6\u6001") ? this.fiefRow.stateText
								: null;
	}
}
