/*
 * Turns a battle script text into stage setup plus a queue of timed ScriptEvents, then plays the
 * queue back one frame per tick call. The constructor splits the text on CRLF and sends the fixed
 * header lines to the given BattleStage and its UnitInfo: layout, stats, name, stat values, buffs,
 * both group lists and the time line. Every later line becomes a ScriptEvent in file order. tick
 * fires the first queued event once its frame time is reached. After the queue drains it counts
 * about one more second of frames and then reports the script as finished.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class BattleScript {
	private int tickCount;
	private Vector events = new Vector(); // ScriptEvent
	private final int kind1 = 1;
	private final int kind2 = 2;
	private final int kind3 = 3;
	private final int kind4 = 4;
	private final int kind5 = 5;
	private final int kind6 = 6;
	private final int kind7 = 7;
	private final int kind8 = 8;
	private BattleStage stage;

	public BattleScript(AnimationData animData, Hashtable images, String scriptText, BattleStage stageTarget) {
		try {
			String[] rawLines = TextUtil.split(scriptText, "\r\n");
			// line 0 is skipped; lines 1-8 set up the stage, later lines are timed events
			for (int i = 1; i < rawLines.length; i++) {
				switch (i) {
					case 1:
						stageTarget.loadLayout(rawLines[i]);
						break;
					case 2:
						stageTarget.loadStats(rawLines[i]);
						break;
					case 3:
						stageTarget.getInfo().setName(rawLines[i]);
						break;
					case 4:
						stageTarget.getInfo().parseStats(rawLines[i]);
						break;
					case 5:
						stageTarget.getInfo().parseBuffs(rawLines[i]);
						break;
					case 6:
					case 7: {
						boolean enemy = i != 7;
						String[] groupDefs = TextUtil.split(rawLines[i], "!");
						for (int j = 0; j < groupDefs.length; j++) {
							String[] groupPair = TextUtil.split(groupDefs[j], ":");
							// A group definition with no ':' part has no units and is skipped.
							if (groupPair.length > 1) {
								BattleGroup group = new BattleGroup(enemy, groupPair[0]);
								String[] unitDefs = TextUtil.split(groupPair[1], "|");
								for (int k = 0; k < unitDefs.length; k++) {
									BattleUnit unit = BattleUnitFactory.createUnit(animData, images, stageTarget, group, unitDefs[k]);
									group.addUnit(unit);
									stageTarget.addUnit(unit);
									// Each unit definition also adds a BattleReport to the stage's
									// UnitInfo, so the report list follows unit creation order.
									stageTarget.getInfo().getEffects().addElement(new BattleReport(enemy, group.getName(), unitDefs[k]));
								}
							}
						}
						break;
					}
					case 8: {
						// The format is "start:mid", and both parts are parsed as longs; a missing
						// second part throws and ends parsing.
						String[] timeParts = TextUtil.split(rawLines[i], ":");
						stageTarget.setStartTime(Long.parseLong(timeParts[0]));
						stageTarget.setMidTime(Long.parseLong(timeParts[1]));
						break;
					}
					default:
						events.addElement(new ScriptEvent(stageTarget, rawLines[i]));
						break;
				}
			}
			// The stage is stored only after every line has parsed. If any step throws, the stack
			// trace is printed and the object keeps only the events added before the failure.
			stage = stageTarget;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean tick() {
		tickCount++;
		if (!events.isEmpty()) {
			ScriptEvent next = (ScriptEvent) events.firstElement();
			// Event times are frame counts measured from the start, not from the previous event.
			// Only the head of the queue is checked, so events must appear in ascending time
			// order, and at most one fires per tick even if several are due.
			if (tickCount >= next.getTime()) {
				next.runActions(stage);
				events.removeElement(next);
			}
			if (events.isEmpty()) {
				// The counter restarts when the last event runs, so the trailing wait is measured
				// from that frame.
				tickCount = 0;
			}
		} else if (tickCount >= 1000 / GameView.frameIntervalMs) {
			return true;
		}
		return false;
	}
}
