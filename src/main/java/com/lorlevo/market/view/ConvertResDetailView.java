/*
 * Slider dialog that converts between food and copper in the direction chosen by the constructor
 * flag, using a ConvertResourceModel for amounts and costs. init2 loads shortage messages,
 * conversion templates and, depending on the direction, the caption set for the text fields;
 * getText then pairs those captions with model values and the current slider amount. Pressing
 * convert first checks the player has at least 100 of the source resource, fills the matching
 * template with the cost and amount, and opens a confirm dialog built around this view, whose
 * fields the static accessors expose.
 */
package com.lorlevo.market.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConvertConfirmDialog;
import unnamed.ConvertResourceModel;
import unnamed.PositionTracker;
import unnamed.SliderAccessor;
import unnamed.TextProvider;
import unnamed.TextUtil;

//转换详细
public class ConvertResDetailView extends SliderView implements SliderAccessor, TextProvider {
	/**
	 * Enabled only while the slider value is non-zero.
	 */
	private ButtonComponent convertButton;
	private String inputTitle;
	private String inputLabel;
	/**
	 * Current slider amount; it is both the amount converted and the input to the model's cost.
	 */
	private long sliderValue;
	// 粮食不足提示
	private String foodShortageTip;
	// 铜钱不足提示
	private String copperShortageTip;
	// 粮食转换铜钱提示
	private String foodToCopperTip;
	// 铜钱转换粮食提示
	private String copperToFoodTip;
	// 转换提示
	private String convertTip;
	// 现有数量提示
	private String currentAmountLabel;
	// 可转换数提示
	private String convertibleAmountLabel;
	// 转换数
	private String convertedAmountLabel;
	// 所需数
	private String requiredAmountLabel;
	// 资源类型按钮名
	private String resourceTypeLabel = "资源类型";
	// 资源按钮名
	private String resourceLabel = "资源";
	// 转换类型按钮名
	private String convertTypeLabel = "转换类型";
	// 最大值按钮名
	private String maxValueLabel = "最大值";
	// 转换标题按钮名
	private String convertTitleLabel = "转换标题";
	// 资源标题按钮名
	private String resourceTitleLabel = "资源标题";
	// 需资源按钮名
	private String requiredResourceLabel = "需资源";
	// 关闭按钮名
	private String closeLabel = "关闭";
	// 转换按钮名
	private String convertButtonLabel = "转换";
	// 是否转换食物
	private boolean convertFood;
	// 界面属性文件
	private ConfigFile uiProperties;
	// 转换资源模型
	private ConvertResourceModel marketProvider;
	// 自身实例
	private ConvertResDetailView selfView;

	/**
	 * convertFood true means food becomes copper; it chooses the captions, the template and the
	 * shortage check used on convert.
	 */
	public ConvertResDetailView(boolean convertFood, ConfigFile uiProperties, ConvertResourceModel marketProvider) {
		super("convert_resource_detail.bin");
		this.convertFood = convertFood;
		this.uiProperties = uiProperties;
		this.marketProvider = marketProvider;
		selfView = this;
	}

	// 供确认监听器访问字段的辅助方法
	public static String getConvertTip(ConvertResDetailView view) {
		// Filled just before the confirm dialog is pushed; null until convert is first pressed
		// with enough resources.
		return view.convertTip;
	}

	public static ConvertResDetailView getSelfView(ConvertResDetailView view) {
		return view.selfView;
	}

	public static long getSliderValue(ConvertResDetailView view) {
		return view.sliderValue;
	}

	public static ConvertResourceModel getMarketProvider(ConvertResDetailView view) {
		return view.marketProvider;
	}

	@Override
	public long getValue(SliderComponent component) {
		return sliderValue;
	}

	@Override
	public String getText(TextComponent component) {
		// Caption components get the direction's labels, value components get the model's maximum
		// and current amounts or the cost of the slider amount, and unknown names show an empty
		// string.
		return component.getName().equals(resourceTypeLabel) ? currentAmountLabel : component.getName().equals(resourceLabel) ? String.valueOf(marketProvider.getMaxAmount()) : component.getName()
				.equals(convertTypeLabel) ? convertibleAmountLabel : component.getName().equals(maxValueLabel) ? String.valueOf(marketProvider.getCurrentAmount()) : component.getName().equals(
				convertTitleLabel) ? convertedAmountLabel : component.getName().equals(resourceTitleLabel) ? requiredAmountLabel : component.getName().equals(requiredResourceLabel) ? String
				.valueOf(marketProvider.getCost(sliderValue)) : "";
	}

