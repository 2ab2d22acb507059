/*
 * Maps each text component in a position row to its value from the row's position and its stored
 * requirement texts.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationPositionRowTextProvider implements TextProvider {
	final NationPositionRow owner;
	NationPositionRowTextProvider(NationPositionRow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String getText(TextComponent t) {
		// Each requirement's reached and not-reached fields show the same text, and only their
		// visibility differs, while unknown names get an empty string.
		return "铜钱".equals(t.getName()) ? String.valueOf(owner.info
				.getCopper()) : "粮食".equals(t.getName()) ? String.valueOf(owner.info
				.getGrain()) : "阶段".equals(t.getName()) ? owner.info.getStageName()
				: "官职".equals(t.getName()) ? owner.info.getPositionName()
						: "军功已达".equals(t.getName())
								|| "军功未满".equals(t
										.getName()) ? owner.militaryText
								: "声望已达".equals(t
										.getName())
										|| "声望未满"
												.equals(t.getName()) ? owner.prestigeText
										: "";
	}
}
