/*
 * Returns the manage row's cached strings to its text components by component name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroManageTextProvider implements TextProvider {
    final HeroManageRow owner;
    
    HeroManageTextProvider(HeroManageRow owner) {
        this.owner = owner;
    }
    
    @Override
    public String getText(TextComponent component) {
        // Nothing is formatted here, since every answer is a field the row computed earlier. An
        // unmatched name gives null.
        return component.getName().equals("\u914d\u5175") ? owner.troopValue : (component.getName().equals("\u540d\u79f0") ? owner.nameValue : (component.getName().equals("\u804c\u4e1a") ? owner.jobValue : (component.getName().equals("\u4f53\u529b") ? owner.strengthValue : (component.getName().equals("\u72b6\u6001") ? owner.stateValue : (component.getName().equals("\u7b49\u7ea7") ? owner.levelValue : null)))));
    }
}
