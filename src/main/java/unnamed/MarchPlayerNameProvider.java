/*
 * Feeds the march layer's current playerName to the player-name label and returns null for any
 * other label.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MarchPlayerNameProvider implements TextProvider {
    final MarchRouteLayer owner;

    MarchPlayerNameProvider(MarchRouteLayer outer) {
        owner = outer;
    }

    @Override
    public String getText(TextComponent target) {
        return target.getName().equals("玩家名") ? owner.playerName : null;
    }
}
