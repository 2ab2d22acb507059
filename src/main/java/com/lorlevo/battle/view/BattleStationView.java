/*
 * List of battle station records. init2 loads the title, binds the title field, makes this object
 * the list's layout, and builds one BattleSituationPanel per record. Each draw renders a panel and
 * updates its countdown. Highlight show and hide events on list items are forwarded to the
 * matching panel, and a tab item opens the situation texts with this view as listener. onJoin
 * opens the join view, and onTimeout drops the records whose index matches and rebuilds the
 * panels.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BattleSituationPanel;
import unnamed.BattleSituationTexts;
import unnamed.BattleStationListener;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Record;
import unnamed.TabItemKey;
import unnamed.TextProvider;

public class BattleStationView extends AbstractTechView implements
		BattleStationListener, ListMetrics, TextProvider {
	private String title;

	private BattleSituationPanel[] itemViews;

	private ListComponent list;

	private String listLabel = "列表";

	private String closeLabel = "关闭";

	private String titleLabel = "标题";

	private boolean attackEnabled = true;

	private boolean defenseEnabled = true;

	/**
	 * May be null, in which case itemViews is null and the list shows no rows.
	 */
	private Record[] stations;

	public BattleStationView(Record[] stations) {
		super("battle_station.bin");
		this.stations = stations;
	}

	public BattleStationView(Record[] stations, boolean attackEnabled,
			boolean defenseEnabled) {
		this(stations);
		this.attackEnabled = attackEnabled;
		this.defenseEnabled = defenseEnabled;
	}

	/**
	 * Rebuilds every panel from stations. list must already be assigned, because each panel is
	 * loaded with the list's content width.
	 */
	private void rebuildItems() {
		if (stations != null) {
			itemViews = new BattleSituationPanel[stations.length];
			for (int i = 0; i < stations.length; i++) {
				itemViews[i] = new BattleSituationPanel(stations[i], this);
				itemViews[i].load(getResources(), list.getContentWidth());
			}
		} else {
			itemViews = null;
		}
	}

	@Override
	public int getItemCount(ListComponent list) {
		return itemViews != null ? itemViews.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		// Guards against a missing or empty panel array.
		return itemViews != null && itemViews.length > 0 ? itemViews[index]
				.getHeight() : 0;
	}

	@Override
	public String getText(TextComponent source) {
		String text;
		if (source.getName().equals(titleLabel)) {
			text = title;
		} else {
			text = null;
		}
		return text;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable local, int width,
			int border) {
		try {
			final String cn = GameMIDlet.getCnPath() + "ui-battle.properties";
			ConfigFile local2 = ConfigFile.loadResource(cn, "utf-8");
			title = local2.getValue("battle_situation.标题");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextComponent) tree.getComponent(titleLabel)).setTextSource(this);
		((ListComponent) tree.getComponent(listLabel)).setLayout(this);
		// list must be assigned before rebuildItems, which reads its content width.
		list = (ListComponent) tree.getComponent(listLabel);
		rebuildItems();
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index,
			boolean focused, int left, int top, int max, int availableWidth) {
		if (itemViews != null) {
			// The panel's countdown is updated each time its row is drawn.
			itemViews[index].render(g, left, top, focused);
			itemViews[index].updateCountdown();
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() != null) {
				if (button.getName().equals(closeLabel)) {
					getManager().pop(this);
				}
			}
		} else if (source instanceof TabItemKey) {
			// The tab item's index is passed to the situation texts together with this view as
			// listener.
			int index = ((TabItemKey) source).getIndex();
			BattleSituationTexts.getInstance().showWithListener(getManager(),
					this, index);
		}
	}

	/**
	 * attackEnabled becomes the join view's joinEnabled, and defenseEnabled becomes its
	 * cancelEnabled.
	 */
	@Override
	public void onJoin(Record record) {
		// open the join view for the chosen station
		getManager().push(
				new BattleStationJoinView(record, attackEnabled,
						defenseEnabled));
	}

	@Override
	protected void pointerPressed(int x, int y) {
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void showHighlight(Object source) {
		if (itemViews != null && source instanceof ListItemKey) {
			ListItemKey button = (ListItemKey) source;
			// The index is checked against the current panel count, which can shrink after
			// onTimeout.
			if (button.getIndex() < itemViews.length) {
				// showHighlight passes the offset and count to pickComponent, while hideHighlight
				// below passes the same values to handleClick.
				itemViews[button.getIndex()].pickComponent(button.getOffset(),
						button.getCount());
			}
		}
		super.showHighlight(source);
	}

	@Override
	protected void hideHighlight(Object source) {
		if (itemViews != null && source instanceof ListItemKey) {
			ListItemKey button = (ListItemKey) source;
			if (button.getIndex() < itemViews.length) {
				itemViews[button.getIndex()].handleClick(button.getOffset(),
						button.getCount());
			}
		}
		super.hideHighlight(source);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Removes every station whose index matches the record's index. The new array is shorter by
	 * the number of matches, and nothing changes when none match. For example, 3 stations with
	 * one match gives 2 stations.
	 */
	@Override
	public void onTimeout(Record record) {
		if (stations == null || stations.length <= 0 || record == null) {
			return;
		}
		// The first pass counts the survivors to size the new array.
		int count = 0;
		for (int i = 0; i < stations.length; i++) {
			if (stations[i].getIndex() != record.getIndex()) {
				count++;
			}
		}
		// When nothing matches, return without rebuilding the panels.
		if (count == stations.length) {
			return;
		}
		Record[] newStations = new Record[count];
		for (int i = 0, n = 0; i < stations.length; i++) {
			if (stations[i].getIndex() != record.getIndex()) {
				newStations[n] = stations[i];
				n++;
			}
		}
		stations = newStations;
		// All panels are built again from the shortened array.
		rebuildItems();
	}
}
