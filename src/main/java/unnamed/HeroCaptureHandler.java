/*
 * Keeps a hero capture view in step with server messages. The two reply handlers pop the stored
 * loading view, refresh the timer and captured count on success, and show an outcome dialog or the
 * server's error. Group index events are ignored unless their index equals the player's rank.
 * Matching events add, replace or remove a hero by slot, always changing the hero vector and its
 * parallel row vector at the same index. Only heroes rated 5 are added or kept.
 */
package unnamed;

import com.lorlevo.hero.view.HeroCaptureView;
import com.lorlevo.view.InfoDialogView;

public class HeroCaptureHandler extends GameListenerAdapter
{
  final HeroCaptureView view;

  public HeroCaptureHandler(HeroCaptureView paramHeroCaptureView)
  {
    this.view = paramHeroCaptureView;
  }

  @Override
  public void handleX(EmptyResponse paramEmptyResponse)
  {
    // Pops the stored loading view by identity, not whatever view is on top.
    this.view.getManager().pop(HeroCaptureView.getLoadingView(this.view));
    if (paramEmptyResponse.get_ok() == 1)
    {
      // On success the timer and captured count are refreshed before the message dialog is pushed.
      HeroCaptureView.refreshTimer(this.view);
      HeroCaptureView.recountCapturedFor(this.view);
      this.view.getManager().push(new InfoDialogView(HeroCaptureView.getReleasedMessage(this.view)));
    }
    else
    {
      this.view.getManager().push(new InfoDialogView(paramEmptyResponse.get_errorMsg()));
    }
  }

  @Override
  public void handle(FlagsResponse paramFlagsResponse)
  {
    this.view.getManager().pop(HeroCaptureView.getLoadingView(this.view));
    if (paramFlagsResponse.get_ok() == 1)
    {
      HeroCaptureView.refreshTimer(this.view);
      HeroCaptureView.recountCapturedFor(this.view);
      // The visible flag is tested before the locked flag, so a reply with both set shows the
      // dismiss success text, and one with neither set shows the dismiss fail text.
      if (paramFlagsResponse.isVisible())
        this.view.getManager().push(new InfoDialogView(HeroCaptureView.getDismissSuccessText(this.view)));
      else if (paramFlagsResponse.isLocked())
        this.view.getManager().push(new InfoDialogView(HeroCaptureView.getGeneralEscapedText(this.view)));
      else
        this.view.getManager().push(new InfoDialogView(HeroCaptureView.getDismissFailText(this.view)));

    }
    else
    {
      this.view.getManager().push(new InfoDialogView(paramFlagsResponse.get_errorMsg()));
    }
  }

  @Override
  public void handle(GroupIndex paramGroupIndex)
  {
    // Events for any other rank are dropped before the weight is read.
    if (paramGroupIndex.getIndex() != HeroCaptureView.getPlayerInfo(this.view).getStats().getRank())
      return;

    // 1: hero added, 2: hero changed, 3: hero removed
    switch (paramGroupIndex.getWeight())
    {
    case 1:
      // Only rating 5 heroes are added; the hero and its freshly loaded row are appended together,
      // keeping the two vectors parallel.
      if (paramGroupIndex.getGroup().getRating() == 5)
      {
        HeroCaptureView.getHeroes(this.view).addElement(paramGroupIndex.getGroup());
        HeroCaptureRow localHeroCaptureRow2 = new HeroCaptureRow(paramGroupIndex.getGroup());
        localHeroCaptureRow2.loadRow(HeroCaptureView.getRenderTable(this.view), HeroCaptureView.getHeroListView(this.view).getContentWidth(), HeroCaptureView.getSelf(this.view));
        HeroCaptureView.getHeroItems(this.view).addElement(localHeroCaptureRow2);
      } break;
    case 2:
      int j = -1;
      // Linear search for the first hero whose slot matches the event; the loop stops once j is
      // set and j stays -1 if none match, e.g. slots [3,7,9] and event slot 7 give j = 1.
      for (int i = 0; (j == -1) && (i < HeroCaptureView.getHeroes(this.view).size()); i++)
        j = ((Hero)HeroCaptureView.getHeroes(this.view).elementAt(i)).getSlot() == paramGroupIndex.getGroup().getSlot() ? i : j;

      // An unmatched slot does nothing, even at rating 5. A match whose rating is no longer 5 is
      // removed from both vectors; otherwise the hero is replaced in place, its row gets the new
      // hero, and it becomes the selected hero.
      if (j != -1)
        if (paramGroupIndex.getGroup().getRating() != 5)
        {
          HeroCaptureView.getHeroes(this.view).removeElementAt(j);
          HeroCaptureView.getHeroItems(this.view).removeElementAt(j);
        }
        else
        {
          HeroCaptureView.getHeroes(this.view).setElementAt(paramGroupIndex.getGroup(), j);
          ((HeroCaptureRow)HeroCaptureView.getHeroItems(this.view).elementAt(j)).setHero(paramGroupIndex.getGroup());
          HeroCaptureView.selectHeroFor(this.view, paramGroupIndex.getGroup());
        }  break;
    case 3:
      int k = -1;
      // Same slot search as the change case; a found hero is removed from both vectors, and an
      // unknown slot is ignored.
      for (int i = 0; (k == -1) && (i < HeroCaptureView.getHeroes(this.view).size()); i++)
        k = ((Hero)HeroCaptureView.getHeroes(this.view).elementAt(i)).getSlot() == paramGroupIndex.getGroup().getSlot() ? i : k;

      if (k != -1)
      {
        HeroCaptureView.getHeroes(this.view).removeElementAt(k);
        HeroCaptureView.getHeroItems(this.view).removeElementAt(k);
      } break;
    }
  }
}
