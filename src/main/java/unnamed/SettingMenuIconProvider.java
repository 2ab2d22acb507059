/*
 * Labels and draws the settings row button. In low resolution it returns the panel's menu text as
 * the label and render draws nothing. Otherwise it returns no label, and render draws an icon
 * centred in the cell.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.io.InputStream;

class SettingMenuIconProvider implements ButtonLabelProvider {
	
	final SettingMenuPanel panel;
	
	SettingMenuIconProvider(SettingMenuPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getLabel(ButtonComponent component) {
		return GameMIDlet.lowResolution ? this.panel.menuText : null;
	}
	
	@Override
	public void render(UiComponent self, boolean focused, Graphics g,
			int x, int y, int width, int height) {
		if (!GameMIDlet.lowResolution) {
			// prefer the icon supplied by the plugin, fall back to the bundled animation
			Icon icon = null;
			InputStream in = null;
			// Only the more, about and help keys ask the plugin, and only when the plugin reports
			// that it has that menu. Every other key goes straight to the bundled animation.
			if (this.panel.moreKey.equals(this.panel.menuKey)) {
				if (PluginFactory.getPlugin().haveMoreMenu()) {
					in = PluginFactory.getPlugin().getMoreMenuIcon();
					if (in != null) {
						try {
							// A decode failure is printed and leaves icon null, so the bundled
							// animation is drawn instead.
							icon = Icon.fromStream(in);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (this.panel.aboutKey.equals(this.panel.menuKey)) {
				if (PluginFactory.getPlugin().haveAboutMenu()) {
					in = PluginFactory.getPlugin().getAboutIcon();
					if (in != null) {
						try {
							icon = Icon.fromStream(in);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (this.panel.helpKey.equals(this.panel.menuKey)) {
				if (PluginFactory.getPlugin().haveHelpMenu()) {
					in = PluginFactory.getPlugin().getHelpIcon();
					if (in != null) {
						try {
							icon = Icon.fromStream(in);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			if (icon != null) {
				g.drawImage(icon, (width - icon.getWidth()) / 2 + x, (height - icon
						.getHeight()) / 2 + y, 0);
			} else {
				// An unfocused row uses the normal animation and a focused row the pressed one.
				// Frame 0's span sizes centre it; a cell width of 120 and a span of 40 give x +
				// 40.
				AnimationSequence icon2 = !focused ? this.panel.normalIcon : this.panel.pressedIcon;
				icon2.draw(g, (width - icon2.getSpanWidth(0)) / 2 + x, (height - icon2
						.getSpanHeight(0)) / 2 + y, 0);
			}
		}
	}
	
}
