/*
 * Draws a button as a single centred icon with no text label. For x 10 and width 40, the draw
 * point's x is 30, passed with anchor value 3.
 */
package unnamed;

import com.lorlevo.main.view.MainView;
import com.brinefen.component.ButtonComponent;

public class MainViewButtonDrawer implements ButtonLabelProvider {
	final MainView view;
	final Icon icon;
	
	public MainViewButtonDrawer(MainView view, Icon icon) {
		this.view = view;
		this.icon = icon;
	}

	@Override
	public String getLabel(ButtonComponent c) {
		return null;
	}

	@Override
	public void render(final UiComponent node, boolean selected, Graphics g, int x,
			int y, int width, int height) {
		g.drawImage(icon,x + width / 2, y + height / 2, 3);
		
	}

}
