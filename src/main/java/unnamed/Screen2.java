/*
 * Empty abstract layer between Displayable and screen classes such as MenuScreen.
 */
package unnamed;

public abstract class Screen2 extends Displayable {

}
