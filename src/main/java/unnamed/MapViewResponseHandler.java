/*
 * Applies server replies to a MapView. An OptionsResponse with ok equal to 1 rebuilds the owned
 * tiles, adds cities and their configured names, and replaces the buildings. An AchievementHolder
 * reply refreshes the background. onD opens a resource list for the selected point or shows the
 * error.
 */
package unnamed;

import com.lorlevo.field.view.FieldResListView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

public class MapViewResponseHandler extends GameListenerAdapter{
	final MapView OWNER;

	public MapViewResponseHandler(MapView OWNER){
		super();
		this.OWNER = OWNER;
	}
	
	@Override
	public void handle(OptionsResponse res){
		if(res.get_ok()==1){
			// Only owned tiles are cleared. Cities and city names keep earlier entries unless the
			// same point or player replaces them.
			MapView.getOwnedTiles(OWNER).clear();
			if(res.getGroups()!=null){
				for(int i=0;i<res.getGroups().length;i++){
					Range range=res.getGroups()[i];
					// The key uses the range's min and max as its x and y.
					MapView.getOwnedTiles(OWNER).put(new MapPoint(OWNER, range.getMin(), range.getMax()),range);
				}
			}
			if(res.getOptions()!=null){
				for(int i=0;i<res.getOptions().length;i++){
					Player player=res.getOptions()[i];
					MapView.getCities(OWNER).put(new MapPoint(OWNER, player.getMp(), player.getGold()), player);
					//指定城市名字。
					MapView.getCityNames(OWNER).put(player,CityConfigManager.getInstance().getCityName(player.getHp()));
				}
			}
			MapView.setBuildings(OWNER, res.getChoices());
		}
	}
	
	@Override
	public void handle(AchievementHolder res){
		MapView.getBackground(OWNER).refresh();
	}
	
	@Override
	public void onD(ReportsResponse res){
		if(MapView.getSelected(OWNER)!=null){
			OWNER.getManager().pop(OWNER.getManager().top());
			if(res.get_ok()==1){
				if(MapView.getSelected(OWNER) instanceof TileCoordinate3D){
					TileCoordinate3D poi=(TileCoordinate3D)MapView.getSelected(OWNER);
					boolean isUserCity=false;
					// Ownership is checked only when the point's x is 7 or 8. Any other value
					// leaves isUserCity false.
					if(poi.getX()==7||poi.getX()==8){
						isUserCity=OWNER.isOwned(poi.getY(),poi.getZ());
					}
					OWNER.getManager().push(new FieldResListView(poi.getX(),poi.getY(),poi.getZ(),res.getReports(),isUserCity));
				}
			}else{
				OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
			}
		}	
	}
}
