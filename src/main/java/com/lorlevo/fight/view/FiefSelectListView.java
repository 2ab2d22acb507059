/*
 * Lets the player pick one of their own buildings as the starting point for an action, then
 * rebuilds the view stack around it. The constructor sets one of two modes. With a target fief id,
 * the pick ends on a BattleTargetView opened at that cell. With an Attack, it ends on a MapView
 * moved by setExtent to the attack's target, with a HeroSelectListView on top. init2 builds one
 * FiefPanel per building from BarracksManager's sorted list, and picking the already selected
 * building opens it through HeroViewRouter instead.
 */
package com.lorlevo.fight.view;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.map.view.MapView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Attack;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.FiefPanel;
import unnamed.HeroViewRouter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

public class FiefSelectListView extends AbstractTechView implements ListMetrics {
	private ListComponent list;
	private FiefPanel[] entries;
	private String listLabel = "列表";
	private String closeLabel = "关闭";
	/**
	 * -1 means no target fief, which lets onSelect fall through to the Attack mode.
	 */
	private int targetFief = -1;
	private Attack heroSetup;

	public FiefSelectListView(int fief) {
		super("fief_select_list.bin");
		this.targetFief = fief;
	}

	public FiefSelectListView(Attack heroSetup) {
		super("fief_select_list.bin");
		this.heroSetup = heroSetup;
	}

	/**
	 * Not null checked, so the list must not ask before init2 has built the entries.
	 */
	public int getItemCount(ListComponent list) {
		return this.entries.length;
	}

	public int getItemHeight(ListComponent list, int rowHeight) {
		return this.entries[rowHeight].getHeight();
	}

	protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
		GameState[] plunderInfos = BarracksManager.getInstance().getSortedBuildings();

		this.list = ((ListComponent)tree.getComponent(this.listLabel));
		this.entries = new FiefPanel[plunderInfos.length];

		for (int i = 0; i < this.entries.length; i++) {
			this.entries[i] = new FiefPanel(plunderInfos[i]);
			this.entries[i].load(this.list.getContentWidth(), images, this);
		}

		// Set only after the entries exist, so the list callbacks never see a null array.
		this.list.setLayout(this);
	}

	public void renderItem(ListComponent list, Graphics g, int rowHeight, boolean focused, int width, int height, int rowWidth, int itemHeight) {
		if (rowHeight < this.entries.length)
			this.entries[rowHeight].draw(g, width, height, focused);
	}

	protected void onSelect(Object selected)
	{
		if ((selected instanceof ButtonComponent)) {
			ButtonComponent b = (ButtonComponent)selected;

			if ((b.getName() != null) && (b.getName().equals(this.closeLabel)))
				getManager().pop(this);
		}
		else if ((selected instanceof ListItemKey)) {
			ListItemKey key = (ListItemKey)selected;

			if (key.getIndex() < this.entries.length) {
				GameState info = this.entries[key.getIndex()].getFightInfo();
				int count = this.entries[key.getIndex()].getReachedCount();

				// Rows without fight info, or with a reached count of 0, ignore the pick.
				if ((info != null) && (count > 0))
					if (info.getStats().getRank() != BarracksManager.getInstance().getSelectedId()) {
						MapView v = new MapView(info, info.getStats().getDraws(), info.getStats().getStreak());

						if (this.targetFief >= 0) {
							// Clears the whole stack, so this view and everything under it are
							// dropped before the map is pushed.
							getManager().clear();
							getManager().push(v);
							BattleTargetView bv = new BattleTargetView();

							getManager().push(bv);
							// openCell runs after bv has been pushed, so it acts on a view already
							// in the stack.
							bv.openCell(this.targetFief);
						} else if (this.heroSetup != null) {
							getManager().clear();
							getManager().push(v);
							((MapView)v).setExtent(this.heroSetup.getTargetX(), this.heroSetup.getTargetY());
							getManager().push(new HeroSelectListView(this.heroSetup));
						}
					} else {
						// The top view is popped, and the selected building is looked up by id and
						// opened with HeroViewRouter using 0.
						getManager().pop(getManager().top());
						GameState fiefInfo = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
						HeroViewRouter.getInstance().open(fiefInfo, getManager(), 0);
					}
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		this.list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		this.list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		this.list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
