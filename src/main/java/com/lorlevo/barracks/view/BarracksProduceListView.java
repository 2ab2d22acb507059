/*
 * Shows a barracks' recruitment queue: entry 0 of the production data is the batch being trained
 * and fills the fixed text fields and the progress bar, and each later entry becomes a row of a
 * scrolling list. init2 binds the components to this object as their text, value and layout
 * source, stores the list and the prompt texts, and then builds the rows; refreshView rebuilds
 * them after produceData has been replaced. The cancel, speedup and return buttons open a confirm
 * dialog, an item picker or the recruit list. Both speedup paths replace the top view with a
 * loading view and send a request through the client. A response handler is registered with the
 * broadcaster in init2 and removed in onDestroy.
 */
package com.lorlevo.barracks.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.TroopRegistry;
import unnamed.BarracksProduceResponseHandler;
import unnamed.ProduceConfirmHandler;
import unnamed.TroopSelectListener;
import unnamed.ProduceRow;
import unnamed.BarracksBuilding;
import unnamed.ItemCategoryManager;
import unnamed.OwnedItem;
import unnamed.SpeedupTimer;
import unnamed.GameListenerAdapter;
import unnamed.ServerTimeManager;
import unnamed.TimeFormat;
import unnamed.ComponentTree;
import unnamed.ListMetrics;
import unnamed.ProgressBarMetrics;
import unnamed.ListItemKey;
import unnamed.TextUtil;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.Animation;

