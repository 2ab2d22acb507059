/*
 * Wall repair paid in the second cost type at one unit for each started ten points, one point
 * each. applyFix stores the amount on the view and sends op 24, and getMaxAmount caps the amount
 * by the missing wall durability and the player's gold.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.FixCityView;
import com.lorlevo.view.LoadingView;

public class FixCityLowDiscountOption implements FixCityOption {

    final FixCityView view;

    public FixCityLowDiscountOption(FixCityView _view) {
        view = _view;
    }

    @Override
    public String getUnitName() {
        return FixCityView.getFixTypeNames(view)[1];
    }

    @Override
    public void applyFix(int amount) {
        view.getManager().push(new LoadingView());
        // Stored before sending; the reply handler reads it back for the new assists value and for
        // the message.
        FixCityView.setSelectedIndex(view, amount);
        GameMIDlet.getDataStore().getClient().sendOp24(FixCityView.getCity(view).getHp(), amount);
    }

    @Override
    public long getCost(int amount) {
        // Rounds up by tens: 25 gives 2 + 1 = 3, and 30 gives 3.
        int cost = amount / 10;
        if (amount % 10 > 0) {
            cost++;
        }
        return (long) cost;
    }

    @Override
    public String getCostType() {
        return FixCityView.getFixCostTexts(view)[1];
    }

    @Override
    public long getPoints(int amount) {
        return (long) amount * 1L;
    }

    @Override
    public String getFixType() {
        return FixCityView.getFixDescriptions(view)[1][1];
    }

    @Override
    public String getDescription() {
        return FixCityView.getWallDurabilityText(view);
    }

    @Override
    public long getMaxAmount() {
        // Counts the units needed for the missing wall durability, rounded up: missing 25 gives 2,
        // then 3.
        long maxCount = Math.max(0L, (long) (FixCityView.getWallMaxDurability(view) - FixCityView.getCity(view).getAssists()) / 10L);
        if ((FixCityView.getWallMaxDurability(view) - FixCityView.getCity(view).getAssists()) % 10 != 0) {
            maxCount++;
        }
        // If there are more units than gold, the result is gold times ten; otherwise it is the
        // full missing amount. Missing 25 with 2 gold gives 20, and with 3 gold gives 25.
        return maxCount > PositionTracker.getInstance().getTarget().getGold() ? (long) (PositionTracker.getInstance().getTarget().getGold() * 10) : FixCityView.getWallMaxDurability(view) - FixCityView.getCity(view).getAssists();
    }
}
