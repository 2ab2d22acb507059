/*
 * Lets the player pick which heroes of the selected barracks building go into positions, then
 * sends the choice through the client as op 311. init2 fills heroPool from the building's heroes
 * and calls refreshLists, which builds one HeroDetailPanel per hero for each of the two lists.
 * Tapping a row in one list moves that hero and its panel to the end of the other list. The
 * confirm button joins the chosen heroes' slot values into a comma-separated string. The event
 * listener is added in init2 and removed in onDestroy.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.Graphics;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Hero;
import unnamed.HeroAdjustPositionListener;
import unnamed.HeroDetailPanel;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

/**
 * 
 * 调整将位视图
 * 
 */
public class HeroAdjustPositionView extends AbstractTechView implements ListMetrics {

	/**
	 * Shows heroPool through heroItems, while positionList shows positionSelected through
	 * positionItems.
	 */
	private ListComponent heroList;
	private ListComponent positionList;

	// 标签、按钮
	private final String heroTabKey = "武将列表";
	private final String positionTabKey = "将位列表";
	private final String closeKey = "关闭";
	private final String confirmKey = "确定";

	// 将领列表
	private Vector heroItems = new Vector();
	/**
	 * Heroes not yet chosen, kept index-for-index with heroItems so onSelect can remove the same
	 * index from both.
	 */
	private Vector heroPool = new Vector();
	// 将位列表
	private Vector positionItems = new Vector();
	/**
	 * Chosen heroes in the order tapped; that order sets the order of slot values sent on confirm.
	 */
	private Vector positionSelected = new Vector();

	/**
	 * Returns the last string built by confirm, or null if confirm was never pressed.
	 */
	public static String getSelectedIds(HeroAdjustPositionView heroAdjustPositionView) {
		return heroAdjustPositionView.selectedIds;
	}

	private String selectedIds;
	/**
	 * Created with the view, but registered only between init2 and onDestroy.
	 */
	private GameListenerAdapter listener = new HeroAdjustPositionListener(this);

	public HeroAdjustPositionView() {
		super("hero_position_adjust_view.bin");
	}

	/**
	 * Rebuilds both panel vectors from the hero vectors and resets scrolling; heroList and
	 * positionList must already be set, which init2 does before calling this.
	 */
	private void refreshLists() {
		heroItems.removeAllElements();

		// 非将位上的武将
		for (int i = 0; i < heroPool.size(); i++) {
			HeroDetailPanel hdp = new HeroDetailPanel((Hero) heroPool.elementAt(i));
			hdp.load(getResources(), heroList.getContentWidth(), this);
			heroItems.addElement(hdp);
		}
		heroList.resetScroll();

		// 将位上的武将
		positionItems.removeAllElements();

		for (int j = 0; j < positionSelected.size(); j++) {
			HeroDetailPanel hdp_ = new HeroDetailPanel((Hero) positionSelected.elementAt(j));
			hdp_.load(getResources(), positionList.getContentWidth(), this);
			positionItems.addElement(hdp_);
		}
		positionList.resetScroll();

		// Confirm is enabled only while at least one hero is chosen, so an empty selection cannot
		// be sent.
		ButtonComponent cbutton = (ButtonComponent) this.getPanel().getComponent(confirmKey);
		if (positionSelected.size() > 0)
			cbutton.setEnabled(true);
		else
			cbutton.setEnabled(false);

	}

	@Override
	public int getItemCount(ListComponent list) {
		// Lists are told apart by identity; any other list has no items.
		if (list == this.heroList) {
			return heroItems.size();
		} else if (list == this.positionList) {
			return positionItems.size();
		}
		return 0;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		if (list == this.heroList) {
			int height = 0;
			if (index < heroItems.size()) {
				HeroDetailPanel hdp = (HeroDetailPanel) heroItems.elementAt(index);
			    // The row height comes from the panel's getRowIndex, and an index past the end
			    // yields 0.
			    height = hdp.getRowIndex();
			}
			return height;
		} else if (list == this.positionList) {
			int height = 0;
			if (index < positionItems.size()) {
				HeroDetailPanel hdp = (HeroDetailPanel) positionItems.elementAt(index);
			    height = hdp.getRowIndex();
			}
			return height;
		}
		return 0;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable metrics, int screenWidth, int screenHeight) {
		EventBroadcaster.getInstance().addHandler(listener);

		heroList = (ListComponent) tree.getComponent(heroTabKey);
		heroList.setLayout(this);

		positionList = (ListComponent) tree.getComponent(positionTabKey);
		positionList.setLayout(this);

		// If no building matches the selected id, heroPool stays empty and both lists show
		// nothing.
		GameState gameState = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
		if (gameState != null) {
			// 所有武将
			for (int i = 0; i < gameState.getHeroes().length; i++) {
				// 排除 5 和 10 两类武将
				if (gameState.getHeroes()[i].getRating() != 5 && gameState.getHeroes()[i].getRating() != 10) {
					heroPool.addElement(gameState.getHeroes()[i]);
				}
			}
		}
		refreshLists();

	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int x0, int y0, int width, int height) {
		if (list == heroList) {
			if (index < heroItems.size()) {
				HeroDetailPanel hdp = (HeroDetailPanel) heroItems.elementAt(index);
				hdp.drawAt(g, x0, y0, selected);
			}
		}
		if (list == positionList) {
			if (index < positionItems.size()) {
				HeroDetailPanel hdp = (HeroDetailPanel) positionItems.elementAt(index);
				hdp.drawAt(g, x0, y0, selected);
			}
		}

	}

