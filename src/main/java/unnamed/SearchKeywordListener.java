/*
 * Stores the entered text, null included, as the SearchView's city name, which the not-found
 * message later shows.
 */
package unnamed;

import com.lorlevo.map.view.SearchView;

public class SearchKeywordListener implements InputListener{
	final SearchView OWNER;

	public SearchKeywordListener(SearchView OWNER) {
		this.OWNER=OWNER;
	}
	
	@Override
	public void onText(String json){
		SearchView.setCityName(OWNER, json);
	}
}
