/*
 * A ControllerResponse subtype that adds no fields or methods of its own.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class EmptyResponse2 extends ControllerResponse {
}
