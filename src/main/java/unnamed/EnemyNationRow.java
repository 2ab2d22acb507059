/*
 * Builds and draws one row of the enemy nation list from enemy_nation_row.bin for a BookRecord.
 * load binds a CountryInfoText provider to the name and city-count components and sizes the row.
 * It also loads the nation's icon frames into the context for the renderer. draw and getRowIndex
 * depend on load having run.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class EnemyNationRow {
	private final String rowKey = "\u56fd\u5bb6\u884c";
	private final String nameKey = "\u56fd\u5bb6\u540d\u79f0";
	private final String cityCountKey = "\u57ce\u6c60\u6570";
	private final String iconKey = "\u56fe\u6807";
	private final String faceKey = "\u9762";

	private ComponentTree tree;
	/**
	 * Record whose sequence value picks the nation icon.
	 */
	BookRecord nation;
	private UiComponent rowComponent;
	private UiComponent faceComponent;

	public EnemyNationRow(BookRecord nation1) {
		this.nation = nation1;
	}

	/**
	 * Returns the row component's height; this only works after load.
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

	public void load(Hashtable context, int width, ArmyData armyData) {
		try {
			this.tree = new ComponentTree(
					GameMIDlet.getUiPath() + "enemy_nation_row.bin", context, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(this.tree, context);
			CountryInfoText infoText = new CountryInfoText(this);
			((TextComponent) this.tree.getComponent(this.nameKey))
					.setTextSource(infoText); 
			((TextComponent) this.tree.getComponent(this.cityCountKey))
					.setTextSource(infoText); 
			this.faceComponent = this.tree.getComponent(this.faceKey);
			this.rowComponent = this.tree.getComponent(this.rowKey);
			this.rowComponent.setWidthScaled(width);
			// Icon frames are chosen by the record's sequence value; each named image is loaded
			// from the PNG path and stored in the context under that name.
			AnimationSequence imageSet = NationInfoProvider.getInstance()
					.createIcon(
							this.nation.getSequence(), context);
			int index = 0;
			while (index < imageSet.getNames().length) {
				context.put(imageSet.getNames()[index], ResourceCache.getInstance().getImageOrLoad(
										GameMIDlet.getPngPath() + imageSet.getNames()[index],
										armyData));
				++index;
			}
			ElementRenderer cursorRenderer = new EnemyNationIconRenderer(this,
					imageSet);
			((ClipComponent) this.tree.getComponent(this.iconKey))
					.setListener(cursorRenderer);
		} catch (IOException e) {
			// IO failures are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
