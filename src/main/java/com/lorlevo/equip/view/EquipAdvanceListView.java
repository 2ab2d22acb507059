/*
 * Builds a grid screen of owned equipment that can be advanced, and opens an advance screen for
 * the cell the player picks. initLayout filters the equipment list from EquipManager down to
 * entries whose mapped data carries an effect. loadData then turns that filtered array into one
 * row view per item. Both work on the equips, items, gridCount and selectedIndex fields inherited
 * from EquipView. init2 loads the title text from ui_equip.properties and serves it through
 * getText.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AccountSettings;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EquipStrengthenRowView;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.ConfigFile;
import unnamed.TextProvider;
import unnamed.ComponentTree;

public class EquipAdvanceListView extends EquipView implements TextProvider {

    private String titleKey = "标题";
    private String advanceTitle;


    public EquipAdvanceListView() {
        super("equip_strengthen_list.bin");
    }

    @Override
    public int getSelectedTab(TabComponent tabComponent ) {
        // Always reports tab index 2 as selected, whatever tab component asks.
        return 2;
    }

    @Override
    public String getText(TextComponent textComponent) {
        // Only the title component gets text; any other component name yields null.
        String s = null;
        if (textComponent.getName().equals(this.titleKey))
            s = this.advanceTitle;
        return s;
    }

    @Override
    protected void init2(ComponentTree uiDocument, Hashtable hashtable, int i, int i1) {
        // The parent setup runs first, before the title component is looked up in the same tree.
        super.init2(uiDocument, hashtable, i, i1);
        try {
            ConfigFile propertiesFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");
            this.advanceTitle = propertiesFile.getValue("ui_advance.标题");
        } catch (IOException e) {
            // On a load failure advanceTitle stays null, so the title component shows no text.
            e.printStackTrace();
        }
        TextComponent textComponent = (TextComponent) uiDocument.getComponent(this.titleKey);
        textComponent.setTextSource(this);
    }

    @Override
    protected void onSelect(Object o) {
        if (o instanceof GridCellKey) {
            GridCellKey gridCellKey = (GridCellKey) o;
            int i = GridIndex.indexOf(grid, gridCellKey.getPage(), gridCellKey.getRow(), gridCellKey.getColumn());
            // Guards against an empty list (equips null) and against cells past the last item,
            // e.g. flat index 5 when only 4 items exist.
            if (this.equips != null && i < this.equips.length) {
                // The cell's row and column are stored before the advance screen opens.
                this.gridCount = gridCellKey.getRow();
                this.selectedIndex = gridCellKey.getColumn();
                getManager().push(new EquipAdvanceView(this.equips[i]));
            }

        }
        // Runs for every selection, whether or not an advance screen was pushed.
        super.onSelect(o);
    }

    @Override
    public void initLayout() {
        Vector vector = new Vector();
        AccountSettings[] quipData = EquipManager.getInstance().getAllEquips();
        if (quipData != null) {
            for (int i = 0; i < quipData.length; i++) {
                EquipEntry entry = EquipManager.getInstance().getEquipMapping(quipData[i].getNickname());
                // Only items whose mapping data has an effect are kept; the advance screen reads
                // the target of the advance from that effect.
                if (entry != null && entry.getData().getEffect() != null)
                    vector.addElement(quipData[i]);
            }
        }
        // An empty result is stored as null rather than a zero-length array, which onSelect and
        // loadData test for.
        if (vector.size() > 0) {
            this.equips = new AccountSettings[vector.size()];
            vector.copyInto(this.equips);
        } else {
            this.equips = null;
        }
    }

    @Override
    public void loadData() {
        if (this.equips != null) {
            this.items = new EquipStrengthenRowView[this.equips.length];
            for (int i = 0; i < this.equips.length; i++) {
                this.items[i] = new EquipStrengthenRowView(this.equips[i]);
                this.items[i].load(getResources(), this, grid.getCellWidth());
            }

        } else {
            this.items = null;
            // With nothing to show, both selection fields drop to -1.
            this.gridCount = -1;
            this.selectedIndex = -1;
        }
    }
}
