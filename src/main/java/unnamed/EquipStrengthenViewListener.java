/*
 * Updates an EquipStrengthenView when a RecipeAmount arrives, and reports the result of an
 * empty-response reply. The path taken depends on whether the view's current item and the returned
 * item each have a non-empty email. If both are set, the view reloads in place and updates its
 * upgrade values. If only the current one is set, control returns to the strengthen list and the
 * strengthen detail opens. If only the returned one is set, control returns to the list and the
 * upgrade detail opens. If neither is set, the view reloads without updating upgrade values.
 */
package unnamed;

import com.lorlevo.equip.view.EquipStrengthenDetailView;
import com.lorlevo.equip.view.EquipStrengthenListView;
import com.lorlevo.equip.view.EquipStrengthenView;
import com.lorlevo.equip.view.EquipUpgradeDetailView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class EquipStrengthenViewListener extends GameListenerAdapter
{
  public EquipStrengthenViewListener(EquipStrengthenView view)
  {
    this.view = view;
  }

  @Override
  public void handle(RecipeAmount amount)
  {
    AccountSettings item = null;
    if (amount != null) {
      item = amount.getRecipe();
      if (item != null) {
        String condStart = item.getEmail();
        if ((this.view.item.getEmail() != null) && (!"".equals(this.view.item.getEmail())))
        {
          if ((condStart != null) && (!"".equals(condStart))) {
            this.view.loadItem(item);
            this.view.updateUpgradeValues();
            this.view.updateButtonState();
          } else {
            this.view.getManager().backTo(EquipStrengthenListView.class);
            this.view.getManager().push(new EquipStrengthenDetailView(item, this.view.upgradeSuccessMessage));
          }
        } else if ((condStart != null) && (!"".equals(condStart))) {
          this.view.getManager().backTo(EquipStrengthenListView.class);
          this.view.getManager().push(new EquipUpgradeDetailView(item, this.view.strengthenSuccessMessage));
        } else {
          this.view.loadItem(item);
          this.view.updateButtonState();
        }
      }
    }
    // Runs even when the amount or its recipe is null, so the view's item must already be set.
    if (this.view.item.getLoginCount() > 0)
      EquipStrengthenView.refreshEffect(this.view);
  }

  @Override
  public void onZ(EmptyResponse response)
  {
    // The top view is removed only if it is a loading view; otherwise the stack is left as it is.
    if ((this.view.getManager().top() instanceof LoadingView)) {
      this.view.getManager().pop(this.view.getManager().top());
    }

    if (response.get_ok() == 1) {
      // On success it only plays entry 11 through VoiceManager; on failure it shows the server's
      // error message.
      VoiceManager.getInstance().play(11);
    }
    else
      this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
  }

  final EquipStrengthenView view;
}
