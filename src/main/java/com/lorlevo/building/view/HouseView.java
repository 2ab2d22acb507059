/*
 * Supplies the text for a house building's info panel, whose layout comes from
 * building_info_house.bin. init2 computes five display strings once and registers this view as the
 * text source of five named components. getText then hands each component its string by matching
 * the component name, and any name it does not match goes to the parent view's getText. The
 * strings come from ui-building.properties, the building's record for its level and star count,
 * and the current target held by PositionTracker.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BuildingManager;
import unnamed.BarracksBuilding;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.PositionTracker;
import unnamed.CharacterStats;

public class HouseView extends BuildingView {

    /**
     * Filled once by initInfo. Each stays null if the properties file fails to load before
     * initInfo runs, and getText then returns null for that component.
     */
    protected String populationText;
    protected String occupancyText;
    protected String productionText;
    protected String totalProductionText;
    protected String totalValueText;

    /**
     * Component names in the layout. getText and init2 must use the same strings, so renaming a
     * component in the layout means changing these too.
     */
    private String effectLabel = "建筑效果";
    private String outputLabel = "产出";
    private String outputValueLabel = "产出值";
    private String totalOutputLabel = "总产出";
    private String totalOutputValueLabel = "总产出值";

    public HouseView(BarracksBuilding building) {
        super("building_info_house.bin", building);
    }

    // TextProvider implementation
    @Override
    public String getText(TextComponent tc) {
        // Calls equals on tc.getName(), so every component bound to this view needs a non-null
        // name.
        if (tc.getName().equals(effectLabel))
            return populationText;
        if (tc.getName().equals(outputLabel))
            return occupancyText;
        if (tc.getName().equals(outputValueLabel))
            return productionText;
        if (tc.getName().equals(totalOutputLabel))
            return totalProductionText;
        if (tc.getName().equals(totalOutputValueLabel))
            return totalValueText;
        return super.getText(tc);
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        // The parent's set-up runs before the house-specific strings are loaded and bound.
        super.init2(tree, props, index, count);
        try {
            ConfigFile cf = ConfigFile
                    .loadResource(GameMIDlet.getCnPath() + "ui-building.properties", "utf-8");
            // The record is looked up by the building's level and star count. Its vitality becomes
            // the number after the plus sign in the first text.
            CharacterStats rec = BuildingManager.getInstance().getRecord(this.building.getBuildingInfo().getLevel(),
                    this.building.getBuildingInfo().getStars());
            this.initInfo(cf, this.building.getBuildingConfig().getEffectName(),
                    String.valueOf(rec.getVitality()));
        } catch (IOException e) {
            // On a load failure the stack trace is printed and the components below are still
            // bound, so getText returns null for them.
            e.printStackTrace();
        }
        ((TextComponent) tree.getComponent(this.effectLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.outputLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.outputValueLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.totalOutputLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(this.totalOutputValueLabel)).setTextSource(this);
    }

    /**
     * Builds the cached strings. init2 passes the effect name as population and the vitality as
     * maxPop, so an effect name "X" with vitality 50 gives "X+50".
     */
    protected void initInfo(ConfigFile cf, String population, String maxPop) {
        this.populationText = population + "+" + maxPop;
        this.occupancyText = cf.getValue("building_info_house.房屋人口占用");
        // Formats the current target's lane and bucket as "lane/bucket", so lane 3 and bucket 7
        // give "3/7". getTarget() must be non-null here.
        this.productionText = PositionTracker.getInstance().getTarget().getLane() + "/" + PositionTracker
                .getInstance().getTarget().getBucket();
        // The two total texts are always empty for a house.
        this.totalProductionText = "";
        this.totalValueText = "";
    }
}
