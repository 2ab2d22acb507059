/*
 * Lists the fields given as an Insets array, one PlunderFieldPanel per field, in a list whose
 * layout this view supplies, next to a MapView. Releasing a highlight on a row stores that row's
 * Insets as selectedField. The panel callbacks then use it: onDetail moves the map to its X and Y,
 * while onDismiss does the same, looks up a name from getBottom, pushes a loading view and calls
 * sendOp132 with the coordinates. The response handler is registered in init2 and removed in
 * onDestroy.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.FieldActionCallback;
import unnamed.FieldTextManager;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Insets;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.PlunderFieldPanel;
import unnamed.PlunderFieldResponseHandler;

/**
 * 可掠夺田地列表界面
 */
public class PlunderFieldListView extends AbstractTechView implements FieldActionCallback, ListMetrics {
	/**
	 * 关闭
	 */
	private String closeLabel = "\u5173\u95ed";
	/**
	 * 列表
	 */
	private String listLabel = "\u5217\u8868";
	/**
	 * 选择的田地
	 */
	private Insets selectedField;
	/**
	 * 该国名
	 */
	private String ownerNation;

	private Insets[] fields;

	/**
	 * 列表组件
	 */
	private ListComponent list;

	private PlunderFieldPanel[] rows;

	/**
	 * 地图显示
	 */
	private MapView mapView;
	/**
	 * 对应的配置文件
	 */
	private ConfigFile uiProperties;
	/**
	 * 消息处理器
	 */
	private GameListenerAdapter eventHandler = new PlunderFieldResponseHandler(PlunderFieldListView.this);

	/**
	 * Static getters expose the current selection and the map to outside code.
	 */
	public static Insets getSelectedField(PlunderFieldListView view) {
		return view.selectedField;
	}

	public static MapView getMapView(PlunderFieldListView view) {
		return view.mapView;
	}

	/**
	 * Keeps the fields and the map. Rows are built later in init2.
	 */
	public PlunderFieldListView(Insets[] fields, MapView view) {
		super("enemy_nation_list.bin");
		this.fields = fields;
		this.mapView = view;
	}

	@Override
	public int getItemCount(ListComponent list) {
		return this.rows != null ? this.rows.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		return this.rows != null && index < this.rows.length ? this.rows[index].getHeight() : 0;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable params, int Width, int Height) {
		// If loading the properties throws, rows stays null, so getItemCount returns 0 and
		// renderItem draws nothing.
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
		try {
			((ListComponent) tree.getComponent(this.listLabel)).setLayout(this);
			this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
			this.list = (ListComponent) tree.getComponent(this.listLabel);
			// A null fields array builds no rows.
			if (this.fields != null) {
				this.rows = new PlunderFieldPanel[this.fields.length];
				for (int i = 0; i < this.rows.length; i++) {
					this.rows[i] = new PlunderFieldPanel(this.fields[i], this);
					// Each row is sized to the list width and given the loaded properties and this
					// view as its callback.
					this.rows[i].load(this.getResources(), this.list.getWidth(), this.uiProperties, this);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int offsetX, int offsetY, int Width, int Height) {
		if (this.rows != null && index < this.rows.length) {
			this.rows[index].draw(g, offsetX, offsetY, selected);
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent impl = (ButtonComponent) source;
			// Only the closeLabel button is handled here. Field actions arrive through onDetail
			// and onDismiss.
			if (impl.getName() != null && impl.getName().equals(this.closeLabel)) {
				this.getManager().pop(this);
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The list receives raw screen coordinates with zero offsets before the base view handles
		// the press.
		this.list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object highlight) {
		// The index check keeps a stale key from reaching past the rows.
		if (this.rows != null && highlight instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) highlight;
			if (key.getIndex() < this.rows.length) {
				this.rows[key.getIndex()].onPress(key.getOffset(), key.getCount());
			}
		}
		super.showHighlight(highlight);
	}

	@Override
	protected void hideHighlight(Object highlight) {
		if (this.rows != null && highlight instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) highlight;
			if (key.getIndex() < this.rows.length) {
				// The selection is taken on release, not on press, and rows and fields share one
				// index. A key past the rows clears the selection, while a highlight that is not a
				// ListItemKey leaves it unchanged.
				this.selectedField = this.fields[key.getIndex()];
				this.rows[key.getIndex()].onRelease(key.getOffset(), key.getCount());
			} else {
				this.selectedField = null;
			}
		}
		super.hideHighlight(highlight);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the handler stops broadcast events from reaching this view after it is
		// destroyed.
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
	}

	/**
	 * 查看
	 */
	@Override
	public void onDetail() {
		// Without a selected field, nothing happens. Otherwise only the map moves and no request
		// is sent.
		if (this.selectedField != null) {
			System.out.println("查看");
			this.mapView.setExtent(this.selectedField.getX(), this.selectedField.getY());
		}
	}

	/**
	 * 定位地图并请求该田地数据
	 */
	@Override
	public void onDismiss() {
		if (this.selectedField != null) {
			this.mapView.setExtent(this.selectedField.getX(), this.selectedField.getY());
			// The name comes from the field's getBottom value through FieldTextManager.
			this.ownerNation = FieldTextManager.getInstance().getFieldName(this.selectedField.getBottom());
			// The loading view covers the list before the request for the field at these
			// coordinates is sent.
			this.getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp132(this.selectedField.getX(), this.selectedField.getY());
		}
	}
}
