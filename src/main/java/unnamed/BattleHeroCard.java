/*
 * Builds and draws one row describing a squad's owning player for a battle screen. load reads the
 * row layout and fills name, level and country through refreshInfo. It binds a text provider that
 * reads those fields plus live squad numbers. When the squad has a faction, it also registers the
 * player icon images and attaches an icon painter. render highlights the face component and paints
 * the row.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BattleHeroCard {

	private ComponentTree layout;
	/**
	 * Face component that takes the pressed highlight, while the row is what gets painted.
	 */
	private UiComponent frame;
	private UiComponent row;

	private final String rowKey = "行";
	private final String nameKey = "名称";
	private final String levelKey = "等级";
	private final String countryKey = "国家";
	private final String heroCountKey = "武将数";
	private final String troopsKey = "兵力";
	private final String faceKey = "面";
	private final String iconKey = "图标";

	String name;
	String level;
	String country;
	Squad hero;

	public BattleHeroCard(Squad hero) {
		this.hero = hero;
	}

	/**
	 * Low-resolution screens get name, level and nation as separate strings. Otherwise everything
	 * goes into name, with the motto in parentheses only when it is non-null and non-empty, and
	 * level and country stay unset because only low resolution binds them. Without a faction all
	 * three are empty.
	 */
	private void refreshInfo() {
		Profile3 player = hero.getFaction();
		if (player != null) {
			String nation = NationInfoProvider.getInstance().getNationName(
					player.getVitality());
			if (GameMIDlet.lowResolution) {
				name = player.getTitle();
				level = HeroText.getInstance().getLevelText(
						player.getLevel());
				country = "(" + nation + ")";
			} else {
				if (player.getMotto() != null
						&& !"".equals(player.getMotto())) {
					name = HeroText.getInstance().getNameLevelNationUnionText(
							player.getTitle(), player.getLevel(), nation,
							"(" + player.getMotto() + ")");
				} else {
					name = HeroText.getInstance().getNameLevelNationUnionText(
							player.getTitle(), player.getLevel(), nation,
							"");
				}
			}
		} else {
			name = "";
			level = "";
			country = "";
		}
	}

	/**
	 * Zero until load has set the row.
	 */
	public int getContentHeight() {
		return row != null ? row.getHeight() : 0;
	}

	public void render(Graphics g, int x, int y, boolean isPressed) {
		if (isPressed) {
			frame.select();
		} else {
			frame.deselect();
		}

		row.paint(g, x - row.getX(), y - row.getY());
	}

	public void load(Hashtable images, int rowWidth, ArmyData iconBundle) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "battle_hero_row.bin", images, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, images);

			refreshInfo();

			HeroTextProvider src = new HeroTextProvider(this);
			((TextComponent) layout.getComponent(nameKey)).setTextSource(src);
			((TextComponent) layout.getComponent(heroCountKey))
					.setTextSource(src);
			((TextComponent) layout.getComponent(troopsKey)).setTextSource(src);
			// Level and country components are bound only on low resolution, matching how
			// refreshInfo splits the text.
			if (GameMIDlet.lowResolution) {
				((TextComponent) layout.getComponent(levelKey))
						.setTextSource(src);
				((TextComponent) layout.getComponent(countryKey))
						.setTextSource(src);
			}

			frame = layout.getComponent(faceKey);
			row = layout.getComponent(rowKey);
			row.setWidthScaled(rowWidth);

			// With no faction there is no player icon to show, as refreshInfo also allows.
			if (this.hero.getFaction() == null) {
				return;
			}
			AnimationSequence icon = PlayerIconCache.getInstance()
					.getPlayerIcon(this.hero.getFaction().getKarma(), images);

			// Icon frames come through the cache, loading from iconBundle when needed, and are
			// stored in images by name for the painter.
			for (int i = 0; i < icon.getNames().length; i++) {
				images.put(icon.getNames()[i], ResourceCache.getInstance()
						.getImageOrLoad(GameMIDlet.getPngPath() + icon.getNames()[i],
								iconBundle));
			}

			HeroIconPainter renderer = new HeroIconPainter(this, icon);
			((ClipComponent) layout.getComponent(iconKey)).setListener(renderer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
