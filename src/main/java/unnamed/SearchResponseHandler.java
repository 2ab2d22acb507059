/*
 * Handles a search reply for a SearchView by first popping the top screen. On success with a
 * summary, it pops one more and passes the summary's x and y to the map controller's setExtent. On
 * success without a summary, it shows the not-found message with the city name filled in. On
 * failure it shows the server's error text.
 */
package unnamed;

import com.lorlevo.map.view.SearchView;
import com.lorlevo.view.InfoDialogView;

public class SearchResponseHandler extends GameListenerAdapter{
	final SearchView OWNER;

	public SearchResponseHandler(SearchView OWNER){
		super();
		this.OWNER = OWNER;
	}
	
	@Override
	public void handle(SummaryResponse res){
		OWNER.getManager().pop(OWNER.getManager().top());
		if(res.get_ok()==1){
			if(res.getSummary()!=null){
				OWNER.getManager().pop(OWNER.getManager().top());
				SearchView.getMapController(OWNER).setExtent(res.getSummary().getX(), res.getSummary().getY());
			}else{
				String msg=SearchView.getNotFoundMessage(OWNER);
				msg=TextUtil.replaceAll(msg, "${name}",SearchView.getCityName(OWNER));
				OWNER.getManager().push(new InfoDialogView(msg));
			}
		}else{
			OWNER.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
