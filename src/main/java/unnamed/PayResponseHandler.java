/*
 * Handles server replies for ChargeManager's charge flow, sharing its screen stack, selected
 * product and channel, profile and account fields. Most handlers follow one pattern: a reply whose
 * get_ok() is not 1, or that fails its verified or active check, pops or clears the top view and
 * pushes an InfoDialogView with the reply's message. The account-record handlers fill products,
 * profile, positionId, accountName and accountUrl, which onB later passes to AliPay; AliPay
 * results return through owner.payCallback, whose queued tasks pop the top view.
 */
package unnamed;

import com.alipay.AliPay;
import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

class PayResponseHandler extends GameListenerAdapter
{

    final ChargeManager owner;

    PayResponseHandler(ChargeManager chargemanager)
    {
        owner = chargemanager;
    }

    @Override
    public void handle(AccountInfoResponse accountinforesponse)
    {
        // Error and unverified replies pop the top view without a LoadingView check; a verified
        // reply hands its email and owner.payCallback to AliPay.pay, leaving the top view until
        // the callback's task pops it.
        if(accountinforesponse.get_ok() != 1)
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(accountinforesponse.get_errorMsg()));
        } else
        if(!accountinforesponse.isVerified())
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(accountinforesponse.getName()));
        } else
        {
            AliPay.getInstance().pay(accountinforesponse.getEmail(), owner.payCallback);
        }
    }

    @Override
    public void onC(SessionInfoResponse sessioninforesponse)
    {
        // Only an error reply acts here, popping the top view and showing the message; a reply
        // with get_ok() of 1 leaves the screen as it is.
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(owner.selectedProduct.getSize() != 9000);
    }

    @Override
    public void handle(ContactInfoResponse contactinforesponse)
    {
        // Failures remove only a LoadingView on top before the dialog; a verified reply changes no
        // view.
        if(contactinforesponse.get_ok() != 1)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(contactinforesponse.get_errorMsg()));
        } else
        if(contactinforesponse.isVerified())
        {
            if(owner.selectedProduct.getSize() != 7300);
        } else
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(contactinforesponse.getName()));
        }
    }

    @Override
    public void handle(ContactDetailResponse contactdetailresponse)
    {
        // Same handling as the ContactInfoResponse handler, applied to contact-detail replies.
        if(contactdetailresponse.get_ok() != 1)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        } else
        if(contactdetailresponse.isVerified())
        {
            if(owner.selectedProduct.getSize() != 7500);
        } else
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(contactdetailresponse.getName()));
        }
    }

    // Starts the payment that matches the product's pay code
    @Override
    public void onB(SessionInfoResponse sessioninforesponse)
    {
        // Errors and inactive sessions pop the top view and show a dialog. Otherwise getSize()
        // picks the path: 1000 calls AliPay.pay, 19 calls Mo9pay with accountUrl and extra joined
        // by a comma (e.g. "u" and "x" give "u,x"), the codes in the two return branches leave the
        // screen unchanged, the other listed codes drop a LoadingView on top, and an unlisted code
        // returns if getErrorText() is non-null, else drops a LoadingView.
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(!sessioninforesponse.isActive())
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(sessioninforesponse.getNickname()));
        } else
        if(owner.selectedProduct.getSize() == 1000)
        {
            // profile must be non-null here; it is set by onD(AccountRecordResponse) only when the
            // record is not premium.
            AliPay.getInstance().pay(sessioninforesponse.getToken(), owner.selectedProduct.getSubject(), owner.selectedProduct.getBody(), owner.selectedProduct.getSeller(), owner.selectedProduct.getPartner(), owner.selectedProduct.getAmount(), owner.selectedChannel, owner.profile.getId(), owner.accountUrl, owner.payCallback);
        } else
        if(owner.selectedProduct.getSize() == 6200 || owner.selectedProduct.getSize() == 6201 || owner.selectedProduct.getSize() == 6202)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 19)
            AliPay.getInstance().Mo9pay(sessioninforesponse.getToken(), owner.selectedChannel, owner.profile.getId(), owner.profile.getNickname(), owner.accountUrl, owner.accountName, owner.catalogName, owner.accountUrl + "," + owner.extra, owner.selectedProduct.getErrorText(), owner.payCallback);
        else
        if(owner.selectedProduct.getSize() == 7600 || owner.selectedProduct.getSize() == 9300 || owner.selectedProduct.getSize() == 9200 || owner.selectedProduct.getSize() == 6100 || owner.selectedProduct.getSize() == 7700)
            return;
        else
        if(owner.selectedProduct.getSize() == 2000)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 4000)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6000)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6300)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6500)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6600)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6900)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 6800)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getSize() == 7200 || owner.selectedProduct.getSize() == 7400 || owner.selectedProduct.getSize() == 9301 || owner.selectedProduct.getSize() == 7501)
            return;
        else
        if(owner.selectedProduct.getSize() == 6700)
        {
            if(owner.screen.top() instanceof LoadingView)
                owner.screen.pop(owner.screen.top());
        } else
        if(owner.selectedProduct.getErrorText() != null)
            return;
        else
        if(owner.screen.top() instanceof LoadingView)
            owner.screen.pop(owner.screen.top());
    }

    @Override
    public void onB(ContactDetailResponse contactdetailresponse)
    {
        if(owner.screen.top() instanceof LoadingView)
            owner.screen.pop(owner.screen.top());
        if(contactdetailresponse.get_ok() != 1)
            owner.screen.push(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        else
        if(!contactdetailresponse.isVerified())
            owner.screen.push(new InfoDialogView(contactdetailresponse.getName()));
    }

    @Override
    public void onD(SessionInfoResponse sessioninforesponse)
    {
        if(owner.screen.top() instanceof LoadingView)
            owner.screen.pop(owner.screen.top());
        if(sessioninforesponse.get_ok() != 1)
            owner.screen.push(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        else
        if(!sessioninforesponse.isActive())
            owner.screen.push(new InfoDialogView(sessioninforesponse.getNickname()));
    }

    @Override
    public void onC(ContactDetailResponse contactdetailresponse)
    {
        // The top view is popped whatever it is, before the reply is examined.
        owner.screen.pop(owner.screen.top());
        if(contactdetailresponse.get_ok() != 1)
            owner.screen.push(new InfoDialogView(contactdetailresponse.get_errorMsg()));
        else
        if(!contactdetailresponse.isVerified())
            owner.screen.push(new InfoDialogView(contactdetailresponse.getName()));
        else
            try
            {
                // A verified reply passes getPhone() to platformRequest; a ConnectionException is
                // only printed and no dialog follows.
                GameMIDlet.instance.platformRequest(contactdetailresponse.getPhone());
            }
            catch(ConnectionException connectionexception)
            {
                connectionexception.printStackTrace();
            }
    }

    @Override
    public void onD(AccountRecordResponse accountrecordresponse)
    {
        // A failed record leaves every ChargeManager field as it was.
        if(accountrecordresponse.get_ok() != 1)
            return;
        // products is replaced on each successful record, whether or not it is premium.
        owner.products = accountrecordresponse.getZones();
        // profile and positionId are set only when a position exists, so they may keep values
        // from an earlier record.
        if(!accountrecordresponse.isPremium())
        {
            owner.profile = accountrecordresponse.getPosition();
            owner.positionId = owner.profile.getId();
        }
        // accountName and accountUrl are overwritten on each success; onB later passes both to
        // AliPay.
        owner.accountName = accountrecordresponse.getName();
        owner.accountUrl = accountrecordresponse.getUrl();
    }

    @Override
    public void handle(SessionInfoResponse sessioninforesponse)
    {
        // Failures pop whatever is on top; a successful, active session removes only a LoadingView
        // on top.
        if(sessioninforesponse.get_ok() != 1)
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(sessioninforesponse.get_errorMsg()));
        } else
        if(!sessioninforesponse.isActive())
        {
            owner.screen.pop(owner.screen.top());
            owner.screen.push(new InfoDialogView(sessioninforesponse.getNickname()));
        } else
        if(owner.screen.top() instanceof LoadingView)
            owner.screen.pop(owner.screen.top());
    }

    @Override
    public void onC(AccountRecordResponse accountrecordresponse)
    {
        // Delegates to onD, so both record callbacks update ChargeManager the same way.
        onD(accountrecordresponse);
    }
}
