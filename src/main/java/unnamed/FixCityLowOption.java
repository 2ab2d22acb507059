/*
 * Wall repair at 60 of the first cost type per point, one point each. applyFix records the amount
 * on the view and sends op 13, and getMaxAmount keeps the amount within what getStartAt can pay.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.FixCityView;
import com.lorlevo.view.LoadingView;

public class FixCityLowOption implements FixCityOption {

    final FixCityView view;

    public FixCityLowOption(FixCityView _view) {
        view = _view;
    }

    @Override
    public String getUnitName() {
        return FixCityView.getFixTypeNames(view)[1];
    }

    @Override
    public void applyFix(int amount) {
        view.getManager().push(new LoadingView());
        // Set before sending so that the reply handler uses the same amount.
        FixCityView.setSelectedIndex(view, amount);
        GameMIDlet.getDataStore().getClient().sendOp13(FixCityView.getCity(view).getHp(), amount);
    }

    @Override
    public long getCost(int amount) {
        // Computed as long: 15 points cost 900.
        return (long) amount * 60L;
    }

    @Override
    public String getCostType() {
        return FixCityView.getFixCostTexts(view)[0];
    }

    @Override
    public long getPoints(int amount) {
        return (long) amount * 1L;
    }

    @Override
    public String getFixType() {
        return FixCityView.getFixDescriptions(view)[1][0];
    }

    @Override
    public String getDescription() {
        return FixCityView.getWallDurabilityText(view);
    }

    @Override
    public long getMaxAmount() {
        // Missing 50 costs 3000; with getStartAt 1200 the result is 1200 / 60 = 20, and with 5000
        // it is the full 50.
        return Math.max(0L, (FixCityView.getWallMaxDurability(view) - FixCityView.getCity(view).getAssists()) * 60L) > PositionTracker.getInstance().getTarget().getStartAt() ? (long) (int) (PositionTracker.getInstance().getTarget().getStartAt() / 60L) : FixCityView.getWallMaxDurability(view) - FixCityView.getCity(view).getAssists();
    }
}
