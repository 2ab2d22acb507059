/*
 * Receives the research menu's start request, with its gold flag, and its back action.
 */
package unnamed;

public interface TechResearchMenuListener {

	void startResearch(boolean goldMode);

	void onBack();

}
