/*
 * Feeds a speedup row's text components: the name, the price text, and the count text, which
 * appears under "道具数量" when count > 0 and under "无道具" otherwise; unknown names get "".
 */
package unnamed;

import com.brinefen.component.TextComponent;

class SpeedupRowTextSource implements TextProvider {

    final SpeedupRowPanel row;

    SpeedupRowTextSource(SpeedupRowPanel row){
        this.row = row;
    }

    @Override
    public String getText(TextComponent component) {
        return component.getName().equals("道具名称")?this.row.itemName:(component.getName().equals("价格")?this.row.priceText:(component.getName().equals("道具数量")?(this.row.count > 0?this.row.countText:""):(component.getName().equals("无道具")?(this.row.count > 0?"":this.row.countText):"")));
    }
}
