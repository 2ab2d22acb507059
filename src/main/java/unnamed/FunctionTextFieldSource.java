/*
 * Supplies text for an item row's field components: the "功能" field shows the row item's
 * description, and other fields or a row without an item get null.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class FunctionTextFieldSource implements TextFieldProvider {

    final ItemRowPanel model;

    FunctionTextFieldSource(ItemRowPanel model){
        this.model = model;
    }

    @Override
    public String getText(TextFieldComponent component) {
        return component.getName().equals("功能")?(this.model.item != null?this.model.item.getDescription():null):null;
    }
}
