/*
 * Response type with no fields of its own beyond the base response.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class EmptyResponse extends ControllerResponse {
}
