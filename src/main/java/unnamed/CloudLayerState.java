/*
 * Holds one cloud layer's position and speed for CloudLayerManager; the speed comes from the
 * manager's shared Random.
 */
package unnamed;

class CloudLayerState
{

    double offsetY;
    double speed;
    final CloudLayerManager manager;

    public CloudLayerState(CloudLayerManager manager)
    {
        this.manager = manager;
        // Random drift speed in (-1.0, -0.5]
        speed = -0.5D + -Math.abs(manager.random.nextDouble()) % 0.5D;
    }
}
