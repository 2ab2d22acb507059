/*
 * Shows the player's copper and grain, together with the amounts each can be exchanged for, and
 * opens a detail view to convert one into the other. init2 registers a response handler with the
 * event broadcaster, binds four text components and the tab bar to this object, computes the
 * exchangeable amounts and reads labels and messages from ui_market.properties. onDestroy
 * unregisters the handler. getText produces the displayed numbers on demand from the player record
 * and the two cached amounts, so those amounts change only when loadResourceAmounts runs again.
 * Tab 1 is this view, and choosing another tab hands control to ResourceViewSwitcher.
 */
package com.lorlevo.market.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.ConvertResourceResponseHandler;
import unnamed.CopperConvertModel;
import unnamed.EventBroadcaster;
import unnamed.FoodConvertModel;
import unnamed.GameListenerAdapter;
import unnamed.Schedule;
import unnamed.PositionTracker;
import unnamed.ConfigFile;
import unnamed.ResourceViewSwitcher;
import unnamed.TextUtil;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.ComponentTree;
import unnamed.Units;

public class ConvertResourceView extends AbstractTechView implements TabHandler, TextProvider
{
	/**
	 * Cached result of loadResourceAmounts, derived from the player's getLastAt value and never
	 * negative; shown by the exchange-copper text component.
	 */
	private long exchangeableCopper;
	/**
	 * Cached grain amount, derived the same way from getStartAt and shown by the exchange-grain
	 * text component.
	 */
	private long exchangeableGrain;
	private GameListenerAdapter messageHandler;
	private Schedule player;
	private String copperToGrainMessage;
	private String grainToCopperMessage;
	/**
	 * These strings are component names in the layout file, matched against getName() in getText,
	 * init2 and onSelect.
	 */
	private final String tabLabel;
	private final String copperLabel;
	private final String exchangeGrainLabel;
	private final String grainLabel;
	private final String exchangeCopperLabel;
	private final String closeLabel;
	private final String convertCopperLabel;
	private final String convertGrainLabel;
	private ConfigFile uiProperties;
	private String[] tabNames;
	
	public ConvertResourceView()
	{
		super("market_convert_resource.bin");
		this.tabLabel = "标签";
		this.copperLabel = "现有铜钱";
		this.exchangeGrainLabel = "兑换粮食";
		this.grainLabel = "现有粮食";
		this.exchangeCopperLabel = "兑换铜钱";
		this.closeLabel = "关闭";
		this.convertCopperLabel = "转换铜钱";
		this.convertGrainLabel = "转换粮食";
		this.messageHandler = new ConvertResourceResponseHandler(this);
		// Player record whose getStartAt and getLastAt values are displayed and converted;
		// setPlayer can replace it.
		this.player = PositionTracker.getInstance().getTarget();
	}

	/**
	 * Static accessors let code outside the class read and replace private state; each setter
	 * returns the value it stored.
	 */
	public static String setCopperToGrainMessage(ConvertResourceView theView, String message)
	{
		theView.copperToGrainMessage = message;
		return message;
	}

	public static Schedule setPlayer(ConvertResourceView theView, Schedule player)
	{
		theView.player = player;
		return player;
	}

	/**
	 * Recomputes the exchangeable amounts for code outside the class; the text components pick up
	 * the new values on their next getText call.
	 */
	public static void refreshAmounts(ConvertResourceView theView)
	{
		theView.loadResourceAmounts();
	}

	public static String getCopperToGrainMessage(ConvertResourceView theView)
	{
		return theView.copperToGrainMessage;
	}

	public static String setGrainToCopperMessage(ConvertResourceView theView, String message)
	{
		theView.grainToCopperMessage = message;
		return message;
	}

	public static String getGrainToCopperMessage(ConvertResourceView theView)
	{
		return theView.grainToCopperMessage;
	}

	public static Schedule getPlayer(ConvertResourceView theView)
	{
		return theView.player;
	}

	public static long getExchangeableCopper(ConvertResourceView theView)
	{
		return theView.exchangeableCopper;
	}

	public static long getExchangeableGrain(ConvertResourceView theView)
	{
		return theView.exchangeableGrain;
	}

	@Override
	public int getSelectedTab(TabComponent component)
	{
		// Always reports index 1 as selected, which is the same index that onSelect skips when a
		// tab is chosen.
		return 1;
	}

