/*
 * Checked exception with no fields or constructors beyond the default.
 */
package unnamed;

public class ResultException extends Exception {

}
