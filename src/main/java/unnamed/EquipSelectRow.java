/*
 * Selection row over an AccountSettings that reuses the "equip_decompose_row.bin" layout. Its "选中"
 * checkbox reads the checked flag through SelectedStateFilter.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

public class EquipSelectRow extends EquipDetailView
{
	boolean checked;
	private final String checkedLabel;
	
	public EquipSelectRow(AccountSettings item)
	{
		super(item);
		this.checkedLabel = "选中";
	}
	
	@Override
	protected String getLayoutPath()
	{
		return "equip_decompose_row.bin";
	}
	
	@Override
	protected void populateView(ComponentTree componentTree, int state)
	{
		SelectedStateFilter predicate = new SelectedStateFilter(this);
		((CheckBoxComponent)componentTree.getComponent("选中")).setStateChecker(predicate);
	}
	
	@Override
	public void onPointerEvent (Graphics g, int xOffset, int yOffset, boolean nextPhase)
	{
		// The checked state is taken from nextPhase before the parent handles the event, so the
		// checkbox shows it on the next redraw.
		this.checked = nextPhase;
		super.onPointerEvent(g, xOffset, yOffset, nextPhase);
	}
}
