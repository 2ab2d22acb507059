/*
 * Holds one TechDataSource that every ComponentTree built for the tech views shares.
 */
package unnamed;

public class TechSourceHolder {

	private static ItemProvider source = new TechDataSource();

	public static ItemProvider getSource() {
		return source;
	}

}
