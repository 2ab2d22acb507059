/*
 * Maps the chapter name field to the stage's body text and the level name field to its footer; any
 * other name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class StageTextProvider implements TextProvider {
	final TowerStageRow row;

	StageTextProvider(TowerStageRow row) {
		this.row = row;
	}

	@Override
	public String getText(TextComponent component) {
		if("章节名".equals(component.getName())) return this.row.stage.getBody();
		else if("关卡名".equals(component.getName())) return this.row.stage.getFooter();
		return null;
	}	
}
