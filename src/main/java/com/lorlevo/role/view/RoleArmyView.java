/*
 * Lists the barracks buildings from BarracksManager and shows four numbers for the selected one:
 * heroes with rating 5, all other heroes, and the summed heights of its tasks and of its events.
 * init2 binds the text fields and the list to this view, builds one FiefResourcePanel per building
 * and selects the first. Choosing a row recomputes the numbers through setArmy, and getText then
 * reads them. Four view buttons open HeroViewRouter on the selected building, each with its own
 * mode number, and pointer events reach the list before the base view.
 */
package com.lorlevo.role.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.FiefResourcePanel;
import unnamed.Hero;
import unnamed.HeroViewRouter;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Size2;

import unnamed.TextProvider;

import unnamed.GameState;

/**
 *
 * 将领
 */
public class RoleArmyView extends RoleView implements ListMetrics, TextProvider
{
    private ListComponent listComponent;
    /**
     * One height is used for every row, and buildArmyItems leaves it at the value taken from the
     * last panel it builds.
     */
    private int rowHeight;
    private FiefResourcePanel[] armyItems;
    /* 当前驻防 */
    private GameState army;
    /**
     * Starts at 0, which matches the first building that init2 selects, so a first click on row 0
     * does not recompute anything.
     */
    private int selectedIndex;
    /**
     * A value of -1 in these four counters means no building is selected; getText shows negative
     * values as an empty string.
     */
    private int idleCount;
    private int specialCount;
    private int basicTroops;
    private int extraTroops;
    /* 列表 */
    private final String listKey = "列表";
    /* 将领数量 */
    private String leaderKey = "将领";
    /* 查看将领 */
    private String viewLeaderKey = "查看将领";
    /* 俘虏数量 */
    private String captiveKey = "俘虏";
    /* 查看俘虏 */
    private String viewCaptiveKey = "查看俘虏";
    /* 士兵数量 */
    private String troopsKey = "兵力";
    /* 查看兵力 */
    private String viewTroopsKey = "查看兵力";
    /* 伤兵数量 */
    private String woundedKey = "伤兵";
    /* 查看伤兵 */
    private String viewWoundedKey = "查看伤兵";
    private GameState[] armies;
    private GameState currentArmy;

    public RoleArmyView()
    {
        super("role_army.bin", 3);

        // Both lookups run once at construction, so the list shows the manager's buildings as they
        // were when the view was created.
        this.armies = BarracksManager.getInstance().getBuildings();
        this.currentArmy =
            BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
    }

    /**
     * Caches every derived number so that getText only formats stored ints; a null building resets
     * all four to -1.
     */
    private void setArmy(GameState army)
    {
        this.army = army;

        if (this.army != null)
        {
            countUnits();

            this.basicTroops = sumBasicTroops();
            this.extraTroops = sumExtraTroops();
        }
        else
        {
            this.specialCount = -1;
            this.idleCount = -1;
            this.basicTroops = -1;
            this.extraTroops = -1;
        }
    }

    /**
     * Needs listComponent to be set first, because each panel is laid out against its content
     * width. With no buildings, the row array and the selection are both cleared.
     */
    private void buildArmyItems()
    {
        if (armies != null)
        {
            armyItems = new FiefResourcePanel[armies.length];

            for (int i = 0; i < armies.length; i++)
            {
                armyItems[i] = new FiefResourcePanel(armies[i], 3);
                armyItems[i].loadView(this.getResources(), listComponent.getContentWidth(),
                                      uiProperties, this);
                // Each iteration overwrites rowHeight, so all panels are taken to share one
                // height.
                this.rowHeight = armyItems[i].getRowIndex();
            }
        }
        else
        {
            armyItems = null;
            army = null;
        }
    }

    /**
     * Splits the heroes by rating: rating 5 counts toward specialCount and any other rating toward
     * idleCount. For example, ratings 5, 3, 5 give 2 and 1. A null hero array leaves both at 0.
     */
    private void countUnits()
    {
        Hero[] units = army.getHeroes();
        this.specialCount = 0;
        this.idleCount = 0;

        if (units != null)
        {
            for (int i = 0; i < units.length; i++)
            {
                if (units[i].getRating() == 5)
                {
                    this.specialCount = this.specialCount + 1;
                }
                else
                {
                    this.idleCount = this.idleCount + 1;
                }
            }
        }
    }

