package unnamed;

import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.charge.view.ChargeInputView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

/**
 * Handles the contact reply for the charge input view. The loading view is popped before the
 * result is checked.
 */
public class ChargeInputResponseHandler extends GameListenerAdapter
{

    final ChargeInputView view;

    public ChargeInputResponseHandler(ChargeInputView chargeinputview)
    {
        view = chargeinputview;
    }

    @Override
    public void onContactInfo(ContactInfoResponse contactinforesponse)
    {
        if(view.getManager().getTopView() instanceof LoadingView)
            view.getManager().removeView(view.getManager().getTopView());
        if(contactinforesponse.get_ok() != 1)
            view.getManager().addView(new InfoDialogView(contactinforesponse.get_errorMsg()));
        else
        if(contactinforesponse.isSucceeded())
        {
            // On success the previous view is swapped for the charge choice view, and a success
            // dialog is put on top.
            view.getManager().removeView(ChargeInputView.getPreviousView(view));
            view.getManager().addView(new ChargeChooseView(view.channelInfo));
            view.getManager().addView(new InfoDialogView(ChargeInputView.getSuccessMessage(view)));
        } else
        {
            view.getManager().addView(new InfoDialogView(contactinforesponse.getMessage()));
        }
    }
}
