/*
 * Listens for wheel events and updates the wheel view. The challenge and both counter handlers
 * first pop the top screen. Then, on success, they load rewards or start a spin; on failure, they
 * push an info dialog with the error message. Starting a spin sets the result and target slot,
 * resets phase, ticks and cursor, and takes one from the remaining count, clamped at zero. The
 * choice-list handler pops nothing.
 */
package unnamed;

import com.lorlevo.view.InfoDialogView;
import com.lorlevo.wheel.view.WheelMainView;

public class WheelDataHandler extends GameListenerAdapter {
    final WheelMainView view;

    public WheelDataHandler(WheelMainView wheelmainview) {
        view = wheelmainview;
    }

    @Override
    public void handle(ChallengesResponse challengesresponse) {
        view.getManager().pop(view.getManager().top());
        if (challengesresponse.get_ok() == 1) {
            WheelMainView.setRewards(view, challengesresponse.getChallenges());
            WheelMainView.refreshPrizes(view);
            // Clears any previous reward text once the new prizes are shown.
            WheelMainView.setRewardText(view, "");
        } else {
            view.getManager().push(new InfoDialogView(challengesresponse.get_errorMsg()));
        }
    }

    @Override
    public void onB(CounterResponse counterresponse) {
        view.getManager().pop(view.getManager().top());
        if (counterresponse.get_ok() == 1) {
            // Unlike the counter handler below, onB first restores the rewards from the spin
            // data's rules, and it refreshes the spin button at the end.
            WheelMainView.setRewards(view, WheelMainView.getSpinData(view).getRules());
            // Server values count from 1: a value of 3 gives result index 2, and the target is the
            // position of 2 in the slot order.
            WheelMainView.setResultIndex(view, counterresponse.getValue() - 1);
            Integer integer = new Integer(counterresponse.getValue() - 1);
            WheelMainView.setTargetIndex(view, WheelMainView.getSlotOrder(view).indexOf(integer));
            WheelMainView.setSpinning(view, true);
            WheelMainView.setSpinPhase(view, 1);
            WheelMainView.setTickCount(view, 10);
            WheelMainView.setCursorIndex(view, 0);
            WheelMainView.consumeRemaining(view, 1);
            WheelMainView.setRemainingCount(view, Math.max(WheelMainView.getRemainingCount(view), 0));
            WheelMainView.refreshSpinButton(view);
        } else {
            view.getManager().push(new InfoDialogView(counterresponse.get_errorMsg()));
        }
    }

    @Override
    public void handle(ChoiceList choicelist) {
        // Replaces the rewards without popping a screen or checking a result, then clears the
        // reward text.
        WheelMainView.setRewards(view, choicelist.getChoices());
        WheelMainView.refreshPrizes(view);
        WheelMainView.setRewardText(view, "");
    }

    @Override
    public void handle(CounterResponse counterresponse) {
        view.getManager().pop(view.getManager().top());
        if (counterresponse.get_ok() == 1) {
            WheelMainView.setResultIndex(view, counterresponse.getValue() - 1);
            Integer integer = new Integer(counterresponse.getValue() - 1);
            WheelMainView.setTargetIndex(view, WheelMainView.getSlotOrder(view).indexOf(integer));
            WheelMainView.setSpinning(view, true);
            WheelMainView.setSpinPhase(view, 1);
            WheelMainView.setTickCount(view, 10);
            WheelMainView.setCursorIndex(view, 0);
            WheelMainView.consumeRemaining(view, 1);
            WheelMainView.setRemainingCount(view, Math.max(WheelMainView.getRemainingCount(view), 0));
        } else {
            view.getManager().push(new InfoDialogView(counterresponse.get_errorMsg()));
        }
    }
}
