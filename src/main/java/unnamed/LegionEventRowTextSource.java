package unnamed;

import com.brinefen.component.TextComponent;

/**
 * Both layouts show the same value and time; only the component names differ.
 */
class LegionEventRowTextSource implements TextProvider {

    final LegionEventRow row;

    LegionEventRowTextSource(LegionEventRow row){
        this.row = row;
    }

    @Override
    public String getText(TextComponent component) {
        // Unknown component names get null rather than an empty string.
        return component.getName().equals(this.row.singleLineInfoKey)?this.row.event.getValue():(component.getName().equals("单行时间")?this.row.getEventText():(component.getName().equals(this.row.doubleLineInfoKey)?this.row.event.getValue():(component.getName().equals("双行时间")?this.row.getEventText():null)));
    }
}
