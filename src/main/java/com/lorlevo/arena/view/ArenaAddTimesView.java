/*
 * Shows a slider for buying extra arena challenge attempts with gold. init2 reads the player's
 * gold, derives the slider's upper limit, loads the title and success texts and binds the gold
 * label and buy button. The slider reports its moves through setValue, which keeps selectedTimes
 * and turns the buy button on or off. Buy opens a confirm dialog built from ArenaAddTimesConfirm,
 * which reads the selection and texts back through the static accessors.
 */
package com.lorlevo.arena.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ArenaAddTimesConfirm;
import unnamed.ArenaAddTimesHandler;
import unnamed.ArenaLoader;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.PositionTracker;
import unnamed.TextProvider;

public class ArenaAddTimesView extends SliderView implements TextProvider{
	/** 增加挑战次数成功 */
	private String successText;
	/** 增加挑战次数 */
	private String titleText;
	/** 黄金 */
	private final String goldKey = "黄金";
	/** 关闭 */
	private final String closeKey = "关闭";
	/** 购买 */
	private final String buyKey = "购买";
	/**
	 * Added to EventBroadcaster in init2 and taken off again in onDestroy, so it gets events only
	 * while this view is alive.
	 */
	private GameListenerAdapter eventHandler = new ArenaAddTimesHandler(this);

	private int gold;
	private int selectedTimes;
	private int maxTimes;
	private ButtonComponent buyButton;

	public ArenaAddTimesView() {
		super("arena_add_times.bin");
	}

	// Accessors used by the handler and confirm callbacks
	public static int getSelectedTimes(ArenaAddTimesView view) {
		return view.selectedTimes;
	}

	public static String getSuccessText(ArenaAddTimesView view) {
		return view.successText;
	}

	public static String getTitleText(ArenaAddTimesView view) {
		return view.titleText;
	}
	
	@Override
	public long getValue(SliderComponent sliderComponent) {
		// Both slider callbacks read fields that init2 and setValue fill.
		return selectedTimes;
	}
	
	@Override
	public long getMaxValue(SliderComponent sliderComponent) {
		return maxTimes;
	}
	
	@Override
	public String getText(TextComponent component) {
		if(component.getName().equals(goldKey)){
			return String.valueOf(gold);
		}else{
			return "";
		}
	}	
	
	@Override
	public void setValue(long value, SliderComponent sliderComponent) {
		// The long is narrowed to int. A value of 0 disables buying, so nothing can be bought for
		// zero attempts.
		this.selectedTimes = (int)value;
		if(value == 0){
			buyButton.setEnabled(false);
		}else{
			buyButton.setEnabled(true);
		}
	}
	
	@Override
	protected void init2(ComponentTree root, Hashtable context, int width, int height) {
		EventBroadcaster.getInstance().addHandler(eventHandler);
		this.gold = PositionTracker.getInstance().getTarget().getGold();
		// Integer division gives whole attempts only. For example, 250 gold with getRank() at 100
		// gives maxTimes 2.
		maxTimes = gold / ArenaLoader.getInstance().getRank();
		
		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-arena.properties", "UTF-8");
			titleText = properties.getValue("增加挑战次数");
			successText = properties.getValue("增加挑战次数成功");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextComponent)root.getComponent(goldKey)).setTextSource(this);
		// buyButton must be set before setValue runs, because setValue dereferences it.
		buyButton = (ButtonComponent)root.getComponent(buyKey);
		super.init2(root, context, width, height);
	}
	
	@Override
	public void onSelect(Object source) {
		if(source instanceof ButtonComponent){
			ButtonComponent buttonComponent = (ButtonComponent)source;
			// A button without a name is ignored, so the equals calls below never run on null.
			if(buttonComponent.getName() == null){
			}else if(buttonComponent.getName().equals(closeKey)){
				this.getManager().pop(this);
			}else if(buttonComponent.getName().equals(buyKey)){
				this.getManager().push(new ConfirmDialogView(
						new ArenaAddTimesConfirm(this)));
			}
		}
		// super.onSelect runs for every source, whether or not a button above handled it.
		super.onSelect(source);
	}
	
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
