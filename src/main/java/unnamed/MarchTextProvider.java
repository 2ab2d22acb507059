/*
 * Supplies a march card's texts: march info, the state text for getFloor, and the countdown, which
 * shows zero time until the card has computed one. Other names are empty.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MarchTextProvider implements TextProvider {

	final MarchStatusCard row;

	MarchTextProvider(MarchStatusCard row) {
		this.row = row;
	}

	@Override
	public String getText(TextComponent c) {
		return c.getName().equals("信息") ? BattleSituationTexts
				.getInstance().getMarchText(row.march)
				: c.getName().equals("状态") ? BattleStrings
						.getInstance().getArmyTeamState(
								row.march.getFloor())
						: c.getName().equals("剩余") ? (row.countdownText != null ? row.countdownText
								: TimeFormat.formatHms(0))
								: "";
	}

}
