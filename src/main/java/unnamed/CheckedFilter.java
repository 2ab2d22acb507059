/*
 * Reports a checkbox's state by reading the checked flag of the EquipDecomposeRow it was built
 * for, ignoring the checkbox argument.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

class CheckedFilter implements CheckBoxPredicate
{
	final EquipDecomposeRow row;
	
	CheckedFilter (EquipDecomposeRow decomposeRow)
	{
		row = decomposeRow;
	}
	
	@Override
	public boolean isChecked (CheckBoxComponent checkBox)
	{
		return row.checked;
	}
}
