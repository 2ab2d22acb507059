/*
 * Registers ResourceListener instances and unregisters them again.
 */
package framework.server.game;

import unnamed.ResourceListener;

public interface IResourceHandlerManager {
    public void addHandler(ResourceListener handler);

    public void removeHandler(ResourceListener handler);
}
