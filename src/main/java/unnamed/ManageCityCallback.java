/*
 * Handles the two levy replies of a city management view: each pops the top screen, then shows
 * either the view's success template filled from the reply's fields or the server's error text.
 */
package unnamed;

import com.lorlevo.city.view.ManageCityView;
import com.lorlevo.view.InfoDialogView;

public class ManageCityCallback extends GameListenerAdapter {

    final ManageCityView view;

    public ManageCityCallback(ManageCityView _view) {
        super();
        view = _view;
    }

    @Override
    public void handle(TimingResponse resp) {
        view.getManager().pop(view.getManager().top());
        if (resp.get_ok() == 1) {
            String message = ManageCityView.getLordLevySuccess(view);
            // vars and repl are paired by index, so both must keep the same length and order: food
            // takes lastSeen, coin takes the timestamp and num takes the kind.
            String[] vars = {"${food}", "${coin}", "${num}"};
            String[] repl = {String.valueOf(resp.getLastSeen()), String.valueOf(resp.getTimestamp()), String.valueOf(resp.getKind())};
            for (int i = 0; i < vars.length; i++) {
                message = TextUtil.replaceAll(message, vars[i], repl[i]);
            }
            view.getManager().push(new InfoDialogView(message));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }

    @Override
    public void onB(TimingResponse resp) {
        view.getManager().pop(view.getManager().top());
        if (resp.get_ok() == 1) {
            String message = ManageCityView.getNationLevySuccess(view);
            // Five pairs matched by index: count takes kind, nation copper takes timestamp, nation
            // food takes lastSeen, and the two ${peronal...} tokens take nextTime and expiry.
            String[] vars = {"${count}", "${nation.copper}", "${nation.food}", "${peronal.copper}", "${peronal.food}"};
            String[] repl = {String.valueOf(resp.getKind()), String.valueOf(resp.getTimestamp()), String.valueOf(resp.getLastSeen()), String.valueOf(resp.getNextTime()), String.valueOf(resp.getExpiry())};
            for (int i = 0; i < vars.length; i++) {
                message = TextUtil.replaceAll(message, vars[i], repl[i]);
            }
            // After this levy both counters restart at zero, so with a limit of 500 the text
            // becomes 0/500; the food text uses the lord levy limit and the copper text uses the
            // nation levy limit.
            ManageCityView.setFoodText(view, "0/" + ManageCityView.getLordLevyLimit(view));
            ManageCityView.setCopperText(view, "0/" + ManageCityView.getNationLevyLimit(view));
            view.getManager().push(new InfoDialogView(message));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }
}
