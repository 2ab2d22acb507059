/*
 * Slider dialog for choosing how much to repair under one FixCityOption, showing the cost of the
 * chosen amount and asking for confirmation. The slider reads and writes fixAmount through
 * getValue and setValue, and its upper bound is the option's maximum amount, read in init2. The
 * cost label is recomputed from fixAmount on each getText call. Confirm builds a message from a
 * template and hands it to a FixCityConfirmAction inside a ConfirmDialogView.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.FixCityConfirmAction;
import unnamed.FixCityOption;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class FixCityDialogView extends SliderView implements TextProvider {

	/**
	 * Component names in fix_city_dialog.bin; they must match the layout for the lookups and for
	 * getText.
	 */
	private String typeLabelId = "修复类型";
	private String resourceLabelId = "所需资源";
	private String pointsLabelId = "修复点数";
	private String resourceCountId = "资源数";
	private String descriptionId = "说明";
	private String durabilityId = "耐久度";
	private String closeId = "关闭";
	private String confirmId = "确定";
	private FixCityOption fixInfo;
	private ButtonComponent confirmButton;
	private String descriptionText;
	private String fixTypeText;
	private String fixTypeName;
	private String titleText;
	private String inputLabelText;
	private String confirmFormat;
	private String resourceText;
	private String pointsText;
	/**
	 * Amount currently on the slider; zero disables the confirm button.
	 */
	private int fixAmount;
	private long maxFixCount;

	public FixCityDialogView(FixCityOption option) {
		super("fix_city_dialog.bin");
		this.fixInfo = option;
	}

	// Accessors used by the confirm action.
	public static int getFixAmount(FixCityDialogView view) {
		return view.fixAmount;
	}

	public static FixCityOption getFixInfo(FixCityDialogView view) {
		return view.fixInfo;
	}

	@Override
	public long getValue(SliderComponent scomp) {
		return fixAmount;
	}

	@Override
	public String getText(TextComponent c) {
		// The resource count is computed from fixAmount on every call, so it follows the slider
		// without separate updates.
		return c.getName().equals(resourceCountId) ? String.valueOf(fixInfo.getCost(this.fixAmount)) : c.getName().equals(resourceLabelId) ? resourceText : c.getName().equals(pointsLabelId) ? pointsText : c.getName().equals(descriptionId) ? descriptionText : c.getName().equals(typeLabelId) ? fixTypeName : c.getName().equals(durabilityId) ? fixTypeText : null;
	}

	@Override
	public void setValue(long value, SliderComponent scomp) {
		// The long is narrowed to int, and confirm is enabled only for a nonzero amount: 0
		// disables it, 3 enables it.
		this.fixAmount = (int) value;
		if (value == 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable imageCache, int width, int height) {
		try {
			ConfigFile file = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
			this.titleText = file.getValue("fix_city_dialog.标题");
			this.inputLabelText = file.getValue("fix_city_dialog.输入标签");
			this.descriptionText = fixInfo.getFixType();
			this.fixTypeText = fixInfo.getDescription();
			this.confirmFormat = file.getValue("fix_city_dialog.修复确认");
			this.resourceText = file.getValue("fix_city_dialog.修复所需资源");
			this.resourceText = TextUtil.replaceAll(resourceText, "${resource}", fixInfo.getCostType());
			this.pointsText = file.getValue("fix_city_dialog.修复点数");
			this.pointsText = TextUtil.replaceAll(this.pointsText, "${fix.type}", fixInfo.getUnitName());
			this.fixTypeName = fixInfo.getUnitName();
			// Cached here so that getMaxValue returns it without asking the option again; it is 0
			// until init2 runs.
			maxFixCount = fixInfo.getMaxAmount();
			((TextComponent) tree.getComponent(resourceLabelId)).setTextSource(this);
			((TextComponent) tree.getComponent(pointsLabelId)).setTextSource(this);
			((TextComponent) tree.getComponent(resourceCountId)).setTextSource(this);
			((TextComponent) tree.getComponent(typeLabelId)).setTextSource(this);
			((TextComponent) tree.getComponent(durabilityId)).setTextSource(this);
			// The description label is bound only outside low resolution.
			if (GameMIDlet.lowResolution == false) {
				((TextComponent) tree.getComponent(descriptionId)).setTextSource(this);
			}
			this.confirmButton = (ButtonComponent) tree.getComponent(confirmId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Base initialisation runs after this view's bindings, and also after a load failure.
		super.init2(tree, imageCache, width, height);
	}

	@Override
	public void onSelect(Object obj) {
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getName() != null) {
				if (button.getName().equals(this.closeId)) {
					getManager().pop(this);
				} else if (button.getName().equals(this.confirmId)) {
					// Five placeholders are filled from the option for the current amount: with
					// fixAmount 4, ${fix.num} becomes "4" and ${cost.num} becomes getCost(4).
					String[] names = new String[] { "${cost.num}", "${cost.type}", "${fix.num}", "${fix.type}", "${point}" };
					String[] values = new String[] { String.valueOf(this.fixInfo.getCost(this.fixAmount)), this.fixInfo.getCostType(), String.valueOf(this.fixAmount), this.fixInfo.getUnitName(), String.valueOf(this.fixInfo.getPoints(this.fixAmount)) };
					String result = confirmFormat;
					for (int i = 0; i < names.length; i++) {
						result = TextUtil.replaceAll(result, names[i], values[i]);
					}
					// This view is passed as both the first and the last argument of the action,
					// with the built message between.
					getManager().push(new ConfirmDialogView(new FixCityConfirmAction(this, result,this)));
				}
			}
		}
		// Base handling runs for every selection, including after close has popped this view.
		super.onSelect(obj);
	}

	@Override
	public long getMaxValue(SliderComponent comp) {
		return maxFixCount;
	}
}
