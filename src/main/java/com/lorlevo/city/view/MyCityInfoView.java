/*
 * Extends the city info screen for the player's own city. init2 builds the lord, tax, migration
 * and garrison strings from the Player and the BarracksManager buildings. It takes the first
 * building whose score matches the city's getHp() as the owned fief, and decides which buttons are
 * enabled or hidden. getText and getLabel serve those strings to the bound components and buttons,
 * deferring other text to CityInfoView. onSelect opens the management, repair, fief, battle,
 * garrison and migration flows, then passes every value on to the base class. A MyCityInfoHandler
 * is registered in init2 and removed in onDestroy.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.BarracksManager;
import unnamed.ButtonLabelProvider;
import unnamed.CityConfigManager;
import unnamed.CityInfoConfirm;
import unnamed.CityItemListView;
import unnamed.CityNameConfirm;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.MapPointAction;
import unnamed.MyCityInfoHandler;
import unnamed.Player;
import unnamed.Pricing;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.UiComponent;

public class MyCityInfoView extends CityInfoView implements ButtonLabelProvider,
		TextProvider {
	private String openFiefKey = "开辟封地";

	private String repairKey = "修复城池";

	private String manageKey = "管理城池";

	private String battleKey = "战局";

	private String lordKey = "城主";

	private String taxRateKey = "税率";

	private String migrateKey = "迁移封地";

	private GameListenerAdapter messageHandler = new MyCityInfoHandler(this);

	private String lordNameFormat;

	private String taxRateText;

	/**
	 * The building selected in BarracksManager when the view is constructed. init2 dereferences
	 * its stats, so a selected building must exist.
	 */
	private GameState currentFief;

	private String enterFiefText;

	private String createFiefText;

	private String viewGarrisonText;

	private String garrisonText2;

	/**
	 * Decided in init2 from getGems() and getXp(), then forced to false once an owned fief is
	 * found.
	 */
	private boolean canMigrate;

	/**
	 * The first building whose stats score equals city.getHp(), or null when none matches. It
	 * decides whether the fief button enters a fief or offers to create one.
	 */
	private GameState ownedFief;

	private String advancedMigrateText;

	private String troopButtonText;

	private boolean battleEnabled;

	public static GameState getSelectedFief(MyCityInfoView view) {
		return view.selectedFief;
	}

	/**
	 * Draws nothing for any component.
	 */
	@Override
	public void render(UiComponent component, boolean wasPressed, Graphics g, int x, int y,
			int mx, int my) {
	}

	public MyCityInfoView(Player city, boolean battleEnabled) {
		super("city_info.bin", city);
		this.battleEnabled = battleEnabled;
		currentFief = BarracksManager.getInstance().getBuildingById(
				BarracksManager.getInstance().getSelectedId());
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable textByCode, int width, int height) {
		// Base setup runs before this view's own registration and bindings.
		super.init2(componentTree, textByCode, width, height);

		EventBroadcaster.getInstance().addHandler(messageHandler);
		((ButtonComponent) componentTree.getComponent(battleKey)).setEnabled(battleEnabled);

		ButtonComponent b = (ButtonComponent) componentTree.getComponent(viewGarrisonKey);
		b.setListener(this);

		((TextComponent) componentTree.getComponent(lordKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(taxRateKey)).setTextSource(this);

		// Fills three placeholders: the selected fief's nickname, the city name for that fief's
		// score, and the city name for this city's getHp().
		advancedMigrateText = uiProperties.getValue("city_info.高级迁移封地");
		advancedMigrateText = TextUtil.replaceAll(advancedMigrateText, "${fief}", currentFief
				.getStats().getNickname());
		String oldCity = CityConfigManager.getInstance().getCityName(currentFief.getStats().getScore());
		advancedMigrateText = TextUtil.replaceAll(advancedMigrateText, "${city.old}", oldCity);
		String newCity = CityConfigManager.getInstance().getCityName(city.getHp());
		advancedMigrateText = TextUtil.replaceAll(advancedMigrateText, "${city.new}", newCity);
		createFiefText = uiProperties.getValue("city_info.创建封地");
		lordNameFormat = uiProperties.getValue("city_info.城主名格式");
		viewGarrisonText = uiProperties.getValue("city_garrison.查看");
		garrisonText2 = uiProperties.getValue("city_garrison.驻防");

		// With a non-empty nickname the lord line uses the nickname and getSeasonRank(); otherwise
		// it uses getBio() and getAge(). In low-resolution mode only the bare name is shown,
		// without the template.
		if (city.getNickname() != null && !"".equals(city.getNickname())) {
			if (GameMIDlet.lowResolution) {
				lordNameFormat = city.getNickname();
			} else {
				lordNameFormat = TextUtil.replaceAll(lordNameFormat, "${lord.name}", city
						.getNickname());
				lordNameFormat = TextUtil.replaceAll(lordNameFormat, "${lord.level}", String
						.valueOf(city.getSeasonRank()));
			}
		} else {
			if (GameMIDlet.lowResolution) {
				lordNameFormat = city.getBio();
			} else {
				lordNameFormat = TextUtil.replaceAll(lordNameFormat, "${lord.name}", city
						.getBio());
				lordNameFormat = TextUtil.replaceAll(lordNameFormat, "${lord.level}", String
						.valueOf(city.getAge()));
			}
		}
		// The tax text is getWins() followed by a percent sign, so 15 gives "15%".
		taxRateText = city.getWins() + "%";
		// Migration is allowed when getGems() is 0; otherwise only when getXp() is below it. For
		// example, gems 5 with xp 3 allows it, and xp 5 does not.
		if (city.getGems() == 0) {
			canMigrate = true;
		} else {
			canMigrate = city.getXp() < city.getGems();
		}

		GameState[] hoods = BarracksManager.getInstance().getBuildings();
		// The loop condition also checks ownedFief, so the loop stops at the first match and
		// duplicates resolve to the earliest building.
		for (int i = 0; ownedFief == null && i < hoods.length; i++) {
			if (hoods[i].getStats().getScore() == city.getHp()) {
				ownedFief = hoods[i];
			}
		}
		// With an owned fief, the open-fief button gets this view as its listener and the enter
		// label, and migration is turned off.
		if (ownedFief != null) {
			enterFiefText = uiProperties.getValue("city_info.进入封地");
			ButtonComponent button = (ButtonComponent) componentTree.getComponent(openFiefKey);
			button.setListener(this);
			canMigrate = false;
		}
		// The garrison label here and the garrison click in onSelect both branch on getLosses() >
		// 0.
		if (city.getLosses() > 0) {
			troopButtonText = viewGarrisonText;
		} else {
			troopButtonText = garrisonText2;
		}
		// The migrate button is shown only at tool level 20 or above and when the selected id
		// differs from the last id; its enabled state then follows canMigrate. Otherwise it is
		// hidden.
		if (ToolManager.getInstance().getCurrentTool().getLevel() >= 20
				&& BarracksManager.getInstance().getSelectedId() != BarracksManager.getInstance()
						.getLastId()) {
			((ButtonComponent) componentTree.getComponent(migrateKey)).setEnabled(canMigrate);
		} else {
			((ButtonComponent) componentTree.getComponent(migrateKey)).setVisible(false);
		}

	}

	@Override
	public void onSelect(Object value) {
		Object obj = value;
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getName() != null) {
				if (button.getName().equals(manageKey)) {
					// The management screen receives this view's uiProperties as its ConfigFile.
					getManager().push(new ManageCityView(city, uiProperties));
				} else if (button.getName().equals(repairKey)) {
					getManager().push(new FixCityView(city));
				} else if (button.getName().equals(openFiefKey)) {
					// Entering an owned fief clears the whole view stack before pushing FieldView.
					if (ownedFief != null) {
						getManager().clear();
						getManager().push(new FieldView(ownedFief));
					} else {
						// The copper and food placeholders both get Pricing.priceFor of the
						// building count plus one, so with 2 buildings the price for 3 is shown.
						String confirmMessage = TextUtil.replaceAll(createFiefText,
								"${name}", nameText);
						confirmMessage = TextUtil.replaceAll(confirmMessage, "${copper}",
								String.valueOf(Pricing.priceFor(BarracksManager.getInstance()
										.getBuildings().length + 1)));
						confirmMessage = TextUtil.replaceAll(confirmMessage, "${food}",
								String.valueOf(Pricing.priceFor(BarracksManager.getInstance()
										.getBuildings().length + 1)));
						getManager().push(new ConfirmDialogView(new CityNameConfirm(this, confirmMessage)));
					}
				} else if (button.getName().equals(battleKey)) {
					getManager().push(new LoadingView());
					// Battle sends op 148 with the city's getMp() and getGold(), behind a loading
					// view.
					GameMIDlet.getDataStore().getClient().sendOp148(city.getMp(), city.getGold());
				} else if (button.getName().equals(viewGarrisonKey)) {
					// With losses, the garrison is requested through op 169 keyed by getHp();
					// without losses, hero selection opens for this city.
					if (city.getLosses() > 0) {
						getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp169(city.getHp());
					} else {
						getManager().push(new HeroSelectListView(new MapPointAction(null, city, null)));
					}
				} else if (button.getName().equals(migrateKey)) {
					getManager().push(new ConfirmDialogView(new CityInfoConfirm(this)));
				}
			}
		}
		// Runs for every value, including those handled above, so buttons handled by the base
		// class still respond.
		super.onSelect(value);
	}

	private GameState selectedFief;

	public static GameState setSelectedFief(MyCityInfoView view, GameState selectedHood) {
		return view.selectedFief = selectedHood;
	}

	public static String getAdvancedMigrateText(MyCityInfoView view) {
		return view.advancedMigrateText;
	}

	public static void openArmyList(MyCityInfoView view) {
		view.showArmyList();
	}

	/**
	 * Pushes a list of the advanced territory items, with this view passed to it.
	 */
	private void showArmyList() {
		ItemData[] gems = ItemCategoryManager.getInstance().getAdvancedTerritoryItems();
		getManager().push(new CityItemListView(this, gems));
	}

	@Override
	public String getText(TextComponent component) {
		// The lord and tax components get this view's strings; all other names go to CityInfoView.
		return component.getName().equals(lordKey) ? lordNameFormat : component.getName()
				.equals(taxRateKey) ? taxRateText : super.getText(component);
	}

	@Override
	public String getLabel(ButtonComponent button) {
		// enterFiefText stays null when no owned fief was found, and any other button gets null.
		return openFiefKey.equals(button.getName()) ? enterFiefText : viewGarrisonKey.equals(button
				.getName()) ? troopButtonText : null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(messageHandler);
	}
}
