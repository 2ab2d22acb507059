/*
 * Supplies text for an item row's components. Every name yields "" when the row has no item, and
 * unknown names always yield "".
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ItemTextSource implements TextProvider {

    final ItemRowPanel model;

    ItemTextSource(ItemRowPanel model){
        this.model = model;
    }

    @Override
    public String getText(TextComponent component) {
        if(component.getName().equals("名称")) {
            return this.model.item != null?this.model.item.getName():"";
        } else if(component.getName().equals("价格")) {
            return this.model.item != null?this.model.priceText:"";
        } else if(component.getName().equals("道具数量")) {
            // At most one of "道具数量" and "无道具" shows the count. With ownedCount 3, this one gets
            // "3" plus unitText and "无道具" gets "". With ownedCount 0, this one is empty and "无道具"
            // shows "0" plus unitText.
            return this.model.item != null?(this.model.ownedCount > 0?this.model.ownedCount + this.model.unitText:""):"";
        } else {
            return component.getName().equals("无道具")?(this.model.item != null?(this.model.ownedCount > 0?"":this.model.ownedCount + this.model.unitText):""):"";
        }
    }
}
