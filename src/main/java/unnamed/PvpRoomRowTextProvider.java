/*
 * Maps each room row text component by name to the row number, the room title or the occupancy
 * text, and any other name to an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PvpRoomRowTextProvider implements TextProvider {

    final PvpRoomRow row;

    PvpRoomRowTextProvider(PvpRoomRow row) {
        this.row = row;
    }

    @Override
    public String getText(TextComponent component) {
        return component.getName().equals("序号") ? this.row.number : (component.getName().equals("房间名") ? this.row.room.getTitle() : (component.getName().equals("人数") ? this.row.text : ""));
    }
}
