/*
 * Builds one row of the training list from hero_train_row.bin and paints it at a given position.
 * loadLayout must run before paintRow or getRowWidth, because it creates the row and highlight
 * components. It binds one HeroTrainRowTextProvider to the level label and the five rank labels,
 * hides every rank label and lets updateRankBadge show the one for the hero's multiplier. It also
 * sets the max-level and training marks.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Handles the layout and rendering for a single row in the training hero list.
 * Shows the hero's level, a name label colored by rank, and the "max level"
 * and "training" marks.
 */
public class HeroTrainRowPanel extends HeroIconLoader {
	/**
	 * layout, row and highlight stay null until loadLayout assigns them.
	 */
	private ComponentTree layout;
	private UiComponent row;
	private UiComponent highlight;
	/**
	 * These names must match components in the layout file. The rank names are also written as
	 * literals in updateRankBadge, loadLayout and HeroTrainRowTextProvider, so a rename must be
	 * made in each place.
	 */
	private final String whiteRankKey = "武将_白";
	private final String greenRankKey = "武将_绿";
	private final String blueRankKey = "武将_蓝";
	private final String purpleRankKey = "武将_紫";
	private final String goldRankKey = "武将_金";
	/**
	 * Package-private because HeroTrainRowTextProvider compares component names against it.
	 */
	String levelKey = "等级";
	private String maxLevelKey = "最高级";
	private String trainingKey = "训练中";
	private final String rowKey = "行";
	private String faceKey = "面";

	public HeroTrainRowPanel(Hero hero) {
		this.hero = hero;
	}

	/**
	 * Relies on loadLayout having hidden all five labels first. Multipliers 5 and 6 both show the
	 * gold label, and any other value, such as 0 or 7, falls back to white.
	 */
	private void updateRankBadge() {
		switch (hero.getMultiplier()) {
			case 1 :
				// 白色
				((TextComponent) layout.getComponent("武将_白")).setVisible(true);
				break;
			case 2 :
				// 绿色
				((TextComponent) layout.getComponent("武将_绿")).setVisible(true);
				break;
			case 3 :
				// 蓝色
				((TextComponent) layout.getComponent("武将_蓝")).setVisible(true);
				break;
			case 4 :
				// 紫色
				((TextComponent) layout.getComponent("武将_紫")).setVisible(true);
				break;
			case 5 :
				// 金色
				((TextComponent) layout.getComponent("武将_金")).setVisible(true);
				break;
			case 6 :
				// 再高显示金色
				((TextComponent) layout.getComponent("武将_金")).setVisible(true);
				break;
			default :
				// 白色
				((TextComponent) layout.getComponent("武将_白")).setVisible(true);
				break;
		}
	}

	/**
	 * Returns the row component's height, not its width.
	 */
	public int getRowWidth() {
		return row.getHeight();
	}

	/**
	 * The highlight is set on every paint, so a reused row reflects the current focus. Subtracting
	 * the row's own x and y draws its top-left corner at the given point.
	 */
	public void paintRow(final Graphics p, int x, int y, boolean highlighted) {
		if (highlighted) {
			highlight.select();
		} else {
			highlight.deselect();
		}
		row.paint(p, x - row.getX(), y - row.getY());
	}

	/**
	 * On IOException the stack trace is printed and the method returns, keeping only the
	 * components already assigned.
	 */
	public void loadLayout(Hashtable source, final int width, ConfigFile config, final ArmyData army) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath() + "hero_train_row.bin",
					source, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, source);
			// 加载武将头像
			loadIcons(hero, layout, source, army);

			highlight = layout.getComponent(faceKey);
			row = layout.getComponent(rowKey);
			row.setWidthScaled(width);

			// 加载武将名称+兵种
			String name = HeroText.getInstance().getNameJobText(hero.getNickname(), hero.getPower());
			valueText = name;

			// 绑定文本源
			HeroTrainRowTextProvider textSource = new HeroTrainRowTextProvider(this);
			((TextComponent) layout.getComponent(levelKey)).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_白")).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_白")).setVisible(false);
			((TextComponent) layout.getComponent("武将_绿")).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_绿")).setVisible(false);
			((TextComponent) layout.getComponent("武将_蓝")).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_蓝")).setVisible(false);
			((TextComponent) layout.getComponent("武将_紫")).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_紫")).setVisible(false);
			((TextComponent) layout.getComponent("武将_金")).setTextSource(textSource);
			((TextComponent) layout.getComponent("武将_金")).setVisible(false);
			updateRankBadge();
			// 绑定显示状态
			layout.getComponent(maxLevelKey).setVisible(hero.getWins() >= ToolManager.getInstance().getCurrentTool().getStamina());
			boolean isSpecialType = HeroText.getInstance().isSpecialType(hero);
			// Uses the same special-type test that HeroTrainResponseHandler uses when choosing
			// focus.
			layout.getComponent(trainingKey).setVisible(isSpecialType);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set in loadLayout and returned by HeroTrainRowTextProvider for every rank label.
	 */
	String valueText;
}
