/*
 * Supplies the capture row's text by matching each component's name against the row's keys.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroCaptureTextProvider implements TextProvider {
    final HeroCaptureRow owner;
    
    HeroCaptureTextProvider(HeroCaptureRow row) {
        this.owner = row;
    }
    
    @Override
    public String getText(TextComponent component) {
        // Growth and loyalty are formatted from vigor and reach on each call, name and job return
        // cached strings, and any other name gives null.
        return component.getName().equals(owner.growthKey) ? String.valueOf(owner.hero.getVigor()) : (component.getName().equals(owner.loyaltyKey) ? String.valueOf(owner.hero.getReach()) : (component.getName().equals(owner.nameKey) ? owner.nameValue : (component.getName().equals(owner.jobKey) ? owner.jobValue : null)));
    }
}
