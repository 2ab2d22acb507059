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
        if(view.getDisplay().getTopView() instanceof LoadingView)
            view.getDisplay().removeView(view.getDisplay().getTopView());
        if(contactinforesponse.get_ok() != 1)
            view.getDisplay().addView(new InfoDialogView(contactinforesponse.get_errorMsg()));
        else
        if(contactinforesponse.isSucceeded())
        {
            // On success the previous view is swapped for the charge choice view, and a success
            // dialog is put on top.
            view.getDisplay().removeView(ChargeInputView.getPreviousView(view));
            view.getDisplay().addView(new ChargeChooseView(view.channelInfo));
            view.getDisplay().addView(new InfoDialogView(ChargeInputView.getSuccessMessage(view)));
        } else
        {
            view.getDisplay().addView(new InfoDialogView(contactinforesponse.getMessage()));
        }
    }
}
