/*
 * Handles the strength item list's response. It pops the top screen, then pops one more on success
 * or pushes an InfoDialogView with the server's error on failure.
 */
package unnamed;

import com.lorlevo.hero.view.StrengthItemListView;
import com.lorlevo.view.InfoDialogView;

public class StrengthItemResponseHandler extends GameListenerAdapter {
  final StrengthItemListView view;

  public StrengthItemResponseHandler(StrengthItemListView view) {
    this.view = view;
  }

  @Override
  public void onAh(EmptyResponse p) {
    view.getManager().pop(view.getManager().top());
    if (p.get_ok() == 1) {
      view.getManager().pop(view.getManager().top());
    } else {
      Screen dialog = new InfoDialogView(p.get_errorMsg());
      view.getManager().push(dialog);
    }
  }
}
