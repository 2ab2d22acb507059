/*
 * Row panel that shows one fief's summary in a list. It loads a row layout, fills text fields with
 * yields, counts and the fief name, and paints the row with its area either selected or not.
 * loadLayout computes the texts once and gives an InfoTextProvider to the text components, which
 * read the panel's fields whenever they need text.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BuildingInfoPanel {
	private UiComponent rowPanel;
	private UiComponent areaPanel;
	/**
	 * The fief whose figures are shown. InfoTextProvider reads its nickname each time text is
	 * requested.
	 */
	GameState building;
	/**
	 * These are preformatted texts read by InfoTextProvider. They are computed only in loadLayout
	 * and do not change until it runs again.
	 */
	String copperText;
	String grainText;
	String buildText;
	String recruitText;
	String generalText;
	String storageText;
	private final String fiefNameLabel = "封地名称";
	private final String copperLabel = "铜币";
	private final String grainLabel = "粮食";
	private final String buildLabel = "建造";
	private final String recruitLabel = "招募";
	private final String generalLabel = "将领";
	private final String storageLabel = "仓库";
	private final String storageNameLabel = "仓库名";
	private final String rowLabel = "行";
	private final String areaLabel = "面";

	public BuildingInfoPanel(GameState city) {
		building = city;
	}

	/**
	 * Relies on loadLayout having set the row panel.
	 */
	public int getRowHeight() {
		return rowPanel.getHeight();
	}

	public void loadLayout(int scale, Hashtable hashtable, ArmyData catalog) {
		try {
			ComponentTree doc = new ComponentTree(GameMIDlet.getUiPath() + "main_city_row.bin", hashtable,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(doc, hashtable);

			AnimationSequence iconRef = CityConfigManager.getInstance().createCityIcon(building.getLevel(), hashtable);

			ClickBinder.bindIcon(hashtable, doc, iconRef, catalog);

			copperText = String.valueOf(BuildingYieldCalculator.computeTypeOneYield(building));
			grainText = String.valueOf(BuildingYieldCalculator.computeTypeThreeYield(building));
			// Shown as a fraction such as 3/5: the counted timed items over the capacity.
			buildText = BuildingStats.countTimedItems(building) + "/" + BuildingStats.getCapacity(building);
			recruitText = BuildingStats.countNestedEntries(building) + "/" + BuildingStats.sumResourceValue(building);
			generalText = String.valueOf(HeroText.getInstance().countSoldiers(building));
			storageText = String.valueOf(HeroText.getInstance().countType10(building));

			InfoTextProvider provider = new InfoTextProvider(this);

			((TextComponent) doc.getComponent("建造")).setTextSource(provider);
			((TextComponent) doc.getComponent("铜币")).setTextSource(provider);
			((TextComponent) doc.getComponent("粮食")).setTextSource(provider);
			((TextComponent) doc.getComponent("封地名称")).setTextSource(provider);
			((TextComponent) doc.getComponent("招募")).setTextSource(provider);
			((TextComponent) doc.getComponent("将领")).setTextSource(provider);
			((TextComponent) doc.getComponent("仓库")).setTextSource(provider);

			// The storage name shows only when this fief's rank equals the barracks manager's last
			// id.
			doc.getComponent("仓库名").setVisible(building.getStats().getRank() == BarracksManager.getInstance().getLastId());

			areaPanel = doc.getComponent("面");
			rowPanel = doc.getComponent("行");

			// Only the row width is scaled, by the caller's factor.
			rowPanel.setWidthScaled(scale);
		} catch (IOException e) {
			// On a read error the trace is printed and both panels are left unset.
			e.printStackTrace();
		}
	}

	public void draw(Graphics graphics, int x, int y, boolean visible) {
		// The flag selects or deselects the area panel, and the row is painted in both cases.
		if (visible) {
			areaPanel.select();
		} else {
			areaPanel.deselect();
		}
		// The row's own x and y are subtracted from the target point. For example, a row at (10,
		// 4) drawn at (100, 50) is passed (90, 46).
		rowPanel.paint(graphics, x - rowPanel.getX(), y - rowPanel.getY());
	}

	public GameState getBuilding() {
		return building;
	}
}
