/*
 * Road repair paid in the second cost type at one unit for each started three points, six points
 * each. getMaxAmount caps the amount by the missing road durability and the player's gold.
 * applyFix records the amount on the view before sending op 11, and FixCityCallback reads it back
 * when the reply arrives.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.FixCityView;
import com.lorlevo.view.LoadingView;

public class FixCityHighDiscountOption
        implements FixCityOption {

    final FixCityView view;

    public FixCityHighDiscountOption(FixCityView _view) {
        view = _view;
    }

    @Override
    public String getUnitName() {
        return FixCityView.getFixTypeNames(view)[0];
    }

    @Override
    public void applyFix(int amount) {
        view.getManager().push(new LoadingView());
        // The amount is stored before sending because the reply handler builds its update and
        // message from it.
        FixCityView.setSelectedIndex(view, amount);
        GameMIDlet.getDataStore().getClient().sendOp11(FixCityView.getCity(view).getHp(), amount);
    }

    @Override
    public long getCost(int amount) {
        // Rounds up: 7 gives 2 + 1 = 3, 6 gives 2, and 0 gives 0.
        int cost = amount / 3;
        if (amount % 3 > 0) {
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
        return (long) amount * 6L;
    }

    @Override
    public String getFixType() {
        return FixCityView.getFixDescriptions(view)[0][1];
    }

    @Override
    public String getDescription() {
        return FixCityView.getRoadDurabilityText(view);
    }

    @Override
    public long getMaxAmount() {
        // Counts the units needed for the missing road durability, rounded up: missing 10 gives 3,
        // then 4.
        long maxCount = Math.max(0L, (long) (FixCityView.getRoadMaxDurability(view) - FixCityView.getCity(view).getRank()) / 3L);
        if ((FixCityView.getRoadMaxDurability(view) - FixCityView.getCity(view).getRank()) % 3 != 0) {
            maxCount++;
        }
        // If there are more units than gold, the result is gold times three; otherwise it is the
        // full missing amount. Missing 10 with 2 gold gives 6, and with 5 gold gives 10.
        return maxCount > PositionTracker.getInstance().getTarget().getGold() ? (long) (PositionTracker.getInstance().getTarget().getGold() * 3) : FixCityView.getRoadMaxDurability(view) - FixCityView.getCity(view).getRank();
    }
}
