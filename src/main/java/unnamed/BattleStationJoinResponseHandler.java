/*
 * Handles the server's reply to cancelling a battle station: on success the screen stack returns
 * to the map view if one is open, else to the field view, and a success dialog is shown on top; on
 * failure the error text is shown.
 */
package unnamed;

import com.lorlevo.battle.view.BattleStationJoinView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

public class BattleStationJoinResponseHandler extends GameListenerAdapter {
   final BattleStationJoinView view;

   public BattleStationJoinResponseHandler(BattleStationJoinView view) {
      this.view = view;
   }

   @Override
   public void onD(EmptyResponse response) {
      // The top screen is dropped first in both outcomes, so the dialog replaces it.
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         Screen mapView = this.view.getManager().find(MapView.class);
         if(mapView != null) {
            this.view.getManager().backToScreen(mapView);
         } else {
            this.view.getManager().backTo(FieldView.class);
         }

         // Pushed after unwinding so the dialog sits over the screen returned to.
         this.view.getManager().push(new InfoDialogView(BattleStationJoinView.getCancelSuccessText(this.view)));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }
}
