/*
 * Builds one adjustable hero row from a UI layout file, binds three of its text components to a
 * provider that reads this panel's fields, and paints the row at a requested point with its
 * selection state. load has to run before drawAt, because drawAt uses the row component that load
 * looks up. Icons come from the inherited loadIcons, called after the layout components are
 * loaded.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 将领位置调整行，负责将领信息的加载和渲染
 *  1.HeroDetailTextProvider.java
 */
public class HeroDetailPanel extends HeroIconLoader {
	private ComponentTree view;
	private UiComponent row;
	String heroInfo;
	private final String rowKey = "行";
	private final String troopKey = "兵种";
	private final String levelKey = "等级";
	private final String crewKey = "配兵";
	private final String iconKey5 = "图标";
	/**
	 * Stays null when the hero's weight is 0 or less, so the crew text shown by the provider is
	 * then null.
	 */
	String troopText = null;

	Hero hero2;

	public HeroDetailPanel(Hero unit) {
		this.hero2 = unit;
	}

	/**
	 * Returns the row's height, or 0 while load has not yet set the row.
	 */
	public int getRowIndex() {
		return this.row != null ? this.row.getHeight() : 0;
	}

	public void drawAt(Graphics g, int x, int y, boolean selected) {
		if (selected)
			this.row.select();
		else {
			this.row.deselect();
		}

		// Passes the requested point minus the row's own x and y, so the row's stored position is
		// offset away.
		this.row.paint(g, x - this.row.getX(), y - this.row.getY());
	}

	/*
	 * 功能:
	 * 加载行界面并绑定将领的兵种、等级和配兵文本
	 */
	public void load(Hashtable params, int row_w, ArmyData armyData) {
		try {
			this.view = new ComponentTree(GameMIDlet.getUiPath()
					+ "hero_position_adjust_row.bin", params,
					TechSourceHolder.getSource());

			ResourceLoader.loadComponents(this.view, params);

			loadIcons(this.hero2, this.view, params, armyData);
			
			// Troop text is the troop name, then weight and power score, e.g. weight 40 and score
			// 400 give the name followed by " 40/400".
			if (this.hero2.getWeight() > 0) {
				this.troopText = TroopRegistry.getInstance().getTroopInfo(this.hero2.getBonus()).getName() + " " + 
								this.hero2.getWeight() + "/" + HeroStats.getPowerScore(this.hero2);

			}
			this.heroInfo = (HeroText.getInstance().getLevelText(this.hero2.getWins()) + " " + HeroText.getInstance()
					.getJobText(this.hero2.getPower()));
			TextProvider provider = new HeroDetailTextProvider(this);

			((TextComponent) this.view.getComponent("兵种"))
					.setTextSource(provider);
			((TextComponent) this.view.getComponent("等级"))
					.setTextSource(provider);
			((TextComponent) this.view.getComponent("配兵"))
					.setTextSource(provider);


			this.row = this.view.getComponent("行");

			this.row.setWidthScaled(row_w);
		} catch (IOException e) {
			// If reading the layout fails, the trace is printed and row keeps its previous value,
			// null on a first load.
			e.printStackTrace();
		}
	}
}
