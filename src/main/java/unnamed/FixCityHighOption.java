/*
 * Road repair at the full price of 360 of the first cost type per point, six points each. applyFix
 * stores the amount on the view and sends op 8, and getMaxAmount keeps the amount within what
 * getStartAt can pay.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.FixCityView;
import com.lorlevo.view.LoadingView;

public class FixCityHighOption
        implements FixCityOption {

    final FixCityView view;

    public FixCityHighOption(FixCityView _view) {
        view = _view;
    }

    @Override
    public String getUnitName() {
        return FixCityView.getFixTypeNames(view)[0];
    }

    @Override
    public void applyFix(int amount) {
        view.getManager().push(new LoadingView());
        // Stored before the request so that the reply handler reads back the same amount.
        FixCityView.setSelectedIndex(view, amount);
        GameMIDlet.getDataStore().getClient().sendOp8(FixCityView.getCity(view).getHp(), amount);
    }

    @Override
    public long getCost(int amount) {
        // Computed as long: 20 points cost 7200.
        return (long) amount * 360L;
    }

    @Override
    public String getCostType() {
        return FixCityView.getFixCostTexts(view)[0];
    }

    @Override
    public long getPoints(int amount) {
        return (long) amount * 6L;
    }

    @Override
    public String getFixType() {
        return FixCityView.getFixDescriptions(view)[0][0];
    }

    @Override
    public String getDescription() {
        return FixCityView.getRoadDurabilityText(view);
    }

    /**
     * Missing 60 costs 21600; with getStartAt 7200 the result is 7200 / 360 = 20, and with 30000
     * it is the full 60.
     */
    @Override
    public long getMaxAmount() {
        // limited by what the player's coins can pay for
        return Math.max(0L, (FixCityView.getRoadMaxDurability(view) - FixCityView.getCity(view).getRank()) * 360L) > PositionTracker.getInstance().getTarget().getStartAt() ? PositionTracker.getInstance().getTarget().getStartAt() / 360L : FixCityView.getRoadMaxDurability(view) - FixCityView.getCity(view).getRank();
    }
}
