/*
 * Singleton that moves up to three cloud layers found in a component tree. init looks up
 * components named by a fixed string plus 1 to 3. It creates a random-speed state for each layer
 * on the first call and restores the saved offset on later calls. update must follow init; it
 * shifts each layer by its speed and resets the layer to baseY once it has passed out.
 */
package unnamed;

import java.util.Random;

public class CloudLayerManager
{

    private static CloudLayerManager instance;
    private UiComponent layers[];
    private int baseY;
    private CloudLayerState layerStates[];
    Random random;

    private CloudLayerManager()
    {
        random = new Random();
    }

    public static CloudLayerManager getInstance()
    {
        if(instance == null)
            instance = new CloudLayerManager();
        return instance;
    }

    public void init(ComponentTree tree, int baseY)
    {
        layers = new UiComponent[3];
        // States are created once and kept across init calls, so a re-init keeps each layer's
        // position and speed.
        if(layerStates == null)
            layerStates = new CloudLayerState[layers.length];
        for(int i = 0; i < layers.length; i++)
        {
            layers[i] = tree.getComponent("\u4E91" + (i + 1));
            if(layers[i] == null)
                continue;
            if(layerStates[i] == null)
            {
                layerStates[i] = new CloudLayerState(this);
                // A new state starts from the component's current x.
                layerStates[i].offsetY = layers[i].getX();
                continue;
            }
            // An existing state pushes its stored offset back onto the freshly found component.
            layers[i].notifyParent((int)layerStates[i].offsetY);
        }

        this.baseY = baseY;
    }

    public void update()
    {
        UiComponent layer = null;
        for(int i = 0; i < layers.length; i++)
        {
            if(layers[i] == null)
                continue;
            layer = layers[i];
            if(layer == null)
                continue;
            // With speed -0.75 and a 100-wide layer, the offset drops by 0.75 per call until it
            // reaches -100 or less; then the reset below applies.
            layerStates[i].offsetY += layerStates[i].speed;
            // Wrap the layer back once it has fully scrolled out
            if((double)layer.getWidth() + layerStates[i].offsetY <= 0.0D)
                layerStates[i].offsetY = baseY;
            // The offset is truncated to int before it is applied.
            layer.notifyParent((int)layerStates[i].offsetY);
        }

    }
}
