/*
 * Fills the base battle join screen with data from a legion battle. The constructor copies the
 * legion's attackers and defenders into the inherited troop fields. init2 sets the end time, the
 * situation text and both general names from the legion before running the base setup. Both join
 * buttons build a FieldAttack for the legion, close this view and open HeroSelectListView.
 */
package com.lorlevo.fight.view;

import com.lorlevo.battle.view.BattleJoinView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.battle.view.MilitaryLookupView;
import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.Battle;
import unnamed.BattleSituationTexts;
import unnamed.ComponentTree;
import unnamed.FieldAttack;

public class LegionBattleJoinView extends BattleJoinView
{
  private Battle legion;

  public LegionBattleJoinView(Battle legion)
  {
    this.legion = legion;

    // A null legion leaves the troop fields unset, but init2 reads legion without a check.
    if (this.legion != null) {
      this.attackTroops = this.legion.getAttackers();
      this.defenseTroops = this.legion.getDefenders();
    }
  }

  protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
    this.endTime = this.legion.getStartTime();
    this.info = BattleSituationTexts.getInstance().getLegionBattleText(this.legion);
    // Null general names become empty strings.
    this.attackGeneral = "";

    if (this.legion.getAttacker() != null) {
      this.attackGeneral = this.legion.getAttacker();
    }

    this.defenseGeneral = "";

    if (this.legion.getDefender() != null) {
      this.defenseGeneral = this.legion.getDefender();
    }

    // Runs after the inherited fields are set, so the base setup starts with the legion's values.
    super.init2(tree, images, width, height);
  }

  public void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent)) {
      ButtonComponent b = (ButtonComponent)source;

      if (b.getName() != null)
        if (b.getName().equals(this.labelView)) {
          getManager().push(new MilitaryLookupView(this.legion));
        } else if (b.getName().equals("加入攻方")) {
          this.heroSelection = new FieldAttack(null, this.legion);
          getManager().pop(this);
          getManager().push(new HeroSelectListView(this.heroSelection));
        } else if (b.getName().equals("加入守方")) {
          this.heroSelection = new FieldAttack(null, this.legion);
          getManager().pop(this);
          getManager().push(new HeroSelectListView(this.heroSelection));
        }
    }

    // Runs for every selection, including after this view has been popped.
    super.onSelect(source);
  }

  public void updateButtons() {
    // Join-attack shows only for a finished legion and join-defense only for an unfinished one;
    // cancel is always hidden.
    this.joinAttackButton.setVisible(this.legion.isFinished());
    this.joinDefenseButton.setVisible(!this.legion.isFinished());
    this.cancelButton.setVisible(false);
  }
}
