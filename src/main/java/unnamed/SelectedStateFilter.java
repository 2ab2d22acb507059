/*
 * Reports a checkbox's state from the checked flag of its EquipSelectRow, ignoring the checkbox
 * passed in.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

class SelectedStateFilter implements CheckBoxPredicate
{
	final EquipSelectRow row;
	
	SelectedStateFilter (EquipSelectRow selectRow)
	{
		row = selectRow;
	}
	
	@Override
	public boolean isChecked (CheckBoxComponent checkBox)
	{
		return row.checked;
	}
}
