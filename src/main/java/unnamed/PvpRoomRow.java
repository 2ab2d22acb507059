/*
 * Builds one row of the PVP room list. The constructor stores a one-based number, and load reads
 * the row layout and prepares the occupancy text. A shared provider feeds the number, room name
 * and count to the three text components. paint and getHeight use the node that load looks up, so
 * an IOException during load, which is only printed, leaves them without a node.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PvpRoomRow {

    private ComponentTree layout;
    private final String rowKey = "行";
    private UiComponent rowNode;
    String number;
    private final String numberKey = "序号";
    String text;
    TicketBundle room;
    private final String nameKey = "房间名";
    private final String countKey = "人数";

    public PvpRoomRow(int index, TicketBundle room) {
        // Index 0 shows as "1".
        this.number = String.valueOf(index + 1);
        this.room = room;
    }

    /**
     * Maps the room mode to its capacity: mode 1 gives 2, mode 2 gives 6, mode 3 gives 10, and any
     * other mode gives 0.
     */
    private int getMaxPlayers(int mode) {
        int maxPlayers = 0;
        switch(mode) {
            case 1:
                maxPlayers = 2;
                break;
            case 2:
                maxPlayers = 6;
                break;
            case 3:
                maxPlayers = 10;
        }

        return maxPlayers;
    }

    public int getHeight() {
        return this.rowNode.getHeight();
    }

    public void paint(Graphics g, int x, int y, boolean focused) {
        // Offsets by the node's own position so that its top-left corner lands at x, y.
        this.rowNode.paint(g, x - this.rowNode.getX(), y - this.rowNode.getY());
    }

    public void load(Hashtable resources, int index, ArmyData army) {
        try {
            String path = GameMIDlet.getUiPath() + "pvp_room_row.bin";
            this.layout = new ComponentTree(path, resources, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, resources);
            int maxPlayers = this.getMaxPlayers(this.room.getPriority());
            int count = 0;
            // Counts occupants as the combined length of both lists, treating a null list as
            // empty; for example, 3 primary and 2 secondary entries in mode 2 show "5/6".
            int total = this.room.getPrimary() != null ? count + this.room.getPrimary().length : count;
            total = this.room.getSecondary() != null ? total + this.room.getSecondary().length : total;
            this.text = total + "/" + maxPlayers;
            PvpRoomRowTextProvider provider = new PvpRoomRowTextProvider(this);
            TextComponent field = (TextComponent)this.layout.getComponent(this.numberKey);
            field.setTextSource(provider);
            field = (TextComponent)this.layout.getComponent(this.nameKey);
            field.setTextSource(provider);
            field = (TextComponent)this.layout.getComponent(this.countKey);
            field.setTextSource(provider);
            this.rowNode = this.layout.getComponent(this.rowKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
