/*
 * Shows the player's stored items as a paged grid split into tabs, with gold and silver readouts
 * and buttons to close, recharge or open the shop. init2 loads labels from the item properties
 * file and preloads every tab's item icons into the shared image table. It then sets itself as the
 * model for the grid, pager, tab bar and text labels, which call back into it for counts, titles,
 * text and cell painting. The items vector for the current tab is the shared state: layoutCell,
 * onSelect and getGridPageCount all index it, and a tab change replaces it. The response handler
 * is registered in init2 and removed in onDestroy.
 */
package com.lorlevo.item.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.AwardMessageView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Icon;
import unnamed.ItemGridPanel;
import unnamed.ItemShopManager;
import unnamed.ItemStorageResponseHandler;
import unnamed.OwnedItem;
import unnamed.PageProvider;
import unnamed.PositionTracker;
import unnamed.ResourceCache;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TreasuryManager;

/**
 * 道具仓库
 * @项目名:Lszb
 * @类全名:com.lorlevo.item.view.ItemStorageView
 */
public class ItemStorageView extends AbstractTechView implements
												  	 GridMetrics,
												  	 PageProvider,
												  	 TabHandler,
												  	 TextProvider {
	
	/**
	 * Looked up in init2; the pointer handlers, getCurrentPage and the tab switch all call it, so
	 * they rely on init2 having reached that lookup.
	 */
	private GridComponent		  gridComponent;//网格
	/**
	 * Starts at 0, so init2 loads the first tab's items; only a TabItemKey in onSelect changes it.
	 */
	private int 				  tabIndex;
	/**
	 * Read from the properties file and passed unchanged to itemPainter.show for every painted
	 * cell.
	 */
	private String				  sortKey;
	/**
	 * Set only by showHighlight and read by getSelectedRow and getSelectedColumn; the cell
	 * handling in onSelect does not touch it.
	 */
	private GridCellKey	 		  selection;
	/**
	 * OwnedItem entries of the current tab in the order TreasuryManager returns them; cellIndex
	 * results count into this vector.
	 */
	private Vector				  items;
	private String				  copperLabel;
	private String				  grainLabel;
	private String				  goldLabel;
	private String				  silverLabel;
	private String				  unitLabel;
	private String				  discardMessage;
	private String				  generalLabel;
	/**
	 * Holds the last item opened from the grid, so getSelectedItem can return it after the check
	 * view has been pushed.
	 */
	private OwnedItem			  selectedItem;
	/**
	 * Stays null until init2 builds it; render skips it while null.
	 */
	private AwardMessageView	  renderer;
	/**
	 * Component names looked up in the layout that the constructor names; goldKey and silverKey
	 * also tell the two text labels apart in getText.
	 */
	private String				  gridKey = "网格";
	private String				  tabKey = "标签";
	private String				  closeKey = "关闭";
	private final String		  pageKey = "页号";
	private final String		  shopKey = "商城";
	private final String		  chargeKey = "充值";
	private final String		  goldKey = "金币";
	private final String		  silverKey = "银币";
	//私有,背包
	private ItemGridPanel    	  itemPainter;
	private GameListenerAdapter   messageHandler;

	/**
	 * The handler gets this view now, but it only receives events once init2 adds it to the
	 * broadcaster.
	 */
	public ItemStorageView() {
		super("item_storage.bin");
		itemPainter = new ItemGridPanel();
		messageHandler = new ItemStorageResponseHandler(this);
	}
	
	/**
	 * @函数名:getTabIndex
	 * @功能描述:获取标签索引
	 * @参数:view
	 * @返回值:int
	 */
	public static int getTabIndex(ItemStorageView view) {
		return view.tabIndex;
	}

	/**
	 * @函数名:cellIndex
	 * @功能描述:单元索引
	 * @参数:grid
	 * @参数:page
	 * @参数:row
	 * @参数:column
	 * @返回值:int
	 */
	private int cellIndex(GridComponent grid, int page, int row, int column) {
		// Maps a grid cell to an index into items; the parameters are passed as (page, row,
		// column), so with a 3-column, 4-row grid the value is 12 * page + 3 * row + column. Paint
		// and selection both go through this, so they always agree on which item a cell shows.
		return grid.getColumnCount() * grid.getRowCount() * page + grid.getColumnCount() * row + column;
	}
	
	/**
	 * @函数名:setItems
	 * @功能描述:设置道具集合
	 * @参数:view
	 * @参数:item
	 * @返回值:Vector
	 */
	public static Vector setItems(ItemStorageView view,Vector item){
		// Replaces the vector without resetting the grid's page, unlike the tab switch in
		// onSelect.
		view.items = item;
		return view.items;
	}
	
	/**
	 * @函数名:getSelectedItem
	 * @功能描述:获得选择的道具
	 * @参数:view
	 * @返回值:OwnedItem
	 */
	public static OwnedItem getSelectedItem(ItemStorageView view){
		return view.selectedItem;
	}
	
	/**
	 * @函数名:getDiscardMessage
	 * @功能描述:获得丢弃成功提示
	 * @参数:view
	 * @返回值:String
	 */
	public static String getDiscardMessage(ItemStorageView view){
		return view.discardMessage;
	}
	
	/**
	 * @函数名:getCopperLabel
	 * @功能描述:铜钱标签
	 * @参数:view
	 * @返回值:String
	 */
	public static String getCopperLabel(ItemStorageView view){
		return view.copperLabel;
	}
	
	/**
	 * @函数名:getGrainLabel
	 * @功能描述:粮食标签
	 * @参数:view
	 * @返回值:String
	 */
	public static String getGrainLabel(ItemStorageView view){
		return view.grainLabel;
	}
	
	/**
	 * @函数名:getGoldLabel
	 * @功能描述:黄金标签
	 * @参数:view
	 * @返回值:String
	 */
	public static String getGoldLabel(ItemStorageView view){
		return view.goldLabel;
	}
	
	/**
	 * @函数名:getSilverLabel
	 * @功能描述:白银标签
	 * @参数:view
	 * @返回值:String
	 */
	public static String getSilverLabel(ItemStorageView view){
		return view.silverLabel;
	}
	
	/**
	 * @函数名:getGeneralLabel
	 * @功能描述:武将标签
	 * @参数:view
	 * @返回值:String
	 */
	public static String getGeneralLabel(ItemStorageView view){
		return view.generalLabel;
	}
	
	/**
	 * @函数名:getRenderer
	 * @功能描述:获得渲染
	 * @参数:view
	 * @返回值:AwardMessageView
	 */
	public static AwardMessageView getRenderer(ItemStorageView view){
		return view.renderer;
	}
	
	/**
	 * @功能描述：选中单元格所在的页，无选中时为-1
	 * @参数：@param grid
	 * @参数：@return
	 * @return int
	 */
	@Override
	public int getSelectedColumn(GridComponent grid) {
		// Reports the column of the highlighted cell, or -1 when showHighlight last received
		// something other than a grid cell.
		return selection != null ? selection.getColumn() : -1;
	}

	/**
	 * @功能描述：网格当前索引
	 * @参数：@param pageComponent
	 * @参数：@return
	 * @return int
	 */
	@Override
	public int getCurrentPage(PageComponent pageComponent) {
		return gridComponent.getCurrentIndex();
	}

	/**
	 * @功能描述：获取当前标签索引
	 * @参数：@param tab
	 * @参数：@return
	 * @return int
	 */
	@Override
	public int getSelectedTab(TabComponent tab) {
		return tabIndex;
	}

	/**
	 * @功能描述：获取标签字符串
	 * @参数：@param tab
	 * @参数：@param item
	 * @参数：@return
	 * @return String
	 */
	@Override
	public String getTabTitle(TabComponent tab, int item) {
		// The index must lie within the tab-name array, whose length is also what getTabCount
		// returns.
		return TreasuryManager.getInstance().getTabNames()[item];
	}

	/**
	 * @功能描述：获取文本框字符串，金币银币的显示
	 * @参数：@param labelComponent
	 * @参数：@return
	 * @return String
	 */
	@Override
	public String getText(TextComponent labelComponent) {
		// Gold and silver are read from the tracked target on every call, so the labels follow
		// balance changes without a refresh; any other label name yields null.
		return labelComponent.getName().equals(goldKey) ? String.valueOf(PositionTracker.getInstance().getTarget().getGold()) : labelComponent.getName().equals(silverKey) ? String.valueOf(PositionTracker.getInstance().getTarget().getSilver()) : null;
	}

	/**
	 * @功能描述：初始化道具仓库界面
	 */
	@Override
	protected void init2(ComponentTree panel, Hashtable images, int width, int height) {
		// Registered here and removed in onDestroy, so the handler lives exactly as long as the
		// initialised view.
		EventBroadcaster.getInstance().addHandler(messageHandler);
		ConfigFile file;
		try {
			// Everything below sits in one try block; an IOException is only printed, and the
			// remaining steps, including the component wiring, are skipped.
			file = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
			copperLabel = file.getValue("铜钱");
			grainLabel = file.getValue("粮食");
			goldLabel = file.getValue("黄金");
			silverLabel = file.getValue("白银");
			unitLabel = file.getValue("单位");
			discardMessage = file.getValue("丢弃成功提示");
			sortKey = file.getValue("道具数量前序");
			generalLabel = file.getValue("武将");
			items = TreasuryManager.getInstance().getSortedItems(tabIndex);
			// Icons are loaded for the items of every tab, not just the current one. Each frame
			// name of an item's icon animation is put into images under that name, items without
			// an animation are passed over, and frames the cache returns as null are left out.
			for (int index = 0; index < TreasuryManager.getInstance().getTabNames().length; index++) {
				Vector tab = TreasuryManager.getInstance().getSortedItems(index);
				for (int item = 0; item < tab.size(); item++) {
					AnimationSequence animation = ((OwnedItem)tab.elementAt(item)).getConfig().getIcon();
					if (animation != null) {
						String[] names = animation.getNames();
						for (int i = 0; i < names.length; i++) {
							Icon image = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + names[i], this);
							if (image != null) {
								images.put(names[i], image);
							}
						}
					}
				}
			}
			// Both renderer and itemPainter load from the images table, so they must come after
			// the icon preload to see the item frames.
			renderer = new AwardMessageView();
			renderer.load(images);
			gridComponent = (GridComponent)panel.getComponent(gridKey);
			gridComponent.setListener(this);
			((PageComponent)panel.getComponent(pageKey)).setPager(this, gridComponent.getWidth());
			itemPainter.load(images);
			// The painter is handed the grid's cell width, so the grid must already be fetched at
			// this point.
			itemPainter.setSelectedIndex(gridComponent.getCellWidth());
			((TabComponent)panel.getComponent(tabKey)).setModel(this);
			((TextComponent)panel.getComponent(goldKey)).setTextSource(this);
			((TextComponent)panel.getComponent(silverKey)).setTextSource(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @功能描述：渲染
	 */
	@Override
	protected void render(Graphics g) {
		super.render(g);
		if (renderer != null) {
			// Drawn after the base view, so it lies on top, centred on the view.
			renderer.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}

	/**
	 * @功能描述：渲染道具
	 */
	@Override
		public void layoutCell(GridComponent gridComponent, Graphics g, int page, int row, int column, boolean flag, int x, int y, int width,int height) {
			int index = cellIndex(gridComponent, page, row, column);
			// Indexes past the end leave the cell blank. With 14 items on a 3×4 grid, page 1 row 0
			// column 2 gives 14, so nothing is drawn there.
			if (index < items.size()) {
				OwnedItem item = (OwnedItem)items.elementAt(index);
				itemPainter.show(g, x, y, item.getConfig().getIcon(),
						item.getConfig().getName(), sortKey, item.getItem().getAmount(), flag);
			}
		}

	/**
	 * @功能描述：没有实现的方法
	 */
	@Override
	public void renderTab(TabComponent tab, Graphics g, int item, int x, int y,int width, int height) {

	}

	/**
	 * @功能描述：点击物品后的操作
	 */
	@Override
	protected void onSelect(Object item) {
		if (item instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent)item;
			// Buttons without a name are ignored before any equals call.
			if(button.getName() == null){
				return;
			}
			//返回关闭本页面
			if(button.getName().equals(closeKey)){
				getManager().pop(this);
				//充值
			}else if(button.getName().equals(chargeKey)){
				getManager().push(new ChargeChooseView(0));
				//跳到商店界面
			}else if(button.getName().equals(shopKey)){
				// This view is popped first, then the shop is opened on the same manager, so the
				// shop takes its place instead of stacking above it.
				getManager().pop(this);
				ItemShopManager.getInstance().open(getManager());
			}
			
		} else if (item instanceof TabItemKey) {
			// A tab change swaps in that tab's sorted items and rewinds the grid to its first
			// page, then resets the manager.
			tabIndex = ((TabItemKey)item).getIndex();
			items = TreasuryManager.getInstance().getSortedItems(tabIndex);
			gridComponent.resetIndex();
			getManager().reset();
		} else if (item instanceof GridCellKey) {
			// This local shadows the selection field, so opening an item leaves the highlight
			// state unchanged.
			GridCellKey selection = (GridCellKey)item;
			int index = cellIndex(selection.getGrid(), selection.getPage(), selection.getRow(), selection.getColumn());
			if (index < items.size()) {
				selectedItem = (OwnedItem)items.elementAt(index);
				// Items whose config type is 4 open BoxCheckView; every other type opens
				// ItemCheckView.
				if (selectedItem.getConfig().getType() == 4) {//礼包
					getManager().push(new BoxCheckView(selectedItem));
				} else {
					getManager().push(new ItemCheckView(selectedItem));
				}
			}
		}
	}

	/**
	 * @功能描述：选中单元格所在的行，无选中时为-1
	 */
	@Override
	public int getSelectedRow(GridComponent grid) {
		return selection != null ? selection.getRow() : -1;
	}

	@Override
	public int getPageCount(PageComponent list) {
		// The pager's value comes from the page count computed in getGridPageCount, so it follows
		// the current tab's item count.
		return getGridPageCount(gridComponent);
	}

	@Override
	public int getTabCount(TabComponent tab) {
		return TreasuryManager.getInstance().getTabNames().length;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The grid gets the press first, at zero offset, before the base view handles it;
		// pointerReleased uses the same order.
		gridComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object item) {
		if (item instanceof GridCellKey) {
			// Only grid cells are kept as the selection; any other highlight clears it, so
			// getSelectedColumn and getSelectedRow return -1.
			selection = (GridCellKey)item;
		} else {
			selection  = null;
		}
		super.showHighlight(item);
	}
	
	/**
	 * @功能描述：按每页的单元格数计算总页数
	 */
	@Override
	public int getGridPageCount(GridComponent grid) {
		int size = items.size();
		// Ceiling division: 13 items on 12 cells per page gives 1 with remainder 1, so 2 pages; 12
		// items give 1 page and an empty tab gives 0.
		int rows = size / (grid.getRowCount() * grid.getColumnCount());
		return size % (grid.getRowCount() * grid.getColumnCount()) != 0 ? rows + 1 : rows;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		gridComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		// Unlike press and release, the base view sees the drag before the grid does.
		super.pointerDragged(x, y);
		gridComponent.handleDrag(true, 0, 0, x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the handler added in init2 so it stops receiving events for a destroyed
		// view.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
	}

	@Override
	public boolean isEnabled() {
		// The view always reports itself enabled.
		return true;
	}

}
