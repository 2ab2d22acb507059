/*
 * Builds one row of the nation power list from nation_power_row.bin around a BookRecord. load()
 * builds the layout and scales the row to the given width. It also derives regionKey from the
 * record's status and flags, loads each icon image into the shared hashtable, and attaches an icon
 * renderer and a text provider; the provider reads nationData and regionKey back from this view.
 * drawAt() needs a successful load() and paints the row with its selection state.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationPowerView {
    private final String powerLabel = "势力行";
	private final String iconLabel = "图标";
	private final String nationLabel = "国家";
	private final String cityCountLabel = "城池数";
	private ComponentTree layout;
	private UiComponent powerRow;
	/**
	 * nationData and regionKey are package-visible so NationTextProvider2 can read them.
	 */
	BookRecord nationData;
	String regionKey;
	
	public NationPowerView(BookRecord bookRecord) {
        this.nationData = bookRecord;
	}
	
	public void drawAt(Graphics g, int x, int y, boolean isSelected) {
		if (isSelected)
			powerRow.select();
		else
			powerRow.deselect();
		powerRow.paint(g, x - powerRow.getX(), y - powerRow.getY());
	}
	
	public void load(Hashtable hashtable, int width, ArmyData armyData) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath() + "nation_power_row.bin", hashtable, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, hashtable);		
			powerRow = layout.getComponent(powerLabel);
			powerRow.setWidthScaled(width);
			// For example, status 3 and flags 12 give "3/12", which the city-count text component
			// then shows.
			regionKey = this.nationData.getStatus() + "/" + this.nationData.getFlags();
			
			// icon
			AnimationSequence anim = NationInfoProvider.getInstance().createIcon(this.nationData.getSequence(), hashtable);
			// Each frame name is put into the caller's hashtable with its image, loaded through
			// ResourceCache from the PNG path with armyData. This runs after loadComponents, so it
			// adds entries to the table the caller passed in.
			for (int i = 0; i < anim.getNames().length; i++) {
				hashtable.put(anim.getNames()[i], 
						ResourceCache.getInstance().getImageOrLoad(
						GameMIDlet.getPngPath() + anim.getNames()[i], armyData));
			}
			NationPowerIconDrawer hd = new NationPowerIconDrawer(this, anim);
			((ClipComponent)layout.getComponent(iconLabel)).setListener(hd);
			
			// text
			NationTextProvider2 provider = new NationTextProvider2(this);
			((TextComponent) layout.getComponent(nationLabel)).setTextSource(provider);
			((TextComponent) layout.getComponent(cityCountLabel)).setTextSource(provider);
		} catch (IOException e) {
			// On IOException the trace is printed and load returns; any fields not yet assigned
			// stay unset.
			e.printStackTrace();
		} 
	}
}
