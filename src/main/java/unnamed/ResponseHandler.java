/*
 * Handles server replies on behalf of ScreenLoader and shares its fields. Each of the three screen
 * replies pops the loading view. On success it then pops the screen the request came from
 * (replacedScreen or overlayScreen, cleared afterwards) and pushes the new view; on failure it
 * pushes an info dialog with the error text. Flag and account replies only update the loader's
 * enabled flag and, for accounts, its coupon rows.
 */
package unnamed;

import com.lorlevo.func.view.ActivityView;
import com.lorlevo.func.view.FuncHeroView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.wheel.view.WheelMainView;

class ResponseHandler extends GameListenerAdapter {
    final ScreenLoader loader;

    ResponseHandler(ScreenLoader sl) {
        loader = sl;
    }

    @Override
    public void handle(CostListResponse costRes) {
        // The loading view is popped before the result is checked, so it is removed on both paths.
        loader.screenManager.pop(loader.loadingView);
        if (costRes.get_ok() == 1) {
            // This is null when the request was sent without an old view, and nothing extra is
            // popped then.
            if (loader.replacedScreen != null) {
                loader.screenManager.pop(loader.replacedScreen);
                loader.replacedScreen = null;
            }
            loader.screenManager.push(new FuncHeroView(costRes.getCosts()));
        } else {
            loader.screenManager.push(new InfoDialogView(costRes.get_errorMsg()));
        }
    }

    @Override
    public void handle(VotesResponse votesRes) {
        loader.screenManager.pop(loader.loadingView);
        if (votesRes.get_ok() == 1) {
            if (loader.replacedScreen != null) {
                loader.screenManager.pop(loader.replacedScreen);
                loader.replacedScreen = null;
            }
            loader.screenManager.push(new ActivityView(votesRes.getVotes()));
        } else {
            loader.screenManager.push(new InfoDialogView(votesRes.get_errorMsg()));
        }
    }

    @Override
    public void handle(DetailedSkillResponse wheelRes) {
        loader.screenManager.pop(loader.loadingView);
        if (wheelRes.get_ok() == 1) {
            if (loader.overlayScreen != null) {
                loader.screenManager.pop(loader.overlayScreen);
                loader.overlayScreen = null;
            }
            // The second argument is 0 here and 1 in onB; the two handlers are otherwise
            // identical.
            loader.screenManager.push(new WheelMainView(wheelRes, 0));
        } else {
            loader.screenManager.push(new InfoDialogView(wheelRes.get_errorMsg()));
        }
    }

    @Override
    public void handle(FlagHolder flagRes) {
        // A null reply is ignored and enabled keeps its previous value.
        if (flagRes != null) {
            loader.enabled = flagRes.isFlag();
        }
    }

    @Override
    public void onB(DetailedSkillResponse wheelRes2) {
        loader.screenManager.pop(loader.loadingView);
        if (wheelRes2.get_ok() == 1) {
            if (loader.overlayScreen != null) {
                loader.screenManager.pop(loader.overlayScreen);
                loader.overlayScreen = null;
            }
            loader.screenManager.push(new WheelMainView(wheelRes2, 1));
        } else {
            loader.screenManager.push(new InfoDialogView(wheelRes2.get_errorMsg()));
        }
    }

    @Override
    public void onC(AccountRecordResponse acctRes) {
        // Handled exactly like onD.
        this.onD(acctRes);
    }

    @Override
    public void onD(AccountRecordResponse acctRes) {
        // Null, failed (ok other than 1) and premium replies change nothing. Any other reply
        // replaces enabled with the lock state and coupons with the rewards.
        if (acctRes == null) return;
        if (acctRes.get_ok() != 1) return;
        if (acctRes.isPremium()) return;

        loader.enabled = acctRes.isLocked();
        loader.coupons = acctRes.getRewards();
    }
}
