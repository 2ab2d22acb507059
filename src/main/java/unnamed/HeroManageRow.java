/*
 * One row of the hero management list, built from hero_manage_row.bin. loadRow creates the layout,
 * calls setHero to load icons and compute every display string, binds a HeroManageTextProvider,
 * and caches the grid widget that paintRow needs. Text components read the string fields on
 * demand, so recomputing a field is enough for the next paint to show it. refreshTroopValue
 * recomputes only the troop text.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroManageRow extends HeroIconLoader {
	private ComponentTree layout;
	private UiComponent gridWidget;
	String nameValue;
	String jobValue;
	String troopValue;
	String stateValue;
	String levelValue;
	String strengthValue;
	/**
	 * These keys name components in the layout. HeroManageTextProvider compares against equal
	 * literal strings rather than these fields, so renaming a key means changing both places.
	 */
	private final String troopKey;
	private final String levelKey;
	private final String nameKey;
	private final String strengthKey;
	private final String stateKey;
	private final String jobKey;
	private final String gridKey;

	public HeroManageRow(Hero hero) {
		nameKey = "\u540D\u79F0";
		levelKey = "\u7B49\u7EA7";
		troopKey = "\u914D\u5175";
		strengthKey = "\u4F53\u529B";
		stateKey = "\u72B6\u6001";
		jobKey = "\u804C\u4E1A";
		gridKey = "\u683C";
		this.hero = hero;
	}

	/**
	 * Weight 0 gives the troop name for -1. Otherwise it is the troop name, a separator, the
	 * weight, "/" and the power score, so weight 40 and score 100 give name, separator, "40/100".
	 * A null hero leaves the field as it was.
	 */
	public void refreshTroopValue() {
		if (hero != null) {
			if (hero.getWeight() == 0) {
				troopValue = TroopText.getInstance().getTroopName(-1);
			} else {
				troopValue = TroopText.getInstance().getTroopName(hero.getBonus())
						+ "\uFF1A" + hero.getWeight() + "/"
						+ HeroStats.getPowerScore(hero);
			}
		}
	}

	public void paintRow(Graphics g, int x, int y, boolean selected) {
		if (selected)
			gridWidget.select();
		else
			gridWidget.deselect();
		gridWidget.paint(g, x - gridWidget.getX(), y - gridWidget.getY());
	}

	public void loadRow(Hashtable cache, ConfigFile uiProperties, int uiState,
			ArmyData armyData) {
		try {
			layout = new ComponentTree(
					GameMIDlet.getUiPath() + "hero_manage_row.bin", cache,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, cache);
			// Must follow layout creation, because setHero passes the layout to loadIcons. It also
			// fills the strings before any provider reads them.
			setHero(hero, cache, armyData);
			HeroManageTextProvider tp = new HeroManageTextProvider(this);
			((TextComponent) layout.getComponent(troopKey)).setTextSource(tp);
			((TextComponent) layout.getComponent(nameKey)).setTextSource(tp);
			// The job component is bound only on low resolution, the only case where setHero fills
			// jobValue.
			if (GameMIDlet.lowResolution)
				((TextComponent) layout.getComponent(jobKey)).setTextSource(tp);
			((TextComponent) layout.getComponent(strengthKey)).setTextSource(tp);
			((TextComponent) layout.getComponent(stateKey)).setTextSource(tp);
			((TextComponent) layout.getComponent(levelKey)).setTextSource(tp);
			gridWidget = layout.getComponent(gridKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setHero(Hero hero, Hashtable cache, ArmyData armyData) {
		super.loadIcons(hero, layout, cache, armyData);
		if (GameMIDlet.lowResolution) {
			nameValue = hero.getNickname();
			jobValue = HeroText.getInstance().getJobText(hero.getPower());
		} else {
			nameValue = HeroText.getInstance().getNameJobText(
					hero.getNickname(), hero.getPower());
		}
		levelValue = HeroText.getInstance().getLevelText(hero.getWins());
		if (hero.getWeight() == 0)
			troopValue = TroopText.getInstance().getTroopName(-1);
		else
			troopValue = TroopText.getInstance().getTroopName(
					hero.getBonus())
					+ "\uFF1A"
					+ hero.getWeight()
					+ "/"
					+ HeroStats.getPowerScore(hero);
		// A rating of 0 shows an empty state. Any other rating is looked up as status text.
		if (hero.getRating() == 0)
			stateValue = "";
		else
			stateValue = HeroText.getInstance().getStatusText(hero.getRating());
		try {
			// The strength template is reread on every setHero, using the strength key under a
			// "hero_manage." prefix. Agility 12 and mana 20 replace ${current} and ${max} with 12
			// and 20. If the file fails to load, strengthValue keeps its previous value.
			ConfigFile c = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-hero.properties", "utf-8");
			strengthValue = c.getValue("hero_manage.\u4F53\u529B");
			strengthValue = TextUtil.replaceAll(strengthValue, "${current}",
					String.valueOf(hero.getAgility()));
			strengthValue = TextUtil.replaceAll(strengthValue, "${max}",
					String.valueOf(hero.getMana()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
