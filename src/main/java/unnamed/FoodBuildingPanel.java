/*
 * Shows the upgrade tip only when the player owns more than 50 of the item found under that key,
 * has at least one equip, and the target's start-at value exceeds 50000. A null equip list counts
 * as zero equips.
 */
package unnamed;

public class FoodBuildingPanel extends StatusTipPanel {
    public FoodBuildingPanel(CityFunctionNode cityFunctionNode) {
        super(cityFunctionNode);
    }

    protected boolean canUpgrade() {
        OwnedItem ownedItem = TreasuryManager.getInstance().findOwnedItem("qianghuashi");
        Schedule target = PositionTracker.getInstance().getTarget();
        int equipCount = EquipManager.getInstance().getEquips() != null ? EquipManager.getInstance().getEquips().size() : 0;
        return ownedItem != null && ownedItem.getItem().getAmount() > 50 && equipCount > 0 && target.getStartAt() > 50000L;
    }
}
