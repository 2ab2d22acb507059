/*
 * Handles the four repair replies of a city repair view. Each handler pops the top screen. On
 * success it adds the repaired amount to the road value (rank) or the wall value (assists),
 * refreshes that durability text and fills the success template; on failure it shows the server's
 * error. The amount is the view's selected index, which a FixCityOption's applyFix sets before it
 * sends the request. The cost and point figures repeat the matching option's getCost and
 * getPoints, so a change to one must also be made in the other.
 */
package unnamed;

import com.lorlevo.city.view.FixCityView;
import com.lorlevo.view.InfoDialogView;

public class FixCityCallback extends GameListenerAdapter {

    final FixCityView view;

    public FixCityCallback(FixCityView _view) {
        super();
        view = _view;
    }

    @Override
    public void onO(EmptyResponse resp) {
        // Removes the top screen, which is the LoadingView pushed by applyFix as long as nothing
        // was pushed after it.
        view.getManager().pop(view.getManager().top());
        String message;
        if (resp.get_ok() == 1) {
            // Road repair: the amount is added to the city's rank, so rank 40 with 20 repaired
            // becomes 60.
            FixCityView.getCity(view).setRank(FixCityView.getCity(view).getRank() + FixCityView.getSelectedIndex(view));
            // The durability text reads current/max, for example 60/100.
            FixCityView.setRoadDurabilityText(view, FixCityView.getCity(view).getRank() + "/" + FixCityView.getRoadMaxDurability(view));
            message = FixCityView.getFixSuccessMessage(view);
            // Costs 360 of the first cost type per point, as in FixCityHighOption; 20 points cost
            // 7200.
            message = TextUtil.replaceAll(message, "${cost.num}", String.valueOf(FixCityView.getSelectedIndex(view) * 360L));
            message = TextUtil.replaceAll(message, "${cost.type}", FixCityView.getFixCostTexts(view)[0]);
            message = TextUtil.replaceAll(message, "${fix.num}", String.valueOf(FixCityView.getSelectedIndex(view)));
            message = TextUtil.replaceAll(message, "${fix.type}", FixCityView.getFixTypeNames(view)[0]);
            // Six points per unit repaired, so 20 gives 120.
            message = TextUtil.replaceAll(message, "${point}", String.valueOf(FixCityView.getSelectedIndex(view) * 6L));
            view.getManager().push(new InfoDialogView(message));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }

    @Override
    public void onR(EmptyResponse resp) {
        view.getManager().pop(view.getManager().top());
        int cost;
        String message;
        if (resp.get_ok() == 1) {
            FixCityView.getCity(view).setRank(FixCityView.getCity(view).getRank() + FixCityView.getSelectedIndex(view));
            FixCityView.setRoadDurabilityText(view, FixCityView.getCity(view).getRank() + "/" + FixCityView.getRoadMaxDurability(view));
            // Rounds up by thirds, as FixCityHighDiscountOption.getCost does: 7 gives 2 plus 1 =
            // 3, and 6 gives 2.
            cost = FixCityView.getSelectedIndex(view) / 3;
            if (FixCityView.getSelectedIndex(view) % 3 > 0) {
                cost++;
            }
            message = FixCityView.getFixSuccessMessage(view);
            message = TextUtil.replaceAll(message, "${cost.num}", String.valueOf(cost));
            // Discount replies name cost text 1, full-price replies cost text 0.
            message = TextUtil.replaceAll(message, "${cost.type}", FixCityView.getFixCostTexts(view)[1]);
            message = TextUtil.replaceAll(message, "${fix.num}", String.valueOf(FixCityView.getSelectedIndex(view)));
            message = TextUtil.replaceAll(message, "${fix.type}", FixCityView.getFixTypeNames(view)[0]);
            message = TextUtil.replaceAll(message, "${point}", String.valueOf(FixCityView.getSelectedIndex(view) * 6L));
            view.getManager().push(new InfoDialogView(message));
        } else {
            // On failure the city values and the durability text stay unchanged.
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }

    @Override
    public void onS(EmptyResponse resp) {
        view.getManager().pop(view.getManager().top());
        String message;
        if (resp.get_ok() == 1) {
            // Wall repair adds to assists instead of rank and refreshes the wall text.
            FixCityView.getCity(view).setAssists(FixCityView.getCity(view).getAssists() + FixCityView.getSelectedIndex(view));
            FixCityView.setWallDurabilityText(view, FixCityView.getCity(view).getAssists() + "/" + FixCityView.getWallMaxDurability(view));
            message = FixCityView.getFixSuccessMessage(view);
            // 60 per point and one point each, as in FixCityLowOption: 15 points cost 900 and give
            // 15.
            message = TextUtil.replaceAll(message, "${cost.num}", String.valueOf(FixCityView.getSelectedIndex(view) * 60L));
            message = TextUtil.replaceAll(message, "${cost.type}", FixCityView.getFixCostTexts(view)[0]);
            message = TextUtil.replaceAll(message, "${fix.num}", String.valueOf(FixCityView.getSelectedIndex(view)));
            message = TextUtil.replaceAll(message, "${fix.type}", FixCityView.getFixTypeNames(view)[1]);
            message = TextUtil.replaceAll(message, "${point}", String.valueOf(FixCityView.getSelectedIndex(view) * 1L));
            view.getManager().push(new InfoDialogView(message));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }

    @Override
    public void handleL(EmptyResponse resp) {
        view.getManager().pop(view.getManager().top());
        int cost;
        String message;
        if (resp.get_ok() == 1) {
            FixCityView.getCity(view).setAssists(FixCityView.getCity(view).getAssists() + FixCityView.getSelectedIndex(view));
            FixCityView.setWallDurabilityText(view, FixCityView.getCity(view).getAssists() + "/" + FixCityView.getWallMaxDurability(view));
            // Rounds up by tens, as FixCityLowDiscountOption.getCost does: 25 gives 2 plus 1 = 3,
            // and 30 gives 3.
            cost = FixCityView.getSelectedIndex(view) / 10;
            if (FixCityView.getSelectedIndex(view) % 10 > 0) {
                cost++;
            }
            message = FixCityView.getFixSuccessMessage(view);
            message = TextUtil.replaceAll(message, "${cost.num}", String.valueOf(cost));
            message = TextUtil.replaceAll(message, "${cost.type}", FixCityView.getFixCostTexts(view)[1]);
            message = TextUtil.replaceAll(message, "${fix.num}", String.valueOf(FixCityView.getSelectedIndex(view)));
            message = TextUtil.replaceAll(message, "${fix.type}", FixCityView.getFixTypeNames(view)[1]);
            message = TextUtil.replaceAll(message, "${point}", String.valueOf(FixCityView.getSelectedIndex(view) * 1L));
            view.getManager().push(new InfoDialogView(message));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }
}
