/*
 * Draws one tech row from the tech_row.bin layout for a slot. load must run first: it builds the
 * tree in the caller's resources table, loads its images, binds the text fields to
 * TechTextProvider, and binds the icon clip to TechDrawer except in low resolution. show then
 * refills the fields from the slot on every call.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TechView {

	private ComponentTree panel;

	private UiComponent row;

	private String iconKey = "图标";

	AnimationSequence icon;

	String effectKey = "科技功能";

	String effect;

	String nameKey = "科技名称";

	String techName;
	
	String techLevel;

	String bonusKey = "增值";

	String bonus;

	String costKey = "铜钱";

	String cost;

	String durationKey = "时间";

	String duration;

	private TextProvider tp = new TechTextProvider(this);

	Hashtable resources;

	private void loadTech(SweepSlot slot) {
		icon = slot.getInfo().getIcon();
		techName = slot.getInfo().getName();
		effect = slot.getInfo().getFunction();
		{
			// Current bonus: a status of 0 or less shows +0%, otherwise the weight at the current
			// status is shown, so weight 15 shows +15%.
			if (slot.getState().getStatus() <= 0) {
				bonus = "+0%";
			} else {
				int bonusValue = TechManager.getInstance().getRelic(slot.getState().getQuantity(),
						slot.getState().getStatus()).getWeight();
				bonus = "+" + bonusValue + "%";
			}
		}
		{
			// values of the next level
			Box box = TechManager.getInstance().getRelic(slot.getState().getQuantity(),
					slot.getState().getStatus() + 1);
			// Cost and duration come from the next level: depth is the cost, and volume is seconds
			// clamped to 0 and formatted by formatHms, so 3725 shows 01:02:05.
			cost = String.valueOf(box.getDepth());
			long time = box.getVolume();
			duration = TimeFormat.formatHms(Math.max(0, time));
		}
	}

	public void clear() {
		// Empties the table passed to load, which is the caller's own table.
		resources.clear();
	}

	public void show(Graphics g, int x, int y, SweepSlot slot,String techLevel,
			boolean clicked) {
		loadTech(slot);
		this.techLevel = techLevel;
		if (clicked) {
			row.select();
		} else {
			row.deselect();
		}
		// The row's own coordinates are subtracted, so it paints relative to (x, y) instead of at
		// its place in the layout.
		row.paint(g, x - row.getX(), y - row.getY());

	}

	private ElementRenderer drawer = new TechDrawer(this);

	public void load(Hashtable resources) throws IOException {
		this.resources = resources;
		panel = new ComponentTree(GameMIDlet.getUiPath()
				+ "tech_row.bin", resources, TechSourceHolder
				.getSource());
		ResourceLoader.loadComponents(panel, resources);
		row = panel.getComponent(rowKey);
		((TextComponent) panel.getComponent(nameKey)).setTextSource(tp);
		((TextComponent) panel.getComponent(costKey)).setTextSource(tp);
		((TextComponent) panel.getComponent(durationKey)).setTextSource(tp);
		((TextComponent) panel.getComponent(effectKey)).setTextSource(tp);
		((TextComponent) panel.getComponent(bonusKey)).setTextSource(tp);
		
		if (!GameMIDlet.lowResolution) {
			((ClipComponent) panel.getComponent(iconKey))
				.setListener(drawer);
		}
	}

	private String rowKey = "行";

}
