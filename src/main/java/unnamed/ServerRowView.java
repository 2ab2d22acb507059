/*
 * Builds one row of the server list from server_row.bin around a PlayerStats2 record. load()
 * builds the layout and looks up a status text in the given config by the server's lives value. It
 * attaches a ServerNameProvider to the name and status text, shows the recommend clip only for
 * active servers, and scales the row. drawAt() selects or deselects the row and the server button
 * together and paints the row. Both getRowIndex() and drawAt() need a successful load().
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ServerRowView {
	private final String rowLabel = "行";
	private final String serverLabel = "服务器";
	private final String nameLabel = "名称";
	private final String statusLabel = "状态";
	private final String recommendLabel = "推荐";
    private ComponentTree layout;
    private UiComponent rowComponent;
    private ButtonComponent selectButton;
	PlayerStats2 server;
	
	public ServerRowView(PlayerStats2 playerStats2) {
		this.server = playerStats2;
	}
	
	public int getRowIndex() {
		return rowComponent.getHeight();
	}
	
	public void drawAt(Graphics g, int x, int y, boolean isSelected) {
		if (isSelected) {
			rowComponent.select();
			selectButton.select();
		} else {
			rowComponent.deselect();
			selectButton.deselect();
		}
		rowComponent.paint(g, x - rowComponent.getX(), y - rowComponent.getY());
	}
	
	public void load(Hashtable hashtable, int width, ConfigFile configFile) {
		try {
            layout = new ComponentTree(
                    GameMIDlet.getUiPath() + "server_row.bin",
                    hashtable,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(layout, hashtable);
        
            // text
            String string = configFile.getValue("服务器状态." + server.getLives());
            ServerNameProvider provider = new ServerNameProvider(
            		this, string);
            ((TextComponent) layout.getComponent(nameLabel)).setTextSource(provider);
            ((TextComponent) layout.getComponent(statusLabel)).setTextSource(provider);
            
            // recommendation
            ClipComponent cp = (ClipComponent) layout.getComponent(recommendLabel);
            // isActive() decides the clip's visibility once, at load time.
            cp.setVisible(server.isActive());
            
            // update width
            rowComponent = layout.getComponent(rowLabel);
            selectButton = (ButtonComponent) layout.getComponent(serverLabel);
            rowComponent.setWidthScaled(width);
		} catch (IOException e) {
			// On IOException the trace is printed and load returns normally.
			e.printStackTrace();
		} 
	}
}
