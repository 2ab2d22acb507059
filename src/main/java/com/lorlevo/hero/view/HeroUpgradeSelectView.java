/*
 * Lets the player pick one hero from the building selected in BarracksManager, then opens
 * HeroUpgradeView for that hero. init2 loads the two captions and binds both lists to this view
 * for counts, heights and drawing. It fills availableWarriors from that building's heroes, then
 * fills the lists. Tapping a row moves a hero between the left list (availableWarriors) and the
 * right list (selectedWarriors). Each hero vector has a vector of HeroDetailPanel rows kept at the
 * same indexes. Confirming pushes the upgrade view for the chosen hero and pops this one.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.GameState;
import unnamed.ChapterDataCache;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroDetailPanel;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.TextProvider;

/**
 * Serves as its own ListMetrics and TextProvider, so both lists and both captions read their data
 * from this object's fields.
 */
public class HeroUpgradeSelectView extends AbstractTechView implements ListMetrics, TextProvider {
	private String titleText;

	private String confirmText;

	// 列表
	private ListComponent warriorList;

	private ListComponent positionList;

	private final String warriorListLabel = "武将列表";

	private final String positionListLabel = "将位列表";

	private final String closeLabel = "关闭";

	private final String confirmLabel = "确定";

	private final String titleLabel = "标题";

	private final String selectLabel = "选定";

	/**
	 * Row panels for availableWarriors, in the same order and of the same size; getItemCount,
	 * getItemHeight and renderItem read these, not the hero vector.
	 */
	private Vector warriorItems = new Vector();

	private Vector availableWarriors = new Vector();

	/**
	 * Row panels for selectedWarriors at the same indexes, so removing one index from each keeps
	 * the pair in step.
	 */
	private Vector positionItems = new Vector();

	/**
	 * Holds at most one hero, because onSelect refuses a second pick; the confirm button reads
	 * element 0.
	 */
	private Vector selectedWarriors = new Vector();

	public HeroUpgradeSelectView() {
		super("hero_position_adjust_view.bin");
	}

	/**
	 * Rebuilds both panel vectors from the hero vectors, sizing each panel to its own list's
	 * content width, and resets both scroll positions. It ends by enabling the confirm button only
	 * when a hero is chosen, so it needs the panel tree already loaded.
	 */
	private void refreshLists() {
		warriorItems.removeAllElements();

		for (int i = 0; i < availableWarriors.size(); i++) {
			Hero hero = (Hero) availableWarriors.elementAt(i);
			HeroDetailPanel panel = new HeroDetailPanel(hero);
			panel.load(getResources(), warriorList.getContentWidth(), this);
			warriorItems.addElement(panel);
		}

		warriorList.resetScroll();

		positionItems.removeAllElements();

		for (int i = 0; i < selectedWarriors.size(); i++) {
			Hero hero = (Hero) selectedWarriors.elementAt(i);
			HeroDetailPanel panel = new HeroDetailPanel(hero);
			panel.load(getResources(), positionList.getContentWidth(), this);
			positionItems.addElement(panel);
		}

		positionList.resetScroll();

		ButtonComponent selectButton = (ButtonComponent) getPanel().getComponent(confirmLabel);
		selectButton.setEnabled(selectedWarriors.size() > 0);
	}

	public int getItemCount(ListComponent list) {
		if (list == warriorList) {
			return warriorItems.size();
		} else if (list == positionList) {
			return positionItems.size();
		}

		return 0;
	}

	/**
	 * A row's height is the panel's getRowIndex value; an index past the end, or a list other than
	 * these two, gives 0.
	 */
	public int getItemHeight(ListComponent list, int i) {
		int rowIndex = 0;
		if (list == warriorList) {
			if (i < warriorItems.size()) {
				HeroDetailPanel panel = (HeroDetailPanel) warriorItems.elementAt(i);
				rowIndex = panel.getRowIndex();
			}
		} else if (list == positionList) {
			if (i < positionItems.size()) {
				HeroDetailPanel panel = (HeroDetailPanel) positionItems.elementAt(i);
				rowIndex = panel.getRowIndex();
			}
		}

		return rowIndex;
	}

	/**
	 * Any other component name gets an empty string.
	 */
	public String getText(TextComponent component) {
		if (component.getName().equals(titleLabel)) {
			return titleText;
		} else if (component.getName().equals(selectLabel)) {
			return confirmText;
		}

		return "";
	}

