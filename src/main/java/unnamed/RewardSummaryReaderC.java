/*
 * Decodes a RewardSummaryResponse: the shared fields, an optional Profile3 leader, count and total
 * ints, then optional arrays of Vector3 rewards (via NestedEntryCodec) and Profile3 members (via
 * AchievementReader.readFields). The response is handed to handler.game.onC.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RewardSummaryReaderC implements IReader {
	final PacketHandler handler;

	public RewardSummaryReaderC(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		RewardSummaryResponse response = new RewardSummaryResponse();
		ControllerResponse.read(response, input);
		if (input.readBoolean()) {
			Profile3 leader;
			leader = new Profile3();
			AchievementReader.readFields(leader, input);
			response.setLeader(leader);
		}
		// Count and total are read after the leader block, so reordering the reads would shift
		// every later field.
		response.setCount(input.readInt());
		response.setTotal(input.readInt());
		if (input.readBoolean()) {
			int count = input.readInt();
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Vector3> rewards = new ArrayList<Vector3>();
			for (int i = 0; i < count; i++) {
				Vector3 reward = null;
				if (input.readBoolean()) {
					reward = new Vector3();
					NestedEntryCodec.decode(reward, input);
				}
				rewards.add(reward);
			}
			response.setRewards(rewards.toArray(new Vector3[rewards.size()]));
		}
		if (input.readBoolean()) {
			int count = input.readInt();
			// A negative member length aborts the whole packet with IOException, so no partial
			// response is dispatched.
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Profile3> members = new ArrayList<Profile3>();
			for (int i = 0; i < count; i++) {
				Profile3 member = null;
				if (input.readBoolean()) {
					member = new Profile3();
					AchievementReader.readFields(member, input);
				}
				members.add(member);
			}
			response.setMembers(members.toArray(new Profile3[members.size()]));
		}
		handler.game.onC(response);
	}
}
