package unnamed;

import com.lorlevo.battle.view.BattleStationView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.view.InfoDialogView;

public class MyCityInfoHandler extends GameListenerAdapter
{
	final MyCityInfoView view;
	
	public MyCityInfoHandler (MyCityInfoView myCityView)
	{
		view = myCityView;
	}
	
	@Override
	public void onFieldEnter (EmptyResponse response)
	{
		// Closes the loading screen shown when the request was sent, whatever the outcome.
		view.getScreenManager().close(view.getScreenManager().getCurrent());
		if (response.get_ok() == 1)
		{
			// On success every screen is cleared so the field view opens on an empty stack.
			view.getScreenManager().closeAll();
			view.getScreenManager().show(new FieldView(BuildingManager2.getInstance().getBuildingById(BuildingManager2.getInstance().getSelectedId())));
		}
		else
		{
			view.getScreenManager().show(new InfoDialogView(response.get_errorMsg()));
		}
	}
	
	@Override
	public void onFieldEnterAlt (EmptyResponse response)
	{
		view.getScreenManager().close(view.getScreenManager().getCurrent());
		if (response.get_ok() == 1)
		{
			// Prefers the fief chosen through a city info update and falls back to the selected
			// building.
			if (MyCityInfoView.getSelectedFief(view) != null)
			{
				view.getScreenManager().closeAll();
				view.getScreenManager().show(new FieldView(MyCityInfoView.getSelectedFief(view)));
			}
			else
			{
				// With no fief selected the field view is stacked on top of the remaining screens.
				view.getScreenManager().show(new FieldView(BuildingManager2.getInstance().getBuildingById(BuildingManager2.getInstance().getSelectedId())));
			}
		}
		else
		{
			view.getScreenManager().show(new InfoDialogView(response.get_errorMsg()));
		}
	}
	
	@Override
	public void onCityInfoUpdate(TraitWeight traitWeight)
	{
		// Only a weight of 1 sets the selected fief; other weights leave it unchanged.
		if (traitWeight.getWeight() == 1)
		{
			MyCityInfoView.setSelectedFief(view, traitWeight.getTrait());
		}
	}
	
	@Override
	public void onBattleStationReply(NoteListResponse noteResponse)
	{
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
