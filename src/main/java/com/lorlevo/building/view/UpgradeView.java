/*
 * Shows what upgrading a building to its next star level costs and gives, and sends the upgrade
 * request. init2 reads the current and next-level records, formats the effect, food, copper, time
 * and prerequisite strings, binds the icon, and registers this view as the text source for six
 * components. Two getText overloads, one for plain text components and one for text fields, then
 * return those strings by component name. Pressing the upgrade button returns to or rebuilds a
 * FieldView, shows a loading view and sends the request.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BuildingManager;
import unnamed.BarracksManager;
import unnamed.BuildingTexts;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.CharacterStats;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.UnitStats;

public class UpgradeView extends AbstractTechView implements TextFieldProvider, TextProvider {

    /**
     * Set once in init2 and left null if the properties file fails to load.
     */
    private String effectText;
    private String copperCost;
    private String foodCost;
    private String prerequisiteText;
    private String timeText;
    /**
     * Component names in building_upgrade.bin, matched by getText, init2 and onSelect.
     */
    private String upgradeLabel = "升级";
    private String closeLabel = "关闭";
    private String effectLabel = "升级效果";
    private String foodLabel = "粮食";
    private String copperLabel = "铜钱";
    private String buildingLabel = "建筑";
    private String timeLabel = "时间";
    private String levelLabel = "等级";

    private int fieldIndex;
    private UnitStats building;

    public UpgradeView(int fieldIndex, UnitStats building) {
        super("building_upgrade.bin");
        this.fieldIndex = fieldIndex;
        this.building = building;
    }

    // TextProvider implementation
    @Override
    public String getText(TextComponent tc) {
        // The level text is read from the building on each call instead of being cached.
        if (tc.getName().equals(levelLabel))
            return String.valueOf(this.building.getStars());
        if (tc.getName().equals(buildingLabel))
            return this.prerequisiteText;
        if (tc.getName().equals(foodLabel))
            return this.foodCost;
        if (tc.getName().equals(copperLabel))
            return this.copperCost;
        if (tc.getName().equals(timeLabel))
            return this.timeText;
        return null;
    }

    // TextFieldProvider implementation
    @Override
    public String getText(TextFieldComponent tfc) {
        if (tfc.getName().equals(effectLabel))
            return this.effectText;
        return null;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        int buildingType = this.building.getLevel();
        // Records for the next and the current star count. A 2-star building reads the records for
        // 3 and 2.
        CharacterStats nextLevel = BuildingManager.getInstance().getRecord(buildingType, this.building.getStars() + 1);
        CharacterStats currentLevel = BuildingManager.getInstance().getRecord(buildingType,
                this.building.getStars());
        try {
            ConfigFile cf = ConfigFile
                    .loadResource(GameMIDlet.getCnPath() + "ui-building.properties", "utf-8");
            // The effect text compares the vitality of the current level with that of the next.
            this.effectText = BuildingTexts.getInstance().getUpgradeEffectText(
                    this.building.getLevel(), currentLevel.getVitality(), nextLevel.getVitality());
            // Costs and time all come from the next-level record: wisdom is shown as the food
            // cost, luck as the copper cost, and the build time goes through formatHms.
            this.foodCost = String.valueOf(nextLevel.getWisdom());
            this.copperCost = String.valueOf(nextLevel.getLuck());
            this.timeText = TimeFormat.formatHms(nextLevel.getBuildTime());
            // Replaces ${level} in the template with the next record's intellect value, so a value
            // of 5 turns "${level}" into "5".
            this.prerequisiteText = TextUtil.replaceAll(cf.getValue("building_upgrade.前提建筑"),
                    "${level}", String.valueOf(nextLevel.getIntellect()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The icon and text sources are bound even when the properties file failed to load.
        ClickBinder.bindIcon(props, tree,
                BuildingManager.getInstance().getBuilding(this.building.getLevel()).getIcon(), this);
        ((TextFieldComponent) tree.getComponent(this.effectLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.levelLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.foodLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.copperLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.buildingLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.timeLabel)).setTextSource(this);
    }

    @Override
    protected void onSelect(Object data) {
        if (data instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) data;
            if (btn.getName() == null)
                return;
            if (btn.getName().equals(this.closeLabel)) {
                getManager().pop(this);
            } else if (btn.getName().equals(this.upgradeLabel)) {
                // If a FieldView is on the stack, everything above it is dropped. Otherwise the
                // stack is cleared and a new FieldView for this field index is pushed. Either way
                // the loading view lands on top of a FieldView.
                if (getManager().contains(FieldView.class)) {
                    getManager().backTo(FieldView.class);
                } else {
                    getManager().clear();
                    getManager().push(
                            new FieldView(BarracksManager.getInstance().getBuildingById(
                                    this.fieldIndex)));
                }
                getManager().push(new LoadingView());
                // sendOp2 takes the field index and the building's getSpeed value, the same
                // arguments as the demolish cancel request in SpeedUpView.
                GameMIDlet.getDataStore().getClient()
                        .sendOp2(this.fieldIndex, this.building.getSpeed());
            }
        }
    }
}
