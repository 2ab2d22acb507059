/*
 * Supplies the properties row's text by component name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroPropertiesTextProvider implements TextProvider {
    final HeroPropertiesRow owner;
    
    HeroPropertiesTextProvider(HeroPropertiesRow row) {
        this.owner = row;
    }
    
    @Override
    public String getText(TextComponent component) {
        // Numbers are computed from the live hero on each call: growth from vigor, intelKey from
        // getAttackTotal, commandKey from getDefenseTotal and forceKey from getHpTotal, each
        // called with true. Name and type return cached strings, and anything else gives null.
        return component.getName().equals(owner.growthKey) ? String.valueOf(owner.hero.getVigor()) : (component.getName().equals(owner.intelKey) ? String.valueOf(HeroStats.getAttackTotal(owner.hero, true)) : (component.getName().equals(owner.commandKey) ? String.valueOf(HeroStats.getDefenseTotal(owner.hero, true)) : (component.getName().equals(owner.forceKey) ? String.valueOf(HeroStats.getHpTotal(owner.hero, true)) : (component.getName().equals(owner.nameKey) ? owner.nameValue : (component.getName().equals(owner.typeKey) ? owner.jobValue : null)))));
    }
}
