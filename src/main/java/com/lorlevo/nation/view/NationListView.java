/*
 * Abstract base for nation list screens. It keeps a raw data array; subclasses build NationRowBase
 * rows from it in refreshData and supply the title through getTitle. The base serves as the list's
 * layout, binds the title text, and forwards pointer events to the list component and highlight
 * events to the touched row. setData swaps the array and rebuilds right away.
 */
package com.lorlevo.nation.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.JoinCallback;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.NationRowBase;
import unnamed.TextProvider;

public abstract class NationListView extends AbstractTechView implements JoinCallback, ListMetrics, TextProvider {
    private String titleKey = "标题";
    private String closeKey = "关闭";
    private String listKey = "列表";
    /**
     * Raw input that subclasses turn into items during refreshData.
     */
    protected Object[] data;
    protected ListComponent listComponent;
    /**
     * Stays null until a subclass fills it. Every reader here checks for null first.
     */
    protected NationRowBase[] items;

    public NationListView(Object[] data) {
        super("nation_list.bin");
        this.data = data;
    }

    @Override
    public int getItemCount(ListComponent component) {
        // An unset list reports zero rows.
        return (this.items != null) ? this.items.length : 0;
    }

    @Override
    public int getItemHeight(ListComponent component, int index) {
        // Each row gives its own height, so rows can differ in size.
        return (this.items != null && this.items.length > 0) ? this.items[index].getViewHeight() : 0;
    }

    @Override
    public String getText(TextComponent component) {
        // Every bound text component gets the title; only the title component is bound in init2.
        return getTitle();
    }

    @Override
    protected void init2(ComponentTree panel, Hashtable prop, int width, int height) {
        ((TextComponent)panel.getComponent(this.titleKey)).setTextSource(this);
        // The list component is stored and given this layout before refreshData runs, so
        // subclasses can use listComponent inside it.
        this.listComponent = (ListComponent)panel.getComponent(this.listKey);
        this.listComponent.setLayout(this);
        refreshData();
    }

    @Override
    public void renderItem(ListComponent component, Graphics rp, int index, boolean odd, int width, int y, int height, int clipHeight) {
        // Indices at or past the row count are skipped, not drawn.
        if (this.items != null && index < this.items.length) {
            this.items[index].paint(rp, width, y, odd);
        }
    }

    @Override
    protected void onSelect(Object ev) {
        if (ev instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)ev;
            // The name is checked for null before comparing, so unnamed buttons do nothing.
            if (button.getName() != null && button.getName().equals(this.closeKey)) {
                getManager().pop(this);
            }
        }
    }

    /**
     * Takes BookRecord[] but keeps it in the Object[] field, then rebuilds at once.
     */
    public void setData(BookRecord[] data) {
        this.data = data;
        refreshData();
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Passes raw screen coordinates with a zero offset to the list, then to the base.
        this.listComponent.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object meta) {
        if (meta instanceof ListItemKey) {
            ListItemKey item = (ListItemKey)meta;
            // The touched row gets the item's offset and count, but only when its index is inside
            // items.
            if (this.items != null && item.getIndex() < this.items.length) {
                this.items[item.getIndex()].onTouchDown(item.getOffset(), item.getCount());
            }
        }
        super.showHighlight(meta);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        // Release is forwarded in the same order as press: list first, then base.
        this.listComponent.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object meta) {
        if (meta instanceof ListItemKey) {
            ListItemKey item = (ListItemKey)meta;
            if (this.items != null && item.getIndex() < this.items.length) {
                // Mirrors showHighlight, so a row sees touch-up only when its index is in range.
                this.items[item.getIndex()].onTouchUp(item.getOffset(), item.getCount());
            }
        }
        super.hideHighlight(meta);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        this.listComponent.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    /**
     * Text shown in the title component.
     */
    protected abstract String getTitle();

    /**
     * Must rebuild items from data. It runs from init2 and from setData.
     */
    protected abstract void refreshData();
}
