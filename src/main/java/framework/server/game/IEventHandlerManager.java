/*
 * Registers EventHandler instances with a manager and unregisters them again.
 */
package framework.server.game;

import unnamed.EventHandler;

public interface IEventHandlerManager {
	public void addHandler(EventHandler handler);
	public void removeHandler(EventHandler handler);
}
