/*
 * Supplies the texts for a join row: its king text field shows the origin record's publisher and
 * its time field shows the row's countdown text.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationJoinRowTextProvider implements TextProvider {
	final NationJoinRow owner;
	NationJoinRowTextProvider(NationJoinRow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String getText(TextComponent t) {
		// Any other component name gets an empty string.
		return t.getName().equals("国王") ? owner.gameState.getOrigin().getPublisher() : t
				.getName().equals("剩余时间") ? owner.remainingText : "";
	}
}
