/*
 * Server-reply handler registered once by NationViewManager. It turns replies into the nation
 * screen requested through open. A viewType other than -1 marks a request in progress; the handler
 * then pops the loading screen first, and on success shows the view for that type and clears the
 * type back to -1. Account record replies fill the manager's nation table whether or not a request
 * is pending.
 */
package unnamed;

import com.lorlevo.nation.view.NationPositionView;
import com.lorlevo.nation.view.NationStatusView;
import com.lorlevo.view.InfoDialogView;

class NationResponseHandler extends GameListenerAdapter
{
    final NationViewManager owner;
    
     NationResponseHandler(final NationViewManager manager) {
        super();
        this.owner = manager;
    }
    
    @Override
    public void handle(final RecordsResponse recordsResponse) {
        // The loading screen pushed by open is popped only while a request is pending, so
        // unrequested replies leave the stack alone.
        if (this.owner.viewType != -1) {
            this.owner.screens.pop(this.owner.screens.top());
        }
        if (recordsResponse.get_ok() == 1) {
            // pendingNation was stored by onE when viewType is 4, so union views get both the
            // nation and the record list.
            this.owner.showNationView(this.owner.pendingNation, recordsResponse.getRecords());
        }
        else if (this.owner.viewType != -1) {
            // Error dialogs appear only for a pending request. Failures of unrequested replies are
            // silent.
            this.owner.screens.push(new InfoDialogView(recordsResponse.get_errorMsg()));
        }
    }
    
    @Override
    public void handle(final IndexedEntriesResponse indexedEntriesResponse) {
        if (this.owner.viewType != -1) {
            this.owner.screens.pop(this.owner.screens.top());
        }
        if (indexedEntriesResponse.get_ok() == 1) {
            // A screen given to openWithPending is removed so the new view replaces it.
            if (this.owner.pendingView != null) {
                this.owner.screens.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }
            // Only viewType 2 builds a screen here, a NationStatusView from the entries, index and
            // count.
            switch (this.owner.viewType) {
                case 2: {
                    this.owner.screens.push(new NationStatusView(indexedEntriesResponse.getEntries(), indexedEntriesResponse.getIndex(), indexedEntriesResponse.getCount()));
                    break;
                }
                default:
                    break;
            }
            // Resetting to -1 marks the request as handled, so later replies no longer pop
            // screens.
            this.owner.viewType = -1;
        }
        else if (this.owner.viewType != -1) {
            this.owner.screens.push(new InfoDialogView(indexedEntriesResponse.get_errorMsg()));
        }
    }
    
    @Override
    public void onB(final DetailedOfferResponse detailedOfferResponse) {
        if (this.owner.viewType != -1) {
            this.owner.screens.pop(this.owner.screens.top());
        }
        if (detailedOfferResponse.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.screens.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }
            switch (this.owner.viewType) {
                // Only viewType 1 builds a screen here, a NationPositionView from the whole reply.
                case 1: {
                    this.owner.screens.push(new NationPositionView(detailedOfferResponse));
                    break;
                }
                default:
                    break;
            }
            this.owner.viewType = -1;
        }
        else if (this.owner.viewType != -1) {
            this.owner.screens.push(new InfoDialogView(detailedOfferResponse.get_errorMsg()));
        }
    }
    
    @Override
    public void onD(final AccountRecordResponse accountRecordResponse) {
        // On a successful non-premium reply the table is cleared and rebuilt, so nations absent
        // from the reply are dropped.
        if (accountRecordResponse.get_ok() == 1 && !accountRecordResponse.isPremium()) {
            this.owner.nations.clear();
            if (accountRecordResponse.getEvents() != null) {
                for (int i = 0; i < accountRecordResponse.getEvents().length; ++i) {
                    // Keys are the decimal string of each event's sequence number, the same form
                    // getNation looks up.
                    this.owner.nations.put(String.valueOf(accountRecordResponse.getEvents()[i].getSequence()), accountRecordResponse.getEvents()[i]);
                }
            }
        }
    }
    
    @Override
    public void onC(final AccountRecordResponse accountRecordResponse) {
        // Treated exactly like onD.
        this.onD(accountRecordResponse);
    }
    
    @Override
    public void onE(final SingleRecordResponse singleRecordResponse) {
        if (this.owner.viewType != -1) {
            this.owner.screens.pop(this.owner.screens.top());
        }
        if (singleRecordResponse.get_ok() == 1) {
            // For any type but 4 the single record is shown right away with no list. For type 4 it
            // is kept for the records reply, which shows the union view.
            if (this.owner.viewType != 4) {
                this.owner.showNationView(singleRecordResponse.getRecord(), null);
            }
            else {
                this.owner.pendingNation = singleRecordResponse.getRecord();
            }
        }
        else if (this.owner.viewType != -1) {
            this.owner.screens.push(new InfoDialogView(singleRecordResponse.get_errorMsg()));
        }
    }
}
