/*
 * Handles the server reply for a HeroInjureDismissDialogView. The top view is removed first. On
 * success the view beneath it is removed as well, and the dialog's message is shown with ${troop}
 * set to the item name and ${count} to the dismiss type; on failure the error text is shown.
 */
package unnamed;

import com.lorlevo.hero.view.HeroInjureDismissDialogView;
import com.lorlevo.view.InfoDialogView;

public class HeroInjureDismissHandler extends GameListenerAdapter
{
  final HeroInjureDismissDialogView view;

  public HeroInjureDismissHandler(HeroInjureDismissDialogView view)
  {
    this.view = view;
  }

  @Override
  public void onAa(EmptyResponse response) {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      view.getManager().pop(view.getManager().top());
      String str = HeroInjureDismissDialogView.getMessage(view);
      str = TextUtil.replaceAll(str, "${troop}", HeroInjureDismissDialogView.getItemName(view));
      str = TextUtil.replaceAll(str, "${count}", String.valueOf(HeroInjureDismissDialogView.getDismissType(view)));
      view.getManager().push(new InfoDialogView(str));
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }
}
