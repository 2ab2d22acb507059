/*
 * Resolves each row text component by its name to the matching string on the row, taking the lord
 * column from the rank entry's label; any other name gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PvpRankRowTextProvider implements TextProvider {

    final PvpRankRow row;

    PvpRankRowTextProvider(PvpRankRow row) {
        this.row = row;
    }

    @Override
    public String getText(TextComponent component) {
        return component.getName().equals("排名") ? this.row.rank : (component.getName().equals("君主") ? this.row.rankInfo.getLabel() : (component.getName().equals("胜率") ? this.row.winRate : (component.getName().equals("胜场") ? this.row.wins : "")));
    }
}
