/*
 * Registers ResponseListener instances and unregisters them again.
 */
package framework.server.game;

import unnamed.ResponseListener;

public interface IPlatHandlerManager {
    public void addHandler(ResponseListener handler);

    public void removeHandler(ResponseListener handler);
}
