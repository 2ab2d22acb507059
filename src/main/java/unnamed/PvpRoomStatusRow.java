/*
 * Builds and draws one room status row for a hero. load reads the row layout file, binds the icon
 * for the hero's rank and attaches a text provider that feeds the owner and level fields. load
 * must run before drawing or measuring, because both use the row component it sets. If reading the
 * layout throws, the row component stays unset.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PvpRoomStatusRow {
	private ComponentTree layout;
	
	/**
	 * Level text is computed once in load, and the text provider returns it for the level field.
	 */
	String titleText;
	private String iconKey = "图标";
	private final String rowKey = "行";
	private final String ownerKey = "君主";
	private final String levelKey = "等级";
	

	private UiComponent rowView;
	Hero2 info;

	public PvpRoomStatusRow(Hero2 info) {
		this.info = info;
	}

	public int getRowWidth() {
		return this.rowView.getHeight();
	}

	public void drawRow(Graphics g, int x, int y, boolean active) {
		// Subtracting the component's own offset places its top left corner at the given point.
		this.rowView.paint(g, x - this.rowView.getX(), y - this.rowView.getY());
	}

	public void load(Hashtable properties, int minWidth, ArmyData catalog) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath() + "pvp_room_status_row.bin", properties, TechSourceHolder.getSource());
			
			ResourceLoader.loadComponents(layout, properties);
			
			AnimationSequence icon = PlayerIconCache.getInstance().getPlayerIcon(info.getRank(), properties);
			ClickBinder.bindIcon(properties, layout, icon, catalog);
			
			titleText = HeroText.getInstance().getLevelText(info.getLevel());
			
			PvpRoomStatusTextProvider textProvider = new PvpRoomStatusTextProvider(this);

			((TextComponent)layout.getComponent(ownerKey)).setTextSource(textProvider);
			((TextComponent)layout.getComponent(levelKey)).setTextSource(textProvider);
			
			this.rowView = layout.getComponent(rowKey);
		} catch(IOException e) {
			e.printStackTrace();
		}	
	}
}
