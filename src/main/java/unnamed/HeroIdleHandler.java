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
  public void onIdleChanged(EntryBatch batch) {
    // Updates that belong to another city are ignored; the batch's total field holds the city id
    // being compared.
    if (view.context.getCity().getId() == batch.getTotal()) {
      view.setEntries(batch.getEntries());
      view.refresh();
    }
  }

  @Override
  public void onIdleDismissResponse(EmptyResponse response) {
    if (response.get_ok() == 1)
      view.reload();
  }
}
