/*
 * One hero row in the rebirth list, built from rebirth_need_hero_row.bin. loadRow must run before
 * paintRow, setChecked or isChecked, because it creates the layout and caches the widgets they
 * use. The check component's visibility is the row's only selection state.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class RebirthHeroRow extends HeroIconLoader {
	private ComponentTree layout;
	private UiComponent checkBox;
	String nameValue;
	String jobValue;
	private UiComponent rowWidget;
	private UiComponent faceWidget;
	String nameKey;
	String jobKey;
	String growthKey;
	String loyaltyKey;
	private String rowKey;
	private String faceKey;
	private final String checkKey;

	public RebirthHeroRow(Hero hero) {
		nameKey = "\u540D\u79F0";
		jobKey = "\u804C\u4E1A";
		growthKey = "\u6210\u957F";
		loyaltyKey = "\u5FE0\u8BDA";
		rowKey = "\u884C";
		faceKey = "\u9762";
		checkKey = "\u52FE";
		this.hero = hero;
	}

	public Hero getHero() {
		return hero;
	}

	/**
	 * Only the face widget shows selection; the whole row widget is painted, offset by its own
	 * layout position.
	 */
	public void paintRow(Graphics g, int x, int y, boolean selected) {
		if (selected)
			faceWidget.select();
		else
			faceWidget.deselect();
		rowWidget.paint(g, x - rowWidget.getX(),
				y - rowWidget.getY());
	}

	public void loadRow(Hashtable cache, int rowWidth, ArmyData armyData) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "rebirth_need_hero_row.bin", cache,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, cache);
			loadIcons(hero, layout, cache, armyData);
			checkBox = layout.getComponent(checkKey);
			// Every load starts the row unchecked.
			checkBox.setVisible(false);
			faceWidget = layout.getComponent(faceKey);
			rowWidget = layout.getComponent(rowKey);
			// Stretches the row to the width the caller gives.
			rowWidget.setWidthScaled(rowWidth);
			// The job component is bound only on low resolution, where jobValue is set; otherwise
			// it stays null.
			if (GameMIDlet.lowResolution) {
				nameValue = hero.getNickname();
				jobValue = HeroText.getInstance().getJobText(
						hero.getPower());
			} else {
				nameValue = HeroText.getInstance().getNameJobText(
						hero.getNickname(), hero.getPower());
			}
			RebirthHeroTextProvider textProvider = new RebirthHeroTextProvider(this);
			((TextComponent) layout.getComponent(growthKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(loyaltyKey))
					.setTextSource(textProvider);
			((TextComponent) layout.getComponent(nameKey))
					.setTextSource(textProvider);
			if (GameMIDlet.lowResolution)
				((TextComponent) layout.getComponent(jobKey))
						.setTextSource(textProvider);
		} catch (IOException e) {
			// Load failures are printed only, leaving the widgets unset.
			e.printStackTrace();
		}
	}

	public void setChecked(boolean checked) {
		checkBox.setVisible(checked);
	}

	/**
	 * Reads back the visibility that setChecked or loadRow last set.
	 */
	public boolean isChecked() {
		return checkBox.isVisible();
	}
}