    /**
     * Adds up getHeight over every task; for example, heights 100 and 250 give 350. Null tasks
     * give 0.
     */
    private int sumBasicTroops()
    {
        Size2[] ts = army.getTasks();
        int sum = 0;

        if (ts != null)
        {
            for (int i = 0; i < ts.length; i++)
            {
                sum = sum + ts[i].getHeight();
            }
        }

        return sum;
    }

    /**
     * Same summing as sumBasicTroops, but over the building's events instead of its tasks.
     */
    private int sumExtraTroops()
    {
        Size2[] es = army.getEvents();
        int sum = 0;

        if (es != null)
        {
            for (int i = 0; i < es.length; i++)
            {
                sum = sum + es[i].getHeight();
            }
        }

        return sum;
    }

    @Override
    public int getItemCount(ListComponent list)
    {
        return armyItems != null ? armyItems.length : 0;
    }

    @Override
    public int getItemHeight(ListComponent list, int index)
    {
        return rowHeight;
    }

    @Override
    public String getText(TextComponent component)
    {
        if (army != null)
        {
            // Component names are matched against the key fields; the leader field shows idleCount
            // and the captive field shows specialCount, each as a plain decimal.
            if (component.getName().equals(this.leaderKey))
            {
                return this.idleCount < 0 ? "" : Integer.toString(this.idleCount);
            }
            else if (component.getName().equals(this.captiveKey))
            {
                return this.specialCount < 0 ? "" : Integer.toString(this.specialCount);
            }
            else if (component.getName().equals(this.troopsKey))
            {
                return this.basicTroops < 0 ? "" : Integer.toString(this.basicTroops);
            }
            else if (component.getName().equals(this.woundedKey))
            {
                return this.extraTroops < 0 ? "" : Integer.toString(this.extraTroops);
            }
        }

        // Any other field, and every field while no building is selected, falls back to the base
        // view's text.
        return super.getText(component);
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable variables, int w, int h)
    {
        super.init2(tree, variables, w, h);
        ((ListComponent) tree.getComponent("列表")).setLayout(this);

        ((TextComponent) tree.getComponent(this.leaderKey)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.captiveKey)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.troopsKey)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.woundedKey)).setTextSource(this);

        listComponent = (ListComponent) tree.getComponent(this.listKey);

        buildArmyItems();

        // Preselects the first building so the numbers show without a click; with no buildings,
        // army stays null and getText defers to the base view.
        if (this.armies != null && this.armies.length > 0)
        {
            setArmy(armies[0]);
        }
    }
    
    @Override
    public void renderItem(ListComponent list, Graphics g, int index,
                           boolean focused, int insetRight, int insetBottom,
                           int width, int height)
    {
        if (armyItems != null && armyItems.length > 0)
        {
            armyItems[index].paintAt(g, insetRight, insetBottom,
                                               focused);
        }
    }

    @Override
    protected void onSelect(Object source)
    {
        super.onSelect(source);

        if (source instanceof ButtonComponent)
        {
            ButtonComponent b = (ButtonComponent) source;

            if (b.getName() != null)
            {
                // Each view button passes the same selected building with its own mode number (0,
                // 3, 4 or 5), and nothing opens while no building is selected.
                if (b.getName().equals(this.viewLeaderKey))
                {
                    if (army != null)
                    {
                        HeroViewRouter.getInstance().open(army, getManager(),
                                                          0);
                    }
                }
                else if (b.getName().equals(this.viewCaptiveKey))
                {
                    if (army != null)
                    {
                        HeroViewRouter.getInstance().open(army, getManager(),
                                                          3);
                    }
                }
                else if (b.getName().equals(this.viewTroopsKey))
                {
                    if (army != null)
                    {
                        HeroViewRouter.getInstance().open(army, getManager(),
                                                          4);
                    }
                }
                else if (b.getName().equals(this.viewWoundedKey))
                {
                    if (army != null)
                    {
                        HeroViewRouter.getInstance().open(army, getManager(),
                                                          5);
                    }
                }
            }
        }
        else if (source instanceof ListItemKey)
        {
            ListItemKey key = (ListItemKey) source;

            // Clicking the row that is already selected does nothing, and an index beyond armies
            // is ignored, so selectedIndex only ever changes together with army.
            if (this.selectedIndex != key.getIndex())
            {
                if (this.armies != null && key.getIndex() < this.armies.length)
                {
                    this.selectedIndex = key.getIndex();
                    setArmy(this.armies[key.getIndex()]);
                }
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        // The list takes the press first, with zero offsets, and then the base view.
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
