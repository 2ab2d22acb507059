/*
 * Builds and draws one row of a dispatch fief list from dispatch_fief_row.bin. The row shows a
 * title made from the building's nickname and points, a city name, and an icon picked by points.
 * load must run before draw or getRowIndex, since both use the row and face components that load
 * sets.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class DispatchFiefRow {

	private final String rowKey = "\u5c01\u5730\u884c";
	private final String fiefKey = "\u5c01\u5730";
	private final String cityKey = "\u57ce\u6c60";
	private final String iconKey = "\u56fe\u6807";
	private final String faceKey = "\u9762";

	private ComponentTree tree;

	String fiefTitle;
	String fiefTypeText;
	private UiComponent rowComponent;
	private UiComponent faceComponent;
	private GameState state;

	public DispatchFiefRow(GameState building) {
		this.state = building;
	}

	/**
	 * Returns the row component's height; this only works after load has set rowComponent.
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
					GameMIDlet.getUiPath() + "dispatch_fief_row.bin", context,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(this.tree, context);

			// The title template from config gets ${name} replaced by the nickname and ${level} by
			// the points value, one replacement after the other.
			this.fiefTitle = config.getValue("ui_fight.\u540d\u79f0\u7b49\u7ea7"); 
			this.fiefTitle = TextUtil.replaceAll(this.fiefTitle, "${name}", this.state.getStats().getNickname()
							);
			this.fiefTitle = TextUtil
					.replaceAll(this.fiefTitle, "${level}", String.valueOf(this.state.getStats().getPoints()
									));
			// The city name is looked up by the stats score.
			this.fiefTypeText = CityConfigManager.getInstance().getCityName(this.state.getStats().getScore());
			// One provider serves both text components and answers by component name.
			TextProvider textProvider = new DispatchFiefTextProvider(this);
			((TextComponent) this.tree.getComponent(this.fiefKey))
					.setTextSource(textProvider); 
			((TextComponent) this.tree.getComponent(this.cityKey))
					.setTextSource(textProvider); 
			this.faceComponent = this.tree.getComponent(this.faceKey);
			this.rowComponent = this.tree.getComponent(this.rowKey);
			this.rowComponent.setWidthScaled(width);
			// Sprite frames are picked by the points value; each image name in the sequence is
			// loaded from the PNG path and put into the context table under that same name.
			AnimationSequence imageSet = BuildingSpriteFactory.getInstance()
					.createSprite(this.state.getStats().getPoints(), context);
			int index = 0;
			while (index < imageSet.getNames().length) {
				context.put(imageSet.getNames()[index], ResourceCache.getInstance().getImageOrLoad(GameMIDlet
										.getPngPath() + imageSet.getNames()[index], armyData));
				++index;
			}
			// The icon clip component gets a renderer that holds this sequence.
			ElementRenderer cursorRenderer = new DispatchFiefIconRenderer(this,
					imageSet);
			((ClipComponent) this.tree.getComponent(this.iconKey))
					.setListener(cursorRenderer);
		} catch (IOException e) {
			// Load errors are printed and not rethrown.
			e.printStackTrace();
		}
	}
}
