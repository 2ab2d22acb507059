/*
 * Lists the armies from the given array as one panel per army, below a tab bar whose titles come
 * from BattleSituationTexts. init2 binds the tab bar and the list to this object, stores the list
 * and the recall prompts, and builds the panels; setArmies followed by refreshEntries rebuilds
 * them. Panel actions call back into onRecall, which asks for confirmation before a recall action
 * is built, and onView, which opens the army's garrison list. A response handler is registered
 * with the broadcaster in init2 and removed in onDestroy.
 */
package com.lorlevo.battle.view;

import com.lorlevo.role.view.ArmyGarrisonListView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.BattleSituationTexts;
import unnamed.ArmyDefendedPanel;
import unnamed.ArmyDefendedResponseHandler;
import unnamed.ArmyDefendedRecallAction;
import unnamed.ArmyActionListener;
import unnamed.GameListenerAdapter;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ListMetrics;
import unnamed.TabHandler;
import unnamed.ListItemKey;
import unnamed.TabItemKey;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.Dungeon;

public class ArmyDefendedView extends AbstractTechView implements
	ArmyActionListener, ListMetrics, TabHandler
{
    private ArmyDefendedPanel[] entries;
    private ListComponent list;
    private Dungeon[] armies;
    private ConfigFile strings;
    private String recallConfirmPrompt, recallSuccessPrompt;

    private String tabKey = "标签";
    private String listKey = "列表";
    private String closeKey = "关闭";

    /**
     * The handler is built at construction but registered with the broadcaster only in init2.
     */
    private GameListenerAdapter listener = new ArmyDefendedResponseHandler(this);

    public ArmyDefendedView(Dungeon[] armies, ConfigFile strings)
    {
	super("battle_situation.bin");
	this.armies = armies;
	this.strings = strings;
    }

    // Accessors used by ArmyDefendedRecallAction and ArmyDefendedResponseHandler
    public static String getRecallConfirmPrompt(ArmyDefendedView view)
    {
	return view.recallConfirmPrompt;
    }

    public static String getRecallSuccessPrompt(ArmyDefendedView view)
    {
	return view.recallSuccessPrompt;
    }

    public static Dungeon[] setArmies(ArmyDefendedView view, Dungeon[] armies)
    {
	return view.armies = armies;
    }

    public static void refreshEntries(ArmyDefendedView view)
    {
	view.rebuildEntries();
    }

    public static ListComponent getList(ArmyDefendedView view)
    {
	return view.list;
    }

    /**
     * Needs list to be set, because each panel loads at the list's content width. A null army
     * array leaves entries null, and the list then reports zero rows.
     */
    private void rebuildEntries()
    {
	if (armies != null)
	{
	    entries = new ArmyDefendedPanel[armies.length];
	    for (int i = 0; i < armies.length; i++)
	    {
		entries[i] = new ArmyDefendedPanel(this, armies[i]);
		entries[i].load(getResources(), list.getContentWidth());
	    }
	} else
	{
	    entries = null;
	}
    }

    public int getItemCount(ListComponent listComponent)
    {
	return entries != null ? entries.length : 0;
    }

    /**
     * Each panel keeps its own height, so rows can differ in size.
     */
    public int getItemHeight(ListComponent listComponent, int index)
    {
	return entries != null && entries.length > 0
		? entries[index].getHeight()
		: 0;
    }

    public int getSelectedTab(TabComponent component)
    {
	// Index 1 is the tab shown selected; the titles come from the shared situation tag list.
	return 1;
    }

    public String getTabTitle(TabComponent component, int index)
    {
	return BattleSituationTexts.getInstance().getSituationTags()[index];
    }

    protected void init2(ComponentTree panel, Hashtable costs, int width,
	    int height)
    {
	// The handler is registered before the panels are built; onDestroy removes it again.
	EventBroadcaster.getInstance().addHandler(listener);
	((TabComponent) panel.getComponent(tabKey)).setModel(this);
	((ListComponent) panel.getComponent(listKey)).setLayout(this);
	// This must be set before rebuildEntries below, which reads the list's width.
	list = (ListComponent) panel.getComponent(listKey);
	recallConfirmPrompt = strings
		.getValue("battle_situation.部队召回确认");
	recallSuccessPrompt = strings.getValue("battle_situation.召回成功");
	rebuildEntries();
    }

    public void renderItem(ListComponent listComponent, Graphics g,
	    int index, boolean selected, int x, int y, int width, int height)
    {
	if (entries != null)
	{
	    entries[index].render(g, x, y, selected);
	}
    }

    /**
     * Draws nothing for tabs.
     */
    public void renderTab(TabComponent tabComponent, Graphics g, int x,
	    int y, int width, int height, int index)
    {
    }

    protected void onSelect(Object selected)
    {
	// Among buttons, only close is handled, and its name is null-checked before the comparison.
	if (selected instanceof ButtonComponent)
	{
	    ButtonComponent comp = (ButtonComponent) selected;
	    if (comp.getName() != null && comp.getName().equals(closeKey))
	    {
		getManager().pop(this);
	    }
	} else if (selected instanceof TabItemKey)
	{
	    // Picking a tab passes the manager, this view and the tab index to BattleSituationTexts,
	    // which decides what to show.
	    int index = ((TabItemKey) selected).getIndex();
	    BattleSituationTexts.getInstance().showWithListener(getManager(),
		    this, index);
	}
    }

    /**
     * Speedup requests from panels are ignored in this view.
     */
    public void onSpeedUp(Dungeon army)
    {
    }

    public int getTabCount(TabComponent tabComponent)
    {
	return BattleSituationTexts.getInstance().getSituationTags().length;
    }

    protected void pointerPressed(int x, int y)
    {
	// Touches go to the list first, with a zero origin, before the parent handles them.
	list.onPress(0, 0, x, y);
	super.pointerPressed(x, y);
    }

    protected void showHighlight(Object selected)
    {
	if (entries != null && (selected instanceof ListItemKey))
	{
	    int index = ((ListItemKey) selected).getIndex();
	    // Keys at or past the panel count are ignored.
	    if (index < entries.length)
	    {
		entries[index].pickComponent(
			((ListItemKey) selected).getOffset(),
			((ListItemKey) selected).getCount());
	    }
	}
	super.showHighlight(selected);
    }

    public void onRecall(Dungeon army)
    {
	// A recall goes through a confirm dialog; the recall action is handed to that dialog and not
	// run here.
	getManager().push(new ConfirmDialogView(
		new ArmyDefendedRecallAction(this, army)));
    }

    protected void pointerReleased(int x, int y)
    {
	list.onRelease(0, 0, x, y);
	super.pointerReleased(x, y);
    }

    protected void hideHighlight(Object obj)
    {
	if (entries != null && (obj instanceof ListItemKey))
	{
	    int index = ((ListItemKey) obj).getIndex();
	    if (index < entries.length)
	    {
		// On release, the panel handles a click at the pressed offset, so panel buttons act when
		// the touch lifts.
		entries[index].handleClick(((ListItemKey) obj).getOffset(),
			((ListItemKey) obj).getCount());
	    }
	}
	super.hideHighlight(obj);
    }

    public boolean isEnabled()
    {
	return true;
    }

    public void onView(Dungeon army)
    {
	// Opens the march_army layout listing the army's skills.
	getManager().push(new ArmyGarrisonListView("march_army.bin",
		army.getSkills()));
    }

    protected void pointerDragged(int x, int y)
    {
	list.onDrag(0, 0, x, y);
	super.pointerDragged(x, y);
    }

    protected void onDestroy()
    {
	// The parent is destroyed first, then the handler is unregistered.
	super.onDestroy();
	EventBroadcaster.getInstance().removeHandler(listener);
    }
}
