/*
 * Shows a city of another nation, or an allied one, on top of CityInfoView. init2 builds the troop
 * and defence ratios from the Player, loads the attack and join labels and a hint containing the
 * minimum level, and prepares a PositionAttack for this city. getLabel names the attack button by
 * alliance, and getText serves the two ratios. onSelect allows an attack only from tool level 25.
 * It then joins an ally's battle through op 148, or starts an attack through hero selection or the
 * battle adjust menu. Viewing the garrison sends op 169.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.Attack;
import unnamed.BarracksManager;
import unnamed.Graphics;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.OtherCityBattleHandler;
import unnamed.Player;
import unnamed.PositionAttack;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.UiComponent;
import unnamed.ButtonLabelProvider;

public class OtherNationCityView extends CityInfoView implements ButtonLabelProvider,
		TextProvider {
	private final String troopsKey = "军资";

	private final String defenseKey = "城防";

	private final String itemKey1 = "道具1";

	private final String itemKey2 = "道具2";

	private final String itemKey3 = "道具3";

	private String troopsText;

	private String defenseText;

	private String attackKey = "攻占城池";

	private String attackCityText;

	private String attackHintText;

	private String[] heroSlots = new String[] { null, null, null };

	/**
	 * Used both as the attack check and in the hint text, so changing it updates both.
	 */
	private final int minLevel = 25;

	private GameListenerAdapter messageHandler = new OtherCityBattleHandler(this);

	private Player cityData;

	private boolean isAlly;

	private String joinBattleText;

	/**
	 * Created in init2, so attack handling relies on init2 having run.
	 */
	private Attack battleInfo;

	@Override
	public void render(UiComponent component, boolean wasPressed, Graphics g, int x, int y,
			int mx, int my) {
	}

	public OtherNationCityView(Player cityData, boolean isAlly) {
		super("other_nation_city.bin", cityData);
		this.cityData = cityData;
		this.isAlly = isAlly;
	}

	@Override
	public String getLabel(ButtonComponent button) {
		// The attack button shows the join label for allies and the attack label otherwise; any
		// other button gets null.
		return button.getName().equals(attackKey) ? isAlly ? joinBattleText : attackCityText : null;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals(troopsKey) ? troopsText : component.getName()
				.equals(defenseKey) ? defenseText : super.getText(component);
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable textByCode, int width, int height) {
		super.init2(componentTree, textByCode, width, height);

		EventBroadcaster.getInstance().addHandler(messageHandler);

		((TextComponent) componentTree.getComponent(troopsKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(defenseKey)).setTextSource(this);

		ButtonComponent button = (ButtonComponent) componentTree.getComponent(attackKey);
		button.setListener(this);

		attackCityText = uiProperties.getValue("city_info.攻占城池");
		joinBattleText = uiProperties.getValue("city_info.加入战场");
		attackHintText = uiProperties.getValue("city_info.攻击城池提示");
		// The ${level} placeholder becomes minLevel, 25.
		attackHintText = TextUtil.replaceAll(attackHintText, "${level}", String
				.valueOf(minLevel));
		battleInfo = new PositionAttack(cityData, null);
		// Troops show getAssists() over getScore(), and defence shows getRank() over getPing();
		// 300 and 1000 give "300/1000".
		troopsText = cityData.getAssists() + "/" + cityData.getScore();
		defenseText = cityData.getRank() + "/" + cityData.getPing();

	}

	@Override
	public void onSelect(Object value) {
		if (value instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) value;
			if (button.getName() != null) {
				if (button.getName().equals(attackKey)) {
					// Level 24 shows the hint; level 25 and above goes on.
					if (ToolManager.getInstance().getCurrentTool().getLevel() < minLevel) {
						getManager().push(new InfoDialogView(attackHintText));
					} else {
						if (isAlly) {
							getManager().push(new LoadingView());
							GameMIDlet.getDataStore().getClient().sendOp148(cityData.getMp(),
									cityData.getGold());
						} else {
							// If any unit is available, this view is popped before hero selection
							// opens; otherwise it stays and the adjust menu goes on top of it.
							if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
								getManager().pop(this);
								getManager().push(new HeroSelectListView(battleInfo));
							} else {
								getManager().push(new BattleAdjustMenuView(battleInfo));
							}
						}
					}
				} else if (button.getName().equals(viewGarrisonKey)) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp169(city.getHp());
				}
			}
		}
		// The base class also sees every selection, handled or not.
		super.onSelect(value);
	}

	@Override
	protected void onDestroy() {
		// Unregisters first, then runs the base cleanup; this pairs with the addHandler in init2.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
		super.onDestroy();
	}
}
