/*
 * Base class for a selectable rank row whose layout file is given to the constructor. loadLayout
 * reads that layout, lets the subclass fill its parts through buildLayout, and scales the row to
 * the given width. It then shows the marker that matches the rank and binds the rank number text.
 * Drawing needs loadLayout to have run first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public abstract class RankPanel {

	private UiComponent rowView;
	private final String rankLabel = "排名";
	private final String[] tabNames = new String[] {"第一", "第二", "第三", "普通"};
	
	private final String rowSuffix = "行";
	
	int rank;
	private String layoutFile;
	
	public RankPanel(int rank, String layoutFile) {
		this.rank = rank;
		this.layoutFile = layoutFile;
	}
	
	public int getRowWidth() {
		return rowView.getHeight();
	}
	
	protected abstract void buildLayout(ComponentTree layout, Hashtable props);
	
	public void drawRow(Graphics g, int x, int y, boolean select) {
		// Selection is set on every draw, so a row loses its highlight once it is drawn
		// unselected.
		if(select) {
			rowView.select();
		} else {
			rowView.deselect();
		}
		
		rowView.paint(g, x - rowView.getX(), y - rowView.getY());
	}
	
	public void loadLayout(Hashtable props, int minWidth) {
		try {
			ComponentTree layout = new ComponentTree(GameMIDlet.getUiPath() + layoutFile, props, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, props);
			
			this.buildLayout(layout, props);
			
			rowView = layout.getComponent(rowSuffix);
			rowView.setWidthScaled(minWidth);
			
			// the last marker stands for every rank below the top three
			for(int i = 0; i < tabNames.length; i++) {
				// For rank 2 only the second marker is visible. For rank 5 only the last marker is
				// visible, since 5 is at least the array length of 4.
				if(i < tabNames.length - 1) {
					layout.getComponent(tabNames[i]).setVisible(rank == i + 1);
				} else {
					layout.getComponent(tabNames[i]).setVisible(rank >= tabNames.length);
				}
			}
			
			RankPanelTextProvider provider = new RankPanelTextProvider(this);
			
			((TextComponent)layout.getComponent(rankLabel)).setTextSource(provider);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
