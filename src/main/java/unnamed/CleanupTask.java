/*
 * Per-frame callback that advances the game's shared stores and singleton timers in a fixed order,
 * then runs and clears the queued tasks last.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class CleanupTask implements FrameCallback {

	final GameMIDlet game ;

	public CleanupTask(GameMIDlet game) {
		this.game = game;
	}

	@Override
	public void onFrame() {

		GameMIDlet.getDataStoreCopy().update();

		GameMIDlet.getImageStoreCopy().update();

		PositionTracker.getInstance().advance();

		BarracksManager.getInstance().regenerateUnits();

		VoiceManager.getInstance().tick();

		QuestCountdown.getInstance().tick();
		
		// 运行所有的任务.
		TaskQueue.getInstance().runAll();
	}

}
