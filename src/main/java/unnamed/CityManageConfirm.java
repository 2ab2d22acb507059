/*
 * Confirmation for a ManageCityView action. The title is the view's getLordLevyConfirm text, and
 * confirming pushes a LoadingView onto the manager and then sends sendOp12 with the city data's
 * getHp value.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.ManageCityView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class CityManageConfirm extends ConfirmDialogHandler
{
	final ManageCityView cityView;
	
	public CityManageConfirm(ManageCityView manageView)
	{
		cityView = manageView;
	}
	
	@Override
	public String getTitle()
	{
		return ManageCityView.getLordLevyConfirm(cityView);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog)
	{
		cityView.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp12(ManageCityView.getCityData(cityView).getHp());
	}
}
