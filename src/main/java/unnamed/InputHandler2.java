/*
 * Implementations get their host from setHost and a single path per handleInput call; neither
 * method returns anything.
 */
package unnamed;

/**
 * Loads resources that ResourceCache does not hold yet; the cache sets itself as the host and
 * hands each missing path to handleInput.
 */
public interface InputHandler2 {
	void setHost(ArmyData host);

	void handleInput(String path);
}
