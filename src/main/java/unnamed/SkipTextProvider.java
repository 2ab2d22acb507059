/*
 * Returns the row's star count as text for both the stage and gold fields, and an empty string for
 * any other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class SkipTextProvider implements TextProvider {
	
	final TowerSkipRow row;
	
	SkipTextProvider(TowerSkipRow row) {
		this.row = row;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals(row.stageKey) ? String.valueOf(row.stars) : 
			   component.getName().equals(row.goldKey) ? String.valueOf(row.stars) : "";
	}
	
}
