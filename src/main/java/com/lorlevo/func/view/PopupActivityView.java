/*
 * Shows a list of LayoutInfo entries as PopupActivityPanel rows and, in a description field, the
 * tooltip of the selected entry. init2 makes this view the field's text source and the list's
 * layout, builds the rows and selects the first entry. Tapping a row changes the selected entry.
 * The close button pops this view, marks the game ready and, when a FieldView is then on top,
 * passes that view to QuestGuideManager. Pointer events reach the description field and the list
 * before the base class.
 */
package com.lorlevo.func.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.LayoutInfo;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.PopupActivityPanel;
import unnamed.QuestGuideManager;
import unnamed.TextFieldProvider;

/**
 * 弹出功能说明界面
 */
public class PopupActivityView extends AbstractTechView implements
        ListMetrics, TextFieldProvider {
    private String listText = "列表";
    private String descText = "描述";
    private String closeText = "关闭";
    private ListComponent list;
    private Vector entries = new Vector();
    private TextFieldComponent descriptionField;
    /**
     * null when nothing is selected; the description then shows an empty string.
     */
    private LayoutInfo currentItem;
    private LayoutInfo[] items;

    public PopupActivityView(LayoutInfo[] items) {
        super("popup_activity.bin");
        this.items = items;
    }

    private void selectItem(int index) {
        // No items, or an index at or past the end, clears the selection.
        if (items != null && index < items.length) {
            currentItem = items[index];
        } else {
            currentItem = null;
        }
    }

    private void refreshEntries() {
        // Rows are rebuilt from scratch and laid out to the list's content width, so list must be
        // set first, as init2 does.
        entries.removeAllElements();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                PopupActivityPanel rowPanel = new PopupActivityPanel(items[i]);
                rowPanel.loadLayout(getResources(), list.getContentWidth(),
                        this);
                entries.addElement(rowPanel);
            }
        }
    }

    @Override
    public int getItemCount(ListComponent listComponent) {
        return entries.size();
    }

    @Override
    public int getItemHeight(ListComponent listComponent, int index) {
        // Row height is what the panel's getIndex() returns, or 0 when there are no rows.
        return entries.size() > 0 ? ((PopupActivityPanel) entries
                .elementAt(index)).getIndex() : 0;
    }

    @Override
    public String getText(TextFieldComponent textFieldComponent) {
        // Only the description field gets text, and only while an entry is selected.
        return textFieldComponent.getName().equals(descText) && currentItem != null ? currentItem
                .getTooltip()
                : "";
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable params, int x, int y) {
        ((TextFieldComponent) tree.getComponent(descText)).setTextSource(this);
        descriptionField = (TextFieldComponent) tree.getComponent(descText);
        ((ListComponent) tree.getComponent(listText)).setLayout(this);
        list = (ListComponent) tree.getComponent(listText);
        // Rows are built after list is set and before the first entry is selected and focused.
        refreshEntries();
        selectItem(0);
        list.setFocusIndex(0);
    }

    @Override
    public void renderItem(ListComponent component, Graphics g, int index,
            boolean isFocused, int x, int y, int width, int height) {
        if (index < entries.size()) {
            ((PopupActivityPanel) entries.elementAt(index)).renderRow(g, x, y,
                    isFocused);
        }
    }

    @Override
    protected void onSelect(Object selected) {
        if (selected instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) selected;
            if (btn.getName() != null && closeText.equals(btn.getName())) {
                getManager().pop(this);
                GameMIDlet.setReady(true);
                // Checked after the pop, so it looks at the screen that is now on top.
                if (getManager().top() instanceof FieldView) {
                    QuestGuideManager.getInstance().onViewOpened(
                            (AbstractTechView) getManager().top());
                }
            }
        } else if (selected instanceof ListItemKey) {
            ListItemKey itemKey = (ListItemKey) selected;
            selectItem(itemKey.getIndex());
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Each pointer event goes to the description field and then the list at offset 0,0 before
        // the base class; release and drag use the same order.
        descriptionField.handlePress(0, 0, x, y);
        list.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        descriptionField.handleRelease(0, 0, x, y);
        list.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        descriptionField.handleDrag(0, 0, x, y);
        list.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

}
