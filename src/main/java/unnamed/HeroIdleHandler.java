/*
 * Keeps a HeroIdleView in step with server data: a hero batch is applied only when its total
 * equals the view hero's rank, and a successful empty response resets the view.
 */
package unnamed;

import com.lorlevo.hero.view.HeroIdleView;

public class HeroIdleHandler extends GameListenerAdapter
{
  final HeroIdleView view;

  public HeroIdleHandler(HeroIdleView view)
  {
    this.view = view;
  }

  @Override
  public void handle(EntryBatch batch) {
    if (view.hero.getStats().getRank() == batch.getTotal()) {
      view.setHeroes(batch.getEntries());
      view.updateDismissButton();
    }
  }

  @Override
  public void onAN(EmptyResponse response) {
    if (response.get_ok() == 1)
      view.reset();
  }
}
