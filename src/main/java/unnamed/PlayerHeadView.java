/*
 * Builds a player head from player_head.bin for a numeric head id. load() builds the layout, loads
 * the head animation's images into the shared hashtable, attaches a PlayerHeadDrawer to the head
 * button and scales it to the given width. drawAt() then toggles selection and paints the head, so
 * it needs load() to have run first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PlayerHeadView {
    private String headLabel = "头像";
	private ComponentTree layout;
	private UiComponent headComponent;
	private int headId;

	public PlayerHeadView(String idStr) {
		// A non-numeric id string makes the constructor throw NumberFormatException.
		headId = Integer.parseInt(idStr);
	}

	public void drawAt(Graphics g, int x, int y, boolean isSelected) {
		if (isSelected)
			headComponent.select();
		else
			headComponent.deselect();
		headComponent.paint(g, x - headComponent.getX(), y - headComponent.getY());
	}
	
	public void load(ArmyData armyData, Hashtable hashtable, int width) {
		try {
			layout = new ComponentTree(
					GameMIDlet.getUiPath() + "player_head.bin",
					hashtable,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, hashtable);		

			// head
			AnimationSequence anim = PlayerIconCache.getInstance().getPlayerIcon(headId, hashtable);
			// Each image is stored in the hashtable under the same name as its animation frame,
			// loaded from the PNG path with armyData.
			for (int i = 0; i < anim.getNames().length; i++) {
				hashtable.put(anim.getNames()[i], 
						ResourceCache.getInstance().getImageOrLoad(
								GameMIDlet.getPngPath() + anim.getNames()[i],armyData));
			}
			PlayerHeadDrawer hd = new PlayerHeadDrawer(this, anim);
			((ButtonComponent)layout.getComponent(headLabel)).setListener(hd);

			// The head component is assigned only after the listener is set, so an IOException
			// earlier in load leaves headComponent null.
			headComponent = layout.getComponent(headLabel);
			headComponent.setWidthScaled(width);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
