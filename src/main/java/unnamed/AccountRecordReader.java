/*
 * Decodes one binary message from a DataInputStream into an AccountRecordResponse and passes it to
 * the handler's game object. After the shared header, it reads a fixed sequence of strings, nested
 * records, primitives and arrays, with a boolean guarding each optional one. Each nested value
 * goes to a separate static reader, which consumes its bytes from the same stream. Arrays go
 * through readLength, which rejects negative sizes, and ensureCapacity, which grows the result as
 * elements arrive. The order of reads is the wire format, so any change must match how the stream
 * was written.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Holds no per-message state besides the final handler reference. Each call to read builds its own
 * response, so nothing from one message leaks into the next.
 */
public class AccountRecordReader implements IReader {

    /**
     * Keeps the handler whose game field receives every response this reader builds; it is not
     * touched until decoding has finished.
     */
    public AccountRecordReader(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        // A new response per call. Fields whose presence flag is false are never set on it and
        // keep whatever defaults the response type gives them.
        AccountRecordResponse response = new AccountRecordResponse();
        // The shared header comes first and must be consumed before any field below, or every
        // later read would start at the wrong byte.
        ControllerResponse.read(response, stream);
        // optional values and array elements are each preceded by a presence flag
        if (stream.readBoolean()) {
            // readUTF takes a two-byte length followed by that many bytes of modified UTF-8, and
            // throws EOFException if the stream ends first.
            String name = stream.readUTF();
            response.setName(name);
        }

        // readBoolean treats any nonzero byte as true and throws EOFException when the stream is
        // exhausted, which ends decoding of the whole message.
        if (stream.readBoolean()) {
            // The helper fills the new object from the same stream and must leave it positioned
            // exactly after the object's bytes, since the timestamp read next has no marker of its
            // own.
            Flags region = new Flags();
            FlagSetReader.read(region, stream);
            response.setRegion(region);
        }

        // Required fields such as this one have no presence flag. Eight bytes are always read,
        // big-endian, and the setter is always called.
        long timestamp = stream.readLong();
        response.setTimestamp(timestamp);
        if (stream.readBoolean()) {
            SectionList profile = new SectionList();
            // The helpers differ in method name (read, decode, readFields), but each takes the
            // target object and the stream and fills the object in place.
            ItemListDecoder.decode(profile, stream);
            response.setProfile(profile);
        }

        // A plain four-byte int. Zero is stored like any other value, since there is no flag to
        // say it is absent.
        int count = stream.readInt();
        response.setCount(count);
        if (stream.readBoolean()) {
            Counters config = new Counters();
            PositionDecoder.decode(config, stream);
            response.setConfig(config);
        }

        // total and count are separate required ints with an optional config between them; neither
        // is derived from the other here.
        int total = stream.readInt();
        response.setTotal(total);
        if (stream.readBoolean()) {
            String label = stream.readUTF();
            response.setLabel(label);
        }

        // Optional values from here to the reward follow back to back. A false flag consumes only
        // its own byte, and the next read is the next value's flag.
        if (stream.readBoolean()) {
            Viewport stats = new Viewport();
            QuestReader.readFields(stats, stream);
            response.setStats(stats);
        }

        if (stream.readBoolean()) {
            Profile3 position = new Profile3();
            // Profile3 filled by AchievementReader, the same pair PositionReader uses for its
            // single position field.
            AchievementReader.readFields(position, stream);
            response.setPosition(position);
        }

        if (stream.readBoolean()) {
            Schedule settings = new Schedule();
            GuildReader.readFields(settings, stream);
            response.setSettings(settings);
        }

        if (stream.readBoolean()) {
            String url = stream.readUTF();
            response.setUrl(url);
        }

        if (stream.readBoolean()) {
            Palette reward = new Palette();
            MailReader.readFields(reward, stream);
            response.setReward(reward);
        }

        // This boolean is the value itself, not a presence flag. Unlike the readBoolean on the
        // next if, its result is stored, so mixing the two up would misread every later field.
        boolean premium = stream.readBoolean();
        response.setPremium(premium);
        if (stream.readBoolean()) {
            Friend location = new Friend();
            FriendReader.readFields(location, stream);
            response.setLocation(location);
        }

        // Three required values in a fixed run: one byte for locked, then four bytes each for rank
        // and offset.
        boolean locked = stream.readBoolean();
        response.setLocked(locked);
        int rank = stream.readInt();
        response.setRank(rank);
        int offset = stream.readInt();
        response.setOffset(offset);
        if (stream.readBoolean()) {
            Grid2 status = new Grid2();
            ShopReader.readFields(status, stream);
            response.setStatus(status);
        }

        boolean hidden = stream.readBoolean();
        response.setHidden(hidden);
        int score = stream.readInt();
        response.setScore(score);
        if (stream.readBoolean()) {
            // Size is filled through RangeReader.read. As with every nested value, the helper is
            // given a fresh object rather than one shared with another field.
            Size owner = new Size();
            RangeReader.read(owner, stream);
            response.setOwner(owner);
        }

        // level, index and later maxLevel, limit and cost are required ints interleaved with
        // optional strings, so each string's flag sits between two ints.
        int level = stream.readInt();
        response.setLevel(level);
        int index = stream.readInt();
        response.setIndex(index);
        if (stream.readBoolean()) {
            String title = stream.readUTF();
            response.setTitle(title);
        }

        int maxLevel = stream.readInt();
        response.setMaxLevel(maxLevel);
        if (stream.readBoolean()) {
            String description = stream.readUTF();
            response.setDescription(description);
        }

        int limit = stream.readInt();
        response.setLimit(limit);
        int cost = stream.readInt();
        response.setCost(cost);
        if (stream.readBoolean()) {
            String code = stream.readUTF();
            response.setCode(code);
        }

        // Each array is encoded as a presence flag, a four-byte element count, then for every
        // element its own flag followed by the element's bytes. When the outer flag is false, no
        // count is read and setInventory is not called.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            // Starts empty rather than at the declared size, so memory grows with the elements
            // actually read instead of with the count taken from the stream.
            Record[] inventory = new Record[0];

            // The loop runs length times even when every element flag is false, so a long array of
            // absent elements still costs one byte per slot.
            for (int i = 0; i < length; ++i) {
                // For length 5 the array grows to 1 at i = 0, to 3 at i = 1 and to 5 at i = 3,
                // ending exactly at length. With length 0 the loop never runs and an empty array
                // is stored.
                inventory = ensureCapacity(inventory, i, length);
                // An element whose flag is false stays null in the array, and its slot still
                // counts toward the length.
                if (stream.readBoolean()) {
                    inventory[i] = new Record();
                    PlayerProfileReader.read(inventory[i], stream);
                }
            }

            // The array handed over may hold null entries, so code that walks inventory has to
            // check each element.
            response.setInventory(inventory);
        }

