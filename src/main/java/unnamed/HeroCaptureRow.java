/*
 * Builds one hero row from the hero_capture_row.bin layout and paints it. loadRow must run before
 * paintRow, because it creates the component tree, loads the hero's icons, and caches the face and
 * row widgets. It also caches the name and job strings and binds a HeroCaptureTextProvider, which
 * reads growth and loyalty from the current hero on each request.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroCaptureRow extends HeroIconLoader {
	private ComponentTree layout;
	String nameValue;
	String jobValue;
	private UiComponent rowWidget;
	private UiComponent faceWidget;
	/**
	 * Package-visible so HeroCaptureTextProvider can match component names against them.
	 */
	String nameKey;
	String jobKey;
	String growthKey;
	String loyaltyKey;
	private String rowKey;
	private String faceKey;

	public HeroCaptureRow(Hero hero2) {
		nameKey = "\u540D\u79F0";
		jobKey = "\u804C\u4E1A";
		growthKey = "\u6210\u957F";
		loyaltyKey = "\u5FE0\u8BDA";
		rowKey = "\u884C";
		faceKey = "\u9762";
		hero = hero2;
	}

	public int getRowWidth() {
		return rowWidget.getHeight();
	}

	/**
	 * Only the face widget shows selection, but the whole row widget is painted. The widget's own
	 * layout position is subtracted, so x 20 with a widget X of 4 passes 16.
	 */
	public void paintRow(Graphics g, int x, int y, boolean selected) {
		if (selected)
			faceWidget.select();
		else
			faceWidget.deselect();
		rowWidget.paint(g, x - rowWidget.getX(), y - rowWidget.getY());
	}

	public void loadRow(Hashtable cache, int rowWidth, ArmyData armyData) {
		try {
			layout = new ComponentTree(
					GameMIDlet.getUiPath() + "hero_capture_row.bin", cache,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, cache);
			loadIcons(hero, layout, cache, armyData);
			faceWidget = layout.getComponent(faceKey);
			rowWidget = layout.getComponent(rowKey);
			rowWidget.setWidthScaled(rowWidth);
			// On low resolution, name and job go to separate components. Otherwise nameValue holds
			// a combined string and jobValue stays null, because the job component is then left
			// unbound.
			if (GameMIDlet.lowResolution) {
				nameValue = hero.getNickname();
				jobValue = HeroText.getInstance().getJobText(hero.getPower());
			} else {
				nameValue = HeroText.getInstance().getNameJobText(
						hero.getNickname(), hero.getPower());
			}
			HeroCaptureTextProvider textProvider = new HeroCaptureTextProvider(this);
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
			// Load failures are only printed, so the caller sees no exception.
			e.printStackTrace();
		}
	}

	/**
	 * Only the hero is replaced. Growth and loyalty text follow the new hero, while the name and
	 * job strings stay as loadRow cached them.
	 */
	public void setHero(Hero hero2) {
		hero = hero2;
	}
}
