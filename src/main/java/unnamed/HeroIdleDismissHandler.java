/*
 * Handles the server reply for a HeroIdleDismissDialogView. The top view is removed first. On
 * success the view beneath it is removed too, and the dialog's message is shown with ${troop} and
 * ${count} filled in; otherwise the error text is shown.
 */
package unnamed;

import com.lorlevo.hero.view.HeroIdleDismissDialogView;
import com.lorlevo.view.InfoDialogView;

public class HeroIdleDismissHandler extends GameListenerAdapter
{
  final HeroIdleDismissDialogView view;

  public HeroIdleDismissHandler(HeroIdleDismissDialogView view)
  {
    this.view = view;
  }

  @Override
  public void onAN(EmptyResponse response) {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      view.getManager().pop(view.getManager().top());
      String str = HeroIdleDismissDialogView.getMessage(view);
      str = TextUtil.replaceAll(str, "${troop}", HeroIdleDismissDialogView.getItemName(view));
      str = TextUtil.replaceAll(str, "${count}", String.valueOf(HeroIdleDismissDialogView.getDismissType(view)));
      view.getManager().push(new InfoDialogView(str));
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }
}
