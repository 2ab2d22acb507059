/*
 * Dialog for speeding up a running timer job. It lists the speed-up items offered for the job,
 * shows the gold balance, a gold cost and a time text that counts down, and offers an instant
 * finish for gold. The constructor fixes totalTime and the rising counter remainingTime from the
 * job. init2 builds one row panel per offered item, computes goldCost from the job's level and
 * sets itself as the text, progress and list source. onUpdate advances the counter about once a
 * second and refreshes the job when it reaches totalTime; onSpeedup chooses between using an owned
 * item, a buy confirmation and an insufficient-gold notice.
 */
package com.lorlevo.item.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.GameView;
import unnamed.Graphics;
import unnamed.ItemData;
import unnamed.ItemShopManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.OwnedItem;
import unnamed.PositionTracker;
import unnamed.ProgressBarMetrics;
import unnamed.SpeedupCallback;
import unnamed.SpeedupConfirmAction;
import unnamed.SpeedupRowPanel;
import unnamed.Widget;
import unnamed.SpeedupTimer;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeBlocks;
import unnamed.TimeFormat;
import unnamed.TreasuryManager;

/**
 * 加速
 * @项目名:Lszb
 * @类全名:com.lorlevo.item.view.SpeedupView
 */
public class SpeedupView extends AbstractTechView implements SpeedupCallback,ListMetrics,ProgressBarMetrics,TextProvider {

	/**
	 * Parallel to queue and rows: index i in each refers to the same offered item.
	 */
	private OwnedItem[]  				 items;
	private SpeedupRowPanel[] 				 rows;
	private ListComponent 				 list;
	//所需金币数量
	private int 						 goldCost;
	private OwnedItem 					 pendingItem;
	private String 						 confirmPrompt;
	private String 						 purchaseMessage;
	private String 						 insufficientMessage;
	//定时器
	private int 						 tick;
	private final String				 barKey = "进度条";
	private final String				 remainingKey = "剩余时间";
	private final String				 goldCountKey = "黄金数量";
	private final String				 costKey = "消耗";
	private final String				 finishKey = "立即完成";
	private final String				 closeKey = "关闭";
	private final String				 listKey = "列表";
	/**
	 * True while there is time left; onUpdate clears it when the counter reaches totalTime, so
	 * job.refresh runs only once.
	 */
	private boolean						 finishable = false;
	//定时器工作
	private SpeedupTimer 				 job;
	//可用的加速道具
	private ItemData[] 					 queue;
	//时间总量
	private long 						 totalTime;
	//已用时间
	private long 						 remainingTime;
	//时间格式化
	private String						 timeText;

	/**
	 * Example: status 600 and time 200 give totalTime 600 and remainingTime 400, finishable true,
	 * and a text of 200. With time 700 the difference clamps to 0, so the text shows 600. A
	 * negative status leaves both at 0 and finishable false.
	 */
	public SpeedupView(SpeedupTimer job,ItemData[] item) {
		super("speedup_gold_dialog.bin");
		this.job = job;
		queue = item;
		totalTime = job.getStatus();
		totalTime = Math.max(totalTime, 0);
		remainingTime = totalTime - job.getTime();
		remainingTime = Math.max(remainingTime, 0);
		finishable = totalTime - remainingTime > 0 ? true : false;
		timeText = TimeFormat.formatHms(totalTime - remainingTime);
	}
	
	/**
	 * @函数名:getPurchaseMessage
	 * @功能描述:获得购买信息提示
	 * @参数:view
	 * @返回值:String
	 */
	public static String getPurchaseMessage(SpeedupView view){
		return view.purchaseMessage;
	}
	
	/**
	 * @函数名:getJob
	 * @功能描述:获得定时器
	 * @参数:view
	 * @返回值:SpeedupTimer
	 */
	public static SpeedupTimer getJob(SpeedupView view){
		return view.job;
	}

	/**
	 * 
	 * @功能描述：getItemCount
	 * @参数：@param list
	 * @参数：@return
	 * @return int
	 */
	@Override
	public int getItemCount(ListComponent list) {
		// One list entry per row panel; rows is built in init2, so the list needs init2 to have
		// run.
		return rows.length;
	}

