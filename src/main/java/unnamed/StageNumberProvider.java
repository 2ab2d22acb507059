/*
 * Formats the stage's status code as the chapter number text; any other number component gets
 * null.
 */
package unnamed;

import com.brinefen.component.NumberComponent;

class StageNumberProvider implements NumberFormatter {
	final TowerStageRow row;

	StageNumberProvider(TowerStageRow row) {
		this.row = row;
	}

	@Override
	public String formatNumber(NumberComponent component) {
		if("章节".equals(component.getName())) return String.valueOf(this.row.stage.getStatusCode());
		return null;
	}
}
