/*
 * Lists the battle reports passed in as a Mail array, building one LegionBattleResultPanel for
 * each mail inside a list component. This view supplies that list's item count, item heights and
 * drawing. init2 finds the list, makes this view its layout and only then builds the panels,
 * because each panel's load needs the list's content width. Pointer events go to the list first
 * and then to the base view. When a panel reports a selected mail that has a non-empty footer, the
 * view pushes a loading view and calls sendOp160 with that footer.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.LegionBattleReportListResponseHandler;
import unnamed.LegionBattleResultPanel;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Mail;
import unnamed.SelectCallback;

/**
 * 军团战报列表
 */
public class LegionBattleReportList extends AbstractTechView implements SelectCallback, ListMetrics {
	/**
	 * 关闭
	 */
	private String closeLabel = "\u5173\u95ed";
	/**
	 * 列表
	 */
	private String listLabel = "\u5217\u8868";
	/**
	 * 列表组件
	 */
	private ListComponent reportList;

	/**
	 * 战报
	 */
	private Mail[] battleReports;
	/**
	 * 战报条目
	 */
	private Vector reportItems = new Vector();
	/**
	 * 事件处理器
	 */
	private GameListenerAdapter eventHandler = new LegionBattleReportListResponseHandler(LegionBattleReportList.this);

	/**
	 * 构造器
	 */
	public LegionBattleReportList(Mail[] mails) {
		super("legion_battle_result.bin");
		this.battleReports = mails;
	}

	/**
	 * Clears the items and rebuilds them from battleReports. This must run after init2 has
	 * assigned reportList, whose content width sizes each panel. A null array leaves the list
	 * empty.
	 */
	private void rebuildItems() {
		this.reportItems.removeAllElements();
		if (this.battleReports != null) {
			for (int i = 0; i < this.battleReports.length; i++) {
				LegionBattleResultPanel item = new LegionBattleResultPanel(this.battleReports[i], this);
				item.load(this.getResources(), this.reportList.getContentWidth(), this);
				this.reportItems.addElement(item);
			}
		}
	}

	@Override
	public int getItemCount(ListComponent list) {
		return this.reportItems.size();
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		// Returns 0 while there are no items. Otherwise the index must lie within the Vector,
		// because elementAt throws ArrayIndexOutOfBoundsException past its end.
		return this.reportItems.size() > 0 ? ((LegionBattleResultPanel) this.reportItems.elementAt(index)).getHeight() : 0;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable params, int Width, int Height) {
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
		((ListComponent) tree.getComponent(this.listLabel)).setLayout(this);
		this.reportList = (ListComponent) tree.getComponent(this.listLabel);
		// The items are built last because rebuildItems reads reportList, which is assigned on the
		// line before.
		this.rebuildItems();
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int offsetX, int offsetY, int Width, int Height) {
		// An index past the built items draws nothing.
		if (index < this.reportItems.size()) {
			((LegionBattleResultPanel) this.reportItems.elementAt(index)).draw(g, offsetX, offsetY, selected);
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent impl = (ButtonComponent) source;
			// Only the closeLabel button is handled here. Report selection comes through
			// onSelect(Mail) instead.
			if (impl.getName() != null && impl.getName().equals(this.closeLabel)) {
				this.getManager().pop(this);
			}
		}
	}

	/**
	 * 选择战报
	 * 
	 * @see SelectCallback#onSelect(Mail)
	 */
	@Override
	public void onSelect(Mail mail) {
		// A null mail, or one whose footer is null or empty, is ignored and no request is sent.
		if (mail != null && mail.getFooter() != null && mail.getFooter().length() > 0) {
			this.getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp160(mail.getFooter());
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The list receives the raw screen coordinates with zero offsets before the base view
		// handles the press.
		this.reportList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.reportList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.reportList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void showHighlight(Object highlight) {
		// The key's offset and count go to the panel's onPress, and hideHighlight passes the same
		// values to onRelease, so a single panel can show and clear its pressed state.
		if (highlight instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) highlight;
			((LegionBattleResultPanel) this.reportItems.elementAt(key.getIndex())).onPress(key.getOffset(), key.getCount());
		}
		super.showHighlight(highlight);
	}

	@Override
	protected void hideHighlight(Object highlight) {
		if (highlight instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) highlight;
			((LegionBattleResultPanel) this.reportItems.elementAt(key.getIndex())).onRelease(key.getOffset(), key.getCount());
		}
		super.hideHighlight(highlight);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the handler keeps broadcast events from reaching this view once it has been
		// destroyed.
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
	}
}