	@Override
	public void setValue(long sliderValue, SliderComponent component) {
		this.sliderValue = sliderValue;
		// Zero disables the convert button; any other amount enables it.
		if (sliderValue == 0L)
			convertButton.setEnabled(false);
		else
			convertButton.setEnabled(true);
	}

	@Override
	protected void init2(ComponentTree document, Hashtable attributes, int w, int h) {
		// Loads the properties only when the opener passed none.
		if (uiProperties == null)
			try {
				uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_market.properties", "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		((TextComponent) document.getComponent(resourceTypeLabel)).setTextSource(this);
		((TextComponent) document.getComponent(resourceLabel)).setTextSource(this);
		((TextComponent) document.getComponent(convertTypeLabel)).setTextSource(this);
		((TextComponent) document.getComponent(maxValueLabel)).setTextSource(this);
		((TextComponent) document.getComponent(convertTitleLabel)).setTextSource(this);
		((TextComponent) document.getComponent(resourceTitleLabel)).setTextSource(this);
		((TextComponent) document.getComponent(requiredResourceLabel)).setTextSource(this);
		inputTitle = uiProperties.getValue("convert_resource_detail.转换资源输入标题");
		inputLabel = uiProperties.getValue("convert_resource_detail.转换资源输入标签");
		foodShortageTip = uiProperties.getValue("convert_resource_detail.粮食不足提示");
		copperShortageTip = uiProperties.getValue("convert_resource_detail.铜钱不足提示");
		foodToCopperTip = uiProperties.getValue("convert_resource_detail.粮食转换铜钱提示");
		copperToFoodTip = uiProperties.getValue("convert_resource_detail.铜钱转换粮食提示");
		// Picks the caption set: food-to-copper captions when convertFood is true, copper-to-food
		// otherwise.
		if (convertFood) {
			currentAmountLabel = uiProperties.getValue("market_convert_resource.现有粮食");
			convertibleAmountLabel = uiProperties.getValue("market_convert_resource.可转换铜钱");
			convertedAmountLabel = uiProperties.getValue("market_convert_resource.转换铜钱");
			requiredAmountLabel = uiProperties.getValue("market_convert_resource.所需粮食");
		} else {
			currentAmountLabel = uiProperties.getValue("market_convert_resource.现有铜钱");
			convertibleAmountLabel = uiProperties.getValue("market_convert_resource.可转换粮食");
			convertedAmountLabel = uiProperties.getValue("market_convert_resource.转换粮食");
			requiredAmountLabel = uiProperties.getValue("market_convert_resource.所需铜钱");
		}
		// Looked up before super.init2, since setValue dereferences it on any slider update.
		convertButton = (ButtonComponent) document.getComponent(convertButtonLabel);
		super.init2(document, attributes, w, h);
	}

	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent component = (ButtonComponent) selected;
			if (component.getName() != null)
				if (component.getName().equals(closeLabel))
					getManager().pop(this);
				else if (component.getName().equals(convertButtonLabel)) {
					// The source must be at least 100 (getLastAt for food, getStartAt for copper);
					// below that a message dialog is shown and the method returns without calling
					// super.onSelect.
					if (convertFood) {
						if (PositionTracker.getInstance().getTarget().getLastAt() < 100L) {
							getManager().push(new InfoDialogView(foodShortageTip));
							return;
						}
						// The food placeholder gets the model's cost and the copper placeholder
						// the slider amount; e.g. with a cost of 300 and a slider of 100,
						// "${food}" becomes 300 and "${copper}" becomes 100.
						convertTip = TextUtil.replaceAll(foodToCopperTip, "${food}", String.valueOf(marketProvider.getCost(sliderValue)));
						convertTip = TextUtil.replaceAll(convertTip, "${copper}", String.valueOf(sliderValue));
					}
					else {
						if (PositionTracker.getInstance().getTarget().getStartAt() < 100L) {
							getManager().push(new InfoDialogView(copperShortageTip));
							return;
						}
						// Reverse direction: the copper placeholder gets the cost and the food
						// placeholder the slider amount.
						convertTip = TextUtil.replaceAll(copperToFoodTip, "${copper}", String.valueOf(marketProvider.getCost(sliderValue)));
						convertTip = TextUtil.replaceAll(convertTip, "${food}", String.valueOf(sliderValue));
					}
					// The confirm dialog's listener receives this view; convertTip, the amount and
					// the model are reachable through the static accessors above.
					getManager().push(new ConfirmDialogView(new ConvertConfirmDialog(this)));
				}
		}
		// Runs after the buttons are handled, unless a shortage dialog returned early.
		super.onSelect(selected);
	}

	@Override
	public long getMaxValue(SliderComponent component) {
		// Caps the slider at the model's current amount, the same value the max-value text shows.
		return marketProvider.getCurrentAmount();
	}
}
