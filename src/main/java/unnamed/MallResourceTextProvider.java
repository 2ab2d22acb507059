/*
 * Fills the four text labels of a MallResourcePanel: both name labels show the resource or
 * equipment name, and both amount labels show progressText.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MallResourceTextProvider implements TextProvider {
    final MallResourcePanel owner;

    MallResourceTextProvider(MallResourcePanel outer) {
        owner = outer;
    }

    @Override
    public String getText(TextComponent anotherComponent) {
        if(owner.targetNameId.equals(anotherComponent.getName()) || owner.lackNameId.equals(anotherComponent.getName())) {
            // The resource definition is checked first, in the same order the panel uses for its
            // own lookup.
            if(owner.resourceDef != null) {
                return owner.resourceDef.getName();
            } else if (owner.propDef != null) {
                return owner.propDef.getData().getName();
            }
        } else if(owner.targetResId.equals(anotherComponent.getName()) || owner.lackResId.equals(anotherComponent.getName())) {
            return owner.progressText;
        }

        // Returned for any other label name, or when neither definition was found.
        return "";
    }
}