        // bank uses the same Record type and PlayerProfileReader as inventory. Both arrays share
        // one element layout but are read independently, each with its own flag and count.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            Record[] bank = new Record[0];

            for (int i = 0; i < length; ++i) {
                bank = ensureCapacity(bank, i, length);
                if (stream.readBoolean()) {
                    // A fresh Record per present slot, so no two slots of bank or inventory share
                    // an instance.
                    bank[i] = new Record();
                    PlayerProfileReader.read(bank[i], stream);
                }
            }

            response.setBank(bank);
        }

        // From here on, each array block differs only in element type and in the static reader
        // called per element. The framing of flag, count and per-element flag stays the same.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            TimeRange[] skills = new TimeRange[0];

            for (int i = 0; i < length; ++i) {
                skills = ensureCapacity(skills, i, length);
                if (stream.readBoolean()) {
                    skills[i] = new TimeRange();
                    TimerDataReader.read(skills[i], stream);
                }
            }

            response.setSkills(skills);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            CharacterStats[] buffs = new CharacterStats[0];

            for (int i = 0; i < length; ++i) {
                buffs = ensureCapacity(buffs, i, length);
                if (stream.readBoolean()) {
                    buffs[i] = new CharacterStats();
                    AttributeSetReader.read(buffs[i], stream);
                }
            }

            response.setBuffs(buffs);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Option[] quests = new Option[0];

            for (int i = 0; i < length; ++i) {
                quests = ensureCapacity(quests, i, length);
                if (stream.readBoolean()) {
                    quests[i] = new Option();
                    GuildMemberReader.read(quests[i], stream);
                }
            }

            response.setQuests(quests);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            PlayerVitals[] achievements = new PlayerVitals[0];

            for (int i = 0; i < length; ++i) {
                achievements = ensureCapacity(achievements, i, length);
                if (stream.readBoolean()) {
                    achievements[i] = new PlayerVitals();
                    MapTileReader.read(achievements[i], stream);
                }
            }

            response.setAchievements(achievements);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Ability[] friends = new Ability[0];

            for (int i = 0; i < length; ++i) {
                friends = ensureCapacity(friends, i, length);
                if (stream.readBoolean()) {
                    friends[i] = new Ability();
                    MonsterInfoReader.read(friends[i], stream);
                }
            }

            response.setFriends(friends);
        }

        // Elements carry no size prefix of their own. Their extent is whatever
        // BannerReader.readFields consumes, so a helper that reads too few or too many bytes
        // shifts every later field.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            AccountSettings[] recipes = new AccountSettings[0];

            for (int i = 0; i < length; ++i) {
                recipes = ensureCapacity(recipes, i, length);
                if (stream.readBoolean()) {
                    recipes[i] = new AccountSettings();
                    BannerReader.readFields(recipes[i], stream);
                }
            }

            response.setRecipes(recipes);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            GameState[] traits = new GameState[0];

            for (int i = 0; i < length; ++i) {
                traits = ensureCapacity(traits, i, length);
                if (stream.readBoolean()) {
                    traits[i] = new GameState();
                    ProfileDecoder.decode(traits[i], stream);
                }
            }

            response.setTraits(traits);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Account[] effects = new Account[0];

            for (int i = 0; i < length; ++i) {
                effects = ensureCapacity(effects, i, length);
                if (stream.readBoolean()) {
                    effects[i] = new Account();
                    SlotDecoder.decode(effects[i], stream);
                }
            }

            response.setEffects(effects);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Guild[] towers = new Guild[0];

            for (int i = 0; i < length; ++i) {
                towers = ensureCapacity(towers, i, length);
                if (stream.readBoolean()) {
                    towers[i] = new Guild();
                    EntryNCodec.decode(towers[i], stream);
                }
            }

            response.setTowers(towers);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Dungeon[] missions = new Dungeon[0];

            for (int i = 0; i < length; ++i) {
                missions = ensureCapacity(missions, i, length);
                if (stream.readBoolean()) {
                    missions[i] = new Dungeon();
                    QuestRewardCodec.decode(missions[i], stream);
                }
            }

            response.setMissions(missions);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            BookRecord[] events = new BookRecord[0];

            for (int i = 0; i < length; ++i) {
                events = ensureCapacity(events, i, length);
                if (stream.readBoolean()) {
                    events[i] = new BookRecord();
                    NoticeReader.readFields(events[i], stream);
                }
            }

            response.setEvents(events);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Detail[] shops = new Detail[0];

            for (int i = 0; i < length; ++i) {
                shops = ensureCapacity(shops, i, length);
                if (stream.readBoolean()) {
                    shops[i] = new Detail();
                    TokenReader.readFields(shops[i], stream);
                }
            }

            response.setShops(shops);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            ErrorInfo[] markers = new ErrorInfo[0];

            for (int i = 0; i < length; ++i) {
                markers = ensureCapacity(markers, i, length);
                if (stream.readBoolean()) {
                    markers[i] = new ErrorInfo();
                    ChatReader.readFields(markers[i], stream);
                }
            }

            response.setMarkers(markers);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            FormField[] zones = new FormField[0];

            for (int i = 0; i < length; ++i) {
                zones = ensureCapacity(zones, i, length);
                if (stream.readBoolean()) {
                    zones[i] = new FormField();
                    TeamReader.readFields(zones[i], stream);
                }
            }

            response.setZones(zones);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Zone[] portals = new Zone[0];

            for (int i = 0; i < length; ++i) {
                portals = ensureCapacity(portals, i, length);
                if (stream.readBoolean()) {
                    portals[i] = new Zone();
                    ArenaReader.readFields(portals[i], stream);
                }
            }

            response.setPortals(portals);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Widget[] tokens = new Widget[0];

            for (int i = 0; i < length; ++i) {
                tokens = ensureCapacity(tokens, i, length);
                if (stream.readBoolean()) {
                    tokens[i] = new Widget();
                    CraftReader.readFields(tokens[i], stream);
                }
            }

            response.setTokens(tokens);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            ValueSet[] bonuses = new ValueSet[0];

            for (int i = 0; i < length; ++i) {
                bonuses = ensureCapacity(bonuses, i, length);
                if (stream.readBoolean()) {
                    bonuses[i] = new ValueSet();
                    DungeonReader.readFields(bonuses[i], stream);
                }
            }

            response.setBonuses(bonuses);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Box[] rooms = new Box[0];

            for (int i = 0; i < length; ++i) {
                rooms = ensureCapacity(rooms, i, length);
                if (stream.readBoolean()) {
                    rooms[i] = new Box();
                    StatsRecordReader.readStats(rooms[i], stream);
                }
            }

            response.setRooms(rooms);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            OrderRecord[] summons = new OrderRecord[0];

            for (int i = 0; i < length; ++i) {
                summons = ensureCapacity(summons, i, length);
                if (stream.readBoolean()) {
                    summons[i] = new OrderRecord();
                    VipReader.readFields(summons[i], stream);
                }
            }

            response.setSummons(summons);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            StyleSheet[] stages = new StyleSheet[0];

            for (int i = 0; i < length; ++i) {
                stages = ensureCapacity(stages, i, length);
                if (stream.readBoolean()) {
                    stages[i] = new StyleSheet();
                    CharacterRecordReader.readCharacter(stages[i], stream);
                }
            }

            response.setStages(stages);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            NamedValue[] pets = new NamedValue[0];

            for (int i = 0; i < length; ++i) {
                pets = ensureCapacity(pets, i, length);
                if (stream.readBoolean()) {
                    pets[i] = new NamedValue();
                    TagDecoder.decode(pets[i], stream);
                }
            }

            response.setPets(pets);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Pager[] schedules = new Pager[0];

            for (int i = 0; i < length; ++i) {
                schedules = ensureCapacity(schedules, i, length);
                if (stream.readBoolean()) {
                    schedules[i] = new Pager();
                    CardRecordReader.readCard(schedules[i], stream);
                }
            }

            response.setSchedules(schedules);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            GridPosition[] rules = new GridPosition[0];

            for (int i = 0; i < length; ++i) {
                rules = ensureCapacity(rules, i, length);
                if (stream.readBoolean()) {
                    rules[i] = new GridPosition();
                    PairRecordReader.readPair(rules[i], stream);
                }
            }

            response.setRules(rules);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            IntRange[] prices = new IntRange[0];

            for (int i = 0; i < length; ++i) {
                prices = ensureCapacity(prices, i, length);
                if (stream.readBoolean()) {
                    prices[i] = new IntRange();
                    ScoreRecordReader.readScore(prices[i], stream);
                }
            }

            response.setPrices(prices);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            FrameRange[] ranges = new FrameRange[0];

            for (int i = 0; i < length; ++i) {
                ranges = ensureCapacity(ranges, i, length);
                if (stream.readBoolean()) {
                    ranges[i] = new FrameRange();
                    RankRecordReader.readRank(ranges[i], stream);
                }
            }

            response.setRanges(ranges);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Profile2[] equipment = new Profile2[0];

            for (int i = 0; i < length; ++i) {
                equipment = ensureCapacity(equipment, i, length);
                if (stream.readBoolean()) {
                    equipment[i] = new Profile2();
                    RangeDecoder.decode(equipment[i], stream);
                }
            }

            response.setEquipment(equipment);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            ItemGroup[] groups = new ItemGroup[0];

            for (int i = 0; i < length; ++i) {
                groups = ensureCapacity(groups, i, length);
                if (stream.readBoolean()) {
                    groups[i] = new ItemGroup();
                    ArrayRecordReader2.readArray(groups[i], stream);
                }
            }

            response.setGroups(groups);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            LayoutInfo[] rewards = new LayoutInfo[0];

            for (int i = 0; i < length; ++i) {
                rewards = ensureCapacity(rewards, i, length);
                if (stream.readBoolean()) {
                    rewards[i] = new LayoutInfo();
                    AreaInfoReader.read(rewards[i], stream);
                }
            }

            response.setRewards(rewards);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Item[] rankings = new Item[0];

            for (int i = 0; i < length; ++i) {
                rankings = ensureCapacity(rankings, i, length);
                if (stream.readBoolean()) {
                    rankings[i] = new Item();
                    TimerDecoder.decode(rankings[i], stream);
                }
            }

            response.setRankings(rankings);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Bounty[] mounts = new Bounty[0];

            for (int i = 0; i < length; ++i) {
                mounts = ensureCapacity(mounts, i, length);
                if (stream.readBoolean()) {
                    mounts[i] = new Bounty();
                    BountyReader.readFields(mounts[i], stream);
                }
            }

            response.setMounts(mounts);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            Group[] spells = new Group[0];

            for (int i = 0; i < length; ++i) {
                spells = ensureCapacity(spells, i, length);
                if (stream.readBoolean()) {
                    spells[i] = new Group();
                    BundleDecoder.decode(spells[i], stream);
                }
            }

            response.setSpells(spells);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            LayoutMetrics[] mail = new LayoutMetrics[0];

            for (int i = 0; i < length; ++i) {
                mail = ensureCapacity(mail, i, length);
                if (stream.readBoolean()) {
                    mail[i] = new LayoutMetrics();
                    CoordinateReader.read(mail[i], stream);
                }
            }

            response.setMail(mail);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            SeasonPass[] guilds = new SeasonPass[0];

            for (int i = 0; i < length; ++i) {
                guilds = ensureCapacity(guilds, i, length);
                if (stream.readBoolean()) {
                    guilds[i] = new SeasonPass();
                    CounterReader.read(guilds[i], stream);
                }
            }

            response.setGuilds(guilds);
        }

        // String elements are read inline with readUTF instead of through a helper; a false
        // element flag leaves that entry null.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            String[] tags = new String[0];

            for (int i = 0; i < length; ++i) {
                tags = ensureCapacity(tags, i, length);
                if (stream.readBoolean()) {
                    String tag = stream.readUTF();
                    tags[i] = tag;
                }
            }

            response.setTags(tags);
        }

        if (stream.readBoolean()) {
            int length = readLength(stream);
            TextSpan[] layers = new TextSpan[0];

            for (int i = 0; i < length; ++i) {
                layers = ensureCapacity(layers, i, length);
                if (stream.readBoolean()) {
                    layers[i] = new TextSpan();
                    QuestRecordReader.readQuest(layers[i], stream);
                }
            }

            response.setLayers(layers);
        }

        // Last field of the message; nothing after the tiers array is consumed by this method.
        if (stream.readBoolean()) {
            int length = readLength(stream);
            Tint[] tiers = new Tint[0];

            for (int i = 0; i < length; ++i) {
                tiers = ensureCapacity(tiers, i, length);
                if (stream.readBoolean()) {
                    tiers[i] = new Tint();
                    ChestRecordReader.readChest(tiers[i], stream);
                }
            }

            response.setTiers(tiers);
        }

        // Dispatch happens only after every field has been read. If any read throws, the exception
        // leaves read before this call and the partly built response is discarded.
        this.handler.game.handle(response);
    }

    /**
     * Reads a four-byte count and rejects negatives with IOException, so the loop and
     * Arrays.copyOf never see a negative size. Zero is accepted and yields an empty array. Large
     * positive counts are allowed, with allocation paced by ensureCapacity.
     */
    private static int readLength(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        if (length < 0) {
            throw new IOException("Negative array length: " + length);
        }
        return length;
    }

    /**
     * Returns the same array while index is in range. Otherwise it returns a copy grown to twice
     * the old length plus one, but never beyond count. Starting from length 0 the sizes run 1, 3,
     * 7, 15 and so on up to the cap, so for count 10 they are 1, 3, 7, then 10. Copied slots
     * beyond the old length are null.
     */
    private static <T> T[] ensureCapacity(T[] array, int index, int count) {
        if (index < array.length) {
            return array;
        }
        // The doubling is done in long arithmetic so a length near Integer.MAX_VALUE cannot wrap
        // negative. Taking the minimum with the int count keeps the cast back to int exact.
        return Arrays.copyOf(array, (int) Math.min(count, array.length * 2L + 1));
    }

    /**
     * Package-private and final; set once in the constructor and read only when dispatching the
     * finished response.
     */
    final PacketHandler handler;
}
