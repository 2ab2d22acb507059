/*
 * Item shop with category tabs, a paged grid of entries, and the player's gold and silver
 * balances. init2 loads every entry's icon frames into the shared images table, prepares
 * itemPanel, and reads the success text and payment-type labels. It then registers this view as
 * tab model, text source, grid listener and pager, and adds ItemShopResponseHandler to the
 * EventBroadcaster, which onDestroy removes again. Each grid cell maps to a flat index into the
 * current tab's items: drawing renders that entry through itemPanel, and selecting it opens
 * ItemShopBuyView. Choosing a tab changes tabIndex, resets the grid position and resets the
 * manager.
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

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Icon;
import unnamed.ItemEntry;
import unnamed.ItemGridPanel;
import unnamed.ItemShopResponseHandler;
import unnamed.ItemTab;
import unnamed.PageProvider;
import unnamed.PositionTracker;
import unnamed.ResourceCache;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;

/**
 * 道具商城
 * 
 * 
 */
public class ItemShopView extends AbstractTechView implements GridMetrics, PageProvider, TabHandler, TextProvider {

    /**
     * Draws every grid cell. It is loaded from the images table in init2 after all icon frames
     * have been added.
     */
    private ItemGridPanel itemPanel = new ItemGridPanel();
    private ItemTab[] categories;
    private GridComponent grid;
    /**
     * Last highlighted grid cell, or null after any other highlight. The selected row and column
     * come from it and are -1 while it is null.
     */
    private GridCellKey selectedCell;
    private int tabIndex;
    /**
     * 网格
     */
    private String gridKey = "网格";
    /**
     * 标签
     */
    private String tabKey = "标签";
    /**
     * 页号
     */
    private final String pageKey = "页号";
    /**
     * 关闭
     */
    private String closeKey = "关闭";
    /**
     * 宝库
     */
    private final String storeKey = "宝库";
    /**
     * 充值
     */
    private final String chargeKey = "充值";

    /**
     * 金币
     */
    private final String goldKey = "金币";
    /**
     * 银币
     */
    private final String silverKey = "银币";
    /**
     * Indexes into payTypes. Slot 0 holds the gold label and slot 1 the silver label, filled from
     * the property keys ending in 0 and 1.
     */
    private final int goldIndex = 0;
    private final int silverIndex = 1;
    private String[] payTypes = new String[2];
    private String successText;
    private GameListenerAdapter handler = new ItemShopResponseHandler(this);

    public ItemShopView(ItemTab[] categories) {
        super("item_shop.bin");
        this.categories = categories;
    }

    public static String getSuccessText(ItemShopView view) {
        return view.successText;
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        return selectedCell != null ? selectedCell.getColumn() : -1;
    }

    @Override
    public int getCurrentPage(PageComponent model) {
        return grid.getCurrentIndex();
    }

    @Override
    public int getSelectedTab(TabComponent model) {
        return tabIndex;
    }

    @Override
    public String getTabTitle(TabComponent model, int index) {
        // index must be below categories.length, the count that getTabCount reports.
        return categories[index].getTabName();
    }

