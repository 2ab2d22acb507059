/*
 * Response carrying an int count, an enabled flag and an array of String labels; count is stored
 * as given and is not derived from the labels array.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class LabelsResponse extends ControllerResponse {
    private int count;
    private boolean enabled;
    private String[] labels;

    public void setCount(int id) {
        this.count = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String[] getLabels(){
        return labels;
    }
}
