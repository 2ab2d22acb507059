/*
 * First tab of the equipment views: it lists every equip that EquipManager returns and opens a
 * detail screen for a tapped one. initLayout fills equips, and loadData builds one
 * EquipStrengthenRowView per entry at the grid's cell width. onSelect opens EquipUpgradeDetailView
 * when the tapped entry has a non-empty getEmail, and EquipStrengthenDetailView otherwise.
 */
package com.lorlevo.equip.view;

import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AccountSettings;
import unnamed.ComponentTree;
import unnamed.EquipManager;
import unnamed.EquipStrengthenRowView;
import unnamed.GridCellKey;
import unnamed.GridIndex;

public class EquipStrengthenListView extends EquipView {
	
	public EquipStrengthenListView() {
		super("equip_strengthen_list.bin");
	}

	public int getSelectedTab(TabComponent c) {
		// Tab index 0; the decompose list reports 1.
		return 0;
	}
	
	protected void init2(ComponentTree t, Hashtable images, int widthHint, int heightHint) {
		super.init2(t, images, widthHint, heightHint);
	}

	protected void onSelect(Object ui) {
		if (ui instanceof GridCellKey) {
			GridCellKey c = (GridCellKey) ui;
			
			int index = GridIndex.indexOf(grid, c.getPage(), c.getRow(), c.getColumn());
			// Cells beyond the end of the array are ignored. The selected row and column are
			// recorded only for valid indexes.
			if (equips != null && index < equips.length) {
				//选择该装备
				AccountSettings equip = equips[index];
				// A null entry within range opens nothing, but the cell position below is still
				// recorded.
				if (equip != null ) {
					if (equip.getEmail() != null && !"".equals(equip.getEmail())) {//已经进阶，指向详情
						getManager().push(new EquipUpgradeDetailView(equips[index], null));
					}else{//未进阶，指向详情
						getManager().push(new EquipStrengthenDetailView(equips[index], null));
					}
				}
				//记录当前选中的装备位置
				gridCount = c.getRow();
				selectedIndex = c.getColumn();
			}
		}
		super.onSelect(ui);
	}

	public void initLayout() {
		//array of equipments
		equips = EquipManager.getInstance().getAllEquips();
	}
	
	//初始化每一行数据
	public void loadData() {
		if (equips != null) {
			items = new EquipStrengthenRowView[equips.length];
			for (int i = 0; i < equips.length; i++) {
				items[i] = new EquipStrengthenRowView(equips[i]);
				items[i].load(getResources(), this, grid.getCellWidth());
			}
		}
		else {
			items = null;
			// With no equips there are no rows, and the recorded cell position is reset to -1.
			selectedIndex = gridCount = -1;
		}
	}
	
	

}
