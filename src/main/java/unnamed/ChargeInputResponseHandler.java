/*
 * Reacts to a contact-info reply for a ChargeInputView: a LoadingView on top is removed first,
 * then an error pushes a dialog with the reply's error message. A verified reply replaces the
 * input view with a ChargeChooseView at the view's selected index and shows the success message
 * over it; an unverified one shows the reply's name text.
 */
package unnamed;

import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.charge.view.ChargeInputView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class ChargeInputResponseHandler extends GameListenerAdapter
{

    final ChargeInputView view;

    public ChargeInputResponseHandler(ChargeInputView chargeinputview)
    {
        view = chargeinputview;
    }

    @Override
    public void handle(ContactInfoResponse contactinforesponse)
    {
        if(view.getManager().top() instanceof LoadingView)
            view.getManager().pop(view.getManager().top());
        if(contactinforesponse.get_ok() != 1)
            view.getManager().push(new InfoDialogView(contactinforesponse.get_errorMsg()));
        else
        if(contactinforesponse.isVerified())
        {
            // Popping the input view before the two pushes leaves the success dialog on top with
            // the chooser under it.
            view.getManager().pop(ChargeInputView.getSelfView(view));
            view.getManager().push(new ChargeChooseView(view.selectedIndex));
            view.getManager().push(new InfoDialogView(ChargeInputView.getSuccessMessage(view)));
        } else
        {
            view.getManager().push(new InfoDialogView(contactinforesponse.getName()));
        }
    }
}
