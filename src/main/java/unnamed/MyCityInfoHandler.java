/*
 * Response listener for a MyCityInfoView. handleA, handleC and the NoteListResponse handler each
 * pop the top screen first. On get_ok() 1 they move to a FieldView or a BattleStationView;
 * otherwise they show get_errorMsg(). The TraitWeight handler stores a selected fief on the view,
 * and handleC prefers that fief over the barracks building.
 */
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
	public void handleA (EmptyResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			// The manager is cleared before the FieldView is pushed, unlike the fallback branch in
			// handleC, which pushes on top of the current stack.
			view.getManager().clear();
			view.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())));
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
	
	@Override
	public void handleC (EmptyResponse response)
	{
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1)
		{
			// The fief comes from an earlier TraitWeight event; without one, the building for
			// BarracksManager's selected id is used.
			if (MyCityInfoView.getSelectedFief(view) != null)
			{
				view.getManager().clear();
				view.getManager().push(new FieldView(MyCityInfoView.getSelectedFief(view)));
			}
			else
			{
				view.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())));
			}
		}
		else
		{
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}
	
	@Override
	public void handle(TraitWeight traitWeight)
	{
		// Only a weight of 1 records the trait; any other weight keeps the earlier selection.
		if (traitWeight.getWeight() == 1)
		{
			MyCityInfoView.setSelectedFief(view, traitWeight.getTrait());
		}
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