	/**
	 * 
	 * @功能描述：getItemHeight
	 * @参数：@param list
	 * @参数：@param item
	 * @参数：@return
	 * @return int
	 */
	@Override
	public int getItemHeight(ListComponent list, int item) {
		// The row panel's Y value serves as its height; renderItem keeps it equal to the height it
		// was last drawn at.
		return rows[item].getY();
	}

	/**
	 * 
	 * @功能描述：getValue
	 * @参数：@param progressBar
	 * @参数：@return
	 * @return long
	 */
	@Override
	public long getValue(ProgressBarComponent progressBar) {
		// Paired with getMaximum, the bar fills as the counter rises towards totalTime.
		return remainingTime;
	}

	/**
	 * 
	 * @功能描述:显示的文本内容,主要有：消耗、黄金数量、剩余时间
	 * @参数：@param label
	 * @参数：@return
	 * @return String
	 */
	@Override
	public String getText(TextComponent label) {
		if(label.getName() != null){
			if(label.getName().equals(costKey)){
				return String.valueOf(goldCost);
			}
			if(label.getName().equals(goldCountKey)){
				return String.valueOf(PositionTracker.getInstance().getTarget().getGold());
			}
			if(label.getName().equals(remainingKey)){
				return timeText;
			}
		}
		return null;
	}

	/**
	 * 
	 * @功能描述:加速
	 * @参数：@param speedupItem
	 * @参数：
	 * @return void
	 */
	@Override
	public void onSpeedup(OwnedItem speedupItem) {
		pendingItem = speedupItem;
		// Owned items are used at once. The zero-amount placeholders built in init2 always fall
		// through to the buy or insufficient-gold branches.
		if (speedupItem.getItem().getAmount() > 0) {
			job.applySpeedup(speedupItem);
		} else if (speedupItem.getConfig().getPrice() <= PositionTracker.getInstance().getTarget().getGold()) {
			Widget product = ItemShopManager.getInstance().findItem(speedupItem.getConfig().getId());
			// The price placeholder is filled from the shop entry's getWidth value, and the name
			// placeholder from the item config; getPurchaseMessage exposes the result.
			purchaseMessage = TextUtil.replaceAll(confirmPrompt, "${price}", String.valueOf(product.getWidth()));
			purchaseMessage = TextUtil.replaceAll(purchaseMessage, "${item.name}", speedupItem.getConfig().getName());
			getManager().push(new ConfirmDialogView(new SpeedupConfirmAction(this, speedupItem)));
		} else {
			getManager().push(new InfoDialogView(insufficientMessage));
		}
	}

