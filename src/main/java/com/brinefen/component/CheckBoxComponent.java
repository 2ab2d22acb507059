/*
 * A check box drawn as a base with a centred mark. focusRing switches to the selected base and
 * mark, and the mark appears only when stateChecker reports the box as checked. All four parts are
 * read from the stream in the order normal base, selected base, normal mark, selected mark.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.CheckBoxPredicate;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class CheckBoxComponent extends UiComponent {
    private UiComponent normalBase;
    private UiComponent selectedBase;
    private UiComponent normalMark;
    private UiComponent selectedMark;
    private CheckBoxPredicate stateChecker;


    @Override
    public int getWidth() {
        // Size comes from the normal base alone; setWidth and setHeight ignore their argument.
        return this.normalBase.getWidth();
    }

    @Override
    public void setWidth(int width) {
    }

    public void setStateChecker(CheckBoxPredicate checker) {
        this.stateChecker = checker;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        UiComponent base;
        UiComponent mark;
        if (focusRing) {
            base = this.selectedBase;
            mark = this.selectedMark;
        } else {
            base = this.normalBase;
            mark = this.normalMark;
        }
        base.paint(g, x, y);
        // Without a stateChecker, the box never shows a mark. Example: a 20-pixel base with a
        // 12-pixel mark places the mark 4 pixels in on each axis.
        if (this.stateChecker != null && this.stateChecker.isChecked(this)) {
            mark.paint(g, x + (base.getWidth() - mark.getWidth()) / 2, y + (base.getHeight() - mark.getHeight()) / 2);
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.normalBase = UiComponentFactory.readComponent(in, data, cache, items);
        this.selectedBase = UiComponentFactory.readComponent(in, data, cache, items);
        this.normalMark = UiComponentFactory.readComponent(in, data, cache, items);
        this.selectedMark = UiComponentFactory.readComponent(in, data, cache, items);
    }

    @Override
    public int getHeight() {
        return this.normalBase.getHeight();
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    protected void refresh() {
    }
}
