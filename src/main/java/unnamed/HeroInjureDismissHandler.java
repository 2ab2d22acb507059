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
  public void onInjureDismissResponse(EmptyResponse response) {
    view.getViewManager().removeView(view.getViewManager().getTopView());
    if (response.get_ok() == 1) {
      view.getViewManager().removeView(view.getViewManager().getTopView());
      String str = HeroInjureDismissDialogView.getMessage(view);
      str = TextUtil.replaceAll(str, "${troop}", HeroInjureDismissDialogView.getItemName(view));
      str = TextUtil.replaceAll(str, "${count}", String.valueOf(HeroInjureDismissDialogView.getDismissType(view)));
      view.getViewManager().addView(new InfoDialogView(str));
    } else {
      view.getViewManager().addView(new InfoDialogView(response.get_errorMsg()));
    }
  }
}
