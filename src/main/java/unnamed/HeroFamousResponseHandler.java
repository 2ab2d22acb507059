/*
 * Applies a page response to a HeroFamousView. It first removes the top view. On success it stores
 * the page number, the page count, a "page/total" label and the returned slots, then resets
 * scrolling and the buttons. On failure it shows the server's error text in a dialog.
 */
package unnamed;

import com.lorlevo.hero.view.HeroFamousView;
import com.lorlevo.view.InfoDialogView;

public class HeroFamousResponseHandler extends GameListenerAdapter
{
  final HeroFamousView view;

  public HeroFamousResponseHandler(HeroFamousView view)
  {
    this.view = view;
  }

  @Override
  public void handle(PageResponse response) {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      HeroFamousView.setCurrentPage(view, response.getPage());
      HeroFamousView.setPageCount(view, response.getTotal());
      // Page 3 of 10 gives the label 3/10.
      HeroFamousView.setPageText(view, HeroFamousView.getCurrentPage(view) + "/" + HeroFamousView.getPageCount(view));
      HeroFamousView.getPages(view).removeAllElements();
      for (int i = 0; i < response.getSlots().length; i++)
        HeroFamousView.getPages(view).addElement(response.getSlots()[i]);
      HeroFamousView.getList(view).resetScroll();
      view.updateButtons();
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }
}
