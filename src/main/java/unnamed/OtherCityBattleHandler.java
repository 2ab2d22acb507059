/*
 * For an OtherNationCityView, handles a NoteListResponse by popping the top screen. It then pushes
 * a BattleStationView with the notes when get_ok() is 1, or an InfoDialogView with get_errorMsg()
 * otherwise.
 */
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
	public void handle(NoteListResponse noteResponse)
	{
		view.getManager().pop(view.getManager().top());
		if (noteResponse.get_ok() == 1)
		{
			view.getManager().push(new BattleStationView(noteResponse.getNotes()));
		}
		else
		{
			view.getManager().push(new InfoDialogView(noteResponse.get_errorMsg()));
		}
	}
}
