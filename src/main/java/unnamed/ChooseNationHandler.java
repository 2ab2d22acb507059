/*
 * Handles two replies for ChooseNationView. A record-list reply copies its records into the view's
 * items and rebuilds the item views. A choice reply with ok set and a positive total leaves this
 * screen for a field view built from that total as a building id. It then connects that view with
 * the view's nickname and plays voice 1.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.login.view.ChooseNationView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.view.InfoDialogView;

public class ChooseNationHandler extends GameListenerAdapter
{

    final ChooseNationView view;

    public ChooseNationHandler(ChooseNationView view)
    {
        this.view = view;
    }

    @Override
    public void handle(RecordListResponse2 response)
    {
        view.getManager().pop(view.getManager().top());
        BookRecord records[] = response.getRecords();
        // A null record list keeps the previous items and item views unchanged.
        if(records != null)
        {
            // Fills a new array, so the view's items don't share the response's array.
            view.items = new BookRecord[records.length];
            for(int i = 0; i < view.items.length; i++)
                view.items[i] = records[i];

            view.createItemViews();
        }
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            // A success with a total of zero or less only pops the top view and shows nothing.
            if(response.getTotal() > 0)
            {
                view.getManager().pop(view.getManager().top());
                MainView.afterLogin = true;
                FieldView fieldView = new FieldView(BarracksManager.getInstance().getBuildingById(response.getTotal()));
                view.getManager().push(fieldView);
                fieldView.connectServer(ChooseNationView.getNickname(view));
                VoiceManager.getInstance().play(1);
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
