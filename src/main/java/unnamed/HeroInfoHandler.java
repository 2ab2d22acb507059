/*
 * Reacts to server replies and game events for a HeroInfoView. Most reply handlers remove the
 * loading view and then show either a result message or the server's error text. handleT also
 * closes the view below, while handleI unwinds the stack to the HeroInfoView instead. Gear changes
 * update the view's slot-keyed panel table, and hero or bonus changes run the view's refresh
 * methods.
 */
package unnamed;

import com.lorlevo.hero.view.HeroInfoView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInfoHandler extends GameListenerAdapter
{
  final HeroInfoView view;

  public HeroInfoHandler(HeroInfoView view)
  {
    this.view = view;
  }

  @Override
  public void handleR(EmptyResponse response) {
    // The top view is removed only when it is a loading view, so a reply that arrives with another
    // view on top leaves the stack alone.
    if ((view.getManager().top() instanceof LoadingView)) {
      view.getManager().pop(view.getManager().top());
    }
    if (response.get_ok() != 1)
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
  }

  @Override
  public void handleU(EmptyResponse response) {
    // Unlike handleR, these handlers pop the top view unconditionally and expect the
    // loading view to be there.
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1)
      HeroInfoView.refreshStats(view);
    else
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
  }

  @Override
  public void handleT(EmptyResponse response)
  {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      // Success closes a second view, the one beneath the loading view, before the rename text
      // with ${name} filled in is shown.
      view.getManager().pop(view.getManager().top());
      String str = HeroInfoView.getRenameText(view);
      str = TextUtil.replaceAll(str, "${name}", HeroInfoView.getHero(view).getName());
      view.getManager().push(new InfoDialogView(str));
    } else {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handleI(EmptyResponse response) {
    // backTo runs before the result is checked, so the stack is unwound to the HeroInfoView on
    // both success and failure.
    view.getManager().backTo(HeroInfoView.class);
    if (response.get_ok() == 1)
      view.getManager().push(new InfoDialogView(HeroInfoView.getSwitchText(view)));
    else
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
  }

  @Override
  public void handle(ToggleResponse response)
  {
    view.getManager().pop(view.getManager().top());
    if (response.get_ok() == 1) {
      if (response.isEnabled())
        view.getManager().push(new InfoDialogView(HeroInfoView.getEnabledText(view)));
      else
        view.getManager().push(new InfoDialogView(HeroInfoView.getDisabledText(view)));
    }
    else
    {
      view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    }
  }

  @Override
  public void handle(RecipeAmount change) {
    // Only changes with an amount of 2 are handled; all others leave the gear panels untouched.
    if (change.getAmount() == 2) {
      EquipEntry entry = EquipManager.getInstance().getEquipMapping(change.getRecipe().getNickname());
      // An owner of 0 means the gear was taken off; otherwise it was put on.
      if (change.getRecipe().getSessionCount() == 0) {
        HeroGearRowPanel panel = (HeroGearRowPanel)HeroInfoView.getGearPanels(view).get(String.valueOf(entry.getData().getSlot()));
        // A panel is removed only while it still shows the same gear, compared by age, so a slot
        // already showing other gear keeps its panel.
        if ((panel != null) && (panel.getEquip().getAge() == change.getRecipe().getAge())) {
          HeroInfoView.getGearPanels(view).remove(String.valueOf(entry.getData().getSlot()));
        }
      }
      else {
        HeroGearRowPanel panel = new HeroGearRowPanel(change.getRecipe());
        panel.loadPanel(HeroInfoView.getPanelWidth(view), HeroInfoView.getPanelRefs(view));
        // Storing under an existing slot key replaces the panel held there.
        HeroInfoView.getGearPanels(view).put(String.valueOf(entry.getData().getSlot()), panel);
      }

      HeroInfoView.refreshGear(view);
    }
  }

  @Override
  public void handle(GroupIndex event) {
    // Events for other heroes are ignored; a match replaces the view's hero and runs every refresh
    // in this order.
    if (event.getGroup().getSlot() == HeroInfoView.getHero(view).getSlot()) {
      HeroInfoView.setHero(view, event.getGroup());
      HeroInfoView.refreshHeroInfo(view);
      HeroInfoView.refreshGear(view);
      HeroInfoView.refreshStats(view);
      HeroInfoView.refreshRebirth(view);
      HeroInfoView.refreshButtons(view);
    }
  }

  @Override
  public void handle(BonusHolder holder) {
    HeroInfoView.refreshBonus(view);
  }
}
