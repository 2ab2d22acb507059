/*
 * Passes each piece of text entered through the input listener straight to the announcement view
 * as its announce text.
 */
package unnamed;

import com.lorlevo.legion.view.ChangeAnnounceView;

public class AnnounceTextHandler implements InputListener {

    final ChangeAnnounceView view;

    public AnnounceTextHandler(ChangeAnnounceView view){
        this.view = view;
    }

    @Override
    public void onText(String text) {
        ChangeAnnounceView.setAnnounceText(this.view, text);
    }
}
