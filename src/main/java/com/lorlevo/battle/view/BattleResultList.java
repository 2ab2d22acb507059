/*
 * Scrollable list of battle report panels for one result. init2 wraps each element of the result's
 * effects vector in a panel loaded at the list's content width, then makes this object the list's
 * layout. From then on the list asks it for item count, row heights and drawing. Pointer presses,
 * drags and releases are forwarded to the list, and the close button pops the view.
 */
package com.lorlevo.battle.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BattleReport;
import unnamed.BattleResultPanel;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.UnitInfo;

public class BattleResultList extends AbstractTechView implements ListMetrics {
    private ListComponent list;

    private final String listLabel = "列表";

    private final String closeLabel = "关闭";

    private UnitInfo result;

    private BattleResultPanel[] items;

    public BattleResultList(UnitInfo result) {
        super("battle_result_list.bin");
        this.result = result;
    }

    @Override
    public int getItemCount(ListComponent component) {
        // Valid only after init2 has built items.
        return items.length;
    }

    @Override
    public int getItemHeight(ListComponent component, int index) {
        // Each panel's getRowWidth is used as its row height.
        return items[index].getRowWidth();
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable local, int width,
                         int border) {
        list = (ListComponent) tree.getComponent(listLabel);
        items = new BattleResultPanel[result.getEffects().size()];
        for (int i = 0; i < items.length; i++) {
            // Each effect element is cast to BattleReport, so an element of any other type throws
            // ClassCastException.
            BattleReport report = (BattleReport) result.getEffects().elementAt(
                    i);
            items[i] = new BattleResultPanel(report);
            items[i].loadUi(list.getContentWidth(), local);
        }
        // The layout is set last, so the list is never queried before items is filled.
        list.setLayout(this);
    }

    @Override
    public void renderItem(ListComponent component, Graphics g, int index,
                           boolean flag, int left, int top, int width, int height) {
        items[index].onTouchMove(g, left, top);
    }

    @Override
    protected void onSelect(Object source) {
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) source;
            if (button.getName().equals(closeLabel)) {
                getManager().pop(this);
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The list gets raw screen coordinates with a 0,0 origin before the superclass handles the
        // event.
        list.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        list.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        list.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

}