    @Override
    public String getText(TextComponent text) {
        return text.getName().equals(goldKey) ? String.valueOf(PositionTracker.getInstance().getTarget().getGold()) : 
            text.getName().equals(silverKey) ? String.valueOf(PositionTracker.getInstance().getTarget().getSilver()) : null;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
        // The entries of every tab are scanned, not only the selected one, so layoutCell never has
        // to load images. An entry with a config uses the config's icon, otherwise the general's
        // icon; entries with neither are skipped.
        for (int i = 0; i < categories.length; i++) {
            for (int j = 0; j < categories[i].getItems().length; j++) {
                ItemEntry item = categories[i].getItems()[j];
                AnimationSequence target = null;
                if (item.getConfig() != null) {
                    target = item.getConfig().getIcon();
                } else if (item.getGeneral() != null) {
                    target = item.getGeneral().getIcon();
                }
                if (target != null) {
                    String[] names = target.getNames();
                    for (int k = 0; k < names.length; k++) {
                        // Hashtable rejects null values, so only images that actually loaded are
                        // put in the table.
                        Icon img = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + names[k], this);
                        if (img != null) {
                            images.put(names[k], img);
                        }
                    }
                }
            }
        }
        try {
            // A failed load is only printed, and init2 carries on.
            itemPanel.load(images);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "UTF-8");
            successText = properties.getValue("购买成功");
            for (int i = 0; i < payTypes.length; i++) {
                payTypes[i] = properties.getValue("商城支付类型." + i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ((TabComponent) tree.getComponent(tabKey)).setModel(this);
        ((TextComponent) tree.getComponent(goldKey)).setTextSource(this);
        ((TextComponent) tree.getComponent(silverKey)).setTextSource(this);
        grid = (GridComponent) tree.getComponent(gridKey);
        grid.setListener(this);
        ((PageComponent) tree.getComponent(pageKey)).setPager(this, grid.getWidth());
        itemPanel.setSelectedIndex(grid.getCellWidth());
        EventBroadcaster.getInstance().addHandler(handler);
    }

    @Override
    public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean hasFocus,
            int x, int y, int width, int height) {
        // The flat item index is built as page × (rows × columns) + row × columns + column. On a
        // 2×3 grid, page=1, row=1, column=2 gives 6 + 3 + 2 = 11. Cells past the tab's item count
        // stay blank.
        int index = grid.getRowCount() * page * grid.getColumnCount() + grid.getColumnCount() * row + column;
        if (index < categories[tabIndex].getItems().length){
            ItemEntry item = categories[tabIndex].getItems()[index];
            // Silver entries show the silver label; all others show the gold label.
            String type = item.getItem().isSilver() ? payTypes[silverIndex] : payTypes[goldIndex];
            AnimationSequence target = null;
            String itemCode = null;
            // The config takes precedence over the general for both icon and name. With neither,
            // itemPanel.show gets null for both.
            if (item.getConfig() != null) {
                target = item.getConfig().getIcon();
                itemCode = item.getConfig().getName();
            } else if (item.getGeneral() != null) {
                target = item.getGeneral().getIcon();
                itemCode = item.getGeneral().getData().getName();
            }
            itemPanel.show(g, x, y, target, itemCode, type, item.getItem().getWidth(), hasFocus);
        }
    }

    @Override
    public void renderTab(TabComponent model, Graphics g, int index, int x, int y, int width, int height) {
    }

    @Override
    protected void onSelect(Object sender) {
        if (sender instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) sender;
            if (button.getName() != null) {
                if (button.getName().equals(closeKey)) {
                    getManager().pop(this);
                } else if (button.getName().equals(chargeKey)) {
                    getManager().push(new ChargeChooseView(0));
                } else if (button.getName().equals(storeKey)) {
                    getManager().pop(this);
                    getManager().push(new ItemStorageView());
                }
            }
        } else if (sender instanceof TabItemKey) {
            // A new tab restarts the grid at its first position, so an index left from the
            // previous tab's page cannot point past the new tab's items.
            tabIndex = ((TabItemKey) sender).getIndex();
            grid.resetIndex();
            getManager().reset();
        } else if (sender instanceof GridCellKey) {
            GridCellKey key = (GridCellKey) sender;
            // Uses the same flat index as layoutCell, taken from the key's own grid. A cell past
            // the tab's entries opens nothing.
            int index = key.getPage()*key.getGrid().getRowCount() *key.getGrid().getColumnCount()
                + key.getRow() * key.getGrid().getColumnCount() + key.getColumn();
            if(index < categories[tabIndex].getItems().length) {
                ItemEntry item = categories[tabIndex].getItems()[index];
                getManager().push(new ItemShopBuyView(item));                
            }
        }
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return selectedCell != null ? selectedCell.getRow() : -1;
    }

    @Override
    public int getPageCount(PageComponent paging) {
        return getGridPageCount(grid);
    }

    @Override
    public int getTabCount(TabComponent model) {
        return categories.length;
    }

    /**
     * Press and release feed the grid before the superclass, while pointerDragged lets the
     * superclass handle the drag first.
     */
    @Override
    protected void pointerPressed(int x, int y) {
        grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object sender) {
        if (sender instanceof GridCellKey) {
            // Any highlight that is not a grid cell clears the selection, so getSelectedRow and
            // getSelectedColumn return -1.
            selectedCell = (GridCellKey) sender;
        } else {
            selectedCell = null;
        }
        super.showHighlight(sender);
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        int count = categories[tabIndex].getItems().length;
        // The page count is the item count divided by cells per page, rounded up. 11 items on a
        // 2×3 grid give 11/6 = 1 with remainder 5, so 2 pages; 12 items give exactly 2, and 0
        // items give 0.
        int page = count / (grid.getRowCount() * grid.getColumnCount());
        page = count % (grid.getRowCount() * grid.getColumnCount()) != 0? page + 1: page;
        return page;
    }

    @Override
    protected void pointerReleased(int x, int y) {
        grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        grid.handleDrag(true, 0, 0, x, y);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(handler);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
