/*
 * A single reusable settings row that can draw many entries in turn. init loads the row layout,
 * takes the icon button, and attaches the icon provider, plus a name text provider outside low
 * resolution. Each paint call first stores its icons, key, label or text in package fields, which
 * those providers read during that same paint. init must have found the button before any paint
 * call.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class SettingMenuPanel {
	
	private ComponentTree tree;
	AnimationSequence normalIcon;
	AnimationSequence pressedIcon;
	String menuLabel;
	String menuKey;
	String menuText;
	private ButtonComponent menuButton;
	private final String iconKey = "图标";
	private final String nameKey = "名称";
	String moreKey = "更多游戏";
	String helpKey = "帮助";
	String aboutKey = "关于";
	
	public void paintIcon(Graphics g, int x, int y, AnimationSequence icon, AnimationSequence pressedIcon,
			String key, String label, boolean focused) {
		this.normalIcon = icon;
		this.pressedIcon = pressedIcon;
		this.menuKey = key;
		this.menuLabel = label;
		if (focused) {
			this.menuButton.select();
		} else {
			this.menuButton.deselect();
		}
		// Subtracts the button's own origin so that its stored offset lands it at (x, y).
		this.menuButton.paint(g, x - this.menuButton.getX(), y - this.menuButton.getY());
	}
	
	/**
	 * Sets only the low-resolution label text. The icons, key and label keep whatever an earlier
	 * paintIcon call stored.
	 */
	public void paintLabel(Graphics g, int x, int y, String label, boolean focused) {
		this.menuText = label;
		if (focused) {
			this.menuButton.select();
		} else {
			this.menuButton.deselect();
		}
		this.menuButton.paint(g, x - this.menuButton.getX(), y - this.menuButton.getY());
	}
	
	public void init(Hashtable cache) {
		try {
			this.tree = new ComponentTree(GameMIDlet.getUiPath() + "setting_row.bin", cache, TechSourceHolder
					.getSource());
			ResourceLoader.loadComponents(this.tree, cache);
			this.menuButton = (ButtonComponent) this.tree.getComponent("图标");
			this.menuButton.setListener(new SettingMenuIconProvider(this));
			if (!GameMIDlet.lowResolution) {
				((TextComponent) this.tree.getComponent("名称")).setTextSource(new SettingNameTextProvider(this));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
