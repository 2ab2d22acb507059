/*
 * Confirmation dialog whose title is the name string passed in. Confirming pushes a LoadingView on
 * the MyCityInfoView's manager and sends sendOp17 with view.city.getHp(); the name serves only as
 * the title.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class CityNameConfirm extends ConfirmDialogHandler
{
	final MyCityInfoView view;
	final String cityName;
	
	public CityNameConfirm(MyCityInfoView myCityView, String name)
	{
		view = myCityView;
		cityName = name;
	}
	
	@Override
	public String getTitle()
	{
		return cityName;
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialog)
	{
		view.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp17(view.city.getHp());
	}
}
