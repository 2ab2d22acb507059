/*
 * Builds the hero detail screen once the base view hands over its layout. init2 reads label texts
 * from a properties file, makes one gear panel per worn item, and computes the hero's texts and
 * sprites. It then wires the renderers, and itself as text source, to the named components. The
 * results are cached in fields, and the refresh accessors each re-run one loader when the hero
 * changes. onSelect turns a tapped component's name into a pushed screen, or a pop for the close
 * button.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.ActivityInfoCache;
import unnamed.AnimationSequence;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroGearRowPanel;
import unnamed.HeroInfoBadgeRenderer;
import unnamed.HeroInfoButtonRenderer;
import unnamed.HeroInfoHandler;
import unnamed.HeroInfoItemList;
import unnamed.HeroStats;
import unnamed.HeroText;
import unnamed.ItemCatalog;
import unnamed.ItemCategoryManager;
import unnamed.ProgressRewardCache;
import unnamed.ResourceLoader;
import unnamed.TextProvider;
import unnamed.UiComponent;
import unnamed.ValueSet;

/**
 * Hero detail screen, opened from the hero list: portrait with the rebirth and drink markers,
 * name, level, type, stats and skill, the five gear slots, and the buttons that open the hero's
 * other screens. Changes to the hero and its gear arrive through the handler registered in init2
 * and removed in onDestroy.
 */
public class HeroInfoView extends AbstractTechView implements TextProvider {
	/**
	 * These are component names in the layout. getText and onSelect compare a component's name
	 * against them, and the marker names are built from rebirthKey and wineKey plus an index and a
	 * lit or dark suffix.
	 */
	private final String closeKey = "关闭";
	private final String iconKey = "图标";
	private final String nameKey = "名称";
	private final String levelKey = "等级";
	private final String typeKey = "类型";
	private final String attackKey = "攻击";
	private final String defenseKey = "防御";
	private final String hpKey = "血量";
	private final String powerKey = "战力";
	private final String troopKey = "配兵";
	private final String skillKey = "技能";
	private final String currentSkillKey = "当前技能";
	private final String upgradeKey = "升段";
	private final String rebirthKey = "转生";
	private final String wineKey = "对酒";
	private final String loyaltyKey = "忠诚";
	private final String strengthKey = "强化";
	private final String resetKey = "洗点";
	private final String renameKey = "改名";
	/**
	 * Each slot name is both a gear button's name and the text returned by its static getter.
	 */
	private final String firstSlotName = "装备1";
	private final String secondSlotName = "装备2";
	private final String thirdSlotName = "装备3";
	private final String fourthSlotName = "装备4";
	private final String fifthSlotName = "装备5";

	/**
	 * Filled once in init2 from the properties file.
	 */
	private String assignLabel;
	private String reassignLabel;
	private String skillLabel;
	private String renameText;
	private String switchText;
	private String enabledText;
	private String disabledText;
	private String firstTroopText;
	private String secondTroopText;
	private String thirdTroopText;

	/**
	 * Cached strings that getText returns; each changes only when its load method runs again, from
	 * init2 or a refresh accessor.
	 */
	private String levelText;
	private String typeText;
	private String attackText;
	private String defenseText;
	private String hpText;
	private String powerText;
	private String skillText;

	/**
	 * Replaced each time loadHeroInfo runs; either may stay null when no sprite is created for the
	 * hero.
	 */
	private AnimationSequence heroIcon;
	private AnimationSequence heroBackground;
	/**
	 * Replaced each time loadMarkers runs; a null entry is skipped when icons are loaded.
	 */
	private AnimationSequence rebirthDarkSprite;
	private AnimationSequence rebirthLightSprite;
	private AnimationSequence drinkDarkSprite;
	private AnimationSequence drinkLightSprite;
	/**
	 * Keys are gear positions as strings ("1" to "5"); the button renderer draws the panel of the
	 * slot it paints.
	 */
	private Hashtable gearPanels = new Hashtable();
	private GameListenerAdapter eventHandler = new HeroInfoHandler(this);
	private Hero hero;

	/**
	 * Only passes the layout resource name up and keeps the hero; nothing is loaded until init2.
	 */
	public HeroInfoView(Hero hero) {
		super("hero_info.bin");
		this.hero = hero;
	}

	/**
	 * Static accessors let the handler, the renderers and the dialogs read and change this view's
	 * private state.
	 */
	public static Hero getHero(HeroInfoView view) {
		return view.hero;
	}

	/**
	 * Returns the hero it stored, so a caller can assign and use it in one expression. The cached
	 * texts and sprites keep the old hero's values until the matching refresh accessors run.
	 */
	public static Hero setHero(HeroInfoView view, Hero hero) {
		view.hero = hero;
		return hero;
	}

