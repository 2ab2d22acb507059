package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.NationLegionListView;

public class NationSearchListener
implements InputListener {
    final NationLegionListView view;

    public NationSearchListener(NationLegionListView view) {
        this.view = view;
    }

    /**
     * The keyword is stored trimmed.
     */
    @Override
    public void onText(String text) {
        NationLegionListView.setSearchKeyword(this.view, text.trim());
        if (GameMIDlet.lowResolution) {
            // Shorten the shown keyword to two characters on small screens
            if (NationLegionListView.getSearchKeyword(this.view) != null && NationLegionListView.getSearchKeyword(this.view).length() > 2) {
                NationLegionListView.setSearchInput(this.view, NationLegionListView.getSearchKeyword(this.view).substring(0, 2) + "...");
            } else {
                NationLegionListView.setSearchInput(this.view, NationLegionListView.getSearchKeyword(this.view));
            }
        }
        NationLegionListView.refreshSearchButton(this.view);
    }
}
