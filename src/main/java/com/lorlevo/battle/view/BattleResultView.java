/*
 * Battle outcome screen. init2 turns the result's buffs and debuffs into item reward lines, binds
 * the reward fields to getText, and shows either the victory or the defeat label and image.
 * getText maps the four numeric fields to the result's base, attack, defense and speed values, and
 * the three item fields to the first three lines. The buttons close the screen, leave it together
 * with the battle field, open the detail list, or pop it and reload the battle.
 */
package com.lorlevo.battle.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.Detail;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.Reward;
import unnamed.TextProvider;
import unnamed.UnitInfo;

public class BattleResultView extends AbstractTechView implements TextProvider {
    private String resultText;

    private final String resultLabel = "结果";

    private final String copperLabel = "铜币";

    private final String grainLabel = "粮食";

    private final String expLabel = "经验";

    private final String meritLabel = "战功";

    private final String item1Label = "道具1";

    private final String item2Label = "道具2";

    private final String item3Label = "道具3";

    private final String detailLabel = "战斗详情";

    private final String replayLabel = "重播";

    private final String exitLabel = "退出";

    private final String closeLabel = "关闭";

    private final String victoryLabel = "胜利";

    private final String defeatLabel = "失败";

    private final String victoryImageLabel = "胜利图片";

    private final String defeatImageLabel = "失败图片";

    /**
     * The battle screen underneath: exit pops it and replay reloads it.
     */
    private BattleFieldView battleField;

    private UnitInfo battleResult;

    private String[] itemLines;

    /**
     * When true, none of the victory or defeat components are shown.
     */
    private boolean readOnly;

    public BattleResultView(BattleFieldView battleField, UnitInfo battleResult,
            boolean readOnly) {
        super("battle_result.bin");
        this.battleField = battleField;
        this.battleResult = battleResult;
        this.readOnly = readOnly;
    }

    @Override
    public String getText(TextComponent source) {
        String text;
        if (source.getName().equals(resultLabel)) {
            text = resultText;
        } else if (source.getName().equals(copperLabel)) {
            text = String.valueOf(battleResult.getBaseValue());
        } else if (source.getName().equals(grainLabel)) {
            text = String.valueOf(battleResult.getAttackValue());
        } else if (source.getName().equals(expLabel)) {
            text = String.valueOf(battleResult.getDefenseValue());
        } else if (source.getName().equals(meritLabel)) {
            text = String.valueOf(battleResult.getSpeedValue());
        } else if (source.getName().equals(item1Label)) {
            // itemLines always has at least three entries, so these indexes stay in range; slots
            // with no entry hold null.
            text = itemLines[0];
        } else if (source.getName().equals(item2Label)) {
            text = itemLines[1];
        } else if (source.getName().equals(item3Label)) {
            text = itemLines[2];
        } else {
            // Any other name gets null.
            text = null;
        }
        return text;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable local, int documentWidth,
            int page) {
        // Sized to at least 3 so the three fixed item fields can be indexed. For example, 1 buff
        // and 1 debuff give length 3 with the last slot null, while 5 entries give length 5 of
        // which only the first three are shown.
        itemLines = new String[Math.max(3, battleResult.getBuffs().size()
                + battleResult.getDebuffs().size())];
        // j keeps counting across both loops, so debuff lines follow the buff lines.
        int i = 0, j = 0;
        for (; i < battleResult.getBuffs().size(); i++, j++) {
            Detail detail = (Detail) battleResult.getBuffs().elementAt(i);
            // Buffs are Detail entries whose title is looked up in ItemCategoryManager; each line
            // is the item name, "x" and the amount.
            ItemData data = ItemCategoryManager.getInstance().getItem(
                    detail.getTitle());
            itemLines[j] = data.getName() + "x" + detail.getAmount();
        }
        for (i = 0; i < battleResult.getDebuffs().size(); i++, j++) {
            Reward reward = (Reward) battleResult.getDebuffs().elementAt(i);
            // Debuffs are Reward entries resolved by label through EquipManager to an equipment
            // name, in the same name-x-amount form.
            EquipEntry equipment = EquipManager.getInstance().getEquipMapping(
                    reward.getLabel());
            itemLines[j] = equipment.getData().getName() + "x" + reward.getAmount();
        }
        resultText = battleResult.getName();
        ((TextComponent) tree.getComponent(copperLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(grainLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(resultLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(expLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(meritLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(item1Label)).setTextSource(this);
        ((TextComponent) tree.getComponent(item2Label)).setTextSource(this);
        ((TextComponent) tree.getComponent(item3Label)).setTextSource(this);
        // Shown only when not read-only: the defeat pair when isEnabled is false, the victory pair
        // when it is true.
        tree.getComponent(defeatLabel).setVisible(
                !readOnly && !battleResult.isEnabled());
        tree.getComponent(defeatImageLabel).setVisible(
                !readOnly && !battleResult.isEnabled());
        tree.getComponent(victoryLabel).setVisible(
                !readOnly && battleResult.isEnabled());
        tree.getComponent(victoryImageLabel).setVisible(
                !readOnly && battleResult.isEnabled());
    }

    @Override
    protected void onSelect(Object source) {
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) source;
            if (button.getName().equals(closeLabel)) {
                getManager().pop(this);
            } else if (button.getName().equals(exitLabel)) {
                // Pops this view first, then the battle field beneath it.
                getManager().pop(this);
                getManager().pop(battleField);
            } else if (button.getName().equals(detailLabel)) {
                getManager().push(new BattleResultList(battleResult));
            } else if (button.getName().equals(replayLabel)) {
                // This view is removed before the battle field is asked to reload.
                getManager().pop(this);
                battleField.reloadBattle();
            }
        }
    }

}
