/*
 * Handles the reports reply after a field is chosen in the plunder field list. It removes a
 * loading view if one is on top. On success it opens a field resource list for the selected
 * field's bottom value and coordinates, with the returned reports; on failure it shows the server
 * error.
 */
package unnamed;

import com.lorlevo.field.view.FieldResListView;
import com.lorlevo.fight.view.PlunderFieldListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class PlunderFieldResponseHandler extends GameListenerAdapter {
    final PlunderFieldListView view;

    public PlunderFieldResponseHandler(PlunderFieldListView p_View) {
        this.view = p_View;
    }

    @Override
    public void onD(ReportsResponse p_Response) {
        // The pop is conditional, so a reply that arrives while another view is on top leaves that
        // view in place.
        if (this.view.getManager().top() instanceof LoadingView) {
            this.view.getManager().pop(this.view.getManager().top());
        }
        if (p_Response.get_ok() == 1) {
            // Attack is allowed only for bottom values 7 or 8, and then only when the map view
            // reports the field's x, y as owned; any other value gives false.
            boolean a_CanAttack = PlunderFieldListView.getSelectedField(this.view).getBottom() == 7
                    || PlunderFieldListView.getSelectedField(this.view).getBottom() == 8
                            ? PlunderFieldListView.getMapView(this.view).isOwned(
                                    PlunderFieldListView.getSelectedField(this.view).getX(),
                                    PlunderFieldListView.getSelectedField(this.view).getY())
                            : false;
            this.view.getManager()
                    .push(new FieldResListView(PlunderFieldListView.getSelectedField(this.view).getBottom(),
                            PlunderFieldListView.getSelectedField(this.view).getX(),
                            PlunderFieldListView.getSelectedField(this.view).getY(), p_Response.getReports(),
                            a_CanAttack));
        } else {
            this.view.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }
}
