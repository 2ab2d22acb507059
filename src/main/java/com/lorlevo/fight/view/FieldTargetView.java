/*
 * Lists field types the player can target and sends an entry request for the one picked. init2
 * registers FieldTargetResponseHandler and sets this view as the list layout. It then builds a
 * FieldTargetPanel for each id from FightTextManager.getRobbedFieldTypes. A pick stores the
 * panel's field id in selectedField, pushes a LoadingView and sends the request with the selected
 * barracks id. The handler can reach the MapView given to the constructor through getMap, and it
 * is removed again in onDestroy.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.FieldTargetPanel;
import unnamed.FieldTargetResponseHandler;
import unnamed.FightTextManager;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

public class FieldTargetView extends AbstractTechView implements ListMetrics {
	private String closeLabel = "关闭";
	private String listLabel = "列表";
	private ListComponent list;
	private FieldTargetPanel[] entries;
	/**
	 * Field ids as strings; each must parse as an int, or init2 throws NumberFormatException.
	 */
	private String[] fieldIds;
	private int selectedField;
	private GameListenerAdapter handler = new FieldTargetResponseHandler(this);
	private MapView map;

	public FieldTargetView(MapView map) {
		super("field_target.bin");
		this.map = map;
	}

	// Accessor used by the view's event handler.
	public static MapView getMap(FieldTargetView view) {
		return view.map;
	}

	/**
	 * The request carries selectedField rather than the argument; onSelect sets that field just
	 * before the call, so both hold the same id.
	 */
	private void enterField(int fieldId) {
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp185(BarracksManager.getInstance().getSelectedId(), this.selectedField);
	}

	public int getItemCount(ListComponent list) {
		return this.entries != null ? this.entries.length : 0;
	}

	/**
	 * Returns 0 for a null array or an index past the end.
	 */
	public int getItemHeight(ListComponent list, int rowHeight) {
		return (this.entries != null) && (rowHeight < this.entries.length) ? this.entries[rowHeight].getHeight() : 0;
	}

	protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
		EventBroadcaster.getInstance().addHandler(this.handler);

		((ListComponent)tree.getComponent(this.listLabel)).setLayout(this);
		// The layout is set before entries exist; the list callbacks return 0 until the loop below
		// fills them.
		this.list = ((ListComponent)tree.getComponent(this.listLabel));
		this.fieldIds = FightTextManager.getInstance().getRobbedFieldTypes();
		this.entries = new FieldTargetPanel[this.fieldIds.length];

		for (int i = 0; i < this.fieldIds.length; i++) {
			this.entries[i] = new FieldTargetPanel(Integer.parseInt(this.fieldIds[i]));
			this.entries[i].load(getResources(), this.list.getWidth());
		}
	}

	/**
	 * The third argument is used as the row index.
	 */
	public void renderItem(ListComponent list, Graphics g, int rowHeight, boolean focused, int width, int height, int rowWidth, int width2) {
		if ((this.entries != null) && (rowHeight < this.entries.length))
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
			int index = ((ListItemKey)selected).getIndex();

			// Indexes past the panels are ignored.
			if (index < this.entries.length) {
				this.selectedField = this.entries[index].getFieldId();
				enterField(this.selectedField);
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

	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.handler);
	}
}
