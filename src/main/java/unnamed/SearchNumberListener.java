/*
 * Parses non-empty entered text as an integer and stores it as the SearchView's x position; null
 * or empty text is ignored.
 */
package unnamed;

import com.lorlevo.map.view.SearchView;

public class SearchNumberListener implements InputListener{
	final SearchView OWNER;

	public SearchNumberListener(SearchView OWNER) {
		this.OWNER=OWNER;
	}
	
	@Override
	public void onText(String json){
		if(json!=null){
			if(json.length()>0){
				SearchView.setPosX(OWNER, Integer.parseInt(json));
			}
		}
	}
}
