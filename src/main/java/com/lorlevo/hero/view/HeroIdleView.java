/*
 * Lists idle entries from the game state's task list in the inherited army-info layout and lets
 * the player dismiss the selected one. A grid cell press stores its index in selectedIndex. The
 * dismiss button is hidden while the list is empty and is enabled only once a cell is selected;
 * pressing it opens a dismiss dialog for that entry. The idle handler is registered with the
 * broadcaster in init2 and removed in onDestroy.
 */
package com.lorlevo.hero.view;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.HeroIdleHandler;
import unnamed.ComponentTree;

/**
 * 空闲列表界面
 * 扩展 HeroAmryInfoView，可对选中项进行遣散操作。
 */
public class HeroIdleView extends HeroAmryInfoView {

    private final String dismissKey = "遣散";

    private ButtonComponent dismissButton;

    /**
     * -1 means nothing is selected; any value from 0 up is an index into heroes.
     */
    private int selectedIndex = -1;
    private GameListenerAdapter listener = new HeroIdleHandler(this);

    public HeroIdleView(GameState state) {
        super("hero_idle_list.bin", state, state.getTasks());
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable res, int width, int height) {
        EventBroadcaster.getInstance().addHandler(listener);
        super.init2(doc, res, width, height);

        // updateDismissButton dereferences this button, so neither it nor reset may run before
        // init2 has assigned it.
        dismissButton = (ButtonComponent) doc.getComponent(dismissKey);
        updateDismissButton();
    }

    @Override
    protected void onSelect(Object obj) {
        super.onSelect(obj);
        if (obj instanceof ButtonComponent) {
            ButtonComponent c = (ButtonComponent) obj;
            if (c.getName() != null && c.getName().equals(dismissKey) && selectedIndex >= 0) {
                getManager().push(new HeroIdleDismissDialogView(hero.getStats().getRank(), heroes[selectedIndex]));
            }
        } else if (obj instanceof GridCellKey) {
            GridCellKey cell = (GridCellKey) obj;
            // An index at or beyond slots.length, such as an empty cell on the last page, clears
            // the selection instead of pointing past the list.
            int i = cellIndex(cell.getGrid(), cell.getColumn(), cell.getRow(), cell.getPage());
            if (i < slots.length) {
                selectedIndex = i;
            } else {
                selectedIndex = -1;
            }
            updateDismissButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(listener);
    }

    @Override
    protected int getSelectedTab() {
        return 4;
    }

    public void reset() {
        selectedRow = -1;
        selectedColumn = -1;
        selectedIndex = -1;
        updateDismissButton();
    }

    public void updateDismissButton() {
        if (heroes == null || heroes.length <= 0) {
            dismissButton.setVisible(false);
        } else {
            dismissButton.setVisible(true);
            dismissButton.setEnabled(selectedIndex >= 0);
        }
    }
}
