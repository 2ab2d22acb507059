/*
 * Stores each piece of text entered through the input listener as the legion name of the
 * create-legion view.
 */
package unnamed;

import com.lorlevo.legion.view.CreateLegionView;

public class LegionNameHandler implements InputListener {

    final CreateLegionView view;

    public LegionNameHandler(CreateLegionView view){
        this.view = view;
    }

    @Override
    public void onText(String text) {
        CreateLegionView.setLegionName(this.view, text);
    }
}
