/*
 * Stores the trimmed search text as the list view's keyword, mirrors it into the shown keyword on
 * low-resolution screens, and refreshes the search button.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.NationLegionListView;

public class NationSearchListener
implements InputListener {
    final NationLegionListView view;

    public NationSearchListener(NationLegionListView view) {
        this.view = view;
    }

    @Override
    public void onText(String text) {
        // text must be non-null, because trim is called on it before any check.
        NationLegionListView.setKeyword(this.view, text.trim());
        if (GameMIDlet.lowResolution) {
            // Shorten the shown keyword to two characters on small screens
            if (NationLegionListView.getKeyword(this.view) != null && NationLegionListView.getKeyword(this.view).length() > 2) {
                // For example, "abcd" is shown as "ab..."; keywords of two characters or fewer are
                // shown unchanged.
                NationLegionListView.setShownKeyword(this.view, NationLegionListView.getKeyword(this.view).substring(0, 2) + "...");
            } else {
                NationLegionListView.setShownKeyword(this.view, NationLegionListView.getKeyword(this.view));
            }
        }
        NationLegionListView.refreshSearchButton(this.view);
    }
}
