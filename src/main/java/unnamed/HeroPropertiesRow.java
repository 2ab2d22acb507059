/*
 * Builds and paints one row of hero properties from hero_properties_row.bin. loadRow must run
 * before paintRow, because it creates the layout and caches the grid widget. It loads icons,
 * stretches the grid to the given width, caches the name and job strings, and binds a
 * HeroPropertiesTextProvider to the stat, name and type components. It also shows one of the two
 * recruit markers according to the constructor flag.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroPropertiesRow extends HeroIconLoader {
	private ComponentTree layout;
	String nameValue;
	String jobValue;
	private UiComponent gridWidget;
	String nameKey;
	String typeKey;
	String growthKey;
	String forceKey;
	String intelKey;
	String commandKey;
	private String gridKey;
	private String bestRecruitKey;
	private String normalRecruitKey;
	/**
	 * Fixed at construction; decides which recruit marker loadRow shows.
	 */
	private boolean bestRecruitSelected;

	public HeroPropertiesRow(boolean bestRecruitSelected, Hero hero) {
		nameKey = "\u540D\u79F0";
		typeKey = "\u5175\u79CD";
		growthKey = "\u6210\u957F";
		forceKey = "\u6B66\u529B";
		intelKey = "\u667A\u529B";
		commandKey = "\u7EDF\u7B79";
		gridKey = "\u683C";
		bestRecruitKey = "\u6700\u597D\u62DB\u52DF";
		normalRecruitKey = "\u666E\u901A\u62DB\u52DF";
		this.bestRecruitSelected = bestRecruitSelected;
		this.hero = hero;
	}

	/**
	 * The grid widget both shows selection and is what gets painted, offset by its own layout
	 * position.
	 */
	public void paintRow(Graphics g, int x, int y, boolean selected) {
		if (selected)
			gridWidget.select();
		else
			gridWidget.deselect();
		gridWidget.paint(g, x - gridWidget.getX(), y - gridWidget.getY());
	}

	public void loadRow(Hashtable cache, int rowWidth, ArmyData armyData) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "hero_properties_row.bin", cache,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, cache);
			loadIcons(hero, layout, cache, armyData);
			gridWidget = layout.getComponent(gridKey);
			gridWidget.setWidthScaled(rowWidth);
			// Low resolution splits name and job; otherwise jobValue stays null and the type
			// component is left unbound.
			if (GameMIDlet.lowResolution) {
				nameValue = hero.getNickname();
				jobValue = HeroText.getInstance().getJobText(hero.getPower());
			} else {
				nameValue = HeroText.getInstance().getNameJobText(
						hero.getNickname(), hero.getPower());
			}
			HeroPropertiesTextProvider textProvider = new HeroPropertiesTextProvider(this);
			((TextComponent) layout.getComponent(growthKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(intelKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(commandKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(forceKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(nameKey))
					.setTextSource(textProvider);
			if (GameMIDlet.lowResolution)
				((TextComponent) layout.getComponent(typeKey))
						.setTextSource(textProvider);
			// The two markers get opposite visibility, so exactly one of them shows.
			layout.getComponent(bestRecruitKey).setVisible(bestRecruitSelected);
			layout.getComponent(normalRecruitKey).setVisible(
					!bestRecruitSelected);
		} catch (IOException e) {
			// Load failures are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
