package unnamed;

import com.lorlevo.battle.view.BattleStationView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.view.InfoDialogView;

public class OtherCityBattleHandler extends GameListenerAdapter
{
	final OtherNationCityView view;
	
	public OtherCityBattleHandler (OtherNationCityView otherView)
	{
		view = otherView;
	}
	
	@Override
	public void onBattleStationReply(NoteListResponse noteResponse)
	{
		// Closes the loading screen, then shows either the battle station view or the error text.
		view.getScreenManager().close(view.getScreenManager().getCurrent());
		if (noteResponse.get_ok() == 1)
		{
			view.getScreenManager().show(new BattleStationView(noteResponse.getNotes()));
		}
		else
		{
			view.getScreenManager().show(new InfoDialogView(noteResponse.get_errorMsg()));
		}
	}
}
