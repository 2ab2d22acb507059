/*
 * Lists enemy nations and, when one is picked, sends a request for it through the data store
 * client. The constructor stores the BookRecord array. init2 registers EnemyNationListHandler with
 * EventBroadcaster, makes this view the list's layout and builds one EnemyNationRow per record.
 * Selecting a row sets loading and selectedNation and pushes a LoadingView before the request goes
 * out. The handler can read both values through the static accessors, and it is removed again in
 * onDestroy.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.EnemyNationListHandler;
import unnamed.EnemyNationRow;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

public class EnemyNationListView extends AbstractTechView implements ListMetrics {
	private String closeLabel = "关闭";
	private String listLabel = "列表";
	private ListComponent list;
	private BookRecord[] nations;
	/**
	 * Null until init2, and it stays null when nations is null; the list callbacks then report no
	 * rows.
	 */
	private EnemyNationRow[] entries;
	private boolean loading;
	private int selectedNation;
	private GameListenerAdapter handler = new EnemyNationListHandler(this);

	public EnemyNationListView(BookRecord[] nations) {
		super("enemy_nation_list.bin");
		this.nations = nations;
	}

	// Accessors used by the view's event handler.
	public static boolean isLoading(EnemyNationListView view) {
		return view.loading;
	}

	public static boolean setLoading(EnemyNationListView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static int getSelectedNation(EnemyNationListView view) {
		return view.selectedNation;
	}

	public int getItemCount(ListComponent component) {
		return this.entries != null ? this.entries.length : 0;
	}

	public int getItemHeight(ListComponent component, int index) {
		// Returns the row's getRowIndex value as its height.
		return this.entries != null ? this.entries[index].getRowIndex() : 0;
	}

	protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
		EventBroadcaster.getInstance().addHandler(this.handler);

		((ListComponent)tree.getComponent(this.listLabel)).setLayout(this);
		// The rows below are sized to the list width, so list must be fetched before the loop.
		this.list = ((ListComponent)tree.getComponent(this.listLabel));

		if (this.nations != null) {
			this.entries = new EnemyNationRow[this.nations.length];

			for (int i = 0; i < this.entries.length; i++) {
				this.entries[i] = new EnemyNationRow(this.nations[i]);
				this.entries[i].load(getResources(), this.list.getWidth(), this);
			}
		}
	}

	public void renderItem(ListComponent component, Graphics g, int index, boolean focused, int width, int height, int rowHeight, int itemHeight) {
		if ((this.entries != null) && (index < this.entries.length))
			this.entries[index].draw(g, width, height, focused);
	}

	protected void onSelect(Object selected)
	{
		if ((selected instanceof ButtonComponent)) {
			ButtonComponent b = (ButtonComponent)selected;

			if ((b.getName() != null) && (b.getName().equals(this.closeLabel)))
				getManager().pop(this);
		}
		else if ((selected instanceof ListItemKey)) {
			int index = ((ListItemKey)selected).getIndex();

			// Indexes past the rows and null records are skipped.
			if ((index < this.entries.length) && (this.nations[index] != null)) {
				this.loading = true;
				// The sequence kept here is the same one sent below, so the handler can match it
				// through getSelectedNation.
				this.selectedNation = this.nations[index].getSequence();
				getManager().push(new LoadingView());
				// Sends the selected barracks id, the nation's sequence and the constant 1.
				GameMIDlet.getDataStore().getClient().sendOp186(BarracksManager.getInstance().getSelectedId(), this.nations[index].getSequence(), 1);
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

	public void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.handler);
	}
}
