/*
 * Server listener for a speed-up view. handle replaces the view's building with the received
 * recipe only when the count equals the field index and the speeds match. onK removes the top
 * view, then shows the error text unless ok is 1; when ok is 1 it returns to the field view.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.view.InfoDialogView;

public class SpeedUpResponseHandler extends GameListenerAdapter {
    final SpeedUpView speedUpView;

    public SpeedUpResponseHandler(SpeedUpView speedUpView) {
        this.speedUpView = speedUpView;
    }

    @Override
    public void handle(RecipeEntry entry) {
        if (entry.getCount() == SpeedUpView.getFieldIndex(this.speedUpView) && entry.getRecipe().getSpeed() == SpeedUpView.getBuilding(this.speedUpView).getSpeed()) {
            SpeedUpView.setBuilding(this.speedUpView, entry.getRecipe());
        }

    }

    @Override
    public void onK(EmptyResponse response) {
        this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
        if (response.get_ok() != 1) {
            this.speedUpView.getManager().push(new InfoDialogView(response.get_errorMsg()));
        } else {
            this.speedUpView.getManager().backTo(FieldView.class);
        }

    }
}
