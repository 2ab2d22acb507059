/*
 * List row for one EquipEntry using the "equip_decompose_row.bin" layout. The row owns the checked
 * flag. populateView wires the layout's "选中" checkbox to a CheckedFilter so the box shows that
 * flag, and toggle flips it.
 */
package unnamed;

import com.brinefen.component.CheckBoxComponent;

public class EquipDecomposeRow extends EquipDetailView
{
	/**
	 * Package-private so CheckedFilter can read it; false until toggle is first called.
	 */
	boolean checked;
	private final String checkedLabel;
	
	public EquipDecomposeRow(EquipEntry equipEntry)
	{
		super(equipEntry);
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
		CheckedFilter predicate = new CheckedFilter(this);
		((CheckBoxComponent)componentTree.getComponent("选中")).setStateChecker(predicate);
	}
	
	@Override
	public void onPointerEvent(Graphics g, int xOffset, int yOffset, boolean nextPhase)
	{
		super.onPointerEvent(g, xOffset, yOffset, nextPhase);
	}
	
	public void toggle()
	{
		checked = !checked;
	}
	
	public boolean isChecked()
	{
		return checked;
	}
}
