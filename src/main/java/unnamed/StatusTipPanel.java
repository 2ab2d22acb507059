/*
 * Base panel for city function nodes. It loads the port_tip.bin layout and shows six tips whose
 * visibility comes from overridable checks that all return false here. init looks up the tips
 * after loading the tree, and init and render apply the same rules, so subclasses only override
 * the checks. Two pairs exclude each other: a full troop hides the train-idle tip, and a possible
 * conversion hides the buy tip.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class StatusTipPanel implements BuildingPanel2 {
    private ComponentTree tree;
    private UiComponent exchangeTip;
    private UiComponent troopFullTip;
    private UiComponent upgradeTip;
    private UiComponent trainIdleTip;
    private UiComponent buyResourceTip;
    private UiComponent convertResourceTip;
    private final String exchangeKey;
    private final String troopFullKey;
    private final String upgradeKey;
    private final String trainIdleKey;
    private final String buyResourceKey;
    private final String convertResourceKey;
    /**
     * Read by subclass checks, for example to find the building state by its slot.
     */
    protected CityFunctionNode node;

    public StatusTipPanel(CityFunctionNode node) {
        this.exchangeKey = "可兑换";
        this.troopFullKey = "伤兵满营";
        this.upgradeKey = "可强化";
        this.trainIdleKey = "训练位空闲";
        this.buyResourceKey = "可购买资源";
        this.convertResourceKey = "可转换资源";
        this.node = node;
    }

    /**
     * Every check runs again on each call. isTroopFull and canConvertResource are each evaluated
     * twice, once for their own tip and once to hide the other tip.
     */
    public void render(Graphics graphics, int x, int y, BarracksBuilding building) {
        this.exchangeTip.setVisible(this.canExchange());
        this.troopFullTip.setVisible(this.isTroopFull());
        this.upgradeTip.setVisible(this.canUpgrade());
        // For example, when troop full and train idle are both true, only the troop-full tip
        // shows.
        this.trainIdleTip.setVisible(!this.isTroopFull() && this.isTrainIdle());
        this.buyResourceTip.setVisible(!this.canConvertResource() && this.canBuyResource());
        this.convertResourceTip.setVisible(this.canConvertResource());
        this.tree.getRoot().paint(graphics, x, y);
    }

    public void init(Hashtable hashtable) {
        boolean bool = true;

        try {
            this.tree = new ComponentTree(GameMIDlet.getUiPath() + "port_tip.bin", hashtable, TechSourceHolder.getSource());
        } catch (IOException e) {
            e.printStackTrace();
        }

        ResourceLoader.loadComponents(this.tree, hashtable);
        this.exchangeTip = this.tree.getComponent(this.exchangeKey);
        this.troopFullTip = this.tree.getComponent(this.troopFullKey);
        this.upgradeTip = this.tree.getComponent(this.upgradeKey);
        this.trainIdleTip = this.tree.getComponent(this.trainIdleKey);
        this.buyResourceTip = this.tree.getComponent(this.buyResourceKey);
        this.convertResourceTip = this.tree.getComponent(this.convertResourceKey);
        this.exchangeTip.setVisible(this.canExchange());
        this.troopFullTip.setVisible(this.isTroopFull());
        this.upgradeTip.setVisible(this.canUpgrade());
        this.trainIdleTip.setVisible(!this.isTroopFull() && this.isTrainIdle());
        // Same rule as render: the buy tip shows only when buying is possible and conversion is
        // not.
        this.buyResourceTip.setVisible(!this.canConvertResource() && this.canBuyResource() ? bool : false);
        this.convertResourceTip.setVisible(this.canConvertResource());
    }

    protected boolean canUpgrade() {
        return false;
    }

    protected boolean canBuyResource() {
        return false;
    }

    protected boolean canConvertResource() {
        return false;
    }

    protected boolean isTrainIdle() {
        return false;
    }

    protected boolean canExchange() {
        return false;
    }

    protected boolean isTroopFull() {
        return false;
    }
}
