/*
 * Appends each page of nation ranking records to the nation list view while its loaded flag is
 * set. The flag is cleared at once, so only the first matching reply is applied. A reply with an
 * ok code other than 1 shows its error message in a dialog instead.
 */
package unnamed;

import com.lorlevo.rank.view.NationRankListView;
import com.lorlevo.view.InfoDialogView;

public class NationRankResponseHandler extends GameListenerAdapter
{
    final NationRankListView view;
 
    public NationRankResponseHandler(NationRankListView paramCityRankListView)
    {
        this.view = paramCityRankListView;
    }

    @Override
    public void handle(PagedProductsResponse paramCityRankResponse)
    {
        if (NationRankListView.isLoaded(this.view))
        {
            NationRankListView.setLoaded(this.view, false);
            if (paramCityRankResponse.get_ok() == 1)
            {
                NationRankListView.setCurrentPage(this.view, paramCityRankResponse.getPage());
                NationRankListView.setPageCount(this.view, paramCityRankResponse.getTotal());
                // Held entries come first, then the received products: 8 held and 8 received give
                // a 16-element array, with the new ones starting at index 8.
                Slider[] arrayOfCityInfos = new Slider[NationRankListView.getEntries(this.view).length
                        + paramCityRankResponse.getProducts().length];
                System.arraycopy(NationRankListView.getEntries(this.view), 0, arrayOfCityInfos, 0,
                        NationRankListView.getEntries(this.view).length);
                System.arraycopy(paramCityRankResponse.getProducts(), 0, arrayOfCityInfos,
                        NationRankListView.getEntries(this.view).length, paramCityRankResponse.getProducts().length);
                NationRankListView.setEntries(this.view, arrayOfCityInfos);
                NationRankListView.refresh(this.view);
                return;
            }
            this.view.getManager().push(new InfoDialogView(paramCityRankResponse.get_errorMsg()));
        }
    }
}
