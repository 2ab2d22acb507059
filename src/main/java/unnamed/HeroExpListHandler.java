/*
 * Handles the reply to an action from the hero experience list. It pops the top view; on success
 * it also pops an experience list view left on top and shows that view's success message, and on
 * failure it shows the server error.
 */
package unnamed;

import com.lorlevo.hero.view.HeroExpListView;
import com.lorlevo.view.InfoDialogView;

public class HeroExpListHandler extends GameListenerAdapter
{
  final HeroExpListView view;

  public HeroExpListHandler(HeroExpListView paramHeroExpListView)
  {
    this.view = paramHeroExpListView;
  }

  @Override
  public void onAW(EmptyResponse paramEmptyResponse)
  {
    this.view.getManager().pop(this.view.getManager().top());
    if (paramEmptyResponse.get_ok() == 1)
    {
      // Only an experience list view is popped here, so any other view below stays.
      if ((this.view.getManager().top() instanceof HeroExpListView))
        this.view.getManager().pop(this.view.getManager().top());

      this.view.getManager().push(new InfoDialogView(HeroExpListView.getSuccessMessage(this.view)));
    }
    else
    {
      this.view.getManager().push(new InfoDialogView(paramEmptyResponse.get_errorMsg()));
    }
  }
}
