/*
 * Lists the units of one building whose defense value is 0 and lets the player pick one to build
 * or upgrade. The constructor filters those units into the buildings array. init2 loads the
 * ui_role strings and wraps each unit in a RoleBuildingPanel for the list. Selecting a row pushes
 * a BuildView for a level-0 unit or an UpgradeView otherwise, and the close button pops this view.
 */
package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.UpgradeView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BuildingManager;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.RoleBuildingPanel;
import unnamed.UnitStats;
import unnamed.GameState;
import unnamed.ConfigFile;

/**
 *
 * 建筑列表
 */
public class RoleChooseBuildingView extends AbstractTechView implements
                                                                ListMetrics
{
    private ListComponent listComponent;
    private RoleBuildingPanel[] items;
    private ConfigFile strings;
    /* 关闭 */
    private String closeKey = "关闭";
    /* 建筑列表 */
    private String listKey = "列表";
    private GameState army;
    /**
     * Null when no unit qualifies, which leaves the list empty.
     */
    private UnitStats[] buildings;

    /**
     * army must be non-null, because its units are read right away.
     */
    public RoleChooseBuildingView(GameState army)
    {
        super("role_choose_building.bin");

        this.army = army;

        Vector bs = new Vector();
        UnitStats[] units = this.army.getUnits();

        if (units != null)
        {
            for (int i = 0; i < units.length; i++)
            {
                if (units[i].getDefense() == 0)
                {
                    bs.addElement(units[i]);
                }
            }
        }

        if (bs.size() > 0)
        {
            buildings = new UnitStats[bs.size()];
            // Copied into an array of exact size; the Vector is then cleared, and only the array
            // is kept.
            bs.copyInto(buildings);

            bs.removeAllElements();
        }
        else
        {
            buildings = null;
        }
    }

    @Override
    public int getItemCount(ListComponent list)
    {
        return (this.items != null) ? this.items.length : 0;
    }

    @Override
    public int getItemHeight(ListComponent list, int index)
    {
        // Heights come per row from each panel, so rows may differ in height.
        return (this.items != null) ? this.items[index].getRowIndex() : 0;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable variables, int w, int h)
    {
        // If loading the strings file throws IOException, the stack trace is printed and no panels
        // are built, so the list shows no rows.
        try
        {
            ((ListComponent)tree.getComponent(this.listKey)).setLayout(this);

            this.listComponent = (ListComponent)tree.getComponent(this.listKey);
            // Read as UTF-8 from the path that GameMIDlet.getCnPath() returns, on every init2
            // call.
            this.strings =
                    ConfigFile.loadResource(GameMIDlet.getCnPath() +
                                                "ui_role.properties", "utf-8");

            if (this.buildings != null)
            {
                this.items = new RoleBuildingPanel[this.buildings.length];

                for (int i = 0; i < this.items.length; i++)
                {
                    this.items[i] = new RoleBuildingPanel(this.buildings[i]);

                    this.items[i].loadView(variables,
                                           this.listComponent.getWidth(),
                                           this.strings);
                }
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void renderItem(ListComponent list, Graphics g, int index,
                           boolean focused, int insetRight, int insetBottom,
                           int width, int height)
    {
        if (this.items != null)
        {
            this.items[index].paintAt(g, insetRight, insetBottom, focused);
        }
    }

    @Override
    protected void onSelect(Object source)
    {
        if (source instanceof ButtonComponent)
        {
            ButtonComponent b = (ButtonComponent)source;

            if (b.getName() != null)
            {
                if (b.getName().equals(this.closeKey))
                {
                    getManager().pop(this);
                }
            }
        }
        else if (source instanceof ListItemKey)
        {
            ListItemKey key = (ListItemKey)source;

            // Rows map one-to-one onto buildings by index, and out-of-range indexes are ignored.
            if (buildings != null && key.getIndex() < buildings.length)
            {
                UnitStats u = buildings[key.getIndex()];

                // Level 0 opens a BuildView with the building's rank, the unit and the
                // BuildingManager slots; any other level opens an UpgradeView with the rank and
                // the unit.
                if (u.getLevel() == 0)
                {
                    getManager()
                            .push(new BuildView(army.getStats().getRank(), u,
                                                BuildingManager.getInstance().
                                                getSlots()));
                }
                else
                {
                    getManager().push(new UpgradeView(army.getStats().getRank(),
                                                      u));
                }
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        // The list gets the press first, with zero offsets, and then the base view.
        this.listComponent.onPress(0, 0, x, y);

        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y)
    {
        this.listComponent.onRelease(0, 0, x, y);

        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        this.listComponent.onDrag(0, 0, x, y);

        super.pointerDragged(x, y);
    }
}
