/*
 * Draws one official position as a row, showing its copper, grain, stage and position names and
 * its two requirements, and passes the position to a callback when the promote button is tapped.
 * show must run before paint or any touch handler, since it builds the layout and sets
 * rowComponent. The requirement checks and the promote button's enabled state are fixed when show
 * runs.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The component names below must match those in the nation_position_row.bin layout.
 */
public class NationPositionRow {
	/**
	 * Replaced each time show runs.
	 */
	private ComponentTree layout;
	/**
	 * Stays unset if show has not run or its load failed, so paint and the touch handlers need a
	 * successful show first.
	 */
	private UiComponent rowComponent;
	private String rowKey = "行";
	private final String coinKey = "铜钱";
	private final String grainKey = "粮食";
	private final String stageKey = "阶段";
	private final String officialKey = "官职";
	private final String militaryReachedKey = "军功已达";
	private final String militaryNotReachedKey = "军功未满";
	private final String prestigeReachedKey = "声望已达";
	private final String prestigeNotReachedKey = "声望未满";
	private final String promoteKey = "升官";
	/**
	 * Set on touch down and compared on touch up, so a tap counts only when the press and the
	 * release are on the same component.
	 */
	private Object pressedComponent;
	PositionResultCallback callback;
	String militaryText;
	String prestigeText;
	/**
	 * The position shown, also passed to the callback on promote.
	 */
	Vehicle info;

	public NationPositionRow(Vehicle info, PositionResultCallback callback) {
		super();
		this.info = info;
		this.callback = callback;
	}

	/**
	 * Offsets by the row's own position so that x and y are taken relative to the row.
	 */
	public void onTouchDown(int x, int y) {
		pressedComponent = this.rowComponent.findAt(-this.rowComponent.getX(),
				-this.rowComponent.getY(), x, y);
		if (pressedComponent instanceof ButtonComponent) {
			((ButtonComponent) pressedComponent).select();
		}
	}

	/**
	 * Subtracts the row's own offset so that it is drawn at the given point.
	 */
	public void paint(Graphics g, int x, int y, boolean focused) {
		rowComponent.paint(g, x - rowComponent.getX(), y
				- rowComponent.getY());
	}

	/**
	 * focused is read only here, to enable the promote button, so a change in focus needs another
	 * call to show.
	 */
	public void show(Hashtable resources, int viewWidth, boolean focused) {
		try {
			// Loads the row layout and fills resources from it before any component is looked up.
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "nation_position_row.bin", resources, TechSourceHolder
					.getSource());
			ResourceLoader.loadComponents(layout, resources);
			// The requirement texts are formatted once here and read by the provider on each draw.
			militaryText = TimeFormat.formatCount(info.getRequiredMilitary());
			prestigeText = TimeFormat.formatCount(info.getRequiredPrestige());

			NationPositionRowTextProvider provider = new NationPositionRowTextProvider(
					this);
			((TextComponent) layout.getComponent(coinKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(grainKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(stageKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(officialKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(militaryReachedKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(militaryNotReachedKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(prestigeReachedKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(prestigeNotReachedKey))
					.setTextSource(provider);

			// Met when the current tool's getWisdom is at least the required military value, so
			// 120 against 100 shows the reached text and hides the not-reached one.
			boolean reachMilitary;
			if (ToolManager.getInstance().getCurrentTool().getWisdom() >= info.getRequiredMilitary()) {
				reachMilitary = true;
			} else {
				reachMilitary = false;
			}

			((TextComponent) layout.getComponent(militaryReachedKey))
					.setVisible(reachMilitary);
			((TextComponent) layout.getComponent(militaryNotReachedKey))
					.setVisible(!reachMilitary);

			boolean reachPrestige;
			// The same test for prestige, using the current tool's getAgility.
			if (ToolManager.getInstance().getCurrentTool().getAgility() >= info.getRequiredPrestige()) {
				reachPrestige = true;
			} else {
				reachPrestige = false;
			}
			((TextComponent) layout.getComponent(prestigeReachedKey))
					.setVisible(reachPrestige);
			((TextComponent) layout.getComponent(prestigeNotReachedKey))
					.setVisible(!reachPrestige);
			((ButtonComponent) layout.getComponent(promoteKey)).setEnabled(reachMilitary && 
					reachPrestige && focused);

			// The row size is set last, after all texts and states are in place.
			rowComponent = layout.getComponent(rowKey);
			rowComponent.setWidthScaled(viewWidth);
		} catch (IOException e) {
			// A failed load is only printed, which leaves rowComponent as it was before.
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on a release over the same component that was pressed, and only when that
	 * component is a button named 升官.
	 */
	public void onTouchUp(int x, int y) {
		if (this.rowComponent.findAt(-this.rowComponent.getX(),
				-this.rowComponent.getY(), x, y) == pressedComponent
				&& pressedComponent instanceof ButtonComponent
				&& ((ButtonComponent) pressedComponent).getName() != null
				&& ((ButtonComponent) pressedComponent).getName().equals(
						promoteKey)) {
			// Hands the row's position to the callback.
			callback.onResult(info);
		}
		// Deselects on every release, even one that moves off the button.
		if (pressedComponent instanceof ButtonComponent) {
			((ButtonComponent) pressedComponent).deselect();
		}
	}
}
