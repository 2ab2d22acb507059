/*
 * Decodes one binary response message into a fresh AccountRecordResponse and hands it to the
 * packet handler's game object once every field has been read. The framework's
 * ControllerResponse.read consumes the common header first, then the body follows in a fixed
 * order. Primitives are read directly. Optional strings and nested objects each sit behind a
 * boolean presence flag. Optional arrays carry a flag, an int count and a flag per element. Nested
 * values are filled by static helper readers that consume their fields from the same
 * DataInputStream, so each must take exactly its own bytes for later fields to line up.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Keeps no per-message state besides the handler, so one instance can read successive messages;
 * each read call builds its own response object.
 */
public class ResponseReader14 implements IReader {

    /**
     * Set once in the constructor and used only at the end of read, through its game field, to
     * deliver each finished response.
     */
    final PacketHandler handler;

    public ResponseReader14(PacketHandler packetHandler) {
        handler = packetHandler;
    }

    /**
     * Consumes one message body from br, starting right after whatever the caller has already
     * taken, using DataInputStream's fixed encodings: readBoolean reads one byte where nonzero
     * means true, readInt four big-endian bytes, readLong eight. If the stream ends early an
     * EOFException propagates and nothing is delivered.
     */
    @Override
    public void read(DataInputStream br) throws IOException {

        // Created per call, so no value from an earlier message carries over; fields whose
        // presence flag is false simply never have their setter called here.
        AccountRecordResponse response = new AccountRecordResponse();
        // Framework-level fields come first on the wire and must be consumed before the body, or
        // every later read starts at the wrong byte.
        ControllerResponse.read(response, br);

        // Optional string: a flag byte, then, only if true, readUTF's two-byte length followed by
        // that many modified UTF-8 bytes. For example 01 00 02 61 62 sets the name to "ab", while
        // a single 00 leaves setName uncalled.
        if (br.readBoolean()) {
            response.setName(br.readUTF());
        }

        if (br.readBoolean()) {
            // Optional nested object: the flag guards both the allocation and the delegate read,
            // and the bytes the delegate consumes decide where the timestamp below begins.
            Flags region = new Flags();
            FlagSetReader.read(region, br);
            response.setRegion(region);
        }

        // Unconditional eight-byte value with no presence flag, so the sender must always write it
        // in exactly this position.
        response.setTimestamp(br.readLong());

        if (br.readBoolean()) {
            SectionList profile = new SectionList();
            ItemListDecoder.decode(profile, br);
            response.setProfile(profile);
        }

        // Plain four-byte int stored as read, with no range check.
        response.setCount(br.readInt());

        if (br.readBoolean()) {
            Counters config = new Counters();
            PositionDecoder.decode(config, br);
            response.setConfig(config);
        }

        response.setTotal(br.readInt());

        if (br.readBoolean()) {
            response.setLabel(br.readUTF());
        }

        if (br.readBoolean()) {
            Viewport stats = new Viewport();
            QuestReader.readFields(stats, br);
            response.setStats(stats);
        }

        if (br.readBoolean()) {
            Profile3 position = new Profile3();
            AchievementReader.readFields(position, br);
            response.setPosition(position);
        }

        if (br.readBoolean()) {
            Schedule settings = new Schedule();
            GuildReader.readFields(settings, br);
            response.setSettings(settings);
        }

        if (br.readBoolean()) {
            response.setUrl(br.readUTF());
        }

        if (br.readBoolean()) {
            Palette reward = new Palette();
            MailReader.readFields(reward, br);
            response.setReward(reward);
        }

        // This boolean is the value itself, not a presence flag, so it is read once and stored
        // directly; treating it as a flag would misplace every following field.
        response.setPremium(br.readBoolean());

        if (br.readBoolean()) {
            Friend location = new Friend();
            FriendReader.readFields(location, br);
            response.setLocation(location);
        }

        response.setLocked(br.readBoolean());

        // Rank then offset, four bytes each; swapping these two reads would not fail but would
        // silently exchange the values.
        response.setRank(br.readInt());

        response.setOffset(br.readInt());

        if (br.readBoolean()) {
            Grid2 status = new Grid2();
            ShopReader.readFields(status, br);
            response.setStatus(status);
        }

        // Another data boolean, immediately followed by the score int.
        response.setHidden(br.readBoolean());

        response.setScore(br.readInt());

        if (br.readBoolean()) {
            Size owner = new Size();
            // Uses RangeReader.read rather than a readFields or decode helper; the helper chosen
            // for each field has to match how that field was encoded.
            RangeReader.read(owner, br);
            response.setOwner(owner);
        }

        response.setLevel(br.readInt());

        response.setIndex(br.readInt());

        if (br.readBoolean()) {
            response.setTitle(br.readUTF());
        }

        // Read between two optional strings, so a wrong title flag would also corrupt this value.
        response.setMaxLevel(br.readInt());

        if (br.readBoolean()) {
            response.setDescription(br.readUTF());
        }

        // Limit and cost are adjacent plain ints, eight bytes in all.
        response.setLimit(br.readInt());

        response.setCost(br.readInt());

        if (br.readBoolean()) {
            response.setCode(br.readUTF());
        }

        // Optional array: a flag, then a four-byte element count, then for each slot its own flag
        // and, if set, the element's fields. For example 01, 00 00 00 02, 00, 01 followed by one
        // encoded record yields a two-slot array whose slot 0 stays null and slot 1 is filled. A
        // count of zero gives an empty array that still reaches setInventory, unlike a false flag,
        // which never calls it.
        if (br.readBoolean()) {
            // The count is used as read: a negative value makes the allocation throw
            // NegativeArraySizeException before any element is consumed.
            Record[] inventory = new Record[br.readInt()];
            for (int i = 0; i < inventory.length; i++) {
                if (br.readBoolean()) {
                    inventory[i] = new Record();
                    // Each element is filled in place after allocation, so a reader exception
                    // leaves the array partly built and it is never passed to the response.
                    PlayerProfileReader.read(inventory[i], br);
                }
            }
            response.setInventory(inventory);
        }

        if (br.readBoolean()) {
            // Same element type and reader as the inventory, but a separate array on the wire; the
            // two are parsed independently and may differ in length.
            Record[] bank = new Record[br.readInt()];
            for (int i = 0; i < bank.length; i++) {
                if (br.readBoolean()) {
                    bank[i] = new Record();
                    PlayerProfileReader.read(bank[i], br);
                }
            }
            response.setBank(bank);
        }

        if (br.readBoolean()) {
            // From here on each array has its own element type and delegate reader, but the flag,
            // count, per-slot flag layout never changes; only the helper call differs between
            // blocks.
            TimeRange[] skills = new TimeRange[br.readInt()];
            for (int i = 0; i < skills.length; i++) {
                if (br.readBoolean()) {
                    skills[i] = new TimeRange();
                    TimerDataReader.read(skills[i], br);
                }
            }
            response.setSkills(skills);
        }

        if (br.readBoolean()) {
            CharacterStats[] buffs = new CharacterStats[br.readInt()];
            for (int i = 0; i < buffs.length; i++) {
                if (br.readBoolean()) {
                    buffs[i] = new CharacterStats();
                    AttributeSetReader.read(buffs[i], br);
                }
            }
            response.setBuffs(buffs);
        }

        if (br.readBoolean()) {
            Option[] quests = new Option[br.readInt()];
            for (int i = 0; i < quests.length; i++) {
                if (br.readBoolean()) {
                    quests[i] = new Option();
                    GuildMemberReader.read(quests[i], br);
                }
            }
            response.setQuests(quests);
        }

        if (br.readBoolean()) {
            PlayerVitals[] achievements = new PlayerVitals[br.readInt()];
            for (int i = 0; i < achievements.length; i++) {
                if (br.readBoolean()) {
                    achievements[i] = new PlayerVitals();
                    MapTileReader.read(achievements[i], br);
                }
            }
            response.setAchievements(achievements);
        }

        if (br.readBoolean()) {
            Ability[] friends = new Ability[br.readInt()];
            for (int i = 0; i < friends.length; i++) {
                if (br.readBoolean()) {
                    friends[i] = new Ability();
                    MonsterInfoReader.read(friends[i], br);
                }
            }
            response.setFriends(friends);
        }

        if (br.readBoolean()) {
            AccountSettings[] recipes = new AccountSettings[br.readInt()];
            for (int i = 0; i < recipes.length; i++) {
                if (br.readBoolean()) {
                    recipes[i] = new AccountSettings();
                    // Helpers use different method names (read, readFields, decode and others);
                    // each call is tied to its element type, so copying a block means changing
                    // both together.
                    BannerReader.readFields(recipes[i], br);
                }
            }
            response.setRecipes(recipes);
        }

        if (br.readBoolean()) {
            GameState[] traits = new GameState[br.readInt()];
            for (int i = 0; i < traits.length; i++) {
                if (br.readBoolean()) {
                    traits[i] = new GameState();
                    // As in every array block, slots whose flag is false stay null, so consumers
                    // of traits must handle null entries.
                    ProfileDecoder.decode(traits[i], br);
                }
            }
            response.setTraits(traits);
        }

        if (br.readBoolean()) {
            Account[] effects = new Account[br.readInt()];
            for (int i = 0; i < effects.length; i++) {
                if (br.readBoolean()) {
                    effects[i] = new Account();
                    SlotDecoder.decode(effects[i], br);
                }
            }
            response.setEffects(effects);
        }

        if (br.readBoolean()) {
            Guild[] towers = new Guild[br.readInt()];
            for (int i = 0; i < towers.length; i++) {
                if (br.readBoolean()) {
                    towers[i] = new Guild();
                    EntryNCodec.decode(towers[i], br);
                }
            }
            response.setTowers(towers);
        }

        if (br.readBoolean()) {
            Dungeon[] missions = new Dungeon[br.readInt()];
            for (int i = 0; i < missions.length; i++) {
                if (br.readBoolean()) {
                    missions[i] = new Dungeon();
                    QuestRewardCodec.decode(missions[i], br);
                }
            }
            response.setMissions(missions);
        }

        if (br.readBoolean()) {
            BookRecord[] events = new BookRecord[br.readInt()];
            for (int i = 0; i < events.length; i++) {
                if (br.readBoolean()) {
                    events[i] = new BookRecord();
                    NoticeReader.readFields(events[i], br);
                }
            }
            response.setEvents(events);
        }

        if (br.readBoolean()) {
            Detail[] shops = new Detail[br.readInt()];
            for (int i = 0; i < shops.length; i++) {
                if (br.readBoolean()) {
                    shops[i] = new Detail();
                    TokenReader.readFields(shops[i], br);
                }
            }
            response.setShops(shops);
        }

        if (br.readBoolean()) {
            ErrorInfo[] markers = new ErrorInfo[br.readInt()];
            for (int i = 0; i < markers.length; i++) {
                if (br.readBoolean()) {
                    markers[i] = new ErrorInfo();
                    ChatReader.readFields(markers[i], br);
                }
            }
            response.setMarkers(markers);
        }

        if (br.readBoolean()) {
            FormField[] zones = new FormField[br.readInt()];
            for (int i = 0; i < zones.length; i++) {
                if (br.readBoolean()) {
                    zones[i] = new FormField();
                    TeamReader.readFields(zones[i], br);
                }
            }
            response.setZones(zones);
        }

        if (br.readBoolean()) {
            Zone[] portals = new Zone[br.readInt()];
            for (int i = 0; i < portals.length; i++) {
                if (br.readBoolean()) {
                    portals[i] = new Zone();
                    ArenaReader.readFields(portals[i], br);
                }
            }
            response.setPortals(portals);
        }

        if (br.readBoolean()) {
            Widget[] tokens = new Widget[br.readInt()];
            for (int i = 0; i < tokens.length; i++) {
                if (br.readBoolean()) {
                    tokens[i] = new Widget();
                    CraftReader.readFields(tokens[i], br);
                }
            }
            response.setTokens(tokens);
        }

        if (br.readBoolean()) {
            ValueSet[] bonuses = new ValueSet[br.readInt()];
            for (int i = 0; i < bonuses.length; i++) {
                if (br.readBoolean()) {
                    bonuses[i] = new ValueSet();
                    DungeonReader.readFields(bonuses[i], br);
                }
            }
            response.setBonuses(bonuses);
        }

        if (br.readBoolean()) {
            Box[] rooms = new Box[br.readInt()];
            for (int i = 0; i < rooms.length; i++) {
                if (br.readBoolean()) {
                    rooms[i] = new Box();
                    // Elements are read with readStats, one of several specially named helpers in
                    // this method; the pattern around it is unchanged.
                    StatsRecordReader.readStats(rooms[i], br);
                }
            }
            response.setRooms(rooms);
        }

        if (br.readBoolean()) {
            OrderRecord[] summons = new OrderRecord[br.readInt()];
            for (int i = 0; i < summons.length; i++) {
                if (br.readBoolean()) {
                    summons[i] = new OrderRecord();
                    VipReader.readFields(summons[i], br);
                }
            }
            response.setSummons(summons);
        }

        if (br.readBoolean()) {
            StyleSheet[] stages = new StyleSheet[br.readInt()];
            for (int i = 0; i < stages.length; i++) {
                if (br.readBoolean()) {
                    stages[i] = new StyleSheet();
                    // A null slot costs one byte on the wire, while a filled slot costs one byte
                    // plus whatever readCharacter consumes.
                    CharacterRecordReader.readCharacter(stages[i], br);
                }
            }
            response.setStages(stages);
        }

        if (br.readBoolean()) {
            NamedValue[] pets = new NamedValue[br.readInt()];
            for (int i = 0; i < pets.length; i++) {
                if (br.readBoolean()) {
                    pets[i] = new NamedValue();
                    TagDecoder.decode(pets[i], br);
                }
            }
            response.setPets(pets);
        }

        if (br.readBoolean()) {
            Pager[] schedules = new Pager[br.readInt()];
            for (int i = 0; i < schedules.length; i++) {
                if (br.readBoolean()) {
                    schedules[i] = new Pager();
                    CardRecordReader.readCard(schedules[i], br);
                }
            }
            response.setSchedules(schedules);
        }

        if (br.readBoolean()) {
            GridPosition[] rules = new GridPosition[br.readInt()];
            for (int i = 0; i < rules.length; i++) {
                if (br.readBoolean()) {
                    rules[i] = new GridPosition();
                    PairRecordReader.readPair(rules[i], br);
                }
            }
            response.setRules(rules);
        }

        if (br.readBoolean()) {
            IntRange[] prices = new IntRange[br.readInt()];
            for (int i = 0; i < prices.length; i++) {
                if (br.readBoolean()) {
                    prices[i] = new IntRange();
                    ScoreRecordReader.readScore(prices[i], br);
                }
            }
            response.setPrices(prices);
        }

        if (br.readBoolean()) {
            FrameRange[] ranges = new FrameRange[br.readInt()];
            for (int i = 0; i < ranges.length; i++) {
                if (br.readBoolean()) {
                    ranges[i] = new FrameRange();
                    RankRecordReader.readRank(ranges[i], br);
                }
            }
            response.setRanges(ranges);
        }

        if (br.readBoolean()) {
            Profile2[] equipment = new Profile2[br.readInt()];
            for (int i = 0; i < equipment.length; i++) {
                if (br.readBoolean()) {
                    equipment[i] = new Profile2();
                    RangeDecoder.decode(equipment[i], br);
                }
            }
            response.setEquipment(equipment);
        }

        if (br.readBoolean()) {
            ItemGroup[] groups = new ItemGroup[br.readInt()];
            for (int i = 0; i < groups.length; i++) {
                if (br.readBoolean()) {
                    groups[i] = new ItemGroup();
                    // ArrayRecordReader2.readArray fills a single ItemGroup per slot; the outer
                    // count here still governs how many slots exist.
                    ArrayRecordReader2.readArray(groups[i], br);
                }
            }
            response.setGroups(groups);
        }

        if (br.readBoolean()) {
            LayoutInfo[] rewards = new LayoutInfo[br.readInt()];
            for (int i = 0; i < rewards.length; i++) {
                if (br.readBoolean()) {
                    rewards[i] = new LayoutInfo();
                    AreaInfoReader.read(rewards[i], br);
                }
            }
            response.setRewards(rewards);
        }

        if (br.readBoolean()) {
            Item[] rankings = new Item[br.readInt()];
            for (int i = 0; i < rankings.length; i++) {
                if (br.readBoolean()) {
                    rankings[i] = new Item();
                    TimerDecoder.decode(rankings[i], br);
                }
            }
            response.setRankings(rankings);
        }

        if (br.readBoolean()) {
            Bounty[] mounts = new Bounty[br.readInt()];
            for (int i = 0; i < mounts.length; i++) {
                if (br.readBoolean()) {
                    mounts[i] = new Bounty();
                    BountyReader.readFields(mounts[i], br);
                }
            }
            response.setMounts(mounts);
        }

        if (br.readBoolean()) {
            Group[] spells = new Group[br.readInt()];
            for (int i = 0; i < spells.length; i++) {
                if (br.readBoolean()) {
                    spells[i] = new Group();
                    BundleDecoder.decode(spells[i], br);
                }
            }
            response.setSpells(spells);
        }

        if (br.readBoolean()) {
            LayoutMetrics[] mail = new LayoutMetrics[br.readInt()];
            for (int i = 0; i < mail.length; i++) {
                if (br.readBoolean()) {
                    mail[i] = new LayoutMetrics();
                    CoordinateReader.read(mail[i], br);
                }
            }
            response.setMail(mail);
        }

        if (br.readBoolean()) {
            SeasonPass[] guilds = new SeasonPass[br.readInt()];
            for (int i = 0; i < guilds.length; i++) {
                if (br.readBoolean()) {
                    guilds[i] = new SeasonPass();
                    CounterReader.read(guilds[i], br);
                }
            }
            response.setGuilds(guilds);
        }

        if (br.readBoolean()) {
            // Strings are read inline with readUTF rather than through a helper, so each present
            // element is a two-byte length plus its bytes; a false slot flag leaves that entry
            // null.
            String[] tags = new String[br.readInt()];
            for (int i = 0; i < tags.length; i++) {
                if (br.readBoolean()) {
                    tags[i] = br.readUTF();
                }
            }
            response.setTags(tags);
        }

        if (br.readBoolean()) {
            TextSpan[] layers = new TextSpan[br.readInt()];
            for (int i = 0; i < layers.length; i++) {
                if (br.readBoolean()) {
                    layers[i] = new TextSpan();
                    QuestRecordReader.readQuest(layers[i], br);
                }
            }
            response.setLayers(layers);
        }

        if (br.readBoolean()) {
            // Last optional array; once it is read the whole body has been consumed and nothing
            // after it reads from br.
            Tint[] tiers = new Tint[br.readInt()];
            for (int i = 0; i < tiers.length; i++) {
                if (br.readBoolean()) {
                    tiers[i] = new Tint();
                    ChestRecordReader.readChest(tiers[i], br);
                }
            }
            response.setTiers(tiers);
        }

        // Reached only when every field parsed without an exception, so the receiver never gets a
        // partly filled response; the call is made directly from read, before it returns.
        handler.game.onC(response);
    }

}
