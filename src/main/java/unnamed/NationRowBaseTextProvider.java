/*
 * Supplies the nation name to the name field of a row and returns null for any other field.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationRowBaseTextProvider implements TextProvider {
	final NationRowBase owner;
	NationRowBaseTextProvider(NationRowBase owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String getText(TextComponent t) {
		return t.getName().equals("国家名称") ? owner.nationName : null;
	}
}
