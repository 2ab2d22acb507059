/*
 * One row of a stage skip list. load reads the row layout, scales it to the given width, and binds
 * providers that show the star count and the checked state. The row must be loaded before it is
 * drawn or measured.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TowerSkipRow {
	private String rowKey = "行";
	String stageKey = "关卡";
	String goldKey = "黄金";
	private String selectKey = "选择";
	
	private ComponentTree layout;
	
	private UiComponent rowView;
	
	/**
	 * Mirrors the active state from the last draw and is read by the check box provider.
	 */
	boolean checked;
	
	int stars;
	private int totalStars;

	public TowerSkipRow(int starCount, int totalStars) {
		this.stars = starCount;
		this.totalStars = totalStars;
	}

	public int getStars() {
		return this.stars;
	}

	public void drawCentered(Graphics g, int left, int top, int rowWidth, int rowHeight, boolean active) {
		// Selection and check state both follow active, so the highlighted row is also the checked
		// one.
		if(active) {
			rowView.select();
			this.checked = true;
		} else {
			rowView.deselect();
			this.checked = false;
		}
		
		// Centres the row in the given box: a row 100 wide in a cell 140 wide at left 10 starts at
		// 10 + 20 = 30, minus its own offset.
		rowView.paint(g, left + (rowWidth - rowView.getWidth()) / 2 - rowView.getX(), top + (rowHeight - rowView.getHeight()) / 2 - rowView.getY());
	}

	public void load(Hashtable properties, int minRowWidth) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath() + "tower_skip_row.bin", properties, TechSourceHolder.getSource());
			
			ResourceLoader.loadComponents(layout, properties);

			rowView = layout.getComponent(rowKey);
			rowView.setWidthScaled(minRowWidth);
			
			SkipTextProvider textProvider = new SkipTextProvider(this);
			((TextComponent)layout.getComponent(stageKey)).setTextSource(textProvider);
			((TextComponent)layout.getComponent(goldKey)).setTextSource(textProvider);
			
			SkipCheckProvider checkProvider = new SkipCheckProvider(this);
			((CheckBoxComponent)layout.getComponent(selectKey)).setStateChecker(checkProvider);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getStarCount() {
		return this.stars;
	}

	public int getTotalStars() {
		return this.totalStars;
	}

	public int getRowHeight() {
		return this.rowView.getHeight();
	}
}
