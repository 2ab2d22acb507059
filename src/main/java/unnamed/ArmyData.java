package unnamed;

/**
 * Marks whoever waits for a resource that ResourceCache is still loading (every UI screen is one);
 * ResourceCache queues it per path until the loader has the resource.
 */
public interface ArmyData {
}
