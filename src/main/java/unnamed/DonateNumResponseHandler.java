/*
 * Handles the reply to a donation sent from a NationDonateNumView. Its two callbacks behave the
 * same. Each removes the waiting screen, and on success also removes the next screen and shows a
 * filled-in success message; on failure it shows the server's error text.
 */
package unnamed;

import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.view.InfoDialogView;

public class DonateNumResponseHandler extends GameListenerAdapter
{
    final NationDonateNumView view;
    
    public DonateNumResponseHandler(final NationDonateNumView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void onC(final SingleRecordResponse singleRecordResponse) {
        // The first pop removes the LoadingView pushed by DonateConfirm before the request was
        // sent.
        this.view.getManager().pop(this.view.getManager().top());
        if (singleRecordResponse.get_ok() == 1) {
            // On success a second screen is popped, so the amount screen under the loading view
            // closes too.
            this.view.getManager().pop(this.view.getManager().top());
            // Three placeholders are filled in the view's success text. ${num} gets the selected
            // amount, ${type} gets the delegate's type name, and ${prestige} gets the delegate's
            // conversion of that amount. For example, with 300 selected, ${num} becomes "300" and
            // ${prestige} becomes convertAmount(300).
            String replaceAll = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(NationDonateNumView.getSuccessText(this.view), "${num}", String.valueOf(NationDonateNumView.getSelectedNum(this.view))), "${type}", NationDonateNumView.getOwner(this.view).getTypeName(NationDonateNumView.getSelf(this.view))), "${prestige}", String.valueOf(NationDonateNumView.getOwner(this.view).convertAmount(NationDonateNumView.getSelf(this.view), NationDonateNumView.getSelectedNum(this.view))));
            this.view.getManager().push(new InfoDialogView(replaceAll));
        }
        else {
            this.view.getManager().push(new InfoDialogView(singleRecordResponse.get_errorMsg()));
        }
    }
    
    @Override
    public void onD(final SingleRecordResponse singleRecordResponse) {
        // Same steps as onC, so the same donation flow works whichever of the two callbacks the
        // reply arrives on.
        this.view.getManager().pop(this.view.getManager().top());
        if (singleRecordResponse.get_ok() == 1) {
            this.view.getManager().pop(this.view.getManager().top());
            String replaceAll = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(NationDonateNumView.getSuccessText(this.view), "${num}", String.valueOf(NationDonateNumView.getSelectedNum(this.view))), "${type}", NationDonateNumView.getOwner(this.view).getTypeName(NationDonateNumView.getSelf(this.view))), "${prestige}", String.valueOf(NationDonateNumView.getOwner(this.view).convertAmount(NationDonateNumView.getSelf(this.view), NationDonateNumView.getSelectedNum(this.view))));
            this.view.getManager().push(new InfoDialogView(replaceAll));
        }
        else {
            this.view.getManager().push(new InfoDialogView(singleRecordResponse.get_errorMsg()));
        }
    }
}
