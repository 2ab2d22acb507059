/*
 * Item list shown from a MyCityInfoView. Choosing an item replaces this list with a LoadingView
 * and sends sendOp16 with BarracksManager's selected id and the city's getHp value.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class CityItemListView extends ItemListView
{
	final MyCityInfoView view;
	
	public CityItemListView(MyCityInfoView myCityView, ItemData[] items)
	{
		super(items);
		view = myCityView;
	}
	
	@Override
	public void onItemSelected(ItemData item)
	{
		// This list is popped before the LoadingView is pushed, so the loading screen sits
		// directly on whatever was under the list.
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp16(BarracksManager.getInstance().getSelectedId(), view.city.getHp());
	}
}
