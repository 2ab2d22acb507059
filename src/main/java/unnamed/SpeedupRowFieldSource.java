/*
 * Gives every text field of a speedup row the row's item description, whatever the component's
 * name.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class SpeedupRowFieldSource implements TextFieldProvider {

    final SpeedupRowPanel row;

    SpeedupRowFieldSource(SpeedupRowPanel row){
        this.row = row;
    }

    @Override
    public String getText(TextFieldComponent component) {
        return this.row.intro;
    }
}
