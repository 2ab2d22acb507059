/*
 * Lists heroes, one FuncHeroPanel row each numbered from 1, and on a hero's selection moves the
 * map to that hero's slot. initContent builds the rows to the list's content width and then makes
 * this view the list's layout. Press highlights on a ListItemKey are forwarded to the matching
 * row. onSelect either pops back to an open MapView and recenters it, or clears the screen stack
 * and opens a new MapView for the selected barracks building.
 */
package com.lorlevo.func.view;

import com.lorlevo.map.view.MapView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.FuncHeroListener;
import unnamed.FuncHeroPanel;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.Item2;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Screen;

public class FuncHeroView extends FuncView implements
        FuncHeroListener, ListMetrics {
    private ListComponent list;
    private Item2[] heroes;
    private FuncHeroPanel[] heroItems;
    private final String closeText = "关闭";
    private final String listText = "列表";

    public FuncHeroView(Item2[] heroes) {
        super("func_hero.bin");
        this.heroes = heroes;
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }

    @Override
    public int getItemCount(ListComponent listComponent) {
        // Same length as the heroes array given to the constructor, and only set once initContent
        // has run.
        return heroItems.length;
    }

    @Override
    public int getItemHeight(ListComponent listComponent, int index) {
        // Row height is the panel's getRowCount().
        return heroItems[index].getRowCount();
    }

    @Override
    public void renderItem(ListComponent component, Graphics g, int index,
            boolean isFocused, int x, int y, int width, int height) {
        heroItems[index].drawRow(g, x, y);
    }

    @Override
    public void onSelect(Item2 hero) {
        // When the manager finds a MapView, this view is popped and that map is moved to the
        // hero's slot coordinates.
        Screen mapScreen = getManager().find(MapView.class);
        if (mapScreen != null) {
            getManager().pop(this);
            ((MapView) mapScreen).setExtent(hero.getSlot().getX(),
                    hero.getSlot().getY());
        } else {
            // Without a map the whole stack is cleared and a new map is opened for the building
            // whose id BarracksManager has selected, starting at the hero's slot.
            getManager().clear();
            GameState state = BarracksManager.getInstance().getBuildingById(
                    BarracksManager.getInstance().getSelectedId());
            MapView mapView = new MapView(state, hero.getSlot().getX(), hero
                    .getSlot().getY());
            getManager().push(mapView);
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        list.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void initContent(ComponentTree tree, Hashtable params, int x,
            int y) {
        list = (ListComponent) tree.getComponent(listText);
        heroItems = new FuncHeroPanel[heroes.length];
        for (int i = 0; i < heroItems.length; i++) {
            // Rows are numbered from 1 and get this view as their listener.
            heroItems[i] = new FuncHeroPanel(i + 1, heroes[i], this);
            heroItems[i].loadLayout(list.getContentWidth(), params);
        }
        // Set after the rows exist, because the list callbacks read heroItems.
        list.setLayout(this);
    }

    @Override
    protected void showHighlight(Object target) {
        if (target instanceof ListItemKey) {
            ListItemKey key = (ListItemKey) target;
            // The key's index picks the row; its offset and count are passed on unchanged, and
            // hideHighlight does the same on release.
            heroItems[key.getIndex()].pressAt(key.getOffset(), key
                    .getCount());
        }
        super.showHighlight(target);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        list.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object target) {
        if (target instanceof ListItemKey) {
            ListItemKey key = (ListItemKey) target;
            heroItems[key.getIndex()].releaseAt(key.getOffset(), key
                    .getCount());
        }
        super.hideHighlight(target);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        list.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void handleSelect(Object target) {
        if (target instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) target;
            // Only the close button is handled; other buttons do nothing here.
            if (closeText.equals(button.getName())) {
                getManager().pop(this);
            }
        }
    }
}
