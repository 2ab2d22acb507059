/*
 * Abstract base for screens about one equipment item. It fills named text components with the
 * item's level, name, attributes and costs, and with the owned copper and "qianghuashi" item
 * count. init2 registers the listener, binds the icon, sets this as text source for each named
 * component, loads texts from ui_equip.properties, sets up a combat-power panel when the item
 * links to a unit, and finally calls loadItem. loadItem picks up to three attribute label, value
 * and bonus triples by the equip's slot, updateUpgradeValues does the same for upgradeData, and
 * updateButtonState enables confirmButton from copper, stone count and getEnabled.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.BarracksManager;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EquipStrengthenViewListener;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroBattleValuePanel;
import unnamed.HeroStats;
import unnamed.PositionTracker;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TreasuryManager;

public abstract class EquipStrengthenView extends AbstractTechView implements TextProvider {
	/**
	 * Current item; loadItem replaces it together with equipData.
	 */
	public AccountSettings item;
	
	protected String attackTitle;
	protected String defenseTitle;
	protected String valorTitle;
	protected String intellectTitle;
	protected String hpTitle;
	protected String commandTitle;
	protected String levelTitle;
	/**
	 * Set from the constructor; the strengthen detail view sets it to strengthenSuccessMessage
	 * before sending its request.
	 */
	protected String pendingMessage;
	
	/**
	 * Filled by loadItem and returned by getText; slots without a third attribute hold "" in the
	 * third triple.
	 */
	protected String attr1Label;
	protected String attr1Value;
	protected String attr1Bonus;
	protected String attr2Label;
	protected String attr2Value;
	protected String attr2Bonus;
	protected String attr3Label;
	protected String attr3Value;
	protected String attr3Bonus;
	/**
	 * Filled by updateUpgradeValues; all three are "" when upgradeData is null.
	 */
	protected String upgradeAttr1Value;
	protected String upgradeAttr2Value;
	protected String upgradeAttr3Value;
	
	public String upgradeSuccessMessage;
	
	public String strengthenSuccessMessage;
	
	/**
	 * A subclass must assign this before updateButtonState runs, or that call throws
	 * NullPointerException.
	 */
	protected ButtonComponent confirmButton;
	
	/**
	 * Loaded in init2 and kept after the titles are read.
	 */
	protected ConfigFile properties;
	
	//战力变化提示
	private HeroBattleValuePanel effectPanel;
	/**
	 * Unit whose combat power is tracked; it stays null when the item's getSessionCount is not
	 * positive or no unit matches, and then applyEffectDelta does nothing.
	 */
	private Hero effectSource;
	/**
	 * Combat power at the last check, used as the baseline for the next delta.
	 */
	private int lastEffectValue;
	
	protected String maxLevelMessage;
	
	//data about current equip
	protected EquipEntry equipData;
	//data about upgraded equip
	protected EquipEntry upgradeData;
	
	//strings
	private String closeLabel = "关闭";
	/**
	 * These labels are component names in the layout; getText and init2 match them, so they must
	 * stay equal to those names.
	 */
	private String copperLabel = "铜钱";
	private String strengthenStoneLabel = "强化石";
	private final String iconLabel = "图标";
	private final String equipLevelLabel = "装备等级";
	private String equipNameLabel = "装备名称";
	private String levelLabel = "等级";
	private String attrLabel1 = "属性1";
	private String attrLabel2 = "属性2";
	private String attrLabel3 = "属性3";
	private String attrValueLabel1 = "属性值1";
	private String attrValueLabel2 = "属性值2";
	private String attrValueLabel3 = "属性值3";
	private String addLabel1 = "加成1";
	private String addLabel2 = "加成2";
	private String addLabel3 = "加成3";
	private String copperCostLabel = "需铜钱";
	private String stoneCostLabel = "需强化石";
	

	private GameListenerAdapter eventHandler = new EquipStrengthenViewListener(this);
	
	/**
	 * equipData is resolved from getNickname here because init2 needs its icon; loadItem resolves
	 * it again.
	 */
	public EquipStrengthenView(String layoutPath, AccountSettings item, String pendingMessage) {
		super(layoutPath);
		this.item = item;
		//装备对象
		this.equipData = EquipManager.getInstance().getEquipMapping(item.getNickname());
		//信息框消息文字
		this.pendingMessage = pendingMessage;
	}
	
	/**
	 * Static forwarder so outside code holding the view can trigger a combat-power recheck.
	 */
	public static void refreshEffect(EquipStrengthenView view) {
		view.applyEffectDelta();
	}
	
	/**
	 * Subtracts the stored baseline from the current combat power and, only when the result is
	 * non-zero, shows it on the panel, restarts it and stores the new value. For example, a
	 * baseline of 1200 and a current power of 1250 show 50 and move the baseline to 1250; a repeat
	 * call with no change does nothing.
	 */
	private void applyEffectDelta() {
		if (this.effectSource != null) {
			int delta = HeroStats.getCombatPower(this.effectSource) - this.lastEffectValue;
			if (delta != 0) {
				this.effectPanel.updateText(delta);
				this.effectPanel.reset();
				this.lastEffectValue = HeroStats.getCombatPower(this.effectSource);
			}
		}
	}
	
	/**
	 * TextProvider需重写方法，用于动态设置文本框内容
	 */
	public String getText(TextComponent tc) {
		// Unmatched names return "", and so does the level label while levelTitle is null.
		String result = "";
		
		if (tc.getName().equals(copperLabel)) {
			result = String.valueOf(PositionTracker.getInstance().getTarget().getStartAt());
		}
		else if (tc.getName().equals(strengthenStoneLabel)) {
			// Shows 0 when the "qianghuashi" item is not owned.
			if (TreasuryManager.getInstance().findOwnedItem("qianghuashi") != null) {
				result = String.valueOf(TreasuryManager.getInstance().findOwnedItem("qianghuashi").getItem().getAmount());
			}else
				result = String.valueOf(0);
		}
		else if (tc.getName().equals(equipLevelLabel)) {
			// getLoginCount serves as the equip level and is shown with a plus sign, so 3 becomes
			// "+3".
			result = "+" + item.getLoginCount();
		}
		else if (tc.getName().equals(equipNameLabel)) {
			result = equipData.getData().getName();
		}
		else if (tc.getName().equals(levelLabel)) {
			if (levelTitle != null)
				return TextUtil.replaceAll(levelTitle, "${equip.level}", String.valueOf(item.getLoginCount()));
		}
		else if (tc.getName().equals(attrLabel1)) {
			return attr1Label;
		}
		else if (tc.getName().equals(attrLabel2)) {
			return attr2Label;
		}
		else if (tc.getName().equals(attrLabel3)) {
			return attr3Label;
		}
		else if (tc.getName().equals(attrValueLabel1)) {
			return attr1Value;
		}
		else if (tc.getName().equals(attrValueLabel2)) {
			return attr2Value;
		}
		else if (tc.getName().equals(attrValueLabel3)) {
			return attr3Value;
		}
		else if (tc.getName().equals(addLabel1)) {
			return attr1Bonus;
		}
		else if (tc.getName().equals(addLabel2)) {
			return attr2Bonus;
		}
		else if (tc.getName().equals(addLabel3)) {
			return attr3Bonus;
		}else if (tc.getName().equals(copperCostLabel)) {
			// getTheme is the copper cost and getSound the stone cost; updateButtonState compares
			// against the same two values.
			return String.valueOf(item.getTheme());
		}else if (tc.getName().equals(stoneCostLabel)) {
			return String.valueOf(item.getSound());
		}
		
		return result;
	}
	
	/**
	 * loadItem runs last because it copies the titles loaded below into the attribute labels;
	 * calling it earlier would copy nulls.
	 */
	protected void init2(ComponentTree t, Hashtable images, int widthHint, int heightHint) {
		//add broadcaster
		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		//设置装备图标
		ClickBinder.bindIcon(images, t, equipData.getIcon(), this);
		
		((TextComponent) t.getComponent(this.copperLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.strengthenStoneLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.equipLevelLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.equipNameLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.levelLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrLabel1)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrLabel2)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrLabel3)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrValueLabel1)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrValueLabel2)).setTextSource(this);
		((TextComponent) t.getComponent(this.attrValueLabel3)).setTextSource(this);
		((TextComponent) t.getComponent(this.addLabel1)).setTextSource(this);
		((TextComponent) t.getComponent(this.addLabel2)).setTextSource(this);
		((TextComponent) t.getComponent(this.addLabel3)).setTextSource(this);
		((TextComponent) t.getComponent(this.copperCostLabel)).setTextSource(this);
		((TextComponent) t.getComponent(this.stoneCostLabel)).setTextSource(this);
		
		// On IOException the titles and messages stay null and no panel is created, but loadItem
		// still runs.
		try {
			properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");
			
			attackTitle = properties.getValue("ui_equip.攻击力标题文本");
			defenseTitle = properties.getValue("ui_equip.防御力标题文本");
			valorTitle = properties.getValue("ui_equip.勇武标题文本");
			intellectTitle = properties.getValue("ui_equip.智力标题文本");
			hpTitle = properties.getValue("ui_equip.血量标题文本");
			commandTitle = properties.getValue("ui_equip.统帅标题文本");
			levelTitle = properties.getValue("ui_equip.装备等级");
			
			strengthenSuccessMessage = properties.getValue("ui_equip.装备强化成功提示");
			upgradeSuccessMessage = properties.getValue("ui_equip.装备升阶成功提示");
			
			maxLevelMessage = properties.getValue("ui_equip.装备已达最大等级提示");
			//取效果对象，显示效果
			if (item.getSessionCount() > 0) {
				this.effectSource = BarracksManager.getInstance().getUnitById(item.getSessionCount());
				if (effectSource != null) {
					this.effectPanel = new HeroBattleValuePanel();
					this.effectPanel.load(images);
					lastEffectValue = HeroStats.getCombatPower(this.effectSource);
				}
			}
		}
		catch(IOException iioe) {
			iioe.printStackTrace();
		}
		
		//set values
		loadItem(item);
	}

	protected void render(Graphics g) {
		super.render(g);
		
		// Drawn at the view's centre after the base content, so the panel sits on top.
		if (this.effectPanel != null) {
			//图形效果，效果值增长，控制
			this.effectPanel.drawValue(g, getWidth() / 2, getHeight() / 2);
		}
	}
	
	protected void onSelect(Object ui) {
		if (ui instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) ui;
			if (button.getName() != null) {
				// The close button pops this view; subclasses call super.onSelect to keep this
				// behaviour.
				if (button.getName().equals(closeLabel)) {
					getManager().pop(this);
				}
			}
		}
	}
	
	/**
	 * Replaces item and equipData, then fills the triples by slot: slots 1 and 2 give three
	 * attributes that differ only in the third, slots 3 and 4 give two, and slot 5 gives HP and
	 * command. Any other slot leaves the previous triples unchanged.
	 */
	public void loadItem(AccountSettings equipItem) {
		this.item = equipItem;
		equipData = EquipManager.getInstance().getEquipMapping(equipItem.getNickname());
		
		//根据装备类型设置属性值
		switch(this.equipData.getData().getSlot()){
			case 1:
				attr1Label = attackTitle;
				attr1Value = String.valueOf(equipItem.getLastLoginDay());
				attr1Bonus = "+" + equipItem.getVolume();
				attr2Label = defenseTitle;
				attr2Value = String.valueOf(equipItem.getFailCount());
				attr2Bonus = "+" + equipItem.getBrightness();
				attr3Label = valorTitle;
				attr3Value = String.valueOf(equipItem.getRetries());
				attr3Bonus = "+" + equipItem.getZoom();
				break;
			case 2:
				attr1Label = attackTitle;
				attr1Value = String.valueOf(equipItem.getLastLoginDay());
				attr1Bonus = "+" + equipItem.getVolume();
				attr2Label = defenseTitle;
				attr2Value = String.valueOf(equipItem.getFailCount());
				attr2Bonus = "+" + equipItem.getBrightness();
				attr3Label = intellectTitle;
				attr3Value = String.valueOf(equipItem.getTimeout());
				attr3Bonus = "+" + equipItem.getFontSize();
				break;
			case 3:
				attr1Label = attackTitle;
				attr1Value = String.valueOf(equipItem.getLastLoginDay());
				attr1Bonus = "+" + equipItem.getVolume();
				attr2Label = defenseTitle;
				attr2Value = String.valueOf(equipItem.getFailCount());
				attr2Bonus = "+" + equipItem.getBrightness();
				// The third triple is cleared to "" so getText shows nothing rather than values
				// left from an earlier item.
				attr3Label = "";
				attr3Value = "";
				attr3Bonus = "";
				break;
			case 4:
				attr1Label = attackTitle;
				attr1Value = String.valueOf(equipItem.getLastLoginDay());
				attr1Bonus = "+" + equipItem.getVolume();
				attr2Label = defenseTitle;
				attr2Value = String.valueOf(equipItem.getFailCount());
				attr2Bonus = "+" + equipItem.getBrightness();
				attr3Label = "";
				attr3Value = "";
				attr3Bonus = "";
				break;
			case 5:
				attr1Label = hpTitle;
				attr1Value = String.valueOf(equipItem.getLanguage());
				attr1Bonus = "+" + equipItem.getRotation();
				attr2Label = commandTitle;
				attr2Value = String.valueOf(equipItem.getRegion());
				attr2Bonus = "+" + equipItem.getSensitivity();
				attr3Label = "";
				attr3Value = "";
				attr3Bonus = "";
				break;
		}
	}

	/**
	 * Removes the listener that init2 registered.
	 */
	protected void onDestroy() {
		super.onDestroy();
		
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}
	
	/**
	 * Mirrors loadItem for upgradeData, computing upgrade values by slot; a null upgradeData
	 * clears all three values.
	 */
	public void updateUpgradeValues() {
		if (upgradeData != null) {
			switch(this.upgradeData.getData().getSlot()){
			case 1:
				upgradeAttr1Value = String.valueOf(upgradeData.getData().getWeight());
				upgradeAttr2Value = String.valueOf(upgradeData.getData().getBlock());
				upgradeAttr3Value = String.valueOf(upgradeData.getData().getCost());
				break;
			case 2:
				upgradeAttr1Value = String.valueOf(upgradeData.getData().getWeight());
				upgradeAttr2Value = String.valueOf(upgradeData.getData().getBlock());
				upgradeAttr3Value = String.valueOf(upgradeData.getData().getCooldown());
				break;
			case 3:
				upgradeAttr1Value = String.valueOf(upgradeData.getData().getWeight());
				upgradeAttr2Value = String.valueOf(upgradeData.getData().getBlock());
				upgradeAttr3Value = "";
				break;
			case 4:
				upgradeAttr1Value = String.valueOf(upgradeData.getData().getWeight());
				upgradeAttr2Value = String.valueOf(upgradeData.getData().getBlock());
				upgradeAttr3Value = "";
				break;
			case 5:
				upgradeAttr1Value = String.valueOf(upgradeData.getData().getSlot());
				upgradeAttr2Value = String.valueOf(upgradeData.getData().getPower());
				upgradeAttr3Value = "";
				break;
			}
		}else{
			upgradeAttr1Value = "";
			upgradeAttr2Value = "";
			upgradeAttr3Value = "";
		}
	}
	
	//根据铜钱和强花石数量，设置升级按钮是否激活
	public void updateButtonState() {
		// The button is enabled only when copper is at least getTheme, the stone count is at least
		// getSound, and getEnabled is false. For example, 500 copper against a cost of 300 but 2
		// stones against a cost of 3 leaves it disabled.
		int stone = 0;
		if (TreasuryManager.getInstance().findOwnedItem("qianghuashi") != null) {
			stone = TreasuryManager.getInstance().findOwnedItem("qianghuashi").getItem().getAmount();
		}
		if (PositionTracker.getInstance().getTarget().getStartAt() >= this.item.getTheme() && stone >= this.item.getSound()
				&& !item.getEnabled()) {
			confirmButton.setEnabled(true);
		}else
			confirmButton.setEnabled(false);
		if (PositionTracker.getInstance().getTarget().getStartAt() >= this.item.getTheme() && stone >= this.item.getSound() 
				&& !item.getEnabled()) {
			confirmButton.setEnabled(true);
		}else
			confirmButton.setEnabled(false);
	}
}
