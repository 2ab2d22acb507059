/*
 * Text source for the unreached fief row: the fief component gets the target's nickname, the
 * leader component gets the panel's status line, and any other name gets empty text.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class UnreachedFiefTextProvider implements TextProvider {
    final FiefPanel fief;

    UnreachedFiefTextProvider(FiefPanel p_Parent) {
        this.fief = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        return p_Component.getName().equals("未达标封地") ? this.fief.fightInfo.getStats().getNickname()
                : p_Component.getName().equals("未达标将领") ? this.fief.statusText : "";
    }
}
