/*
 * Parses non-empty entered text as an integer and stores it as the SearchView's y position; null
 * or empty text is ignored.
 */
package unnamed;

import com.lorlevo.map.view.SearchView;

public class SearchAltNumberListener implements InputListener{
	final SearchView OWNER;

	public SearchAltNumberListener(SearchView OWNER) {
		this.OWNER=OWNER;
	}
	
	@Override
	public void onText(String json){
		if(json!=null){
			if(json.length()>0){
				SearchView.setPosY(OWNER, Integer.parseInt(json));
			}
		}
	}
}