	protected void init2(ComponentTree panel, Hashtable paras, int sw, int sh) {
		try {
			// If loading fails the stack trace is printed and both captions stay null.
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
			titleText = properties.getValue("hero_upgrade_title.标题");
			confirmText = properties.getValue("hero_upgrade_select.列表");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		TextComponent textComponent = (TextComponent) panel.getComponent(titleLabel);
		textComponent.setTextSource(this);

		textComponent = (TextComponent) panel.getComponent(selectLabel);
		textComponent.setTextSource(this);

		warriorList = (ListComponent) panel.getComponent(warriorListLabel);
		warriorList.setLayout(this);

		positionList = (ListComponent) panel.getComponent(positionListLabel);
		positionList.setLayout(this);

		// Only the building currently selected in BarracksManager is read; with no such building
		// both lists stay empty.
		GameState buildingState = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
		if (buildingState != null) {
			for (int i = 0; i < buildingState.getHeroes().length; i++) {
				// A hero is offered only when its rating is 0 and its luck differs from the
				// ChapterDataCache capacity.
				if (buildingState.getHeroes()[i].getRating() != 5 && buildingState.getHeroes()[i].getRating() == 0
						&& buildingState.getHeroes()[i].getLuck() != ChapterDataCache.getInstance().getCapacity()) {
					availableWarriors.addElement(buildingState.getHeroes()[i]);
				}
			}
		}

		// Runs after both lists are fetched, because refreshLists reads their content widths.
		refreshLists();
	}

	public void renderItem(ListComponent component, Graphics g, int i, boolean selected, int x, int y, int cw, int ch) {
		if (component == warriorList) {
			if (i < warriorItems.size()) {
				HeroDetailPanel panel = (HeroDetailPanel) warriorItems.elementAt(i);
				panel.drawAt(g, x, y, selected);
			}
		}

		if (component == positionList) {
			if (i < positionItems.size()) {
				HeroDetailPanel panel = (HeroDetailPanel) positionItems.elementAt(i);
				panel.drawAt(g, x, y, selected);
			}
		}
	}

	/**
	 * Buttons close or confirm; list taps move one hero from one list to the other.
	 */
	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName().equals(closeLabel)) {
				getManager().pop(this);
			} else if (confirmLabel.equals(button.getName())) {
				// Push comes before pop, so the upgrade view is on the stack before this view is
				// removed; the button is only enabled while a hero is chosen.
				getManager().push(new HeroUpgradeView((Hero) selectedWarriors.elementAt(0)));
				getManager().pop(this);
			}

		} else if (o instanceof ListItemKey) {
			ListItemKey listItemKey = (ListItemKey) o;
			ListComponent list = listItemKey.getList();
			if (list.getName().equals(warriorListLabel)) {
				int index = listItemKey.getIndex();
				if (index < availableWarriors.size()) {
					// A second pick is refused with an info dialog; the chosen hero must first be
					// tapped in the right list to send it back.
					if (selectedWarriors.size() >= 1) {
						getManager().push(new InfoDialogView("只能选择一个武将进行升段"));
					} else {
						selectedWarriors.addElement(availableWarriors.elementAt(index));

						// The right-list panel is built new and sized to the right list's content
						// width.
						HeroDetailPanel panel = new HeroDetailPanel((Hero) availableWarriors.elementAt(index));
						panel.load(getResources(), positionList.getContentWidth(), this);
						positionItems.addElement(panel);

						// Both left vectors drop the same index, keeping them parallel.
						availableWarriors.removeElementAt(index);
						warriorItems.removeElementAt(index);

						warriorList.resetScroll();
						// If the rows up to the removed index no longer fit, scroll by the
						// overflow, taking row 0's height for every row. Example: inner height
						// 200, row height 50, index 5: 50*6 = 300 > 200, so scrollTo(-100). An
						// emptied list gives a row height of 0, so the product is 0.
						if (warriorList.getInnerHeight() < getItemHeight(warriorList, 0) * (index + 1)) {
							warriorList.scrollTo(warriorList.getInnerHeight() - getItemHeight(warriorList, 0) * (index + 1));
						}
					}

					ButtonComponent selectButton = (ButtonComponent) getPanel().getComponent(confirmLabel);
					selectButton.setEnabled(selectedWarriors.size() > 0);
				}
			} else if (list.getName().equals(positionListLabel)) {
				int index = listItemKey.getIndex();
				if (index < selectedWarriors.size()) {

					// A hero sent back is appended to the end of the left list, not put back at
					// its old place.
					availableWarriors.addElement(selectedWarriors.elementAt(index));

					HeroDetailPanel panel = new HeroDetailPanel((Hero) selectedWarriors.elementAt(index));
					panel.load(getResources(), warriorList.getContentWidth(), this);
					warriorItems.addElement(panel);

					selectedWarriors.removeElementAt(index);
					positionItems.removeElementAt(index);

					positionList.resetScroll();
					// Same overflow scroll as for the left list, using row 0 of the right list.
					if (positionList.getInnerHeight() < getItemHeight(positionList, 0) * (index + 1)) {
						positionList.scrollTo(positionList.getInnerHeight() - getItemHeight(positionList, 0) * (index + 1));
					}

					ButtonComponent selectButton = (ButtonComponent) getPanel().getComponent(confirmLabel);
					selectButton.setEnabled(selectedWarriors.size() > 0);
				}
			}
		}
	}

	/**
	 * Each pointer event goes to both lists at offset 0,0 and then to the base view.
	 */
	protected void pointerPressed(int x, int y) {
		warriorList.onPress(0, 0, x, y);
		positionList.onPress(0, 0, x, y);

		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		warriorList.onRelease(0, 0, x, y);
		positionList.onRelease(0, 0, x, y);

		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		warriorList.onDrag(0, 0, x, y);
		positionList.onDrag(0, 0, x, y);

		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
