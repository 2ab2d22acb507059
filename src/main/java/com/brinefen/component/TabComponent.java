/*
 * Lays out a row or column of identical tabs, one per tab the TabHandler reports and at least one,
 * shrinking them to fit a fixed extent. The selected tab is drawn last, using its own template
 * when one exists. Each other tab is drawn with the firstTab template placed at that tab's
 * position. A tab is then labelled by the centred indicator text when the handler is enabled, or
 * by the handler's renderTab otherwise. hitTest maps a pointer to a TabItemKey using the same
 * positions. Orientation 0 runs along x and any other value along y; extent is the size along that
 * axis.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TabTextProvider;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class TabComponent extends UiComponent {
    private UiComponent firstTab;
    /**
     * Optional template for the selected tab; firstTab is used instead when the stream supplies
     * none.
     */
    private UiComponent selectedTab;
    private TextComponent indicator;
    private int gap;
    /**
     * Tab size along the axis as read, kept so that shrinking in paintSelf never loses the natural
     * size.
     */
    private int itemSize;
    private int extent;
    private int orientation;
    private TabHandler model;
    /**
     * Set to each tab's index just before that tab is painted, and left at the last one; readable
     * through getCurrentIndex.
     */
    private int currentIndex;

    public static TabHandler getModel(TabComponent t) {
        return t.model;
    }

    public static int getCurrentIndex(TabComponent c) {
        return c.currentIndex;
    }

    private int getItemCount() {
        // Without a model, or with a count below one, a single tab is laid out.
        return Math.max((this.model != null) ? this.model.getTabCount(this) : 1, 1);
    }

    @Override
    public int getWidth() {
        return (this.orientation == 0) ? this.extent : this.firstTab.getWidth();
    }

    @Override
    protected Object hitTest(int offX, int offY, int x, int y) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            int px, py;
            if (this.orientation == 0) {
                px = getX() + (this.firstTab.getWidth() + this.gap) * i;
                py = getY();
            } else {
                px = getX();
                py = getY() + (this.firstTab.getHeight() + this.gap) * i;
            }
            // A point hits a tab when it lies strictly within half the tab size of the tab's
            // centre on both axes. Tabs are stepped by the template size plus the gap, and the
            // first match wins.
            if (Math.abs(px + this.firstTab.getWidth() / 2 - (x - offX)) < this.firstTab.getWidth() / 2
                    && Math.abs(py + this.firstTab.getHeight() / 2 - (y - offY)) < this.firstTab.getHeight() / 2)
                return new TabItemKey(this, i);
        }
        return null;
    }

    @Override
    public void setWidth(int w) {
        if (this.orientation == 0) {
            this.extent = w;
        } else {
            this.firstTab.setWidth(w);
        }
    }

    public void setModel(TabHandler m) {
        this.model = m;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        int tabX;
        int tabY;
        int touchedSize;
        int i = getItemCount();

        // Shrink tabs when they do not fit into the available extent.
        if (this.itemSize * i + (i - 1) * this.gap > this.extent) {
            // Example: item size 40, three tabs, gap 5 and extent 100 give 120 + 10, which exceeds
            // 100, so each tab becomes (100 - 10) / 3 = 30.
            touchedSize = (this.extent - (i - 1) * this.gap) / i;
        } else {
            touchedSize = this.itemSize;
        }
        // The template is resized on every paint, so its reported size afterwards reflects the
        // last paint, not the stream.
        if (this.orientation == 0) {
            this.firstTab.setWidth(touchedSize);
        } else {
            this.firstTab.setHeight(touchedSize);
        }
        
        // Unselected tabs are drawn back to front; the selected one is drawn last, on top.
        for (int j = 0; j < i; j++) {
            // Indices run from the last tab down to 0, so each lower-index tab is drawn over its
            // higher-index neighbour.
            this.currentIndex = i - 1 - j;

            if (this.orientation == 0) {
                tabX = x + this.currentIndex * (this.firstTab.getWidth() + this.gap);
                tabY = y;
            } else {
                tabX = x;
                tabY = y + this.currentIndex * (this.firstTab.getHeight() + this.gap);
            }

            // The selected tab is skipped here and drawn after the loop.
            if (this.model != null && this.model.getSelectedTab(this) == this.currentIndex)
                continue;
            this.firstTab.paintSelf(g, tabX, tabY, focusRing);
            if (this.model != null) {
                if (this.model.isEnabled()){
                    this.indicator.paintSelf(g, tabX + (this.firstTab.getWidth() - this.indicator.getWidth()) / 2,
                            tabY + (this.firstTab.getHeight() - this.indicator.getHeight()) / 2, focusRing);
                } else {
                    this.model.renderTab(this, g, this.currentIndex, tabX, tabY, this.firstTab.getWidth(), this.firstTab.getHeight());
                }
            }
        }
        // A tab is drawn as selected only when the handler's index lies within 0..count-1; with no
        // model, no tab is.
        if (this.model != null && this.model.getSelectedTab(this) >= 0 && this.model.getSelectedTab(this) < this.model.getTabCount(this)) {
            this.currentIndex = this.model.getSelectedTab(this);
            if (this.orientation == 0) {
                x += this.currentIndex * (this.firstTab.getWidth() + this.gap);
            } else {
                y += this.currentIndex * (this.firstTab.getHeight() + this.gap);
            }
            UiComponent ui = (this.selectedTab != null) ? this.selectedTab : this.firstTab;

            // Only the size along the axis is set on the selected template; its cross size stays
            // as read.
            if (this.orientation == 0) {
                ui.setWidth(touchedSize);
            } else {
                ui.setHeight(touchedSize);
            }
            ui.paintSelf(g, x, y, focusRing);
            if (this.model.isEnabled()) {
                this.indicator.paintSelf(g, x + (this.firstTab.getWidth() - this.indicator.getWidth()) / 2,
                        y + (this.firstTab.getHeight() - this.indicator.getHeight()) / 2, focusRing);
            } else {
                this.model.renderTab(this, g, this.currentIndex, x,
                        y, ui.getWidth(), ui.getHeight());
            }
        }
    }

    @Override
    protected void readSelf(DataInputStream d, AnimationData a, Hashtable sounds, ItemProvider r) throws IOException {
        // Stream order: the tab template, a flag and an optional selected template, the indicator
        // text component, the orientation byte, then gap and extent as shorts.
        this.firstTab = UiComponentFactory.readComponent(d, a, sounds, r);

        if (d.readBoolean()) {
            this.selectedTab = UiComponentFactory.readComponent(d, a, sounds, r);
        }
        this.indicator = (TextComponent) UiComponentFactory.readComponent(d, a, sounds, r);

        this.orientation = d.readByte();
        this.gap = d.readShort();
        this.extent = d.readShort();

        if (this.orientation == 0) {
            // itemSize is taken from the template as read, before any shrinking.
            this.itemSize = this.firstTab.getWidth();
        } else {
            this.itemSize = this.firstTab.getHeight();
        }
        // The indicator's text comes from a TabTextProvider built around this component.
        this.indicator.setTextSource(new TabTextProvider(this, this));
    }

    @Override
    public int getHeight() {
        return (this.orientation == 0) ? this.firstTab.getHeight() : this.extent;
    }

    @Override
    public void setHeight(int h) {
        if (this.orientation == 0) {
            this.firstTab.setHeight(h);
        } else {
            this.extent = h;
        }
    }

    @Override
    protected void refresh() {
    }

    public int getGap() {
        return this.gap;
    }

    public int getItemSize() {
        return this.itemSize;
    }
}
