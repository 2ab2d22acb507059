/*
 * Holds one timed script line in the form "time:group:group...", where each group is a
 * '|'-separated list of opcodes. The constructor turns each opcode into a BattleCommand through
 * BattleCommandFactory and passes the group's position as the command kind. runActions then
 * executes every command against the stage in file order. BattleScript reads getTime to decide on
 * which frame the event fires.
 */
package unnamed;

import java.util.Vector;

public class ScriptEvent {
	private Vector actions = new Vector(); // BattleCommand
	private int time;

	public ScriptEvent(BattleStage stageTarget, String eventText) {
		String[] parts = TextUtil.split(eventText, ":");
		// The time is given in 100 ms units and converted to frames: 15 with a 50 ms frame
		// interval gives 1500 / 50 = 30 frames. Integer division rounds down.
		time = Integer.parseInt(parts[0]) * 100 / GameView.frameIntervalMs;
		for (int i = 1; i < parts.length; i++) {
			// Empty groups are skipped but still advance i, so a command's kind always equals its
			// group's position in the line.
			if (parts[i].length() > 0) {
				String[] opcodes = TextUtil.split(parts[i], "|");
				for (int j = 0; j < opcodes.length; j++) {
					if (opcodes[j].length() > 0) {
						actions.addElement(BattleCommandFactory.create(stageTarget, i, opcodes[j]));
					}
				}
			}
		}
	}

	public int getTime() {
		return time;
	}

	public void runActions(BattleStage stageTarget) {
		for (int i = 0; i < actions.size(); i++) {
			BattleCommand command = (BattleCommand) actions.elementAt(i);
			command.execute(stageTarget);
		}
	}
}
