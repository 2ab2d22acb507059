/*
 * Fills a GameState from the stream: a flagged title and a level, three optional nested objects
 * read by ProfileInfoReader.read, StatsDecoder.decode and SizeReader.read, then six optional
 * arrays in a fixed order. Every array shares one layout: a presence flag, a non-negative count
 * from readLength, and for each element a presence flag followed by the body from that array's
 * element reader. Absent elements are kept as null. Each nested object or element is created fresh
 * and attached only after its reader returns.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a GameState with its nested objects and arrays; optional values are preceded by a presence flag
public class ProfileDecoder {

	public static final void decode(GameState gameState, DataInputStream stream) throws IOException {
		if (stream.readBoolean())
			gameState.setTitle(stream.readUTF());

		gameState.setLevel(stream.readInt());
		if (stream.readBoolean()) {
			final ProfileInfo settings = new ProfileInfo();
			ProfileInfoReader.read(settings, stream);
			gameState.setSettings(settings);
		}

		if (stream.readBoolean()) {
			final Summary stats = new Summary();
			StatsDecoder.decode(stats, stream);
			gameState.setStats(stats);
		}
		if (stream.readBoolean()) {
			final Config profile = new Config();
			SizeReader.read(profile, stream);
			gameState.setProfile(profile);
		}
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<TimeRange> items = new ArrayList<TimeRange>();
			for (int i = 0; i < count; i++) {
				TimeRange item = null;
				if (stream.readBoolean()) {
					item = new TimeRange();
					TimerDataReader.read(item, stream);
				}
				items.add(item);
			}
			gameState.setItems(items.toArray(new TimeRange[items.size()]));
		}

		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<UnitStats> units = new ArrayList<UnitStats>();
			for (int i = 0; i < count; i++) {
				UnitStats unit = null;
				if (stream.readBoolean()) {
					unit = new UnitStats();
					CombatStatsReader.read(unit, stream);
				}
				units.add(unit);
			}
			gameState.setUnits(units.toArray(new UnitStats[units.size()]));
		}
		// Each present Hero runs PlayerDecoder.decode, which has no length prefix of its own, so a
		// Hero body is delimited only by reading all its fields in order.
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Hero> heroes = new ArrayList<Hero>();
			for (int i = 0; i < count; i++) {
				Hero hero = null;
				if (stream.readBoolean()) {
					hero = new Hero();
					PlayerDecoder.decode(hero, stream);
				}
				heroes.add(hero);
			}
			gameState.setHeroes(heroes.toArray(new Hero[heroes.size()]));
		}
		// Events and tasks use the same element type and reader, so only their position on the
		// wire tells them apart; swapping these two blocks would swap the data silently.
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Size2> events = new ArrayList<Size2>();
			for (int i = 0; i < count; i++) {
				Size2 event = null;
				if (stream.readBoolean()) {
					event = new Size2();
					PairReader.readFields(event, stream);
				}
				events.add(event);
			}
			gameState.setEvents(events.toArray(new Size2[events.size()]));
		}
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Size2> tasks = new ArrayList<Size2>();
			for (int i = 0; i < count; i++) {
				Size2 task = null;
				if (stream.readBoolean()) {
					task = new Size2();
					PairReader.readFields(task, stream);
				}
				tasks.add(task);
			}
			gameState.setTasks(tasks.toArray(new Size2[tasks.size()]));
		}
		if (stream.readBoolean()) {
			final int count = readLength(stream);
			final List<Animation> rewards = new ArrayList<Animation>();
			for (int i = 0; i < count; i++) {
				Animation reward = null;
				if (stream.readBoolean()) {
					reward = new Animation();
					MetricListReader.readFields(reward, stream);
				}
				rewards.add(reward);
			}
			gameState.setRewards(rewards.toArray(new Animation[rewards.size()]));
		}
	}

	/**
	 * Rejects a negative count before any list is built; zero gives an empty array, which the
	 * caller still sets.
	 */
	private static int readLength(DataInputStream stream) throws IOException {
		final int length = stream.readInt();
		if (length < 0)
			throw new IOException("Negative array length: " + length);
		return length;
	}
}