	public static Hashtable getGearPanels(HeroInfoView view) {
		return view.gearPanels;
	}

	/**
	 * The resources a new gear panel loads into; HeroGearRowPanel.loadPanel takes them first.
	 */
	public static Hashtable getPanelWidth(HeroInfoView view) {
		return view.getResources();
	}

	/**
	 * The view a new gear panel binds its icon to.
	 */
	public static AbstractTechView getPanelRefs(HeroInfoView view) {
		return view.getSelf();
	}

	public static AnimationSequence getRebirthDarkSprite(HeroInfoView view) {
		return view.rebirthDarkSprite;
	}

	public static AnimationSequence getRebirthLightSprite(HeroInfoView view) {
		return view.rebirthLightSprite;
	}

	public static AnimationSequence getDrinkDarkSprite(HeroInfoView view) {
		return view.drinkDarkSprite;
	}

	public static AnimationSequence getDrinkLightSprite(HeroInfoView view) {
		return view.drinkLightSprite;
	}

	public static String getAssignLabel(HeroInfoView view) {
		return view.assignLabel;
	}

	public static String getReassignLabel(HeroInfoView view) {
		return view.reassignLabel;
	}

	public static String getSkillLabel(HeroInfoView view) {
		return view.skillLabel;
	}

	public static String getRenameText(HeroInfoView view) {
		return view.renameText;
	}

	public static String getSwitchText(HeroInfoView view) {
		return view.switchText;
	}

	public static String getEnabledText(HeroInfoView view) {
		return view.enabledText;
	}

	public static String getDisabledText(HeroInfoView view) {
		return view.disabledText;
	}

	public static String getFirstTroopText(HeroInfoView view) {
		return view.firstTroopText;
	}

	public static String getSecondTroopText(HeroInfoView view) {
		return view.secondTroopText;
	}

	public static String getThirdTroopText(HeroInfoView view) {
		return view.thirdTroopText;
	}

	public static String getFirstSlotName(HeroInfoView view) {
		return view.firstSlotName;
	}

	public static String getSecondSlotName(HeroInfoView view) {
		return view.secondSlotName;
	}

	public static String getThirdSlotName(HeroInfoView view) {
		return view.thirdSlotName;
	}

	public static String getFourthSlotName(HeroInfoView view) {
		return view.fourthSlotName;
	}

	public static String getFifthSlotName(HeroInfoView view) {
		return view.fifthSlotName;
	}

	/**
	 * Each refresh re-runs one private loader, so a change can redo only the part it touches.
	 */
	public static void refreshHeroInfo(HeroInfoView view) {
		view.loadHeroInfo();
	}

	public static void refreshStats(HeroInfoView view) {
		view.loadStats();
	}

	/**
	 * Only re-reads which keys gearPanels holds; a caller that adds or removes gear changes the
	 * table through getGearPanels first, or the markers stay as they were.
	 */
	public static void refreshGear(HeroInfoView view) {
		view.updateGearMarkers();
	}

	public static void refreshRebirth(HeroInfoView view) {
		view.loadMarkers();
	}

	public static void refreshButtons(HeroInfoView view) {
		view.updateButtons();
	}

	public static void refreshBonus(HeroInfoView view) {
		view.loadSkill();
	}

	// Level, type and portrait of the hero.
	private void loadHeroInfo() {
		levelText = HeroText.getInstance().getLevelText(hero.getWins());
		typeText = HeroText.getInstance().getJobText(hero.getPower());
		heroIcon = HeroText.getInstance().createLeaderSprite(hero.getKills(), getResources());
		// A null sprite is left unloaded and kept as null in the field.
		if (heroIcon != null) {
			ResourceLoader.loadIcons(heroIcon, getResources());
		}
		heroBackground = HeroText.getInstance().createLeaderBgSprite(hero.getMultiplier(), getResources());
		if (heroBackground != null) {
			ResourceLoader.loadIcons(heroBackground, getResources());
		}
	}

	// Stat totals including the gear bonuses, and the combat power.
	private void loadStats() {
		// Each number is turned into text as is, with no grouping or units.
		attackText = String.valueOf(HeroStats.getAttackTotal(hero, true));
		defenseText = String.valueOf(HeroStats.getDefenseTotal(hero, true));
		hpText = String.valueOf(HeroStats.getHpTotal(hero, true));
		powerText = String.valueOf(HeroStats.getCombatPower(hero));
	}

