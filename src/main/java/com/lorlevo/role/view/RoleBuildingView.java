/*
 * Lists the barracks buildings and shows five build-queue slots for the selected one, each with a
 * name field, a remaining-time field and a button. fillSlots builds the slots Vector from the
 * building's units and pads it with the idle and locked tip strings. getText, getLabel and
 * onSelect read slots 0 to 4 from that Vector, and the button label decides what handleSlotAction
 * pushes: a SpeedUpView, a RoleChooseBuildingView or a BuildingItemListView. init2 loads the tip
 * and label strings, registers a response handler with EventBroadcaster and selects the first
 * building; onDestroy removes that handler. Static helpers let other code read or set the selected
 * building, replace the building array and rebuild the rows.
 */
package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.SpeedUpView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.BarracksManager;
import unnamed.BuildingItemListView;
import unnamed.BuildingTexts;
import unnamed.ButtonLabelProvider;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.FiefResourcePanel;
import unnamed.GameListenerAdapter;
import unnamed.ItemCategoryManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.RoleBuildingResponseHandler;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.UiComponent;
import unnamed.UnitStats;
import unnamed.EventBroadcaster;
import unnamed.ServerTimeManager;
import unnamed.TimeRange;
import unnamed.GameState;
import unnamed.TextProvider;

/**
 *
 * 建造进度
 */
