/*
 * Base panel for a barracks building. init loads a component tree from the UI path plus the given
 * file, caches the building's name and star count as strings, and binds the name and three level
 * text components to one shared text provider. render picks which level text is visible, then
 * paints the tree root. init must run before render, because render uses the text components that
 * init looks up.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 更新建筑信息面板
 */
public class BuildingInfoPanel2 implements BuildingPanel2 {
    protected ComponentTree tree;
    String buildingName;
    String buildingLevel;
    private TextComponent levelText;
    private TextComponent greenLevelText;
    private TextComponent yellowLevelText;
    private final String nameKey;
    private final String levelKey;
    private final String greenLevelKey;
    private final String yellowLevelKey;
    private String fileName;
    protected BarracksBuilding building;

    protected BuildingInfoPanel2(String fileName, BarracksBuilding building) {
        this.nameKey = "名称";
        this.levelKey = "等级";
        this.greenLevelKey = "绿色等级";
        this.yellowLevelKey = "黄色等级";
        this.fileName = fileName;
        this.building = building;
    }

    /**
     * Let s be the selected building's stars and t this building's stars. Yellow shows when s
     * equals t, green when s is 1 or 2 above t, and the plain level when s is more than 2 above t.
     * When s is below t, none of them show. For example, s=7 and t=5 shows only green.
     */
    public void render(Graphics graphics, int x, int y, BarracksBuilding building2) {
        this.yellowLevelText.setVisible(building2.getBuildingInfo().getStars() == this.building.getBuildingInfo().getStars());
        this.greenLevelText.setVisible(building2.getBuildingInfo().getStars() > this.building.getBuildingInfo().getStars() && building2.getBuildingInfo().getStars() - 2 <= this.building.getBuildingInfo().getStars());
        this.levelText.setVisible(building2.getBuildingInfo().getStars() - 2 > this.building.getBuildingInfo().getStars());
        this.tree.getRoot().paint(graphics, x, y);
    }

    public void init(Hashtable hashtable) {
        try {
            this.tree = new ComponentTree(GameMIDlet.getUiPath() + this.fileName, hashtable, TechSourceHolder.getSource());
        } catch (IOException e) {
            e.printStackTrace();
        }

        ResourceLoader.loadComponents(this.tree, hashtable);
        // Both strings are cached only here and the text provider reads these fields, so a later
        // star change shows only after init runs again.
        this.buildingName = this.building.getBuildingConfig().getName();
        this.buildingLevel = String.valueOf(this.building.getBuildingInfo().getStars());
        BuildingInfoTextProvider textProvider = new BuildingInfoTextProvider(this);
        ((TextComponent)this.tree.getComponent(this.nameKey)).setTextSource(textProvider);
        this.levelText = (TextComponent)this.tree.getComponent(this.levelKey);
        this.levelText.setTextSource(textProvider);
        this.greenLevelText = (TextComponent)this.tree.getComponent(this.greenLevelKey);
        this.greenLevelText.setTextSource(textProvider);
        this.yellowLevelText = (TextComponent)this.tree.getComponent(this.yellowLevelKey);
        this.yellowLevelText.setTextSource(textProvider);
    }
}
