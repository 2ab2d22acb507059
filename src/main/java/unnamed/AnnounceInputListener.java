/*
 * Passes text typed into an input dialog on to a ChangeAnnounceView as its new announcement text.
 */
package unnamed;

import com.lorlevo.nation.view.ChangeAnnounceView;

public class AnnounceInputListener implements InputListener
{
    final ChangeAnnounceView view;
    
    public AnnounceInputListener(final ChangeAnnounceView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void onText(final String text) {
        ChangeAnnounceView.setAnnounceText(this.view, text);
    }
}
