/*
 * Reusable renderer for rank list rows. load builds one component tree and binds its three text
 * components to an ArenaRankTextProvider. drawRow refills the rank, commander and count values
 * from each entry and paints the tree centred in the cell, so one instance can draw many rows in
 * turn.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 竞技场排名单个Item.
 * 
 */
public class ArenaRankView extends TabSelector {

	private ComponentTree rankRowView;

	private UiComponent rowComponent;

	String rankValue;
	String commanderValue;
	String countValue;

	private String rowKey = "行";
	String rankKey = "排名";
	String commanderKey = "君主";
	String countKey = "次数";

	public int getRowCount() {
		// Returns the row component's height, or 0 before load has succeeded.
		return rowComponent != null ? rowComponent.getHeight() : 0;
	}

	public void drawRow(Graphics graphics, SliderRange data, int x, int y, int width,
			int height, boolean selected) {
		if (data != null) {
			rankValue = String.valueOf(data.getPriority());
			commanderValue = data.getIconName() ;
			countValue = String.valueOf(data.getCount());
			// The tab is chosen by the entry's priority; a null entry falls back to the normal
			// state.
			super.selectTab(data.getPriority());
		} else {
			super.selectNormal();
		}
		if (selected) {
			rowComponent.select();
		} else {
			rowComponent.deselect();
		}

		// Centres the row: with a cell width of 240 and a row width of 200, the left edge lands at
		// x + 20, less the row's own origin.
		rowComponent.paint(graphics, x + (width - rowComponent.getWidth()) / 2
				- rowComponent.getX(), y + (height - rowComponent.getHeight())
				/ 2 - rowComponent.getY());
	}

	public void load(Hashtable hashtable, int width) {
		try {
			rankRowView = new ComponentTree(GameMIDlet.getUiPath()
					+ "arena_rank_row.bin", hashtable, TechSourceHolder
					.getSource());
			ResourceLoader.loadComponents(rankRowView, hashtable);
			super.init(rankRowView);

			rowComponent = rankRowView.getComponent(rowKey);
			rowComponent.setWidthScaled(width);

			TextProvider textProvider = new ArenaRankTextProvider(this);

			// 给View中的文本绑定 TextSource
			((TextComponent) rankRowView.getComponent(rankKey))
					.setTextSource(textProvider);
			((TextComponent) rankRowView.getComponent(commanderKey))
					.setTextSource(textProvider);
			((TextComponent) rankRowView.getComponent(countKey))
					.setTextSource(textProvider);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
