/*
 * Slider dialog for buying a quantity of a resource, driven by a BuyResourceModel supplied by the
 * opener. The slider's range comes from the model's capacity and its current value is kept here;
 * each text field asks getText, which feeds that value into the model to show package count and
 * cost. A zero amount disables both purchase buttons, and choosing one hands the amount and a
 * currency flag to the model's confirmation step.
 */
package com.lorlevo.market.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BuyResourceModel;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.SliderAccessor;
import unnamed.TextProvider;

//资源详细购买
public class BuyResDetailView extends SliderView implements SliderAccessor, TextProvider {
	private ButtonComponent silverBuyButton;
	private ButtonComponent goldBuyButton;
	/**
	 * Last value reported by the slider; it starts at 0 and is the amount passed to the model on
	 * purchase.
	 */
	private long sliderValue;
	// 购买资源输入标题
	private String buyTipTitle;
	// 购买资源输入标签
	private String buyTipLabel;
	// 金
	private String goldLabel = "金";
	// 银
	private String silverLabel = "银";
	// 消耗黄金
	private String goldConsumeLabel = "消耗黄金";
	// 消耗白银
	private String silverConsumeLabel = "消耗白银";
	// 购买提示
	private String buyTipKeyLabel = "购买提示";
	// 可购数量
	private String buyableCountLabel = "可购数量";
	// 资源名称
	private String resourceNameLabel = "资源名称";
	// 关闭按钮
	private String closeLabel = "关闭";
	// 充值按钮
	private String rechargeLabel = "充值";
	// 白银购买按钮
	private String silverBuyLabel = "白银购买";
	// 黄金购买按钮
	private String goldBuyLabel = "黄金购买";
	// UI配置文件
	private ConfigFile uiProperties;
	// 购买资源模型
	private BuyResourceModel resourceModel;
	// 自身实例
	private BuyResDetailView selfView;

	public BuyResDetailView(ConfigFile uiProperties, BuyResourceModel resourceModel) {
		super("buy_resource_detail.bin");
		this.uiProperties = uiProperties;
		this.resourceModel = resourceModel;
		selfView = this;
	}

	@Override
	public long getValue(SliderComponent component) {
		return sliderValue;
	}

	@Override
	public String getText(TextComponent component) {
		// Maps each text component by name to a model value: the gold and silver fields show
		// available and maximum counts, the two consume fields compute from the current slider
		// value, and an unknown name yields null.
		return component.getName().equals(goldLabel) ? String.valueOf(resourceModel.getAvailableCount()) : component.getName().equals(silverLabel) ? String.valueOf(resourceModel.getMaxCount()) : component
				.getName().equals(goldConsumeLabel) ? String.valueOf(resourceModel.getPackageCount(sliderValue)) : component.getName().equals(silverConsumeLabel) ? String
				.valueOf(resourceModel.getPackageCost(sliderValue)) : component.getName().equals(buyTipKeyLabel) ? resourceModel.getUnitName()
				: component.getName().equals(buyableCountLabel) ? String.valueOf(resourceModel.getBalance()) : component.getName().equals(resourceNameLabel) ? resourceModel.getDescription() : null;
	}

	@Override
	public void setValue(long value, SliderComponent component) {
		// Stored so later getText calls and purchases use the new amount.
		sliderValue = value;
		// A zero amount disables both buy buttons; any other value enables them.
		if (value == 0L) {
			silverBuyButton.setEnabled(false);
			goldBuyButton.setEnabled(false);
		} else {
			silverBuyButton.setEnabled(true);
			goldBuyButton.setEnabled(true);
		}
	}

	@Override
	protected void init2(ComponentTree document, Hashtable attributes, int w, int h) {
		// Properties are loaded here only when the opener passed none; BuyResourceView passes its
		// own already loaded file.
		if (uiProperties == null)
			try {
				uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_market.properties", "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		buyTipTitle = uiProperties.getValue("buy_resource_detail.购买资源输入标题");
		buyTipLabel = uiProperties.getValue("buy_resource_detail.购买资源输入标签");
		((TextComponent) document.getComponent(goldLabel)).setTextSource(this);
		((TextComponent) document.getComponent(silverLabel)).setTextSource(this);
		((TextComponent) document.getComponent(goldConsumeLabel)).setTextSource(this);
		((TextComponent) document.getComponent(silverConsumeLabel)).setTextSource(this);
		((TextComponent) document.getComponent(buyTipKeyLabel)).setTextSource(this);
		((TextComponent) document.getComponent(buyableCountLabel)).setTextSource(this);
		((TextComponent) document.getComponent(resourceNameLabel)).setTextSource(this);
		// Both buttons are looked up before super.init2, because setValue dereferences them
		// whenever the slider reports a value.
		silverBuyButton = (ButtonComponent) document.getComponent(silverBuyLabel);
		goldBuyButton = (ButtonComponent) document.getComponent(goldBuyLabel);
		super.init2(document, attributes, w, h);
	}

	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent component = (ButtonComponent) selected;
			// Silver purchase calls openConfirm with false and gold with true, each with the
			// current slider amount; recharge opens the charge chooser with 0.
			if (component.getName() != null)
				if (component.getName().equals(closeLabel))
					getManager().pop(this);
				else if (component.getName().equals(rechargeLabel))
					getManager().push(new ChargeChooseView(0));
				else if (component.getName().equals(silverBuyLabel))
					resourceModel.openConfirm(selfView, sliderValue, false);
				else if (component.getName().equals(goldBuyLabel))
					resourceModel.openConfirm(selfView, sliderValue, true);
		}
		// Runs for every selection, including after this view has been popped by the close button.
		super.onSelect(selected);
	}

	@Override
	public long getMaxValue(SliderComponent component) {
		// The model's capacity is the slider maximum, so amounts above it cannot be chosen.
		return resourceModel.getCapacity();
	}
}