	@Override
	protected void onSelect(Object key) {
		if (key instanceof ButtonComponent) {
			ButtonComponent bc = (ButtonComponent) key;
			if (bc.getName().equals(closeKey)) {
				getManager().pop(this);
			} else if (confirmKey.equals(bc.getName())) {// 将位封装成id的集合
				// For chosen slots 3, 7 and 1 the loop gives "3,7,1"; a comma follows every entry
				// but the last.
				int i = 0;
				StringBuffer temp = new StringBuffer();
				if (positionSelected.size() > 0) {
					while (i < positionSelected.size()) {
						temp.append(((Hero) positionSelected.elementAt(i)).getSlot());
						if (i != positionSelected.size() - 1)
							temp.append(',');
						i++;
					}
				}
				selectedIds = temp.toString();
				
				// The loading view is pushed over this view, which stays on the stack.
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp311(BarracksManager.getInstance().getSelectedId(), selectedIds);
				
			}

		} else if (key instanceof ListItemKey) {
			ListItemKey lik = (ListItemKey) key;
			ListComponent lc = lik.getList();

			if (lc.getName().equals(heroTabKey)) {
				int idx = lik.getIndex();
				if (idx < heroPool.size()) {
					// The tapped hero is appended to the end of positionSelected, with a new panel
					// sized for positionList.
					positionSelected.addElement(heroPool.elementAt(idx));

					HeroDetailPanel hdp_ = new HeroDetailPanel((Hero) heroPool.elementAt(idx));
					hdp_.load(getResources(), positionList.getContentWidth(), this);
					positionItems.addElement(hdp_);

					heroPool.removeElementAt(idx);
					heroItems.removeElementAt(idx);
					heroList.resetScroll();
					// 自动滚动
					if (heroList.getInnerHeight() < (getItemHeight(heroList, 0)) * (idx + 1)) {
						heroList.scrollTo(heroList.getInnerHeight() - getItemHeight(heroList, 0) * (idx + 1));
					}

					// 确定按钮 状态改变
					ButtonComponent cbutton = (ButtonComponent) this.getPanel().getComponent(confirmKey);
					if (positionSelected.size() > 0)
						cbutton.setEnabled(true);
					else
						cbutton.setEnabled(false);
				}
			} else if (lc.getName().equals(positionTabKey)) {
				int idx = lik.getIndex();
				if (idx < positionSelected.size()) {
					// The hero goes back to the end of heroPool, not to its former index.
					heroPool.addElement(positionSelected.elementAt(idx));
					HeroDetailPanel hdp = new HeroDetailPanel((Hero) positionSelected.elementAt(idx));
					hdp.load(getResources(), heroList.getContentWidth(), this);
					heroItems.addElement(hdp);

					positionSelected.removeElementAt(idx);
					positionItems.removeElementAt(idx);
					positionList.resetScroll();
					// 自动滚动
					if (positionList.getInnerHeight() < (getItemHeight(positionList, 0)) * (idx + 1)) {
						positionList.scrollTo(positionList.getInnerHeight()
								- getItemHeight(positionList, 0) * (idx + 1));
					}

					// 确定按钮 状态改变
					ButtonComponent cbutton = (ButtonComponent) this.getPanel().getComponent(confirmKey);
					if (positionSelected.size() > 0)
						cbutton.setEnabled(true);
					else
						cbutton.setEnabled(false);
				}

			}

		}

	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Each pointer event goes to both lists with a zero offset before the base class handles
		// it.
		heroList.onPress(0, 0, x, y);
		positionList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	@Override
	protected void pointerReleased(int x, int y) {
		heroList.onRelease(0, 0, x, y);
		positionList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		heroList.onDrag(0, 0, x, y);
		positionList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in init2 so it no longer gets events after the view is
		// gone.
		EventBroadcaster.getInstance().removeHandler(listener);
		super.onDestroy();
	}

}
