/*
 * Decodes one full account record from a DataInputStream into an AccountRecordResponse and
 * delivers it to the session's game through onD. After ControllerResponse.read consumes its share
 * of the stream, read walks a fixed field order. Primitives are read bare. Every string, nested
 * object and array is preceded by a boolean presence flag, and arrays also carry an int length and
 * a flag per element. Nested objects are filled by separate static reader and decoder classes that
 * consume their own bytes from the same stream. Because nothing on the wire is tagged, this order
 * must match the sender byte for byte.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Holds only the session, so one instance can serve every message of this type; all per-message
 * state lives in locals of read.
 */
public class FullPlayerReader implements IReader {
   /**
    * Used only at the end of read to reach session.game; no other part of the handler is touched
    * here.
    */
   final PacketHandler session;

   public FullPlayerReader(PacketHandler session) {
      this.session = session;
   }

   /**
    * Reads exactly one message body. On an IOException, such as an EOFException when the stream
    * ends mid-record, the exception propagates and onD is never called, so the game never receives
    * a partly filled record.
    */
   @Override
   public void read(DataInputStream stream) throws IOException {
      // A new response object is created for each message and handed off at the end, so no values
      // carry over from one message to the next.
      AccountRecordResponse data = new AccountRecordResponse();
      // Runs before any field below is read, so whatever ControllerResponse.read consumes sits at
      // the front of the message body.
      ControllerResponse.read(data, stream);
      // Presence flag pattern: false means no value was sent, so the setter is skipped and the
      // field keeps whatever default AccountRecordResponse gives it. True means a readUTF string
      // follows, written as a two-byte length and then modified UTF-8 bytes.
      if(stream.readBoolean()) {
         data.setName(stream.readUTF());
      }

      if(stream.readBoolean()) {
         // Nested objects use the same flag. Each reader is handed a newly constructed object plus
         // the stream, and the object is attached to the response only after that call returns.
         Flags region = new Flags();
         FlagSetReader.read(region, stream);
         data.setRegion(region);
      }

      // Bare primitives have no presence flag, so the timestamp is always eight big-endian bytes,
      // read unconditionally between the region flag and the profile flag.
      data.setTimestamp(stream.readLong());
      if(stream.readBoolean()) {
         SectionList profile = new SectionList();
         ItemListDecoder.decode(profile, stream);
         data.setProfile(profile);
      }

      // Ints are always four bytes, and a zero here is an ordinary value, not a sign that the
      // field is absent.
      data.setCount(stream.readInt());
      if(stream.readBoolean()) {
         Counters config = new Counters();
         PositionDecoder.decode(config, stream);
         data.setConfig(config);
      }

      // total is unconditional and sits between the optional config object and the flag for the
      // optional label.
      data.setTotal(stream.readInt());
      if(stream.readBoolean()) {
         data.setLabel(stream.readUTF());
      }

      if(stream.readBoolean()) {
         Viewport stats = new Viewport();
         // The nested reader method names vary (read, decode, readFields), but each call gets the
         // new object and the shared stream and must consume exactly that object's bytes, or every
         // later field is misread.
         QuestReader.readFields(stats, stream);
         data.setStats(stats);
      }

      if(stream.readBoolean()) {
         Profile3 position = new Profile3();
         AchievementReader.readFields(position, stream);
         data.setPosition(position);
      }

      if(stream.readBoolean()) {
         Schedule settings = new Schedule();
         GuildReader.readFields(settings, stream);
         data.setSettings(settings);
      }

      if(stream.readBoolean()) {
         data.setUrl(stream.readUTF());
      }

      if(stream.readBoolean()) {
         Palette reward = new Palette();
         MailReader.readFields(reward, stream);
         data.setReward(reward);
      }

      // Booleans that are data rather than flags are also read bare, so this byte sits right next
      // to the presence flag for location. Swapping the two would pass both reads but misassign
      // the values.
      data.setPremium(stream.readBoolean());
      if(stream.readBoolean()) {
         Friend location = new Friend();
         FriendReader.readFields(location, stream);
         data.setLocation(location);
      }

      // Three unconditional fields in a row: one byte for locked, then four bytes each for rank
      // and offset, so nine bytes come before the next flag.
      data.setLocked(stream.readBoolean());
      data.setRank(stream.readInt());
      data.setOffset(stream.readInt());
      if(stream.readBoolean()) {
         Grid2 status = new Grid2();
         ShopReader.readFields(status, stream);
         data.setStatus(status);
      }

      data.setHidden(stream.readBoolean());
      data.setScore(stream.readInt());
      if(stream.readBoolean()) {
         Size owner = new Size();
         RangeReader.read(owner, stream);
         data.setOwner(owner);
      }

      // level and index are each four bytes with no flags between them.
      data.setLevel(stream.readInt());
      data.setIndex(stream.readInt());
      if(stream.readBoolean()) {
         data.setTitle(stream.readUTF());
      }

      data.setMaxLevel(stream.readInt());
      if(stream.readBoolean()) {
         data.setDescription(stream.readUTF());
      }

      // limit and cost are read back to back as eight bytes in total, ahead of the flag for code.
      data.setLimit(stream.readInt());
      data.setCost(stream.readInt());
      if(stream.readBoolean()) {
         data.setCode(stream.readUTF());
      }

      // Array pattern used from here to the end. An outer flag says whether the array exists, an
      // int gives its length, and each slot then has its own flag. For example, the sequence true,
      // 2, true, <Record bytes>, false yields a two-slot array whose second entry stays null.
      if(stream.readBoolean()) {
         // The length comes straight from the stream. A negative value makes the allocation throw
         // NegativeArraySizeException, while a length of zero gives an empty array with no element
         // bytes after it.
         Record[] inventory = new Record[stream.readInt()];

         int i;
         // The loop reads exactly length slot flags, and that count is what keeps the stream
         // aligned for the fields after the array.
         for(i = 0; i < inventory.length; ++i) {
            // A false slot flag leaves inventory[i] null, so code that consumes these arrays must
            // handle null entries.
            if(stream.readBoolean()) {
               inventory[i] = new Record();
               PlayerProfileReader.read(inventory[i], stream);
            }
         }

         // The array is attached only after every slot, including the null ones, has been read.
         data.setInventory(inventory);
      }

      if(stream.readBoolean()) {
         // bank uses the same Record type and PlayerProfileReader as inventory, so the two arrays
         // share one element layout.
         Record[] bank = new Record[stream.readInt()];

         int i;
         for(i = 0; i < bank.length; ++i) {
            if(stream.readBoolean()) {
               bank[i] = new Record();
               PlayerProfileReader.read(bank[i], stream);
            }
         }

         data.setBank(bank);
      }

      if(stream.readBoolean()) {
         // From here each array pairs its own element type with its own reader. Pairing the wrong
         // reader with an element would consume the wrong number of bytes and shift everything
         // that follows.
         TimeRange[] skills = new TimeRange[stream.readInt()];

         int i;
         for(i = 0; i < skills.length; ++i) {
            if(stream.readBoolean()) {
               skills[i] = new TimeRange();
               TimerDataReader.read(skills[i], stream);
            }
         }

         data.setSkills(skills);
      }

      if(stream.readBoolean()) {
         CharacterStats[] buffs = new CharacterStats[stream.readInt()];

         int i;
         for(i = 0; i < buffs.length; ++i) {
            if(stream.readBoolean()) {
               buffs[i] = new CharacterStats();
               AttributeSetReader.read(buffs[i], stream);
            }
         }

         data.setBuffs(buffs);
      }

      if(stream.readBoolean()) {
         Option[] quests = new Option[stream.readInt()];

         int i;
         for(i = 0; i < quests.length; ++i) {
            if(stream.readBoolean()) {
               quests[i] = new Option();
               GuildMemberReader.read(quests[i], stream);
            }
         }

         data.setQuests(quests);
      }

      if(stream.readBoolean()) {
         PlayerVitals[] achievements = new PlayerVitals[stream.readInt()];

         int i;
         for(i = 0; i < achievements.length; ++i) {
            if(stream.readBoolean()) {
               achievements[i] = new PlayerVitals();
               MapTileReader.read(achievements[i], stream);
            }
         }

         data.setAchievements(achievements);
      }

      if(stream.readBoolean()) {
         Ability[] friends = new Ability[stream.readInt()];

         int i;
         for(i = 0; i < friends.length; ++i) {
            if(stream.readBoolean()) {
               friends[i] = new Ability();
               MonsterInfoReader.read(friends[i], stream);
            }
         }

         data.setFriends(friends);
      }

      if(stream.readBoolean()) {
         AccountSettings[] recipes = new AccountSettings[stream.readInt()];

         int i;
         for(i = 0; i < recipes.length; ++i) {
            if(stream.readBoolean()) {
               recipes[i] = new AccountSettings();
               BannerReader.readFields(recipes[i], stream);
            }
         }

         data.setRecipes(recipes);
      }

      if(stream.readBoolean()) {
         GameState[] traits = new GameState[stream.readInt()];

         int i;
         for(i = 0; i < traits.length; ++i) {
            if(stream.readBoolean()) {
               traits[i] = new GameState();
               ProfileDecoder.decode(traits[i], stream);
            }
         }

         data.setTraits(traits);
      }

      if(stream.readBoolean()) {
         Account[] effects = new Account[stream.readInt()];

         int i;
         for(i = 0; i < effects.length; ++i) {
            if(stream.readBoolean()) {
               effects[i] = new Account();
               SlotDecoder.decode(effects[i], stream);
            }
         }

         data.setEffects(effects);
      }

      if(stream.readBoolean()) {
         // Like every array here, an absent towers array leaves setTowers uncalled rather than
         // setting an empty array.
         Guild[] towers = new Guild[stream.readInt()];

         int i;
         for(i = 0; i < towers.length; ++i) {
            if(stream.readBoolean()) {
               towers[i] = new Guild();
               EntryNCodec.decode(towers[i], stream);
            }
         }

         data.setTowers(towers);
      }

      if(stream.readBoolean()) {
         Dungeon[] missions = new Dungeon[stream.readInt()];

         int i;
         for(i = 0; i < missions.length; ++i) {
            if(stream.readBoolean()) {
               missions[i] = new Dungeon();
               QuestRewardCodec.decode(missions[i], stream);
            }
         }

         data.setMissions(missions);
      }

      if(stream.readBoolean()) {
         BookRecord[] events = new BookRecord[stream.readInt()];

         int i;
         for(i = 0; i < events.length; ++i) {
            if(stream.readBoolean()) {
               events[i] = new BookRecord();
               NoticeReader.readFields(events[i], stream);
            }
         }

         data.setEvents(events);
      }

      if(stream.readBoolean()) {
         Detail[] shops = new Detail[stream.readInt()];

         int i;
         for(i = 0; i < shops.length; ++i) {
            if(stream.readBoolean()) {
               shops[i] = new Detail();
               TokenReader.readFields(shops[i], stream);
            }
         }

         data.setShops(shops);
      }

      if(stream.readBoolean()) {
         ErrorInfo[] markers = new ErrorInfo[stream.readInt()];

         int i;
         for(i = 0; i < markers.length; ++i) {
            if(stream.readBoolean()) {
               markers[i] = new ErrorInfo();
               ChatReader.readFields(markers[i], stream);
            }
         }

         data.setMarkers(markers);
      }

      if(stream.readBoolean()) {
         FormField[] zones = new FormField[stream.readInt()];

         int i;
         for(i = 0; i < zones.length; ++i) {
            if(stream.readBoolean()) {
               zones[i] = new FormField();
               TeamReader.readFields(zones[i], stream);
            }
         }

         data.setZones(zones);
      }

      if(stream.readBoolean()) {
         Zone[] portals = new Zone[stream.readInt()];

         int i;
         for(i = 0; i < portals.length; ++i) {
            if(stream.readBoolean()) {
               portals[i] = new Zone();
               ArenaReader.readFields(portals[i], stream);
            }
         }

         data.setPortals(portals);
      }

      if(stream.readBoolean()) {
         Widget[] tokens = new Widget[stream.readInt()];

         int i;
         for(i = 0; i < tokens.length; ++i) {
            if(stream.readBoolean()) {
               tokens[i] = new Widget();
               CraftReader.readFields(tokens[i], stream);
            }
         }

         data.setTokens(tokens);
      }

      if(stream.readBoolean()) {
         ValueSet[] bonuses = new ValueSet[stream.readInt()];

         int i;
         for(i = 0; i < bonuses.length; ++i) {
            if(stream.readBoolean()) {
               bonuses[i] = new ValueSet();
               DungeonReader.readFields(bonuses[i], stream);
            }
         }

         data.setBonuses(bonuses);
      }

      if(stream.readBoolean()) {
         // Each element reader writes only into the object it was given; the slot is filled before
         // the reader runs, so the object is already in the array while it is being decoded.
         Box[] rooms = new Box[stream.readInt()];

         int i;
         for(i = 0; i < rooms.length; ++i) {
            if(stream.readBoolean()) {
               rooms[i] = new Box();
               StatsRecordReader.readStats(rooms[i], stream);
            }
         }

         data.setRooms(rooms);
      }

      if(stream.readBoolean()) {
         OrderRecord[] summons = new OrderRecord[stream.readInt()];

         int i;
         for(i = 0; i < summons.length; ++i) {
            if(stream.readBoolean()) {
               summons[i] = new OrderRecord();
               VipReader.readFields(summons[i], stream);
            }
         }

         data.setSummons(summons);
      }

      if(stream.readBoolean()) {
         StyleSheet[] stages = new StyleSheet[stream.readInt()];

         int i;
         for(i = 0; i < stages.length; ++i) {
            if(stream.readBoolean()) {
               stages[i] = new StyleSheet();
               CharacterRecordReader.readCharacter(stages[i], stream);
            }
         }

         data.setStages(stages);
      }

      if(stream.readBoolean()) {
         NamedValue[] pets = new NamedValue[stream.readInt()];

         int i;
         for(i = 0; i < pets.length; ++i) {
            if(stream.readBoolean()) {
               pets[i] = new NamedValue();
               TagDecoder.decode(pets[i], stream);
            }
         }

         data.setPets(pets);
      }

      if(stream.readBoolean()) {
         Pager[] schedules = new Pager[stream.readInt()];

         int i;
         for(i = 0; i < schedules.length; ++i) {
            if(stream.readBoolean()) {
               schedules[i] = new Pager();
               CardRecordReader.readCard(schedules[i], stream);
            }
         }

         data.setSchedules(schedules);
      }

      if(stream.readBoolean()) {
         GridPosition[] rules = new GridPosition[stream.readInt()];

         int i;
         for(i = 0; i < rules.length; ++i) {
            if(stream.readBoolean()) {
               rules[i] = new GridPosition();
               PairRecordReader.readPair(rules[i], stream);
            }
         }

         data.setRules(rules);
      }

      if(stream.readBoolean()) {
         IntRange[] prices = new IntRange[stream.readInt()];

         int i;
         for(i = 0; i < prices.length; ++i) {
            if(stream.readBoolean()) {
               prices[i] = new IntRange();
               ScoreRecordReader.readScore(prices[i], stream);
            }
         }

         data.setPrices(prices);
      }

      if(stream.readBoolean()) {
         FrameRange[] ranges = new FrameRange[stream.readInt()];

         int i;
         for(i = 0; i < ranges.length; ++i) {
            if(stream.readBoolean()) {
               ranges[i] = new FrameRange();
               RankRecordReader.readRank(ranges[i], stream);
            }
         }

         data.setRanges(ranges);
      }

      if(stream.readBoolean()) {
         Profile2[] equipment = new Profile2[stream.readInt()];

         int i;
         for(i = 0; i < equipment.length; ++i) {
            if(stream.readBoolean()) {
               equipment[i] = new Profile2();
               RangeDecoder.decode(equipment[i], stream);
            }
         }

         data.setEquipment(equipment);
      }

      if(stream.readBoolean()) {
         ItemGroup[] groups = new ItemGroup[stream.readInt()];

         int i;
         for(i = 0; i < groups.length; ++i) {
            if(stream.readBoolean()) {
               groups[i] = new ItemGroup();
               ArrayRecordReader2.readArray(groups[i], stream);
            }
         }

         data.setGroups(groups);
      }

      if(stream.readBoolean()) {
         LayoutInfo[] rewards = new LayoutInfo[stream.readInt()];

         int i;
         for(i = 0; i < rewards.length; ++i) {
            if(stream.readBoolean()) {
               rewards[i] = new LayoutInfo();
               AreaInfoReader.read(rewards[i], stream);
            }
         }

         data.setRewards(rewards);
      }

      if(stream.readBoolean()) {
         Item[] items = new Item[stream.readInt()];

         int i;
         for(i = 0; i < items.length; ++i) {
            if(stream.readBoolean()) {
               items[i] = new Item();
               TimerDecoder.decode(items[i], stream);
            }
         }

         // Passed to setRankings: the local is named items, but the response receives this array
         // as rankings.
         data.setRankings(items);
      }

      if(stream.readBoolean()) {
         Bounty[] mounts = new Bounty[stream.readInt()];

         int i;
         for(i = 0; i < mounts.length; ++i) {
            if(stream.readBoolean()) {
               mounts[i] = new Bounty();
               BountyReader.readFields(mounts[i], stream);
            }
         }

         data.setMounts(mounts);
      }

      if(stream.readBoolean()) {
         Group[] spells = new Group[stream.readInt()];

         int i;
         for(i = 0; i < spells.length; ++i) {
            if(stream.readBoolean()) {
               spells[i] = new Group();
               BundleDecoder.decode(spells[i], stream);
            }
         }

         data.setSpells(spells);
      }

      if(stream.readBoolean()) {
         LayoutMetrics[] mail = new LayoutMetrics[stream.readInt()];

         int i;
         for(i = 0; i < mail.length; ++i) {
            if(stream.readBoolean()) {
               mail[i] = new LayoutMetrics();
               CoordinateReader.read(mail[i], stream);
            }
         }

         data.setMail(mail);
      }

      if(stream.readBoolean()) {
         SeasonPass[] guilds = new SeasonPass[stream.readInt()];

         int i;
         for(i = 0; i < guilds.length; ++i) {
            if(stream.readBoolean()) {
               guilds[i] = new SeasonPass();
               CounterReader.read(guilds[i], stream);
            }
         }

         data.setGuilds(guilds);
      }

      if(stream.readBoolean()) {
         // String arrays follow the same flag layout, but each present slot is a bare readUTF
         // rather than a nested reader call.
         String[] tags = new String[stream.readInt()];

         int i;
         for(i = 0; i < tags.length; ++i) {
            if(stream.readBoolean()) {
               // Each slot string carries its own two-byte length, so strings of different lengths
               // need no extra framing.
               tags[i] = stream.readUTF();
            }
         }

         data.setTags(tags);
      }

      if(stream.readBoolean()) {
         TextSpan[] layers = new TextSpan[stream.readInt()];

         int i;
         for(i = 0; i < layers.length; ++i) {
            if(stream.readBoolean()) {
               layers[i] = new TextSpan();
               QuestRecordReader.readQuest(layers[i], stream);
            }
         }

         data.setLayers(layers);
      }

      if(stream.readBoolean()) {
         // tiers is the last field of the record; ChestRecordReader fills each Tint the same way
         // as the earlier arrays.
         Tint[] tiers = new Tint[stream.readInt()];

         int i;
         for(i = 0; i < tiers.length; ++i) {
            if(stream.readBoolean()) {
               tiers[i] = new Tint();
               ChestRecordReader.readChest(tiers[i], stream);
            }
         }

         data.setTiers(tiers);
      }

      // Runs only after tiers has been read, so onD always receives a fully decoded record and the
      // stream is left just past the bytes this record used.
      this.session.game.onD(data);
   }
}
