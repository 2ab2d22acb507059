/*
 * Menu for one battle record. The attack and defense buttons each build a TargetAttack for that
 * side, true for attack and false for defense, and replace this menu with the hero selection list.
 * The view button replaces it with the military lookup for the record, and close just pops it;
 * init2 does nothing.
 */
package com.lorlevo.battle.view;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Attack;
import unnamed.ComponentTree;
import unnamed.Record;
import unnamed.TargetAttack;

public class BattleSituationChooseView extends AbstractTechView {
    /**
     * These must equal the button names in the tree, because onSelect compares against them.
     */
    private String attackLabel = "进攻方", defenseLabel = "防守方";

    private String viewLabel = "查看", closeLabel = "关闭";

    private Record parentView;

    /**
     * Latest side choice, rebuilt on each attack or defense press.
     */
    private Attack selection;

    public BattleSituationChooseView(Record parentView) {
        super("battle_situation_menu.bin");
        this.parentView = parentView;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable local, int width,
                         int border) {
    }

    @Override
    protected void onSelect(Object source) {
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) source;
            if (button.getName() != null) {
                if (button.getName().equals(closeLabel)) {
                    getManager().pop(this);
                } else if (button.getName().equals(attackLabel)) {
                    selection = new TargetAttack(
                            null, parentView, true);
                    // The menu is popped before the next view is pushed, so it does not stay on
                    // the stack underneath.
                    getManager().pop(this);
                    getManager().push(new HeroSelectListView(selection));
                } else if (button.getName().equals(defenseLabel)) {
                    selection = new TargetAttack(
                            null, parentView, false);
                    getManager().pop(this);
                    getManager().push(new HeroSelectListView(selection));
                } else if (button.getName().equals(viewLabel)) {
                    getManager().pop(this);
                    getManager().push(new MilitaryLookupView(parentView));
                }
            }
        }
    }

}
