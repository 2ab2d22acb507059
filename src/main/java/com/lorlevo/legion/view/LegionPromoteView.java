/*
 * Offers a grid of legion ranks for one member and sends the chosen promotion. init2 builds one
 * PositionPanel per rank and disables the promote button. Picking a cell sets targetId from that
 * rank and enables the button only for a usable choice. Promoting unwinds the view stack to
 * LegionMemberView, covers it with a LoadingView and sends the member id, the target rank id and
 * the legion id.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.PositionPanel;
import unnamed.Profile3;
import unnamed.Vector3;

public class LegionPromoteView extends AbstractTechView implements GridMetrics {
	private final String closeKey = "关闭", promoteKey = "提升", gridKey = "网格";
	/**
	 * targetId holds the chosen rank's id, with -1 meaning nothing is chosen; selectedRow and
	 * selectedColumn use -1 the same way.
	 */
	private int selectedRow, selectedColumn, pageCount, legionId, targetId;
	private PositionPanel[] cells;
	private Profile3 member;
	private Vector3[] ranks;
	private GridComponent grid;

	public LegionPromoteView(Profile3 member, Vector3[] ranks, int legionId) {
		super("legion_promote_position.bin");
		this.selectedRow = -1;
		this.selectedColumn = -1;
		this.targetId = -1;
		this.member = member;
		this.ranks = ranks;
		this.legionId = legionId;
	}

	@Override
	public int getSelectedColumn(GridComponent component) {
		return this.selectedColumn;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int x,
			int y) {
		this.grid = ((GridComponent) componentTree.getComponent("网格"));
		this.grid.setListener(this);
		((ButtonComponent) getPanel().getComponent("提升"))
				.setEnabled(false);
		// With null ranks no panels are built and pageCount stays 0. Otherwise pages round up: 5
		// ranks in a 2x2 grid give 5 / 4 = 1, plus 1 for the remainder, so 2 pages.
		if (this.ranks != null) {
			this.cells = new PositionPanel[this.ranks.length];
			for (int i = 0; i < this.ranks.length; i++) {
				this.cells[i] = new PositionPanel(this.ranks[i]);
				this.cells[i]
						.load(getResources(), this.grid.getCellWidth());
			}
			int number = this.grid.getColumnCount()
					* this.grid.getRowCount();
			this.pageCount = (this.cells.length / number);
			if (this.cells.length % number != 0)
				this.pageCount += 1;
		}
	}

	@Override
	public void layoutCell(GridComponent component, Graphics g, int page, int row,
			int column, boolean highlight, int cellLeft, int cellTop,
			int cellWidth, int cellHeight) {
		if (this.cells != null) {
			int index = GridIndex.indexOf(component, page, row, column);
			if (index < this.cells.length) {
				this.cells[index]
						.render(g, cellLeft, cellTop, highlight);
			}
		}
	}

	@Override
	protected void onSelect(Object selectedItem) {
		if ((selectedItem instanceof ButtonComponent)) {
			ButtonComponent btn = (ButtonComponent) selectedItem;
			if (btn.getName() != null)
				if (btn.getName().equals("关闭"))
					getManager().pop(this);
				else if ((btn.getName().equals("提升")) && (this.targetId != -1)) {
					// backTo runs before the LoadingView push, so the loading screen sits on top
					// of the member list.
					getManager().backTo(LegionMemberView.class);

					getManager().push(new LoadingView());

					GameMIDlet.getDataStore().getClient().sendOp59(
							this.member.getId(), this.targetId, this.legionId);

					this.targetId = -1;
				}
		} else if ((selectedItem instanceof GridCellKey)) {
			GridCellKey key = (GridCellKey) selectedItem;
			this.selectedRow = key.getRow();
			this.selectedColumn = key.getColumn();
			int index = GridIndex.indexOf(key.getGrid(), key.getPage(),
					key.getRow(), key.getColumn());
			// A cell past the last rank clears the choice, which also disables the promote button
			// below.
			if (index < this.ranks.length)
				this.targetId = this.ranks[index].getX();
			else {
				this.targetId = -1;
			}
			// only a rank other than the member's current one can be chosen
			if ((this.targetId > 0) && (this.targetId != this.member.getCharm()))
				((ButtonComponent) getPanel().getComponent("提升"))
						.setEnabled(true);
			else
				((ButtonComponent) getPanel().getComponent("提升"))
						.setEnabled(false);
		}
	}

	@Override
	public int getSelectedRow(GridComponent component) {
		return this.selectedRow;
	}

	@Override
	public int getGridPageCount(GridComponent component) {
		return this.pageCount;
	}
}
