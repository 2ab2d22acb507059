/*
 * Decodes one binary response message from a DataInputStream into an AccountRecordResponse, then
 * passes the result to the game object reached through the injected PacketHandler. The read method
 * consumes fields strictly in sequence. It starts with whatever ControllerResponse.read takes,
 * then reads a fixed series of required primitives, flag-guarded optional values and flag-guarded
 * arrays. Each nested value is handed to a static reader for its type. Nothing is buffered or
 * looked ahead, so the byte layout is defined only by the order of calls here and must match the
 * writer exactly. The handler is notified only after the whole message has been read without an
 * exception.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Implements IReader. Its only state is the final handler field, so one instance can decode
 * messages one after another, with each call building a fresh response object.
 */
public class ResponseReader13 implements IReader {
	/**
	 * Used only at the end of read, to reach handler.game; it is set once in the constructor and
	 * never reassigned.
	 */
	final PacketHandler handler;

	/**
	 * Stores the handler as given. A null handler is not checked here and would only show up as a
	 * NullPointerException at the final dispatch, after the full message has been consumed.
	 */
	public ResponseReader13(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		// A new response is built on every call, so a message that fails part-way leaves no
		// partially filled object visible to the handler.
		AccountRecordResponse pkt = new AccountRecordResponse();
		// The shared header portion is read first into the same object, and every later read
		// assumes the stream is positioned just past it.
		ControllerResponse.read(pkt, dis);
		// Each optional value is preceded by one byte read by readBoolean. A zero byte means
		// absent, so the setter is skipped and the field keeps whatever AccountRecordResponse
		// initializes it to; any nonzero byte means present. For example, bytes 01 00 03 61 62 63
		// give name "abc", while a single 00 consumes one byte and sets nothing.
		if (dis.readBoolean()) {
			pkt.setName(dis.readUTF());
		}
		if (dis.readBoolean()) {
			// Nested objects are created empty and filled by a static reader that consumes that
			// object's bytes; the next flag is read from wherever that reader leaves the stream.
			Flags x = new Flags();
			FlagSetReader.read(x, dis);
			pkt.setRegion(x);
		}
		// Required primitives carry no presence flag: readLong always consumes 8 big-endian bytes
		// and readInt 4, so these slots are always present in the stream.
		pkt.setTimestamp(dis.readLong());
		if (dis.readBoolean()) {
			SectionList x = new SectionList();
			ItemListDecoder.decode(x, dis);
			pkt.setProfile(x);
		}
		pkt.setCount(dis.readInt());
		if (dis.readBoolean()) {
			Counters x = new Counters();
			PositionDecoder.decode(x, dis);
			pkt.setConfig(x);
		}
		// Required and optional fields are interleaved here, so moving total next to count would
		// change the wire format.
		pkt.setTotal(dis.readInt());
		if (dis.readBoolean()) {
			pkt.setLabel(dis.readUTF());
		}
		if (dis.readBoolean()) {
			Viewport x = new Viewport();
			QuestReader.readFields(x, dis);
			pkt.setStats(x);
		}
		if (dis.readBoolean()) {
			Profile3 x = new Profile3();
			AchievementReader.readFields(x, dis);
			pkt.setPosition(x);
		}
		if (dis.readBoolean()) {
			Schedule x = new Schedule();
			GuildReader.readFields(x, dis);
			pkt.setSettings(x);
		}
		if (dis.readBoolean()) {
			pkt.setUrl(dis.readUTF());
		}
		if (dis.readBoolean()) {
			Palette x = new Palette();
			MailReader.readFields(x, dis);
			pkt.setReward(x);
		}
		// The premium value is itself the boolean byte, not a presence flag, so it is read
		// unconditionally.
		pkt.setPremium(dis.readBoolean());
		if (dis.readBoolean()) {
			Friend x = new Friend();
			FriendReader.readFields(x, dis);
			pkt.setLocation(x);
		}
		// locked, rank and offset are read back to back: 1 + 4 + 4 = 9 bytes with no flags between
		// them.
		pkt.setLocked(dis.readBoolean());
		pkt.setRank(dis.readInt());
		pkt.setOffset(dis.readInt());
		if (dis.readBoolean()) {
			Grid2 x = new Grid2();
			ShopReader.readFields(x, dis);
			pkt.setStatus(x);
		}
		pkt.setHidden(dis.readBoolean());
		pkt.setScore(dis.readInt());
		if (dis.readBoolean()) {
			Size x = new Size();
			RangeReader.read(x, dis);
			pkt.setOwner(x);
		}
		pkt.setLevel(dis.readInt());
		pkt.setIndex(dis.readInt());
		if (dis.readBoolean()) {
			pkt.setTitle(dis.readUTF());
		}
		pkt.setMaxLevel(dis.readInt());
		if (dis.readBoolean()) {
			pkt.setDescription(dis.readUTF());
		}
		pkt.setLimit(dis.readInt());
		pkt.setCost(dis.readInt());
		if (dis.readBoolean()) {
			pkt.setCode(dis.readUTF());
		}
		if (dis.readBoolean()) {
			// Array layout is a presence flag, then a 4-byte count, then for each element its own
			// presence flag followed by the element's bytes when set. For 01, 00 00 00 02, 00, 01,
			// <record>, the result is a length-2 array whose slot 0 stays null and slot 1 holds
			// the decoded Record. A count of 0 yields an empty, non-null array, and a negative
			// count makes the array creation throw NegativeArraySizeException.
			Record[] x = new Record[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				// Absent elements are left as null, so code reading these arrays must expect null
				// slots.
				if (dis.readBoolean()) {
					x[i] = new Record();
					PlayerProfileReader.read(x[i], dis);
				}
			}
			// The array is stored only after all its elements are read; if any element read
			// throws, this setter is never called.
			pkt.setInventory(x);
		}
		// Uses the same element type and reader as the previous array, so both sections share one
		// encoding and are told apart only by their position in the stream.
		if (dis.readBoolean()) {
			Record[] x = new Record[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Record();
					PlayerProfileReader.read(x[i], dis);
				}
			}
			pkt.setBank(x);
		}
		// Every remaining section follows the array layout described at the inventory read; only
		// the element type and static reader change, and their order fixes the wire format.
		if (dis.readBoolean()) {
			TimeRange[] x = new TimeRange[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new TimeRange();
					TimerDataReader.read(x[i], dis);
				}
			}
			pkt.setSkills(x);
		}
		if (dis.readBoolean()) {
			CharacterStats[] x = new CharacterStats[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new CharacterStats();
					AttributeSetReader.read(x[i], dis);
				}
			}
			pkt.setBuffs(x);
		}
		if (dis.readBoolean()) {
			Option[] x = new Option[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Option();
					GuildMemberReader.read(x[i], dis);
				}
			}
			pkt.setQuests(x);
		}
		if (dis.readBoolean()) {
			PlayerVitals[] x = new PlayerVitals[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new PlayerVitals();
					MapTileReader.read(x[i], dis);
				}
			}
			pkt.setAchievements(x);
		}
		if (dis.readBoolean()) {
			Ability[] x = new Ability[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Ability();
					MonsterInfoReader.read(x[i], dis);
				}
			}
			pkt.setFriends(x);
		}
		if (dis.readBoolean()) {
			GameState[] x = new GameState[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new GameState();
					ProfileDecoder.decode(x[i], dis);
				}
			}
			pkt.setTraits(x);
		}
		if (dis.readBoolean()) {
			Account[] x = new Account[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Account();
					SlotDecoder.decode(x[i], dis);
				}
			}
			pkt.setEffects(x);
		}
		if (dis.readBoolean()) {
			Guild[] x = new Guild[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Guild();
					EntryNCodec.decode(x[i], dis);
				}
			}
			pkt.setTowers(x);
		}
		if (dis.readBoolean()) {
			Dungeon[] x = new Dungeon[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Dungeon();
					QuestRewardCodec.decode(x[i], dis);
				}
			}
			pkt.setMissions(x);
		}
		if (dis.readBoolean()) {
			BookRecord[] x = new BookRecord[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new BookRecord();
					NoticeReader.readFields(x[i], dis);
				}
			}
			pkt.setEvents(x);
		}
		if (dis.readBoolean()) {
			Detail[] x = new Detail[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Detail();
					TokenReader.readFields(x[i], dis);
				}
			}
			pkt.setShops(x);
		}
		if (dis.readBoolean()) {
			ErrorInfo[] x = new ErrorInfo[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new ErrorInfo();
					ChatReader.readFields(x[i], dis);
				}
			}
			pkt.setMarkers(x);
		}
		if (dis.readBoolean()) {
			FormField[] x = new FormField[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new FormField();
					TeamReader.readFields(x[i], dis);
				}
			}
			pkt.setZones(x);
		}
		if (dis.readBoolean()) {
			Zone[] x = new Zone[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Zone();
					ArenaReader.readFields(x[i], dis);
				}
			}
			pkt.setPortals(x);
		}
		if (dis.readBoolean()) {
			Widget[] x = new Widget[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Widget();
					CraftReader.readFields(x[i], dis);
				}
			}
			pkt.setTokens(x);
		}
		if (dis.readBoolean()) {
			ValueSet[] x = new ValueSet[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new ValueSet();
					DungeonReader.readFields(x[i], dis);
				}
			}
			pkt.setBonuses(x);
		}
		if (dis.readBoolean()) {
			Box[] x = new Box[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Box();
					StatsRecordReader.readStats(x[i], dis);
				}
			}
			pkt.setRooms(x);
		}
		if (dis.readBoolean()) {
			OrderRecord[] x = new OrderRecord[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new OrderRecord();
					VipReader.readFields(x[i], dis);
				}
			}
			pkt.setSummons(x);
		}
		if (dis.readBoolean()) {
			StyleSheet[] x = new StyleSheet[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new StyleSheet();
					CharacterRecordReader.readCharacter(x[i], dis);
				}
			}
			pkt.setStages(x);
		}
		if (dis.readBoolean()) {
			NamedValue[] x = new NamedValue[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new NamedValue();
					TagDecoder.decode(x[i], dis);
				}
			}
			pkt.setPets(x);
		}
		if (dis.readBoolean()) {
			Pager[] x = new Pager[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Pager();
					CardRecordReader.readCard(x[i], dis);
				}
			}
			pkt.setSchedules(x);
		}
		if (dis.readBoolean()) {
			GridPosition[] x = new GridPosition[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new GridPosition();
					PairRecordReader.readPair(x[i], dis);
				}
			}
			pkt.setRules(x);
		}
		if (dis.readBoolean()) {
			IntRange[] x = new IntRange[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new IntRange();
					ScoreRecordReader.readScore(x[i], dis);
				}
			}
			pkt.setPrices(x);
		}
		if (dis.readBoolean()) {
			FrameRange[] x = new FrameRange[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new FrameRange();
					RankRecordReader.readRank(x[i], dis);
				}
			}
			pkt.setRanges(x);
		}
		if (dis.readBoolean()) {
			Profile2[] x = new Profile2[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Profile2();
					RangeDecoder.decode(x[i], dis);
				}
			}
			pkt.setEquipment(x);
		}
		if (dis.readBoolean()) {
			ItemGroup[] x = new ItemGroup[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new ItemGroup();
					ArrayRecordReader2.readArray(x[i], dis);
				}
			}
			pkt.setGroups(x);
		}
		if (dis.readBoolean()) {
			LayoutInfo[] x = new LayoutInfo[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new LayoutInfo();
					AreaInfoReader.read(x[i], dis);
				}
			}
			pkt.setRewards(x);
		}
		if (dis.readBoolean()) {
			Item[] x = new Item[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Item();
					TimerDecoder.decode(x[i], dis);
				}
			}
			pkt.setRankings(x);
		}
		if (dis.readBoolean()) {
			Bounty[] x = new Bounty[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Bounty();
					BountyReader.readFields(x[i], dis);
				}
			}
			pkt.setMounts(x);
		}
		if (dis.readBoolean()) {
			Group[] x = new Group[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Group();
					BundleDecoder.decode(x[i], dis);
				}
			}
			pkt.setSpells(x);
		}
		if (dis.readBoolean()) {
			LayoutMetrics[] x = new LayoutMetrics[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new LayoutMetrics();
					CoordinateReader.read(x[i], dis);
				}
			}
			pkt.setMail(x);
		}
		if (dis.readBoolean()) {
			SeasonPass[] x = new SeasonPass[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new SeasonPass();
					CounterReader.read(x[i], dis);
				}
			}
			pkt.setGuilds(x);
		}
		if (dis.readBoolean()) {
			AccountSettings[] x = new AccountSettings[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new AccountSettings();
					BannerReader.readFields(x[i], dis);
				}
			}
			pkt.setRecipes(x);
		}
		if (dis.readBoolean()) {
			// Strings follow the same per-element flag pattern. Each present entry is read with
			// readUTF as a 2-byte length followed by modified UTF-8 bytes.
			String[] x = new String[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = dis.readUTF();
				}
			}
			pkt.setTags(x);
		}
		if (dis.readBoolean()) {
			TextSpan[] x = new TextSpan[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new TextSpan();
					QuestRecordReader.readQuest(x[i], dis);
				}
			}
			pkt.setLayers(x);
		}
		if (dis.readBoolean()) {
			Tint[] x = new Tint[dis.readInt()];
			for (int i = 0; i < x.length; i++) {
				if (dis.readBoolean()) {
					x[i] = new Tint();
					ChestRecordReader.readChest(x[i], dis);
				}
			}
			pkt.setTiers(x);
		}
		// Reached only when every read above succeeded. Any IOException, including EOFException on
		// a truncated message, propagates out of read before this call, so the game object never
		// receives an incompletely read message.
		handler.game.onB(pkt);
	}
}
