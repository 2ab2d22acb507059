/*
 * Abstract list screen that shows an array of ItemData as rows, one ItemRowPanel per item, inside
 * the list component named by listKey. init2 builds and initialises the rows and sets this view as
 * the list's layout. From then on the list asks this view for the item count, row heights and row
 * drawing. Pointer events go to the list first, and highlight events that carry a ListItemKey are
 * passed to the matching row. Each row gets this view as its listener, and subclasses such as
 * StrengthItemListView supply onItemSelected.
 */
package com.lorlevo.item.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.ItemData;
import unnamed.ItemRowPanel;
import unnamed.ItemSelectListener;
import unnamed.ListItemKey;
import unnamed.ListMetrics;

/** 道具使用列表 */
public abstract class ItemListView extends AbstractTechView implements ItemSelectListener, ListMetrics {
    
    private ListComponent list;
    private ItemRowPanel[] itemViews;
    private String closeKey = "关闭";
    private String listKey = "列表";
    private ItemData[] items;
    
    public ItemListView(ItemData[] items) {
        super("item_list.bin");
        this.items = items;
    }
    
    /** 列表项总长度 */
    @Override
    public int getItemCount(ListComponent list) {
        // Returns 0 before init2 or when the view was built with a null array, so the list has
        // nothing to draw.
        return itemViews != null? itemViews.length: 0;
    }
    
    /** 列表项高度 */
    @Override
    public int getItemHeight(ListComponent list, int index) {
        return itemViews != null && itemViews.length > 0? itemViews[index].getRowHeight(): 0;
    }
    
    /** 初始化视图 */
    @Override
    protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
        list = (ListComponent)tree.getComponent(listKey);
        if (items != null) {
            // A null items array leaves itemViews null, and an empty array gives zero rows.
            itemViews = new ItemRowPanel[items.length];
            for (int i=0; i<itemViews.length; i++) {
                itemViews[i] = new ItemRowPanel(items[i], this);
                // Each row is sized to the list's content width, so listKey must name a list
                // component in the layout.
                itemViews[i].init(images, list.getContentWidth(), getManager(), this);
            }
        }
        ((ListComponent)tree.getComponent(listKey)).setLayout(this);
    }
    
    @Override
    public void renderItem(ListComponent list, Graphics g, int index, boolean hasFocus, int x, int y, int width, int height) {
        if (itemViews != null && index < itemViews.length) {
            itemViews[index].render(g, x, y, hasFocus);
        }
    }
    
    /** 点选 */
    @Override
    protected void onSelect(Object sender) {
        if (sender instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)sender;
            if (button.getName() != null) {
                if (button.getName().equals(closeKey)) {
                    getManager().pop(this);
                }
            }
        }
    }
    
    @Override
    protected void pointerPressed(int x, int y) {
        // list is assigned in init2, so these pointer handlers expect init2 to have run.
        list.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }
    
    @Override
    protected void pointerDragged(int x, int y) {
        list.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }
    
    @Override
    protected void pointerReleased(int x, int y) {
        list.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }
    
    /** 道具使用按钮 */
    @Override
    protected void showHighlight(Object sender) {
        // The key's index selects the row, and its offset and count are passed on to that row.
        // Indexes past the row count are ignored.
        if (sender instanceof ListItemKey) {
            ListItemKey key = (ListItemKey)sender;
            if (itemViews != null && key.getIndex() < itemViews.length) {
                itemViews[key.getIndex()].onPress(key.getOffset(), key.getCount());
            }
        }
        super.showHighlight(sender);
    }
    
    @Override
    protected void hideHighlight(Object sender) {
        if (sender instanceof ListItemKey) {
            ListItemKey key = (ListItemKey)sender;
            if (itemViews != null && key.getIndex() < itemViews.length) {
                itemViews[key.getIndex()].onRelease(key.getOffset(), key.getCount());
            }
        }
        super.hideHighlight(sender);
    }
}
