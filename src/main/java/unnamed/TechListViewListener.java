/*
 * Keeps a tech list view in step with the server. A state event updates the matching tech and its
 * level label. The research reply either shows the error or replaces two screens with a fresh tech
 * view built from the building and its techs.
 */
package unnamed;

import com.lorlevo.tech.view.TechListView;
import com.lorlevo.view.InfoDialogView;

public class TechListViewListener extends GameListenerAdapter{

	final TechListView listView;
	
	public TechListViewListener(TechListView listView2) {
		listView = listView2;
	}

	@Override
	public void handle(StateHolder event){
		for(int i = 0; i < TechListView.getTechs(listView).length; i++){
			// Only the first tech with the event's quantity is updated; its label is the view's
			// template with ${level} set to the new status.
			if(TechListView.getTechs(listView)[i].getState().getQuantity() == event.getState().getQuantity()){
				TechListView.getTechs(listView)[i].setState(event.getState());
				TechListView.getLevelTexts(listView)[i] = TextUtil.replaceAll(TechListView.getLevelText(listView), "${level}", String.valueOf(TechListView.getTechs(listView)[i].getState().getStatus()));
				break;
			}
		}
	}
	
	@Override
	public void onAR(EmptyResponse baseResponse){
		if(baseResponse.get_ok() != 1){
			listView.getManager().pop(listView.getManager().top());
			listView.getManager().push(new InfoDialogView(TechListView.getResearchFailText(listView) + baseResponse.get_errorMsg()));
		}else{
			listView.getManager().pop(listView.getManager().top());
			listView.getManager().pop(listView.getManager().top());
			Screen techView = TechViewFactory.createView(TechListView.getBuilding(listView), TechListView.getTechs(listView));
			listView.getManager().push(techView);
		}
	}
}
