/*
 * Builds and draws one row of an enemy city list from enemy_city_row.bin for a city of the given
 * nation. load fills a coordinate title from a config template and wires one text provider to the
 * name, coordinate and fief-count components. It also loads the city's icon frames into the
 * context for the renderer. draw and getRowIndex use the components that load sets, so load must
 * come first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class EnemyCityRow {

	private final String rowKey = "\u57ce\u5e02\u884c";
	private final String nameKey = "\u57ce\u5e02\u540d\u79f0";
	private final String posKey = "\u57ce\u5e02\u5750\u6807";
	private final String fiefCountKey = "\u5c01\u5730\u6570";
	private final String iconKey = "\u56fe\u6807";
	private final String faceKey = "\u9762";

	private ComponentTree tree;

	String cityTitle;
	private UiComponent rowComponent;
	private UiComponent faceComponent;
	private int nationId;
	GridLayout city;

	/**
	 * The GridLayout supplies the city's values: its column index selects the scale and the icon,
	 * its x and y are the coordinates, and the provider reads its row index and cell size.
	 */
	public EnemyCityRow(int nationId1, GridLayout city1) {
		this.nationId = nationId1;
		this.city = city1;
	}

	/**
	 * Returns the row component's height; this only works after load has run.
	 */
	public int getRowIndex() {
		return this.rowComponent.getHeight();
	}

	public void draw(Graphics g, int x, int y,
			boolean isSelected) {
		if (isSelected) {
			this.faceComponent.select();
		} else {
			this.faceComponent.deselect();
		}
		this.rowComponent.paint(g, x - this.rowComponent.getX(), y
				- this.rowComponent.getY());
	}

	public void load(Hashtable context, ConfigFile config, int width,
			ArmyData armyData) {
		try {
			this.tree = new ComponentTree(
					GameMIDlet.getUiPath() + "enemy_city_row.bin", context, 
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(this.tree, context);
			// Placeholders are replaced one at a time: ${city.type} with the scale for the column
			// index, ${posX} and ${posY} with the coordinates, and ${flag} with the nation name.
			this.cityTitle = config
					.getValue("ui_fight.\u57ce\u6c60\u5750\u6807\u5c5e\u6027"); 
			this.cityTitle = TextUtil.replaceAll(
					this.cityTitle,
					"${city.type}", CityConfigManager.getInstance().getCityScale(this.city.getColIndex()));
			this.cityTitle = TextUtil.replaceAll(
							this.cityTitle, "${posX}", String.valueOf(this.city.getX()
										));
			this.cityTitle = TextUtil.replaceAll(
							this.cityTitle, "${posY}", String.valueOf(this.city.getY()
										));
			this.cityTitle = TextUtil.replaceAll(this.cityTitle, "${flag}", 
					NationInfoProvider.getInstance().getNationName(this.nationId));
			TextProvider textProvider = new EnemyCityTextProvider(this);
			((TextComponent) this.tree.getComponent(this.nameKey))
					.setTextSource(textProvider); 
			((TextComponent) this.tree.getComponent(this.posKey))
					.setTextSource(textProvider); 
			((TextComponent) this.tree.getComponent(this.fiefCountKey))
					.setTextSource(textProvider); 
			this.faceComponent = this.tree.getComponent(this.faceKey);
			this.rowComponent = this.tree.getComponent(this.rowKey);
			this.rowComponent.setWidthScaled(width);
			// Icon frames chosen by the column index are loaded from the PNG path into the context
			// under their own names.
			AnimationSequence imageSet = CityConfigManager.getInstance()
					.createCityIcon(
							this.city.getColIndex(), context);
			int index = 0;
			while (index < imageSet.getNames().length) {
				context.put(
						imageSet.getNames()[index], ResourceCache.getInstance()
								.getImageOrLoad(
										GameMIDlet.getPngPath()
												+ imageSet.getNames()[index], armyData));
				++index;
			}
			// The icon clip component draws through a renderer that holds this sequence.
			ElementRenderer cursorRenderer = new EnemyCityIconRenderer(
					this, imageSet);
			((ClipComponent) this.tree.getComponent(this.iconKey))
					.setListener(cursorRenderer);
		} catch (IOException e) {
			// IO errors are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
