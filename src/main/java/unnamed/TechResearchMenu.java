/*
 * Drives the research menu. init loads its layout and must run before render or any pointer call,
 * since they use the frame. A tap on the same button at press and release calls the listener to
 * start research, with or without gold, or to go back.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TechResearchMenu {

	private ComponentTree tree;
	private UiComponent frame;

	private Object selectedComponent;

	private String frameKey = "框";
	private final String researchKey = "研究";
	private final String goldResearchKey = "黄金研究";
	private final String backKey = "返回";

	private TechResearchMenuListener callback;

	public TechResearchMenu(TechResearchMenuListener callback2) {
		callback = callback2;
	}

	public void pointerPressed(int i, int j) {
		// Hit testing subtracts the frame's own offset, matching the offset used when painting.
		selectedComponent = frame.findAt(-frame.getX(), -frame.getY(), i, j);
		if (selectedComponent instanceof ButtonComponent) {
			((ButtonComponent) selectedComponent).select();
		}
	}

	public void render(Graphics g, int x, int y, boolean focusd) {
		frame.paint(g, x - frame.getX(), y - frame.getY());
	}

	/**
	 * Load failures propagate to the caller rather than being caught here.
	 */
	public void init(Hashtable hashtable) throws IOException {
		tree = new ComponentTree(GameMIDlet.getUiPath() + "tech_research_menu.bin", hashtable, TechSourceHolder
				.getSource());

		ResourceLoader.loadComponents(tree, hashtable);

		frame = tree.getComponent(frameKey);
	}

	public void pointerReleased(int i, int j) {
		if (frame.findAt(-frame.getX(), -frame.getY(), i, j) == selectedComponent) {
			if (selectedComponent instanceof ButtonComponent) {
				ButtonComponent button = (ButtonComponent) selectedComponent;
				if (button.getName() != null) {
					if (button.getName().equals(researchKey)) {
						callback.startResearch(false);
					} else if (button.getName().equals(goldResearchKey)) {
						callback.startResearch(true);
					} else if (button.getName().equals(backKey)) {
						callback.onBack();
					}
				}
			}
		}
		// The pressed button is deselected whether or not the tap counted.
		if (selectedComponent instanceof ButtonComponent) {
			((ButtonComponent) selectedComponent).deselect();
		}
	}
}