	/**
	 * 
	 * @功能描述：初始化加速界面
	 * @参数：@param gui
	 * @参数：@param images
	 * @参数：@param width
	 * @参数：@param height
	 * @return void
	 */
	@Override
	protected void init2(ComponentTree gui, Hashtable images, int width,int height) {
		try {
			items = new OwnedItem[queue.length];
			for (int index = 0; index < items.length; index++) {
				// Offered items the player does not own get a placeholder with amount 0 and the
				// offered id, so every id in queue gets a row.
				OwnedItem item = TreasuryManager.getInstance().findOwnedItem(queue[index].getId());
				if (item == null) {
					Detail detail = new Detail();
					detail.setAmount(0);
					detail.setTitle(queue[index].getId());
					item = new OwnedItem(detail);
				}
				items[index] = item;
			}
			((TextComponent)gui.getComponent(remainingKey)).setTextSource(this);
			((TextComponent)gui.getComponent(goldCountKey)).setTextSource(this);
			((TextComponent)gui.getComponent(costKey)).setTextSource(this);
			((ProgressBarComponent)gui.getComponent(barKey)).setValueSource(this);
			// The gold cost is derived from the job's time by one of three TimeBlocks helpers,
			// chosen by the job's level: 0, 1, or any other value.
			switch (job.getLevel()) {
				case 0:
					goldCost = TimeBlocks.fifteenMinuteCost(job.getTime());
					break;
				case 1:
					goldCost = TimeBlocks.fifteenMinuteBlocks(job.getTime());
					break;
				default:
					goldCost = TimeBlocks.fifteenMinuteUnits(job.getTime());
					break;
			}
			list = (ListComponent)gui.getComponent(listKey);
			ConfigFile file = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
			insufficientMessage = file.getValue("黄金不足");
			confirmPrompt = file.getValue("购买并使用确认");
			rows = new SpeedupRowPanel[items.length];
			for (int index = 0; index < rows.length; index++) {
				rows[index] = new SpeedupRowPanel(this, items[index]);
				rows[index].load(images, this);
				// The first width is the list's content width; renderItem later corrects it to the
				// actual cell width.
				rows[index].setX(list.getContentWidth());
			}
			list.setLayout(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @功能描述：渲染列表
	 */
	@Override
	public void renderItem(ListComponent list, Graphics g, int item,
			boolean flag, int x, int y, int width, int height) {
		// The size is only written when the cell width or height differs from the stored one.
		if (rows[item].getX() != width) {
			rows[item].setX(width);
		}
		if (rows[item].getY() != height) {
			rows[item].setY(height);
		}
		rows[item].paint(g, x, y);
	}

	/**
	 * 
	 * @功能描述：响应按钮点击
	 */
	@Override
	public void onSelect(Object item) {
		if(item instanceof ButtonComponent){
			ButtonComponent button = (ButtonComponent)item;
			if(button.getName() != null){
				// Close and finish are checked one after the other, not as alternatives.
				if(button.getName().equals(closeKey)){
					getManager().pop(this);
				}
				//需要判断黄金是否够
				if(button.getName().equals(finishKey)){
					// With enough gold, the job is cancelled immediately; otherwise the same
					// insufficient-gold notice as in onSpeedup is shown.
					if(PositionTracker.getInstance().getTarget().getGold() >= goldCost){
						job.cancel();
					}else{
						//金币不足
						getManager().push(new InfoDialogView(insufficientMessage));
					}
				}
			}
		}
	}
	
	/**
	 * 
	 * @功能描述：进度条获取最大多少
	 */
	@Override
	public long getMaximum(ProgressBarComponent progressBar) {
		return totalTime;
	}

	@Override
	protected void pointerPressed(int x, int y){
		// The list gets the press first, at zero offset, then the base view; release and drag
		// follow the same order.
		list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}
	
	@Override
	public void showHighlight(Object item) {
		super.showHighlight(item);
		if(item instanceof ListItemKey){
			ListItemKey key = (ListItemKey)item;
			// Indexes outside the row array are ignored, so only valid rows receive the press
			// offset and count; hideHighlight guards the release the same way.
			if(key.getIndex() >= 0 && key.getIndex() < rows.length){
				rows[key.getIndex()].onPressed(key.getOffset(),key.getCount());
			}
		}
	}
	@Override
	protected void pointerReleased(int x,int y){
		list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
		
	}
	
	@Override
	public void hideHighlight(Object item) {
		super.hideHighlight(item);
		if(item instanceof ListItemKey){
			ListItemKey key = (ListItemKey)item;
			if(key.getIndex() >= 0 && key.getIndex() < rows.length){
				rows[key.getIndex()].onReleased(key.getOffset(),key.getCount());
			}
		}
	}
	
	@Override
	protected void pointerDragged(int x,int y){
		list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
	
	/**
	 * @功能描述：定时器工作
	 */
	@Override
	protected void onUpdate(){
		// Example with a 50 ms frame interval: the threshold is 20, so the first step comes on the
		// 21st update. After that, tick restarts at 1 and a step comes every 20 updates, each
		// adding 1 and reformatting the text.
		if(totalTime > remainingTime){
			//每秒钟执行一次
			if(tick < 1000 / GameView.frameIntervalMs){
				tick += 1;
			}else{
				tick = 1;
				if(remainingTime < totalTime){
					remainingTime += 1;
					timeText = TimeFormat.formatHms(totalTime-remainingTime);
				}
			}
		}else{
			// Reached once the counter equals totalTime; the flag keeps job.refresh from repeating
			// on later frames.
			if(finishable){
				if(remainingTime >= totalTime){
					finishable = false;
					job.refresh();
				}
			}
		}
		// The base update runs after the counter step on every frame.
		super.onUpdate();
	}

}
