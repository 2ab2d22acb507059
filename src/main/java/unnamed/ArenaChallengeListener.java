/*
 * Callback that a row uses to report a challenge on its entry.
 */
package unnamed;

/**
 * 竞技场挑战按钮事件服务强.
 * 
 */
public interface ArenaChallengeListener {

	void onChallenge(SliderRange data) ;
	
}
