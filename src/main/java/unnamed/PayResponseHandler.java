package unnamed;

import com.alipay.AliPay;
import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

/**
 * Handles charge-related server replies for a ChargeManager. Each reply is checked for the
 * transport flag get_ok() == 1 first, then isSucceeded().
 */
class PayResponseHandler extends GameListenerAdapter
{

    final ChargeManager owner;

    PayResponseHandler(ChargeManager chargemanager)
    {
        owner = chargemanager;
    }

    @Override
    public void onAccountInfo(AccountInfoResponse accountinforesponse)
    {
        // A failed reply pops the top view unchecked and shows the error in a dialog.
        if(accountinforesponse.get_ok() != 1)
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(accountinforesponse.get_errorMsg()));
        } else
        if(!accountinforesponse.isSucceeded())
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(accountinforesponse.getMessage()));
        } else
        {
            // Only a fully successful reply hands the order info and the manager's order number to
            // the pay SDK.
            AliPay.getInstance().pay(accountinforesponse.getOrderInfo(), owner.orderNo);
        }
    }

    @Override
    public void onSessionInfo(SessionInfoResponse sessioninforesponse)
    {
        // A successful reply takes no action here, for any pay code.
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(owner.product.getPayCode() != 9000);
    }

    @Override
    public void onContactInfo(ContactInfoResponse contactinforesponse)
    {
        // Views are popped only while a LoadingView is on top, so a dialog or screen shown
        // meanwhile stays open.
        if(contactinforesponse.get_ok() != 1)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(contactinforesponse.get_errorMsg()));
        } else
        if(contactinforesponse.isSucceeded())
        {
            // The success branch has no effect.
            if(owner.product.getPayCode() != 7300);
        } else
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(contactinforesponse.getMessage()));
        }
    }

    @Override
    public void onContactDetail(ContactDetailResponse contactdetailresponse)
    {
        if(contactdetailresponse.get_ok() != 1)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        } else
        if(contactdetailresponse.isSucceeded())
        {
            // The success branch has no effect.
            if(owner.product.getPayCode() != 7500);
        } else
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(contactdetailresponse.getMessage()));
        }
    }

    // Starts the payment that matches the product's pay code
    @Override
    public void onChargeOrder(SessionInfoResponse sessioninforesponse)
    {
        // Error replies pop the top view without checking its type, unlike the pay-code branches
        // below.
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(!sessioninforesponse.isSucceeded())
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(sessioninforesponse.getMessage()));
        } else
        if(owner.product.getPayCode() == 1000)
        {
            // Pay code 1000 passes the product's details, channel and user identity to the SDK
            // together with the order number.
            AliPay.getInstance().pay(sessioninforesponse.getOrderInfo(), owner.product.getSubject(), owner.product.getBody(), owner.product.getSeller(), owner.product.getPartner(), owner.product.getAmount(), owner.channel, owner.input.getUserId(), owner.input.getServerId(), owner.orderNo);
        } else
        if(owner.product.getPayCode() == 6200 || owner.product.getPayCode() == 6201 || owner.product.getPayCode() == 6202)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 19)
            AliPay.getInstance().Mo9pay(sessioninforesponse.getOrderInfo(), owner.channel, owner.input.getUserId(), owner.input.getUserName(), owner.input.getServerId(), owner.accountName, owner.catalogName, owner.accountUrl + "," + owner.extra, owner.product.getExtraParam(), owner.orderNo);
        else
        if(owner.product.getPayCode() == 7600 || owner.product.getPayCode() == 9300 || owner.product.getPayCode() == 9200 || owner.product.getPayCode() == 6100 || owner.product.getPayCode() == 7700)
            return;
        else
        if(owner.product.getPayCode() == 2000)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 4000)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6000)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6300)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6500)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6600)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6900)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 6800)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getPayCode() == 7200 || owner.product.getPayCode() == 7400 || owner.product.getPayCode() == 9301 || owner.product.getPayCode() == 7501)
            return;
        else
        if(owner.product.getPayCode() == 6700)
        {
            if(owner.display.getTopView() instanceof LoadingView)
                owner.display.removeView(owner.display.getTopView());
        } else
        if(owner.product.getExtraParam() != null)
            return;
        else
        if(owner.display.getTopView() instanceof LoadingView)
            owner.display.removeView(owner.display.getTopView());
    }

    @Override
    public void onContactDetailSubmit(ContactDetailResponse contactdetailresponse)
    {
        // The loading view is popped first, so any error dialog lands on the view beneath it.
        if(owner.display.getTopView() instanceof LoadingView)
            owner.display.removeView(owner.display.getTopView());
        if(contactdetailresponse.get_ok() != 1)
            owner.display.addView(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        else
        if(!contactdetailresponse.isSucceeded())
            owner.display.addView(new InfoDialogView(contactdetailresponse.getMessage()));
    }

    @Override
    public void onChargeSubmit(SessionInfoResponse sessioninforesponse)
    {
        if(owner.display.getTopView() instanceof LoadingView)
            owner.display.removeView(owner.display.getTopView());
        if(sessioninforesponse.get_ok() != 1)
            owner.display.addView(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        else
        if(!sessioninforesponse.isSucceeded())
            owner.display.addView(new InfoDialogView(sessioninforesponse.getMessage()));
    }

    @Override
    public void onContactDetailUrl(ContactDetailResponse contactdetailresponse)
    {
        // The top view is always popped here, whatever its type, before the result is checked.
        owner.display.removeView(owner.display.getTopView());
        if(contactdetailresponse.get_ok() != 1)
            owner.display.addView(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        else
        if(!contactdetailresponse.isSucceeded())
            owner.display.addView(new InfoDialogView(contactdetailresponse.getMessage()));
        else
            try
            {
                GameMIDlet.instance.platformRequest(contactdetailresponse.getUrl());
            }
            catch(ConnectionException connectionexception)
            {
                // An URL that cannot be opened is only logged; no dialog is shown.
                connectionexception.printStackTrace();
            }
    }

    @Override
    public void onAccountRecord(AccountRecordResponse accountrecordresponse)
    {
        // A failed reply leaves all earlier account fields as they were.
        if(accountrecordresponse.get_ok() != 1)
            return;
        owner.zones = accountrecordresponse.getZones();
        // position and positionId are set only when a position exists, so they may keep values
        // from an earlier record.
        if(!accountrecordresponse.hasNoPosition())
        {
            owner.position = accountrecordresponse.getPosition();
            owner.positionId = owner.position.getId();
        }
        owner.accountName = accountrecordresponse.getName();
        owner.accountUrl = accountrecordresponse.getUrl();
    }

    @Override
    public void onChargeCheck(SessionInfoResponse sessioninforesponse)
    {
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(!sessioninforesponse.isSucceeded())
        {
            owner.display.removeView(owner.display.getTopView());
            owner.display.addView(new InfoDialogView(sessioninforesponse.getMessage()));
        } else
        if(owner.display.getTopView() instanceof LoadingView)
            owner.display.removeView(owner.display.getTopView());
    }

    @Override
    public void onAccountRecordUpdate(AccountRecordResponse accountrecordresponse)
    {
        // An update is treated the same as a first record.
        onAccountRecord(accountrecordresponse);
    }
}
