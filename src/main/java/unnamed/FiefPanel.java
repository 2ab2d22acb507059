/*
 * Builds one list row for a fight target's fief. The constructor tallies the target's heroes and
 * forms a status line. load then builds the row from a layout file, choosing a reached or an
 * unreached variant by whether any hero qualified. Its text components read through providers that
 * reach back into this panel's statusText and fightInfo, so values set during construction appear
 * each time the row paints. load must run before getHeight or draw, since both read rowView.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FiefPanel {
    /**
     * Set once by loadStatus and read by both fief text providers while painting.
     */
    String statusText;

    private UiComponent rowView;
    private UiComponent flagView;

    private final String reachedRowName = "达标行";
    private final String reachedFiefName = "达标封地";
    private final String reachedLeaderName = "达标将领";
    private final String reachedPanelName = "达标面";
    private final String reachedIconName = "达标图标";
    private final String unreachedRowName = "未达标行";
    private final String unreachedFiefName = "未达标封地";
    private final String unreachedLeaderName = "未达标将领";
    private final String unreachedIconName = "未达标图标";

    /**
     * totalCount counts heroes after skipping rating 5; reachedCount is the part of those with
     * weight above zero, rating 0 and agility of at least 5.
     */
    private int totalCount = 0;
    private int reachedCount = 0;

    GameState fightInfo;

    public FiefPanel(GameState fightInfo) {
        this.fightInfo = fightInfo;
        loadStatus();
    }

    /**
     * Picks one of three messages from ui-fight.properties: one when no hero was counted, one when
     * none has weight, or the reached/total ratio.
     */
    private void loadStatus() {
        int leaderCount = 0;
        try {
            ConfigFile r_Config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "UTF-8");
            String a_NoLeaderMessage = r_Config.getValue("征战无将领");
            String a_NoTroopMessage = r_Config.getValue("征战将领未配兵");
            String a_RecruitmentMessage = r_Config.getValue("可出征将领数量");
            Hero[] heroes = this.fightInfo.getHeroes();
            // The null check sends a target with no hero array to the no-leader message.
            for (int i = 0; heroes != null && i < heroes.length; i++) {
                // Heroes with rating 5 are left out of every count.
                if (heroes[i].getRating() == 5)
                    continue;
                this.totalCount++;
                // leaderCount tracks heroes with positive weight, and only those can count as
                // reached.
                if (heroes[i].getWeight() > 0) {
                    leaderCount++;
                    if (heroes[i].getRating() == 0 && heroes[i].getAgility() >= 5)
                        this.reachedCount++;
                }
            }
            if (this.totalCount == 0) {
                this.statusText = a_NoLeaderMessage;
            } else if (leaderCount == 0) {
                this.statusText = a_NoTroopMessage;
            } else {
                // Example: 2 reached out of 5 counted replaces ${hero.count} with "2/5".
                this.statusText = TextUtil.replaceAll(a_RecruitmentMessage, "${hero.count}",
                        this.reachedCount + "/" + this.totalCount);
            }
        } catch (IOException a_Ex) {
            // The properties file loads before the loop, so if that load fails both counts stay
            // zero and statusText stays null.
            a_Ex.printStackTrace();
        }
    }

    public int getHeight() {
        return this.rowView.getHeight();
    }

    /**
     * The branch below fixes which named components are used, so it depends on reachedCount being
     * final, which it is once construction ends.
     */
    public void load(int p_Width, Hashtable p_Icons, ArmyData p_Data) {
        try {
            ComponentTree r_Tree = new ComponentTree(GameMIDlet.getUiPath() + "fief_select_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(r_Tree, p_Icons);
            // Only the reached variant sets flagView; in the unreached variant it stays null and
            // draw skips selection.
            if (this.reachedCount > 0) {
                // Binds a city icon made for the target's level to this variant's icon component,
                // along with p_Data.
                ClickBinder.bindComponent(p_Icons, r_Tree, this.reachedIconName, CityConfigManager.getInstance()
                        .createCityIcon(this.fightInfo.getLevel(), p_Icons), p_Data);
                // One provider serves both text components and answers by component name.
                TextProvider r_Source = new FiefTextProvider(this);
                TextComponent r_Fief = (TextComponent) r_Tree.getComponent(this.reachedFiefName);
                r_Fief.setTextSource(r_Source);
                TextComponent r_Leader = (TextComponent) r_Tree.getComponent(this.reachedLeaderName);
                r_Leader.setTextSource(r_Source);
                this.flagView = r_Tree.getComponent(this.reachedPanelName);
                this.rowView = r_Tree.getComponent(this.reachedRowName);
                this.rowView.setWidthScaled(p_Width);
            } else {
                ClickBinder.bindComponent(p_Icons, r_Tree, this.unreachedIconName, CityConfigManager.getInstance()
                        .createCityIcon(this.fightInfo.getLevel(), p_Icons), p_Data);
                TextProvider r_Source = new UnreachedFiefTextProvider(this);
                TextComponent r_Fief = (TextComponent) r_Tree.getComponent(this.unreachedFiefName);
                r_Fief.setTextSource(r_Source);
                TextComponent r_Leader = (TextComponent) r_Tree.getComponent(this.unreachedLeaderName);
                r_Leader.setTextSource(r_Source);
                this.rowView = r_Tree.getComponent(this.unreachedRowName);
                this.rowView.setWidthScaled(p_Width);
            }
        } catch (IOException a_Ex) {
            a_Ex.printStackTrace();
        }
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected) {
        // flagView is null in the unreached variant, so that row never shows a selected state.
        if (this.flagView != null) {
            if (p_IsSelected) {
                this.flagView.select();
            } else {
                this.flagView.deselect();
            }
        }
        // Subtracting the row's own offset inside the layout puts its top-left corner at the given
        // start point.
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }

    public GameState getFightInfo() {
        return this.fightInfo;
    }

    public int getReachedCount() {
        return this.reachedCount;
    }
}
