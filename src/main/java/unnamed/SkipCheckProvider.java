/*
 * Reports the row's checked flag, which the row sets on each draw from its active state.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

class SkipCheckProvider implements CheckBoxPredicate {

	final TowerSkipRow row;

	SkipCheckProvider(TowerSkipRow row) {
		this.row = row;
	}
	
	@Override
	public boolean isChecked(CheckBoxComponent component) {
		return this.row.checked;
	}	
}