public class BarracksProduceListView extends BarrackView implements
		TroopSelectListener, SpeedupTimer, ListMetrics, ProgressBarMetrics
{
    private ListComponent list;
    private ProduceRow[] items;
    private int perRowCount;
    private String cancelPrompt, speedupPrompt, goldSpeedupPrompt,
	    resultMessage;
    private Animation produceData;
    private String troopName, recruitCount, queueStatus;
    private long cachedRemainSeconds;
    private String remainTimeText;

    private final String troopTypeKey = "兵种", recruitCountKey = "招募数量",
	    remainTimeKey = "剩余时间", progressBarKey = "进度条";
    private final String speedupKey = "加速", cancelKey = "取消",
	    returnRecruitKey = "返回招募", waitingQueueKey = "等待队列",
	    listKey = "列表";
    private GameListenerAdapter listener;

    public BarracksProduceListView(BarracksBuilding building,
	    Animation produceItem)
    {
	super("barracks_produce_list.bin", building);
	listener = new BarracksProduceResponseHandler(this);
	this.produceData = produceItem;
    }

    /**
     * Static accessors let other classes, such as the handlers built with this view, read and
     * update its private state.
     */
    public static String getCancelPrompt(BarracksProduceListView view)
    {
	return view.cancelPrompt;
    }

    public static BarracksBuilding getBuilding(BarracksProduceListView view)
    {
	return view.building;
    }

    public static Animation getProduceData(BarracksProduceListView view)
    {
	return view.produceData;
    }

    public static Animation setProduceData(BarracksProduceListView view, Animation produceData)
    {
	return view.produceData = produceData;
    }

    public static void refreshView(BarracksProduceListView view)
    {
	view.refreshItems();
    }

    public static String getResultMessage(BarracksProduceListView view)
    {
	return view.resultMessage;
    }

    /**
     * Rebuilds the texts and queue rows from produceData. Entry 0 must exist, and list must
     * already be set, because each row is sized to the list's content width.
     */
    private void refreshItems()
    {
	// the first entry is the one in production, the rest wait in the queue
	troopName = TroopRegistry.getInstance()
		.getTroopInfo(produceData.getEntries()[0].getOrder()).getName();
	recruitCount = produceData.getEntries()[0].getLayer() + "/"
		+ produceData.getEntries()[0].getTotalCount();
	// Queued count over capacity, where capacity is the building's stars minus one: with 3 entries
	// and 5 stars the text is "2/4".
	queueStatus = Math.max(0, produceData.getEntries().length - 1) + "/"
		+ (building.getBuildingInfo().getStars() - 1);
	remainTimeText = TimeFormat.formatHms(getTime());

	// Row i holds entry i+1, so the batch in production never appears in the list.
	items = new ProduceRow[produceData.getEntries().length - 1];
	for (int i = 0; i < items.length; i++)
	{
	    items[i] = new ProduceRow(this, i + 1,
		    produceData.getEntries()[i + 1]);
	    items[i].init(this, getResources(), list.getContentWidth());
	    // All rows are taken to share one height: getItemHeight returns this value, from the last
	    // row built, for every index.
	    this.perRowCount = items[i].getHeight();
	}
	// The scroll position goes back to the start after each rebuild.
	list.resetScroll();
    }

    public int getItemCount(ListComponent listComponent)
    {
	return items != null ? items.length : 0;
    }

    public int getItemHeight(ListComponent listComponent, int index)
    {
	return items != null ? perRowCount : 0;
    }

    /**
     * Elapsed seconds of the batch: with a total of 600 and 150 remaining, the bar shows 450 of
     * 600.
     */
    public long getValue(ProgressBarComponent progressBarComponent)
    {
	long value = getStatus() - getTime();
	return Math.min(getStatus(), value);
    }

    /**
     * Serves the four named text fields; any other name goes to the parent.
     */
    public String getText(TextComponent component)
    {
	return component.getName().equals(recruitCountKey) ? recruitCount
		: component.getName().equals(remainTimeKey) ? remainTimeText
			: component.getName().equals(troopTypeKey) ? troopName
				: component.getName().equals(waitingQueueKey)
					? queueStatus
					: super.getText(component);
    }

    /**
     * Speeds up with an owned item. It replaces the top view with a loading view, stores the
     * success text in resultMessage with ${name} set to the item's name, then sends the request
     * with the flag false and the item's id.
     */
    public void applySpeedup(OwnedItem args)
    {
	getManager().pop(getManager().top());
	getManager().push(new LoadingView());
	resultMessage = TextUtil.replaceAll(speedupPrompt, "${name}",
		args.getConfig().getName());
	GameMIDlet.getDataStore().getClient().sendOp91(building.getSlotIndex(), building.getBuildingInfo().getSpeed(), false, args.getConfig().getId());
    }

    protected void init2(ComponentTree panel, Hashtable costs, int width,
	    int height)
    {
	// The parent's init2 runs first. The listener is then registered, so broadcast events reach
	// the response handler until onDestroy removes it.
	super.init2(panel, costs, width, height);
	EventBroadcaster.getInstance().addHandler(listener);
	((TextComponent) panel.getComponent(recruitCountKey)).setTextSource(this);
	((TextComponent) panel.getComponent(remainTimeKey)).setTextSource(this);
	((TextComponent) panel.getComponent(troopTypeKey)).setTextSource(this);
	((TextComponent) panel.getComponent(waitingQueueKey))
		.setTextSource(this);
	((ProgressBarComponent) panel.getComponent(progressBarKey))
		.setValueSource(this);
	((ListComponent) panel.getComponent(listKey)).setLayout(this);
	// This must be set before refreshItems below, which reads the list's content width.
	list = (ListComponent) panel.getComponent(listKey);
	cancelPrompt = uiProperties
		.getValue("ui_barracks." + "取消招募提示");
	speedupPrompt = uiProperties
		.getValue("ui_barracks." + "加速招募成功提示");
	goldSpeedupPrompt = uiProperties
		.getValue("ui_barracks." + "黄金加速招募成功提示");
	refreshItems();
    }

    public void renderItem(ListComponent listComponent, Graphics g,
	    int index, boolean selected, int x, int y, int width, int height)
    {
	if (items != null && items.length > 0)
	{
	    items[index].paint(g, x, y, selected);
	}
    }

    protected void onSelect(Object selected)
    {
	super.onSelect(selected);
	if (selected instanceof ButtonComponent)
	{
	    ButtonComponent comp = (ButtonComponent) selected;
	    if (comp.getName().equals(cancelKey))
	    {
		// Cancel uses the same confirm dialog as picking a row, with index 0, the batch in
		// production.
		onTroopSelected(0);
	    } else if (comp.getName().equals(speedupKey))
	    {
		getManager()
			.push(new SpeedupView(this,
				ItemCategoryManager.getInstance()
					.getTroopRecruitItems()));
	    } else if (comp.getName().equals(returnRecruitKey))
	    {
		// Returning replaces this view with the building's recruit list instead of stacking the
		// list on top of it.
		getManager().pop(this);
		getManager().push(new BarracksListView(building));
	    }
	}
    }

    public long getMaximum(ProgressBarComponent progressBarComponent)
    {
	return getStatus();
    }

    protected void pointerPressed(int x, int y)
    {
	// Touches go to the list first, with a zero origin, so it can track scrolling before the
	// parent handles them.
	list.onPress(0, 0, x, y);
	super.pointerPressed(x, y);
    }

    protected void showHighlight(Object selected)
    {
	if (items != null && (selected instanceof ListItemKey))
	{
	    ListItemKey key = (ListItemKey) selected;
	    int index = key.getIndex();
	    // Keys at or past the current row count are ignored.
	    if (index < items.length)
	    {
		items[index].press(key.getOffset(), key.getCount());
	    }
	}
	super.showHighlight(selected);
    }

    public void onTroopSelected(int index)
    {
	getManager().push(
		new ConfirmDialogView(new ProduceConfirmHandler(this, index)));
    }

    protected void pointerReleased(int x, int y)
    {
	list.onRelease(0, 0, x, y);
	super.pointerReleased(x, y);
    }

    protected void hideHighlight(Object obj)
    {
	if (items != null && (obj instanceof ListItemKey))
	{
	    ListItemKey key = (ListItemKey) obj;
	    int index = key.getIndex();
	    if (index < items.length)
	    {
		items[index].release(key.getOffset(), key.getCount());
	    }
	}
	super.hideHighlight(obj);
    }

    protected void pointerDragged(int x, int y)
    {
	list.onDrag(0, 0, x, y);
	super.pointerDragged(x, y);
    }

    protected void onDestroy()
    {
	EventBroadcaster.getInstance().removeHandler(listener);
	super.onDestroy();
    }

    protected void onUpdate()
    {
	// This guards getTime, which reads entry 0.
	if (produceData.getEntries().length > 0)
	{
	    long time = getTime();
	    // The remaining-time text is reformatted only when the whole-second count changes, not on
	    // every frame.
	    if (cachedRemainSeconds != time)
	    {
		cachedRemainSeconds = time;
		remainTimeText = TimeFormat.formatHms(time);
	    }
	}
	super.onUpdate();
    }

    /**
     * Seconds left on entry 0, from its end time and the server clock, floored at zero so a
     * finished batch reads 0.
     */
    public long getTime()
    {
	return Math.max(0, (produceData.getEntries()[0].getEndTime()
		- ServerTimeManager.getInstance().getServerTime()) / 1000L);
    }

    /**
     * Total for the batch is the per-unit duration times the unit count, divided by 1000: 30000 ×
     * 20 / 1000 = 600.
     */
    public int getStatus()
    {
	return (int) (produceData.getEntries()[0].getDuration()
		* produceData.getEntries()[0].getTotalCount() / 1000L);
    }

    public void refresh()
    {
	// Pops the top two views off the manager's stack.
	getManager().pop(getManager().top());
	getManager().pop(getManager().top());
    }

    /**
     * Replaces the top view with a loading view and stores the gold speedup text as resultMessage.
     * It then sends the same request as applySpeedup, but with the flag true and no item id.
     */
    public void cancel()
    {
	getManager().pop(getManager().top());
	getManager().push(new LoadingView());
	resultMessage = goldSpeedupPrompt;
	GameMIDlet.getDataStore().getClient().sendOp91(building.getSlotIndex(), building.getBuildingInfo().getSpeed(), true, null);
    }

    public int getLevel()
    {
	return 2;
    }
}