public class RoleBuildingView extends RoleView implements ButtonLabelProvider,
                                                          ListMetrics,
                                                          TextProvider
{
    private String lockedTip;
    private String speedUpLabel;
    private String buildLabel;
    private String unlockLabel;
    private String extendSuccessTip;
    /**
     * Overwritten by formatRemainingTime on every call, so it only holds the result for the last
     * slot formatted.
     */
    private long remainingSeconds;
    private ListComponent listComponent;
    /**
     * One height for all rows, taken from the last panel that buildItems creates.
     */
    private int rowHeight;
    private FiefResourcePanel[] buildingItems;
    /* 当前驻防 */
    private GameState army;
    private String idleTip;
    /* 建造队列 */
    private final String listKey = "列表";
    /* 建筑名称 */
    private String build1Key = "建筑1";
    /* 剩余时间 */
    private String time1Key = "时间1";
    /* 加速按钮 */
    private String button1Key = "按钮1";
    /* 建筑名称2 */
    private String build2Key = "建筑2";
    /* 剩余时间2 */
    private String time2Key = "时间2";
    /* 加速按钮2 */
    private String button2Key = "按钮2";
    /* 建筑名称3 */
    private String build3Key = "建筑3";
    /* 剩余时间3 */
    private String time3Key = "时间3";
    /* 加速按钮3 */
    private String button3Key = "按钮3";
    /* 建筑名称4 */
    private String build4Key = "建筑4";
    /* 剩余时间4 */
    private String time4Key = "时间4";
    /* 加速按钮4 */
    private String button4Key = "按钮4";
    // 建筑名称5
    private String build5Key = "建筑5";
    // 剩余时间5
    private String time5Key = "时间5";
    // 加速按钮5
    private String button5Key = "按钮5";
    /**
     * Registered with EventBroadcaster in init2 and removed in onDestroy.
     */
    private GameListenerAdapter eventHandler;
    private GameState[] armies;
    /**
     * Queue contents for the selected building: a UnitStats for each occupied slot, otherwise the
     * idleTip or lockedTip string. After fillSlots it holds at least five entries, and getText,
     * getLabel and onSelect read them by fixed index.
     */
    public Vector slots;

    public RoleBuildingView()
    {
        super("role_building.bin", 2);

        eventHandler = new RoleBuildingResponseHandler(this);
        this.armies = BarracksManager.getInstance().getBuildings();
        this.slots = new Vector();
    }

    /**
     * This static accessor and the ones below give other classes access to private state through a
     * view instance.
     */
    public static String getExtendSuccessTip(RoleBuildingView view)
    {
        return view.extendSuccessTip;
    }

    /**
     * Unlike a plain field assignment, this also refills slots for the new building.
     */
    public static void selectArmy(RoleBuildingView view, GameState army)
    {
        view.setArmy(army);
    }

    private void setArmy(GameState army)
    {
        this.army = army;

        fillSlots();
    }

    /**
     * Only swaps the array; the rows and slots stay as they are until rebuildItems or selectArmy
     * is called.
     */
    public static GameState[] setArmies(RoleBuildingView view, GameState[] armies)
    {
        view.armies = armies;
        return armies;
    }

    public static void rebuildItems(RoleBuildingView view)
    {
        view.buildItems();
    }

    public static GameState getArmy(RoleBuildingView view)
    {
        return view.army;
    }

    /**
     * A UnitStats slot becomes the ui_role template with ${name} replaced by the building name for
     * its level and ${level} by its star count; for example, 3 stars put "3" in place of ${level}.
     * Any other slot shows its toString, which for the padding entries is the tip text itself.
     */
    private String describeSlot(Object item)
    {
        String title = null;

        if (item instanceof UnitStats)
        {
            UnitStats ut = (UnitStats) item;
            title =
                    uiProperties.getValue("ui_role.建筑名称");
            title =
                    TextUtil.replaceAll(title, "${name}",
                                          BuildingTexts.getInstance().getBuildingName(ut.getLevel()));
            title = TextUtil.replaceAll(title, "${level}", String.valueOf(ut.getStars()));
        }
        else
        {
            title = item.toString();
        }

        return title;
    }

    /**
     * Maps a slot to its button label: occupied slots get speedUpLabel, idle padding gets
     * buildLabel, locked padding gets unlockLabel, and any other string gets null.
     * handleSlotAction compares against these same labels, so if two label texts were equal, both
     * would go to the first matching branch there.
     */
    private String slotButtonText(Object item)
    {
        String text = null;

        if (item instanceof UnitStats)
        {
            text = this.speedUpLabel;
        }
        else if (item.toString().equals(this.idleTip))
        {
            text = this.buildLabel;
        }
        else if (item.toString().equals(this.lockedTip))
        {
            text = this.unlockLabel;
        }

        return text;
    }

    /**
     * listComponent must already be set, because each panel's width comes from its content width;
     * a null building array clears both the rows and the selection.
     */
    private void buildItems()
    {
        if (armies != null)
        {
            buildingItems = new FiefResourcePanel[armies.length];

            for (int i = 0; i < armies.length; i++)
            {
                buildingItems[i] = new FiefResourcePanel(armies[i], 2);
                buildingItems[i].loadView(getResources(), listComponent.getContentWidth(),
                                          uiProperties, this);
                rowHeight = buildingItems[i].getRowIndex();
            }
        }
        else
        {
            buildingItems = null;
            army = null;
        }
    }

    /**
     * Leaves slots unchanged while no building is selected. Otherwise it lists each unit whose
     * defense is 3 or 4, pads with idleTip up to max, and then with lockedTip up to five. For
     * example, max 2 with one unit gives unit, idle, locked, locked, locked.
     */
    private void fillSlots()
    {

        if (army != null)
        {
            // Clearing first stops a building switch from appending to the previous building's
            // slots.
            slots.removeAllElements();

            UnitStats[] units = army.getUnits();
            TimeRange[] buildings = army.getItems();
            // Two open slots by default, raised to 5 when any item of the building has a count of
            // 1.
            int max = 2;

            if(buildings != null)
            {
                for(int i = 0; i < buildings.length; i++)
                {
                    if(buildings[i].getCount() == 1)
                    {
                        max = 5;
                    }
                }
            }

            // Matching units are not capped, so more than five of them give a longer Vector, of
            // which only the first five are read.
            if (units != null)
            {
                for (int i = 0; i < units.length; i++)
                {
                    if (units[i].getDefense() == 3 ||
                        units[i].getDefense() == 4)
                    {
                        slots.addElement(units[i]);
                    }
                }
            }

            if (slots.size() < max)
            {
                for (int i = slots.size(); i < max; i++)
                {
                    slots.addElement(this.idleTip);
                }
            }

            // Still reached when max is 5, but the idle loop has then already filled the Vector to
            // five, so this adds nothing.
            if (slots.size() < 5)
            {
                for (int i = slots.size(); i < 5; i++)
                {
                    slots.addElement(this.lockedTip);
                }
            }
        }
    }

    @Override
    public int getItemCount(ListComponent list)
    {
        return buildingItems != null ? buildingItems.length : 0;
    }

    @Override
    public int getItemHeight(ListComponent list, int index)
    {
        return rowHeight;
    }

    /**
     * Each button's label comes from the slot at its position; while no building is selected,
     * every button gets null.
     */
    @Override
    public String getLabel(ButtonComponent component)
    {
        if (army != null)
        {
            if (component.getName().equals(this.button1Key))
            {
                return slotButtonText(slots.elementAt(0));
            }
            else if (component.getName().equals(this.button2Key))
            {
                return slotButtonText(slots.elementAt(1));
            }
            else if (component.getName().equals(this.button3Key))
            {
                return slotButtonText(slots.elementAt(2));
            }
            else if (component.getName().equals(this.button4Key))
            {
                return slotButtonText(slots.elementAt(3));
            }
            else if (component.getName().equals(this.button5Key))
            {
                return slotButtonText(this.slots.elementAt(4));
            }
        }

        return null;
    }

    /**
     * Build fields show describeSlot and time fields show formatRemainingTime for slots 0 to 4;
     * other names, or any name while no building is selected, go to the base view.
     */
    @Override
    public String getText(TextComponent component)
    {
        if (army != null)
        {
            if (component.getName().equals(this.build1Key))
            {
                return describeSlot(this.slots.elementAt(0));
            }
            else if (component.getName().equals(this.time1Key))
            {
                return formatRemainingTime(this.slots.elementAt(0));
            }
            else if (component.getName().equals(this.build2Key))
            {
                return describeSlot(this.slots.elementAt(1));
            }
            else if (component.getName().equals(this.time2Key))
            {
                return formatRemainingTime(this.slots.elementAt(1));
            }
            else if (component.getName().equals(this.build3Key))
            {
                return describeSlot(this.slots.elementAt(2));
            }
            else if (component.getName().equals(this.time3Key))
            {
                return formatRemainingTime(this.slots.elementAt(2));
            }
            else if (component.getName().equals(this.build4Key))
            {
                return describeSlot(this.slots.elementAt(3));
            }
            else if (component.getName().equals(this.time4Key))
            {
                return formatRemainingTime(this.slots.elementAt(3));
            }
            else if (component.getName().equals(this.build5Key))
            {
                return describeSlot(this.slots.elementAt(4));

            }
            else if (component.getName().equals(this.time5Key))
            {
                return formatRemainingTime(this.slots.elementAt(4));
            }
        }

        return super.getText(component);
    }

    /**
     * Intentionally empty, so nothing is drawn through this callback.
     */
    @Override
    public void render(UiComponent item, boolean focused, Graphics g, int insetLeft,
                       int insetTop, int viewWidth, int viewHeight)
    {
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable variables, int w, int h)
    {
        super.init2(tree, variables, w, h);
        EventBroadcaster.getInstance().addHandler(this.eventHandler);

        ((TextComponent) tree.getComponent(this.build1Key)).setTextSource(this);
        // In low resolution the time fields get no text source, so this view supplies no remaining
        // times there.
        if (! GameMIDlet.lowResolution)
        {
            ((TextComponent) tree.getComponent(this.time1Key)).setTextSource(this);
            ((TextComponent) tree.getComponent(this.time2Key)).setTextSource(this);
            ((TextComponent) tree.getComponent(this.time3Key)).setTextSource(this);
            ((TextComponent) tree.getComponent(this.time4Key)).setTextSource(this);
            ((TextComponent) tree.getComponent(this.time5Key)).setTextSource(this);
        }
        ((TextComponent) tree.getComponent(this.build2Key)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.build3Key)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.build4Key)).setTextSource(this);

        ((TextComponent) tree.getComponent(this.build5Key)).setTextSource(this);

        ((ButtonComponent) tree.getComponent(this.button1Key)).setListener(this);

        ((ButtonComponent) tree.getComponent(this.button2Key)).setListener(this);

        ((ButtonComponent) tree.getComponent(this.button3Key)).setListener(this);

        ((ButtonComponent) tree.getComponent(this.button4Key)).setListener(this);
        ((ButtonComponent) tree.getComponent(this.button5Key)).setListener(this);
        ((ListComponent) tree.getComponent("列表")).setLayout(this);

        listComponent = (ListComponent) tree.getComponent(this.listKey);

        // These strings must be loaded before setArmy below, because fillSlots stores idleTip and
        // lockedTip as padding and slotButtonText compares slots against them.
        idleTip =
                uiProperties.getValue("role_building.建筑队列闲置提示");
        lockedTip =
                uiProperties.getValue("role_building.建筑队列未开启提示");
        speedUpLabel =
                uiProperties.getValue("role_building.加速按钮文字");

        buildLabel =
                uiProperties.getValue("role_building.建造按钮文字");
        unlockLabel =
                uiProperties.getValue("role_building.开启按钮文字");
        extendSuccessTip =
                uiProperties.getValue("role_building.建筑队列长度增加成功提示");

        buildItems();

        // Preselects the first building; with none, army stays null and every slot field and
        // button falls back.
        if (armies != null && armies.length > 0)
        {
            setArmy(armies[0]);
        }
    }
    
    @Override
    public void renderItem(ListComponent list, Graphics g, int index,
                           boolean focused, int insetRight, int insetBottom,
                           int width, int height)
    {
        if (buildingItems != null && buildingItems.length > 0)
        {
            buildingItems[index].paintAt(g, insetRight, insetBottom,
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
                if (b.getName().equals(this.button1Key))
                {
                    // The button's position picks the slot, and handleSlotAction decides the
                    // action from that slot.
                    handleSlotAction(this.slots.elementAt(0), this.army);
                }
                else if (b.getName().equals(this.button2Key))
                {
                    handleSlotAction(this.slots.elementAt(1), this.army);
                }
                else if (b.getName().equals(this.button3Key))
                {
                    handleSlotAction(this.slots.elementAt(2), this.army);
                }
                else if (b.getName().equals(this.button4Key))
                {
                    handleSlotAction(this.slots.elementAt(3), this.army);
                }
                else if (b.getName().equals(this.button5Key))
                {
                    handleSlotAction(this.slots.elementAt(4), this.army);
                }
            }
        }
        else if (source instanceof ListItemKey)
        {
            ListItemKey key = (ListItemKey) source;

            // Every valid click refills the slots, even on the row already selected; indexes
            // beyond armies are ignored.
            if (armies != null && key.getIndex() < armies.length)
            {
                setArmy(armies[key.getIndex()]);
            }
        }
    }

    /**
     * Recomputes the label for item and branches on it. Speed-up opens a SpeedUpView with a flag
     * for defense 3, the building's rank and the unit. Build opens RoleChooseBuildingView for the
     * building. Unlock opens BuildingItemListView with the build-queue items. A null label does
     * nothing.
     */
    public void handleSlotAction(Object item, GameState building)
    {
        String op = slotButtonText(item);

        if (op != null)
        {
            if (op.equals(this.speedUpLabel))
            {
                // Only UnitStats items produce speedUpLabel, so this cast matches the slot type.
                UnitStats ut = (UnitStats) item;
                SpeedUpView v =
                        new SpeedUpView(ut.getDefense() == 3, building.
                                        getStats().getRank(), ut);
                getManager().push(v);
            }
            else if (op.equals(this.buildLabel))
            {
                getManager().push(new RoleChooseBuildingView(building));
            }
            else if (op.equals(this.unlockLabel))
            {
                getManager()
                        .push(new BuildingItemListView(this,
                                                       ItemCategoryManager.
                                                       getInstance().
                                                       getBuildQueueItems(),
                                                       building));
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        this.listComponent.onPress(0, 0, x, y);

        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y)
    {
        this.listComponent.onRelease(0, 0, x, y);

        super.pointerReleased(x, y);
    }

    /**
     * Seconds left until the unit's timestamp by server time, floored at 0. For example, a
     * timestamp 90500 ahead gives 90, and one already past gives 0. Slots that are not UnitStats
     * give an empty string.
     */
    public String formatRemainingTime(Object u)
    {
        String timeText = "";

        if (u instanceof UnitStats)
        {
            UnitStats ut = (UnitStats) u;
            this.remainingSeconds = (ut.getTimestamp() -
                                     ServerTimeManager.getInstance().
                                     getServerTime()) / 1000L;

            this.remainingSeconds = Math.max(this.remainingSeconds, 0L);

            timeText = TimeFormat.formatHms(remainingSeconds);
        }

        return timeText;
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        this.listComponent.onDrag(0, 0, x, y);

        super.pointerDragged(x, y);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the handler added in init2, so the broadcaster stops calling into this view
        // after it is destroyed.
        EventBroadcaster.getInstance().removeHandler(this.eventHandler);
    }
}
