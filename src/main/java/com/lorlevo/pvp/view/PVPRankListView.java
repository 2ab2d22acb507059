/*
 * Shows a scrollable rank table built from a NamedListResponse and lets the user request weekly or
 * historical rankings. The constructor keeps the response's entries and description. init2
 * registers PvpRankListener and binds the list to this view, which supplies item counts, heights
 * and drawing. It then builds one PvpRankRow per entry. The ranking buttons set rankRequested and
 * call sendOp315, and PvpRankListener can read and change that flag through the static accessors.
 * Pointer events go to the list before the base class.
 */
package com.lorlevo.pvp.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Badge2;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.NamedListResponse;
import unnamed.PvpRankListener;
import unnamed.PvpRankRow;

public class PVPRankListView extends AbstractTechView implements ListMetrics {
	private final String listKey = "列表";
	private final String closeKey = "关闭";
	private final String rankDescKey = "排名说明";
	private final String weeklyKey = "周排名";
	private final String historyKey = "历史排名";
	private ListComponent rankList;
	private PvpRankRow[] rankRows;
	/**
	 * Set true by the weekly and history buttons just before their request is sent. Reset only
	 * through setRankRequested.
	 */
	private boolean rankRequested;
	private GameListenerAdapter messageHandler = new PvpRankListener(this);
	/**
	 * Only stored and exposed through the static accessor; this class never reads it itself.
	 */
	private boolean isRankEnabled;
	private Badge2[] rankEntries;
	private String rankDescription;

	public PVPRankListView(NamedListResponse rankDetail, boolean isRankEnabled, String title) {
		// The title is passed on as the layout resource name.
		super(title);
		this.isRankEnabled = isRankEnabled;
		this.rankEntries = rankDetail.getEntries();
		this.rankDescription = rankDetail.getName();
	}

	// Accessors used by the rank listener
	public static boolean isRankRequested(PVPRankListView view) {
		return view.rankRequested;
	}

	public static boolean setRankRequested(PVPRankListView view, boolean rankRequested) {
		view.rankRequested = rankRequested;
		return rankRequested;
	}

	public static boolean isRankEnabled(PVPRankListView view) {
		return view.isRankEnabled;
	}

	/**
	 * Rows are built in init2 and not the constructor, because load needs rankList's content
	 * width. With null entries, rankRows stays null and the list reports zero items.
	 */
	private void buildRankRows() {
		if (this.rankEntries != null) {
			this.rankRows = new PvpRankRow[this.rankEntries.length];
			for (int i = 0; i < this.rankRows.length; i++) {
				this.rankRows[i] = new PvpRankRow(this.rankEntries[i]);
				this.rankRows[i].load(getResources(), this.rankList.getContentWidth(), this);
			}
		}
	}

	@Override
	public int getItemCount(ListComponent component) {
		return this.rankRows != null ? this.rankRows.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent component, int itemIndex) {
		// An index past the end gives height 0 instead of throwing.
		return this.rankRows != null && itemIndex < this.rankRows.length ? this.rankRows[itemIndex].getHeight() : 0;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable varList, int menuId, int pageId) {
		EventBroadcaster.getInstance().addHandler(this.messageHandler);
		this.rankList = ((ListComponent) tree.getComponent(this.listKey));
		this.rankList.setLayout(this);
		buildRankRows();
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int itemIndex, boolean focused, int x, int y, int width, int height) {
		if ((this.rankRows == null) || (itemIndex >= this.rankRows.length)) {
			return;
		}
		// Rows are always painted unfocused, whatever focused says.
		this.rankRows[itemIndex].paint(g, x, y, false);
	}

	@Override
	protected void onSelect(Object source) {
		if ((source instanceof ButtonComponent)) {
			ButtonComponent component = (ButtonComponent) source;
			if (this.closeKey.equals(component.getName())) {
				getManager().pop(this);
			} else if (this.rankDescKey.equals(component.getName())) {
				// The description dialog opens only when the description is non-empty; otherwise
				// the button does nothing.
				if ((this.rankDescription != null) && (!"".equals(this.rankDescription))) {
					getManager().push(new InfoDialogView(this.rankDescription, true));
				}
			} else if (this.weeklyKey.equals(component.getName())) {
				this.rankRequested = true;
				// The weekly button passes false and the history button passes true.
				GameMIDlet.getDataStore().getClient().sendOp315(false);
			} else if (this.historyKey.equals(component.getName())) {
				this.rankRequested = true;
				GameMIDlet.getDataStore().getClient().sendOp315(true);
			}
		}
	}

	@Override
	protected void pointerPressed(int mx, int my) {
		// The list gets the event with a 0,0 offset and sees it before the base class.
		this.rankList.onPress(0, 0, mx, my);
		super.pointerPressed(mx, my);
	}

	@Override
	protected void pointerReleased(int mx, int my) {
		this.rankList.onRelease(0, 0, mx, my);
		super.pointerReleased(mx, my);
	}

	@Override
	protected void pointerDragged(int mx, int my) {
		this.rankList.onDrag(0, 0, mx, my);
		super.pointerDragged(mx, my);
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.messageHandler);
		super.onDestroy();
	}
}
