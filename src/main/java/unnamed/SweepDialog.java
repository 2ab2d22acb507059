/*
 * Builds and drives one sweep row. init loads the layout tree, fills the name, level and
 * description strings, wires the text providers and icon renderer, and sizes the frame, so it must
 * run before render or any pointer call, all of which use the frame. A tap counts only when press
 * and release land on the same button, and only the scan button reports the row's selection to the
 * callback.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class SweepDialog {

	private ComponentTree tree;
	private UiComponent frame;

	/**
	 * Package-visible so the text providers can return them; all three are set in init.
	 */
	String nameText;
	String levelText;
	String descriptionText;

	private Object selectedComponent;
	private final String frameKey = "框";
	private final String nameKey = "名字";
	private final String levelKey = "等级";
	private final String descriptionKey = "说明";
	private final String scanKey = "扫荡";
	private final String iconKey = "图标";

	private SweepSelection selection;

	private SweepSelectCallback callback;

	public SweepDialog(SweepSelection monsterSelection, SweepSelectCallback callback2) {
		selection = monsterSelection;
		callback = callback2;
	}

	public void pointerPressed(int i, int j) {
		// Negating the frame's own offset makes the hit test use coordinates relative to the
		// dialog origin, matching the offset render applies when painting.
		selectedComponent = frame.findAt(-frame.getX(), -frame.getY(), i, j);
		if (selectedComponent instanceof ButtonComponent) {
			((ButtonComponent) selectedComponent).select();
		}
	}

	public void render(Graphics g, int x, int y, boolean focusd) {
		if (focusd) {
			frame.select();
		} else {
			frame.deselect();
		}
		frame.paint(g, x - frame.getX(), y - frame.getY());
	}

	public void init(Hashtable hashtable, int dialogWidth) {
		try {
			tree = new ComponentTree(GameMIDlet.getUiPath() + "monster_info_row.bin", hashtable, TechSourceHolder
					.getSource());
			ResourceLoader.loadComponents(tree, hashtable);

			ConfigFile uiSweep = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-sweep.properties", "utf-8");
			nameText = SweepResources.getInstance().getName(selection.getId());
			// The template's ${level} placeholder takes the selection's level, so for level 3 the
			// template text is shown with 3 in its place.
			levelText = TextUtil.replaceAll(uiSweep.getValue("扫荡等级"), "${level}", String.valueOf(selection.getLevel()));
			descriptionText = SweepResources.getInstance().getDescription(selection.getId());

			// One provider serves both the name and level components and picks the string by
			// component name.
			SweepNameTextProvider tempNameTextProvider = new SweepNameTextProvider(this);
			((TextComponent) tree.getComponent(nameKey)).setTextSource(tempNameTextProvider);
			((TextComponent) tree.getComponent(levelKey)).setTextSource(tempNameTextProvider);
			SweepDescTextProvider tempDescTextProvider = new SweepDescTextProvider(this);
			((TextFieldComponent)tree.getComponent(descriptionKey)).setTextSource(tempDescTextProvider);

			// On low-resolution devices the icon is skipped and the icon component gets no
			// renderer.
			if (!GameMIDlet.lowResolution) {
				AnimationSequence sweepRef = SweepResources.getInstance().getIconSequence(selection.getId(), hashtable);
				// Each image named by the sequence is loaded into the shared table under that same
				// name.
				for (int i = 0; i < sweepRef.getNames().length; i++) {
					hashtable.put(sweepRef.getNames()[i], ResourceCache.getInstance().getImage(
							GameMIDlet.getPngPath() + sweepRef.getNames()[i]));
				}
				SweepIconRenderer sweepIconRenderer = new SweepIconRenderer(this, sweepRef);
				((ClipComponent) tree.getComponent(iconKey)).setListener(sweepIconRenderer);
			}

			frame = tree.getComponent(frameKey);
			frame.setWidthScaled(dialogWidth);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fires the callback only when the release lands on the pressed component and that component
	 * is the scan button; the pressed button is deselected in every case.
	 */
	public void pointerReleased(int i, int j) {
		if (frame.findAt(-frame.getX(), -frame.getY(), i, j) == selectedComponent) {
			if (selectedComponent instanceof ButtonComponent) {
				ButtonComponent button = (ButtonComponent) selectedComponent;
				if (button.getName() != null) {
					if (button.getName() != null && button.getName().equals(scanKey)) {
						callback.onSelect(selection);
					}
				}
			}
		}
		if (selectedComponent instanceof ButtonComponent) {
			((ButtonComponent) selectedComponent).deselect();
		}
	}

}