	@Override
	public String getTabTitle(TabComponent component, int index)
	{
		return this.tabNames[index];
	}

	@Override
	public String getText(TextComponent component)
	{
		// Resolves text by component name: the copper label shows getStartAt, the grain label
		// shows getLastAt, the two exchange labels show the cached amounts, and any other name
		// yields null.
		return component.getName().equals(this.copperLabel) ? String.valueOf(this.player.getStartAt()) : component.getName().equals(this.exchangeGrainLabel) ? String.valueOf(this.exchangeableGrain) : component.getName().equals(this.grainLabel) ? String.valueOf(this.player.getLastAt()) : component.getName().equals(this.exchangeCopperLabel) ? String.valueOf(this.exchangeableCopper) : null;
	}

	@Override
	protected void init2(ComponentTree uiDocument, Hashtable params, int width, int height)
	{
		// The handler is registered here and removed in onDestroy, so it receives events only
		// between those two calls.
		EventBroadcaster.getInstance().addHandler(this.messageHandler);
		((TextComponent)uiDocument.getComponent(this.copperLabel)).setTextSource(this);
		((TextComponent)uiDocument.getComponent(this.exchangeGrainLabel)).setTextSource(this);
		((TextComponent)uiDocument.getComponent(this.grainLabel)).setTextSource(this);
		((TextComponent)uiDocument.getComponent(this.exchangeCopperLabel)).setTextSource(this);
		((TabComponent) uiDocument.getComponent(this.tabLabel)).setModel(this);
		// Computed here so getText shows current values rather than the initial zero fields.
		loadResourceAmounts();
		try
		{
			uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_market.properties", "utf-8");
			// Tab titles come from a comma-separated property; getTabCount and getTabTitle both
			// read this array, so its length sets the number of tabs.
			tabNames = TextUtil.split(uiProperties.getValue("ui_market.标签"), ",");
			copperToGrainMessage = uiProperties.getValue("convert_resource_detail.粮食转换铜钱成功");
			grainToCopperMessage = uiProperties.getValue("convert_resource_detail.铜钱转换粮食成功");
		}
		catch (IOException e)
		{
			// On a read failure the exception is only printed, and tabNames and both messages keep
			// their previous values.
			e.printStackTrace();
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int x, int y, int width, int height, int itemIndex)
	{
	}

	@Override
	protected void onSelect(Object src)
	{
		if (src instanceof ButtonComponent)
		{
			ButtonComponent btn = (ButtonComponent)src;
			if (btn.getName() != null)
			{
				if (btn.getName().equals(this.closeLabel))
				{
					// Removes this view from the manager's stack.
					getManager().pop(this);
				}
				else if (btn.getName().equals(this.convertCopperLabel))
				{
					// The boolean and the model object passed to the detail view differ between
					// the two conversion buttons; both models are given this view.
					getManager().push(new ConvertResDetailView(true, this.uiProperties, new FoodConvertModel(this)));
				}
				else if(btn.getName().equals(this.convertGrainLabel))
				{
					getManager().push(new ConvertResDetailView(false, this.uiProperties, new CopperConvertModel(this)));
				}
				
			}
		}
		// 选中其他标签时切换到对应的视图
		else if(src instanceof TabItemKey)
		{
			int index = ((TabItemKey)src).getIndex();
			// Index 1 is this view itself, so selecting it again does nothing.
			if(index != 1)
			{
				ResourceViewSwitcher.getInstance().showViewWithItem(getManager(), this, index);
			}
		}
	}

	@Override
	public int getTabCount(TabComponent component)
	{
		return this.tabNames.length;
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters the handler added in init2 before the base cleanup runs.
		EventBroadcaster.getInstance().removeHandler(this.messageHandler);
		super.onDestroy();
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	private void loadResourceAmounts()
	{
		// Each amount is a player value passed through a Units conversion and clamped with
		// Math.max; for example, a conversion result of -5 is stored as 0.
		this.exchangeableCopper = Math.max(0L, Units.roundedTensTimesThree(this.player.getLastAt()));
		this.exchangeableGrain = Math.max(0L, Units.roundedTensTimesTwentyFive(this.player.getStartAt()));
	}
}
