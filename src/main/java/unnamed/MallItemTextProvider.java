/*
 * Supplies the two text labels of a MallItemPanel cell, matched by component name: the name label
 * reads propDef or resourceDef depending on isPropItem, and the count label reads
 * exchangeCountText.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MallItemTextProvider implements TextProvider {
    final MallItemPanel owner;

    MallItemTextProvider(MallItemPanel outer) {
        owner = outer;
    }

    @Override
    public String getText(TextComponent firePrompt) {
        if(firePrompt.getName().equals(owner.itemNameId)) {
            if(owner.isPropItem) {
                if(owner.propDef != null) {
                    return owner.propDef.getData().getName();
                }
            } else {
                if(owner.resourceDef != null) {
                    return owner.resourceDef.getName();
                }
            }

        } else if(firePrompt.getName().equals(owner.exchangeCountId)) {
            return owner.exchangeCountText;
        }

        // Returned when the name matches neither id or when the chosen definition is null.
        return "";
    }
}