	// The skill the hero has learnt, looked up by its slot as the skill screen does.
	private void loadSkill() {
		ValueSet skill = ItemCatalog.getInstance().findDungeon(hero.getSlot());
		// When no skill is found the text is empty rather than null, so the skill box shows
		// nothing.
		skillText = skill != null ? skill.getListener().getName() : "";
	}

	/**
	 * Rebirths (speed) and drinks (magic) are shown five to a tier: the sprites pick the tier from
	 * the count, and the count within the tier lights that many markers. For example 7 rebirths
	 * use the second tier and light two markers.
	 */
	private void loadMarkers() {
		rebirthDarkSprite = HeroText.getInstance().createStarSprite(hero.getSpeed(), getResources());
		rebirthLightSprite = HeroText.getInstance().createBrightStarSprite(hero.getSpeed(), getResources());
		drinkDarkSprite = HeroText.getInstance().createMoonDarkSprite(hero.getMagic(), getResources());
		drinkLightSprite = HeroText.getInstance().createMoonBrightSprite(hero.getMagic(), getResources());
		AnimationSequence[] sprites = {rebirthDarkSprite, rebirthLightSprite, drinkDarkSprite, drinkLightSprite};
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null) {
				ResourceLoader.loadIcons(sprites[i], getResources());
			}
		}
		// A full tier stays lit rather than wrapping to none: 5 and 10 both give 5 lit markers, 6
		// gives 1, and only 0 leaves all five dark.
		int rebirths = hero.getSpeed() > 0 ? (hero.getSpeed() - 1) % 5 + 1 : 0;
		int drinks = hero.getMagic() > 0 ? (hero.getMagic() - 1) % 5 + 1 : 0;
		for (int i = 1; i <= 5; i++) {
			// Each position has a lit and a dark component, and exactly one of the pair is
			// visible.
			getPanel().getComponent(rebirthKey + "_" + i + "_亮").setVisible(i <= rebirths);
			getPanel().getComponent(rebirthKey + "_" + i + "_暗").setVisible(i > rebirths);
			getPanel().getComponent(wineKey + "_" + i + "_亮").setVisible(i <= drinks);
			getPanel().getComponent(wineKey + "_" + i + "_暗").setVisible(i > drinks);
		}
	}

	// Each slot shows its "no gear" marker only while no gear panel is stored for it.
	private void updateGearMarkers() {
		for (int i = 1; i <= 5; i++) {
			// The keys tested are "1" to "5" as strings, the same form init2 stores, so a panel
			// stored under any other key never hides a marker.
			getPanel().getComponent("无装备" + i).setVisible(!gearPanels.containsKey(String.valueOf(i)));
		}
	}

	// Rebirth and wine open only when the server sent a rule for this hero's next step.
	private void updateButtons() {
		((ButtonComponent) getPanel().getComponent(rebirthKey)).setEnabled(ProgressRewardCache.getInstance().findReward(hero) != null);
		((ButtonComponent) getPanel().getComponent(wineKey)).setEnabled(ActivityInfoCache.getInstance().findRecord(hero) != null);
	}

	@Override
	public String getText(TextComponent component) {
		// A null or unknown name gets an empty string. The name entry is read from the hero on
		// every call, while the other entries return the cached strings.
		String name = component.getName();
		if (nameKey.equals(name)) {
			return hero.getNickname();
		} else if (levelKey.equals(name)) {
			return levelText;
		} else if (typeKey.equals(name)) {
			return typeText;
		} else if (attackKey.equals(name)) {
			return attackText;
		} else if (defenseKey.equals(name)) {
			return defenseText;
		} else if (hpKey.equals(name)) {
			return hpText;
		} else if (powerKey.equals(name)) {
			return powerText;
		} else if (currentSkillKey.equals(name)) {
			return skillText;
		}
		return "";
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int width, int height) {
		EventBroadcaster.getInstance().addHandler(eventHandler);
		try {
			// If the properties fail to load, the labels and messages stay null.
			ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
			assignLabel = config.getValue("hero_info.配兵");
			reassignLabel = config.getValue("hero_info.重新配兵");
			skillLabel = config.getValue("hero_info.技能");
			renameText = config.getValue("hero_info.改名成功");
			switchText = config.getValue("hero_info.调换成功");
			enabledText = config.getValue("hero_info.开启");
			disabledText = config.getValue("hero_info.关闭");
			firstTroopText = config.getValue("hero_info.配兵1");
			secondTroopText = config.getValue("hero_info.配兵2");
			thirdTroopText = config.getValue("hero_info.配兵3");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Gear panels are keyed by the mapped gear position, as in the gear screen.
		AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(hero.getSlot());
		// Each worn item gets its own panel. If two items map to the same position, the later put
		// replaces the earlier panel and only one survives.
		for (int i = 0; i < equips.length; i++) {
			EquipEntry mapping = EquipManager.getInstance().getEquipMapping(equips[i].getNickname());
			HeroGearRowPanel panel = new HeroGearRowPanel(equips[i]);
			// Loaded before it is stored, so every panel in gearPanels has its resources by the
			// time it is drawn.
			panel.loadPanel(resources, this);
			gearPanels.put(String.valueOf(mapping.getData().getSlot()), panel);
		}

		// These must run before the badge renderer is built, because it is handed the portrait and
		// background sprites made here.
		loadHeroInfo();
		loadStats();
		loadSkill();

		// One renderer serves the portrait and all twenty marker clips: five positions, each with
		// lit and dark rebirth and drink markers.
		HeroInfoBadgeRenderer badges = new HeroInfoBadgeRenderer(this, heroIcon, heroBackground);
		((ClipComponent) tree.getComponent(iconKey)).setListener(badges);
		for (int i = 1; i <= 5; i++) {
			((ClipComponent) tree.getComponent(rebirthKey + "_" + i + "_暗")).setListener(badges);
			((ClipComponent) tree.getComponent(rebirthKey + "_" + i + "_亮")).setListener(badges);
			((ClipComponent) tree.getComponent(wineKey + "_" + i + "_暗")).setListener(badges);
			((ClipComponent) tree.getComponent(wineKey + "_" + i + "_亮")).setListener(badges);
		}

		// The troop and skill buttons and the five gear slot buttons share this one renderer.
		HeroInfoButtonRenderer buttons = new HeroInfoButtonRenderer(this);
		((ButtonComponent) tree.getComponent(troopKey)).setListener(buttons);
		((ButtonComponent) tree.getComponent(skillKey)).setListener(buttons);
		((ButtonComponent) tree.getComponent(firstSlotName)).setListener(buttons);
		((ButtonComponent) tree.getComponent(secondSlotName)).setListener(buttons);
		((ButtonComponent) tree.getComponent(thirdSlotName)).setListener(buttons);
		((ButtonComponent) tree.getComponent(fourthSlotName)).setListener(buttons);
		((ButtonComponent) tree.getComponent(fifthSlotName)).setListener(buttons);

		// Only these eight components ask this view for their text; the close and other buttons
		// are not text sources here.
		String[] texts = {nameKey, levelKey, typeKey, attackKey, defenseKey, hpKey, powerKey, currentSkillKey};
		for (int i = 0; i < texts.length; i++) {
			((TextComponent) tree.getComponent(texts[i])).setTextSource(this);
		}

		// These need the panel, which AbstractTechView sets before calling init2.
		loadMarkers();
		updateGearMarkers();
		updateButtons();
	}

	@Override
	protected void onSelect(Object source) {
		// Sources that are not components, and names matching no key, are ignored.
		if (source instanceof UiComponent) {
			String name = ((UiComponent) source).getName();
			if (closeKey.equals(name)) {
				getManager().pop(this);
			} else if (troopKey.equals(name)) {
				// Every entry except close pushes a new screen over this one, so this view stays
				// underneath.
				getManager().push(new HeroTroopView(hero));
			} else if (skillKey.equals(name)) {
				getManager().push(new HeroSkillView(hero));
			} else if (upgradeKey.equals(name)) {
				// The upgrade picker is the only screen here opened without the hero.
				getManager().push(new HeroUpgradeSelectView());
			} else if (rebirthKey.equals(name)) {
				getManager().push(new HeroRebirthView(hero));
			} else if (wineKey.equals(name)) {
				getManager().push(new HeroWineView(hero));
			} else if (loyaltyKey.equals(name)) {
				getManager().push(new HeroLoyaltyDialogView(hero));
			} else if (strengthKey.equals(name)) {
				getManager().push(new StrengthItemListView(hero));
			} else if (resetKey.equals(name)) {
				// The reset list is given this view and the reset-points items, not the hero.
				getManager().push(new HeroInfoItemList(this, ItemCategoryManager.getInstance().getResetPointsItems()));
			} else if (renameKey.equals(name)) {
				getManager().push(new HeroRenameView(hero));
			} else if (firstSlotName.equals(name) || secondSlotName.equals(name) || thirdSlotName.equals(name)
					|| fourthSlotName.equals(name) || fifthSlotName.equals(name)) {
				// All five slots open the same screen, and which slot was tapped is not passed on.
				getManager().push(new HeroEquipAdornView(hero));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removed before the base teardown, so no further event reaches this view's handler while
		// the view is taken apart.
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
