/*
 * Supplies the rebirth row's text by component name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RebirthHeroTextProvider implements TextProvider {
    final RebirthHeroRow owner;
    
    RebirthHeroTextProvider(RebirthHeroRow owner) {
        this.owner = owner;
    }
    
    @Override
    public String getText(TextComponent component) {
        // Growth and loyalty come from the hero's vigor and reach on each call, name and job from
        // cached strings, and null otherwise.
        return component.getName().equals(owner.growthKey) ? String.valueOf(owner.hero.getVigor()) : (component.getName().equals(owner.loyaltyKey) ? String.valueOf(owner.hero.getReach()) : (component.getName().equals(owner.nameKey) ? owner.nameValue : (component.getName().equals(owner.jobKey) ? owner.jobValue : null)));
    }
}
