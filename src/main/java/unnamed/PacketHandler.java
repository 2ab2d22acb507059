/*
 * Builds outgoing game messages and routes incoming ones to per-id readers. Each sendOpN method
 * writes an int opcode and then its arguments with DataOutputStream. It passes those bytes to
 * encodePacket, which bit-shifts them by a random key and adds a length-and-key header, and hands
 * the result to the IMessageSender from the constructor. Incoming data goes through readPacket,
 * which reads the same header, undoes the shift with the received key, reads a leading int id and
 * lets the IReader at that index of the handlers table read the rest. The constructor fills that
 * table once with readers that each get a reference to this handler; the other state is the Random
 * shared by all sends.
 */
package unnamed;

import framework.server.game.BitUtils;
import framework.server.game.IMessageSender;
import framework.server.game.IReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * One instance pairs a fixed dispatch table with one sender, so sends and reads are usable as soon
 * as the constructor returns.
 */
public class PacketHandler 
{
	/**
	 * Length 347 makes 0..346 the only ids readPacket will dispatch; a reader registered at 347 or
	 * above would throw ArrayIndexOutOfBoundsException in the constructor unless the array grows
	 * too. Slots the constructor never assigns stay null, and packets with those ids are dropped.
	 */
	private IReader[] handlers = new IReader[347];
	/**
	 * Every sendOp method ends by passing its encoded packet here; it is final and set once, so
	 * all sends from one instance share one destination.
	 */
	private final IMessageSender sender;

	/**
	 * Kept package-private and final; nothing in this class reads it after the constructor stores
	 * it.
	 */
	final EventHandler game;
	/**
	 * Only encodePacket uses it, drawing a fresh key for every outgoing packet.
	 */
	private final Random random = new Random();
	
	/**
	 * Registration order does not matter because each reader sits at a fixed index; if one index
	 * were assigned twice, the later line would silently replace the earlier reader. Every reader
	 * is given this handler, so it is built before the table is complete and should not dispatch
	 * through the table from its own constructor.
	 */
	public PacketHandler(EventHandler ref, IMessageSender sender)
	{
		this.game = ref;
		this.sender = sender; 
		// Ids are registered in no numeric order; the array index alone decides which reader gets
		// a packet.
		handlers[306] = new FilteredResponseReader(this);
		handlers[247] = new ControlledStatsReader(this);
		handlers[254] = new DetailedItemFirstReader(this);
		handlers[248] = new DetailedItemSecondReader(this);
		handlers[249] = new BatchSyncReader(this);
		handlers[250] = new InventoryUpdateReader(this);
		handlers[251] = new ResponseReader15(this);
		handlers[253] = new QueryResponseReader(this);
		handlers[252] = new ResponseReader16(this);
		handlers[194] = new RecordListReader(this);
		handlers[122] = new EmptyResponseReader(this);
		handlers[123] = new EmptyResultReader(this);
		handlers[124] = new CallbackReader(this);
		handlers[296] = new AltCallbackReader(this);
		handlers[169] = new GroupListReader(this);
		handlers[147] = new HeroListReader(this);
		handlers[148] = new NoteListReader(this);
		handlers[166] = new ValueResponseReader(this);
		handlers[160] = new ResponseReader(this);
		handlers[151] = new ResponseReader2(this);
		handlers[197] = new ProduceResponseReader(this);
		handlers[224] = new BattleResponseReader(this);
		handlers[130] = new ResponseReader3(this);
		handlers[131] = new BattleReportReader(this);
		handlers[132] = new RxResponseReader(this);
		// Index 0 is a valid id because readPacket rejects only negative ids and ids at or beyond
		// the array length.
		handlers[0] = new ChatResponseReader(this);
		handlers[1] = new MessageReader(this);
		handlers[2] = new ResponseReader4(this);
		handlers[3] = new ResponseReader5(this);
		handlers[4] = new ResponseReader6(this);
		handlers[5] = new Op5ResponseReader(this);
		handlers[6] = new ResponseReader7(this);
		handlers[110] = new ResponseReader8(this);
		handlers[111] = new ItemResponseReader(this);
		handlers[8] = new MailResponseReader(this);
		handlers[9] = new ResponseReader9(this);
		handlers[10] = new PacketReader(this);
		handlers[11] = new FieldDataReader(this);
		handlers[12] = new TimingResponseReader(this);
		handlers[13] = new ResponseReader10(this);
		handlers[212] = new RoleInfoReader(this);
		handlers[14] = new GameStateReader(this);
		handlers[15] = new StatsResponseReader(this);
		handlers[134] = new ResponseReader11(this);
		handlers[135] = new ServerReadHandler(this);
		handlers[136] = new DefaultResponseReader(this);
		handlers[137] = new ResponseReader12(this);
		handlers[281] = new FlagResponseReader(this);
		handlers[234] = new RoomStateFullReaderThird(this);
		handlers[235] = new RoomStateFullReaderFirst(this);
		handlers[312] = new RoomStateFullReaderSecond(this);
		handlers[181] = new SimpleRequestReaderFirst(this);
		handlers[182] = new SimpleRequestReaderSecond(this);
		handlers[183] = new SimpleRequestReaderThird(this);
		// 346 is the last slot of the 347-entry array, the highest id this table can hold.
		handlers[346] = new NameListRequestReader(this);
		handlers[190] = new FlagRequestReader(this);
		handlers[217] = new ListRequestReader(this);
		handlers[16] = new SimpleRequestReaderFourth(this);
		handlers[150] = new SimpleRequestReaderFifth(this);
		handlers[17] = new SimpleRequestReaderSixth(this);
		handlers[239] = new SimpleRequestReaderSeventh(this);
		handlers[18] = new SimpleRequestReaderEighth(this);
		handlers[19] = new EntryListRequestReader(this);
		handlers[211] = new WrapperListRequestReader(this);
		handlers[20] = new SimpleRequestReaderNinth(this);
		handlers[222] = new RecordListRequestReaderFirst(this);
		handlers[223] = new RecordListRequestReaderSecond(this);
		handlers[221] = new RecordListRequestReaderThird(this);
		handlers[340] = new SimpleRequestReaderTenth(this);
		handlers[21] = new SimpleRequestReaderEleventh(this);
		handlers[22] = new SimpleRequestReaderTwelfth(this);
		handlers[23] = new SimpleRequestReaderThirteenth(this);
		handlers[261] = new SimpleRequestReaderFourteenth(this);
		handlers[24] = new SimpleRequestReaderFifteenth(this);
		handlers[25] = new SimpleRequestReaderSixteenth(this);
		handlers[167] = new SimpleRequestReaderSeventeenth(this);
		handlers[26] = new SimpleRequestReaderEighteenth(this);
		handlers[27] = new SimpleRequestReaderNineteenth(this);
		handlers[28] = new SimpleRequestReaderTwentieth(this);
		handlers[29] = new FirstBasicResponseReader(this);
		handlers[30] = new PlayerListReader(this);
		handlers[31] = new FirstIndexedPlayersReader(this);
		handlers[307] = new SecondBasicResponseReader(this);
		handlers[264] = new ItemListReader(this);
		handlers[334] = new ThirdBasicResponseReader(this);
		handlers[32] = new SecondIndexedPlayersReader(this);
		handlers[33] = new FourthBasicResponseReader(this);
		handlers[209] = new ItemPageReader(this);
		handlers[34] = new LockStateReader(this);
		handlers[311] = new FifthBasicResponseReader(this);
		handlers[304] = new SixthBasicResponseReader(this);
		handlers[35] = new EnabledReader(this);
		handlers[36] = new SeventhBasicResponseReader(this);
		handlers[37] = new EighthBasicResponseReader(this);
		handlers[38] = new ThirdIndexedPlayersReader(this);
		handlers[39] = new NinthBasicResponseReader(this);
		handlers[262] = new TenthBasicResponseReader(this);
		handlers[40] = new EleventhBasicResponseReader(this);
		handlers[41] = new TwelfthBasicResponseReader(this);
		handlers[168] = new ThirteenthBasicResponseReader(this);
		handlers[341] = new FourteenthBasicResponseReader(this);
		handlers[42] = new FifteenthBasicResponseReader(this);
		handlers[342] = new SixteenthBasicResponseReader(this);
		handlers[263] = new SeventeenthBasicResponseReader(this);
		handlers[43] = new EighteenthBasicResponseReader(this);
		handlers[44] = new NineteenthBasicResponseReader(this);
		handlers[173] = new ItemRecordListReader(this);
		handlers[45] = new EntryListReader(this);
		handlers[230] = new FirstDetailsReader(this);
		handlers[46] = new SecondDetailsReader(this);
		handlers[165] = new ThirdDetailsReader(this);
		handlers[47] = new TwentiethBasicResponseReader(this);
		handlers[48] = new PrimaryItemResponseReader(this);
		handlers[49] = new EmptyResponseReaderAl(this);
		handlers[297] = new ProfileReader(this);
		handlers[50] = new ItemArrayReader(this);
		handlers[298] = new PlayerProfileResponseReader(this);
		handlers[51] = new ShopEntryReader(this);
		handlers[284] = new TeamResponseReaderB(this);
		handlers[52] = new EmptyResponseReaderAm(this);
		handlers[53] = new RankedTeamResponseReader(this);
		handlers[299] = new TeamResponseReaderC(this);
		handlers[54] = new RoundTeamsResponseReader(this);
		handlers[300] = new MailListResponseReader(this);
		handlers[301] = new EmptyResponseReaderAn(this);
		handlers[55] = new RewardSummaryReaderA(this);
		handlers[56] = new RewardSummaryReaderB(this);
		handlers[57] = new DetailResponseReader(this);
		handlers[58] = new TeamResponseReaderD(this);
		handlers[59] = new RewardSummaryReaderC(this);
		handlers[60] = new EmptyResponseReaderAo(this);
		handlers[61] = new EmptyResponseReaderAp(this);
		handlers[62] = new RewardSummaryReaderD(this);
		handlers[184] = new EmptyResponseReaderAq(this);
		handlers[153] = new EmptyResponseReaderAr(this);
		handlers[154] = new ProgressResponseReaderA(this);
		handlers[155] = new ProgressResponseReaderB(this);
		handlers[156] = new EmptyResponseReaderAs(this);
		handlers[159] = new EmptyResponseReaderAt(this);
		handlers[157] = new EmptyResponseReaderAu(this);
		handlers[175] = new EmptyResponseReaderAv(this);
		handlers[176] = new SlotsResponseReader(this);
		handlers[185] = new NoticesResponseReader(this);
		handlers[199] = new EmptyResponseReaderAw(this);
		handlers[189] = new PagedListReaderA(this);
		handlers[186] = new PagedListReaderB(this);
		handlers[187] = new ItemsResponseReaderA(this);
		handlers[188] = new ItemsResponseReaderB(this);
		handlers[63] = new MultiListResponseReader(this);
		handlers[139] = new SimpleResponseReaderA(this);
		handlers[256] = new OptionalItemResponseReaderA(this);
		handlers[64] = new SimpleResponseReaderB(this);
		handlers[309] = new FlaggedResponseReaderB(this);
		handlers[241] = new OptionalItemResponseReaderC(this);
		handlers[310] = new FlaggedResponseReaderA(this);
		handlers[290] = new FlaggedResponseReaderD(this);
		handlers[65] = new OptionalItemResponseReaderD(this);
		handlers[291] = new FlaggedResponseReaderC(this);
		handlers[66] = new OptionalItemResponseReaderE(this);
		handlers[67] = new OptionalItemResponseReaderF(this);
		handlers[68] = new ItemsResponseReaderC(this);
		handlers[69] = new ItemsResponseReaderD(this);
		handlers[70] = new ItemsResponseReaderE(this);
		handlers[71] = new OptionalItemResponseReaderG(this);
		handlers[72] = new ItemsResponseReaderF(this);
		handlers[218] = new PagedResponseReader(this);
		handlers[292] = new FlaggedResponseReaderE(this);
		handlers[74] = new ItemsResponseReaderG(this);
		handlers[75] = new ItemsResponseReaderH(this);
		handlers[313] = new ControllerOnlyReader(this);
		handlers[314] = new SizedArrayPayloadReader(this);
		handlers[324] = new ControllerOptionalPayloadReader(this);
		handlers[315] = new NamedArrayPayloadReader(this);
		handlers[316] = new AlternateSizedArrayPayloadReader(this);
		handlers[317] = new SecondControllerOnlyReader(this);
		handlers[318] = new ThirdControllerOnlyReader(this);
		handlers[319] = new FourthControllerOnlyReader(this);
		handlers[320] = new LongPayloadReader(this);
		handlers[259] = new ArrayPayloadReader(this);
		handlers[260] = new MultiArrayPayloadReader(this);
		handlers[115] = new BannersPayloadReader(this);
		handlers[116] = new PromotionsPayloadReader(this);
		handlers[244] = new FifthControllerOnlyReader(this);
		handlers[245] = new SixthControllerOnlyReader(this);
		handlers[117] = new AlternateBannersPayloadReader(this);
		handlers[118] = new AlternatePromotionsPayloadReader(this);
		handlers[170] = new TripleIntPayloadReader(this);
		handlers[226] = new ArrayOnlyPayloadReader(this);
		handlers[295] = new TripleIntArrayPayloadReader(this);
		handlers[174] = new TripleIntProductsPayloadReader(this);
		handlers[171] = new PagedMembersFirstReader(this);
		handlers[172] = new PagedMembersSecondReader(this);
		handlers[329] = new RequestAcceptedReader(this);
		handlers[343] = new RequestAcknowledgedReader(this);
		handlers[302] = new RequestAppliedReader(this);
		handlers[243] = new AccountInfoReader(this);
		handlers[266] = new SessionInfoFirstReader(this);
		handlers[283] = new RequestCompletedReader(this);
		handlers[339] = new RequestConfirmedReader(this);
		handlers[294] = new RequestDoneReader(this);
		handlers[242] = new SessionInfoSecondReader(this);
		handlers[308] = new SessionInfoThirdReader(this);
		handlers[228] = new ContactInfoReader(this);
		handlers[305] = new ContactDetailFirstReader(this);
		handlers[344] = new SessionInfoFourthReader(this);
		handlers[332] = new RequestFinishedReader(this);
		handlers[76] = new ContactDetailSecondReader(this);
		handlers[77] = new ContactDetailThirdReader(this);
		handlers[78] = new TimedStatsFirstReader(this);
		handlers[79] = new TimedStatsSecondReader(this);
		handlers[80] = new TimedStatsThirdReader(this);
		handlers[81] = new TimedStatsFourthReader(this);
		handlers[82] = new TimedStatsFifthReader(this);
		handlers[337] = new ChallengesReader(this);
		handlers[325] = new DetailedSkillFirstReader(this);
		handlers[326] = new CounterFirstReader(this);
		handlers[327] = new DetailedSkillSecondReader(this);
		handlers[338] = new CounterSecondReader(this);
		handlers[213] = new RequestHandledReader(this);
		handlers[214] = new ItemSummaryReader(this);
		handlers[207] = new StringListReader(this);
		handlers[208] = new QueryReader(this);
		handlers[240] = new ListPairReader(this);
		handlers[83] = new ActionReader(this);
		handlers[84] = new StatusReader(this);
		handlers[85] = new RecordActionReader(this);
		handlers[231] = new AuctionCreateReader(this);
		handlers[232] = new AuctionUpdateReader(this);
		handlers[233] = new AuctionCancelReader(this);
		handlers[279] = new TradeOfferReader(this);
		handlers[270] = new TradeUpdateReader(this);
		handlers[271] = new TradeCancelReader(this);
		handlers[276] = new ArrayRecordReader(this);
		handlers[272] = new ShopOrderReader(this);
		handlers[273] = new GroupSyncReader(this);
		handlers[274] = new ProfileUpdateReader(this);
		handlers[277] = new StateRecordReader(this);
		handlers[275] = new AccountRecordReader(this);
		handlers[278] = new ArrayPairReader(this);
		handlers[267] = new PositionReader(this);
		handlers[86] = new EmptyResponseFirstReader(this);
		handlers[219] = new EmptyResponseSecondReader(this);
		handlers[87] = new EmptyResponseThirdReader(this);
		handlers[88] = new EmptyResponseFourthReader(this);
		handlers[89] = new EmptyResponseFifthReader(this);
		handlers[90] = new EmptyResponseSixthReader(this);
		handlers[91] = new EmptyResponseSeventhReader(this);
		handlers[285] = new EmptyResponseEighthReader(this);
		handlers[120] = new TextFlagReader(this);
		handlers[119] = new RequestProcessedReader(this);
		handlers[210] = new RequestSucceededReader(this);
		handlers[121] = new SecondaryTextFlagReader(this);
		handlers[92] = new ResponseReader13(this);
		handlers[286] = new ResponseReader14(this);
		handlers[287] = new FullPlayerReader(this);
		handlers[330] = new FirstSimpleReplyReader(this);
		handlers[331] = new SecondSimpleReplyReader(this);
		handlers[257] = new TimeSyncReader(this);
		handlers[200] = new ThirdSimpleReplyReader(this);
		handlers[114] = new KeyValueReader(this);
		handlers[265] = new EmptyResponse2Reader(this);
		handlers[289] = new FourthSimpleReplyReader(this);
		handlers[258] = new FlagReader(this);
		handlers[161] = new ItemQuantityReader(this);
		handlers[140] = new RequestHandler(this);
		handlers[145] = new ItemQueryReader(this);
		handlers[93] = new PurchaseResultReader(this);
		handlers[303] = new InjureResultReader(this);
		handlers[112] = new ItemDataReader(this);
		handlers[162] = new RoleSyncReader(this);
		handlers[227] = new QuestPacketReader(this);
		handlers[94] = new IntMessageReader(this);
		handlers[268] = new ValueReader(this);
		handlers[220] = new CommandReader(this);
		handlers[180] = new StreamReader(this);
		handlers[95] = new ItemRequestReader(this);
		handlers[163] = new SnapshotRequestReader(this);
		handlers[164] = new PlayerRequestReader(this);
		handlers[152] = new SlotRequestReader(this);
		handlers[225] = new RecordRequestReader(this);
		handlers[97] = new RecordUpdateReader(this);
		handlers[98] = new RecordIdRequestReader(this);
		handlers[99] = new CountedEntriesReader(this);
		handlers[158] = new LengthHolderReader(this);
		handlers[146] = new OptionalItemResponseReaderB(this);
		handlers[100] = new TextResponseReader(this);
		handlers[138] = new TimedEntryReader(this);
		handlers[101] = new OptionalItemResponseReaderH(this);
		handlers[192] = new OptionalPayloadReader(this);
		handlers[102] = new PositionPayloadReader(this);
		handlers[103] = new NamedIntPayloadReader(this);
		handlers[216] = new BonusPayloadReader(this);
		handlers[104] = new IntArrayPayloadReader(this);
		handlers[269] = new StatusPayloadReader(this);
		handlers[109] = new IntPayloadReader(this);
		handlers[288] = new EmptyRequestReader(this);
		handlers[322] = new NamedPayloadReader(this);
		handlers[323] = new LongFlagPayloadReader(this);
		handlers[321] = new PairedIntPayloadReader(this);
		handlers[144] = new IntOptionalPayloadReader(this);
		handlers[293] = new GroupPayloadReader(this);
		handlers[246] = new LocationPayloadReader(this);
		handlers[105] = new SettingsHolderReader(this);
		handlers[328] = new ChoiceListReader(this);
		handlers[106] = new TimestampTextReader(this);
		handlers[107] = new ChatFilterReader(this);
		handlers[206] = new OptionalEntryReader(this);
		handlers[113] = new NamedCountReader(this);
		handlers[108] = new OptionalRecordReader(this);
	}
	
	/**
	 * Fixed constant; no method in this class writes it into a packet or checks it against
	 * incoming data.
	 */
	public static int getVersion()
	{
		return 846;
	}
	
	// Bit-shifts the message by a random odd-ish key and prefixes it with its length and the key.
	private byte[] encodePacket(byte[] msg)
	{
		// Stays null if a write below throws, so in that case the caller receives null rather than
		// a packet.
		byte[] packet = null;
		// The unsigned shift clears the sign bit, giving 0..2147483647, and the remainder keeps it
		// in 0..999999. For example nextInt() of -5 gives 2147483645 after the shift and 483645
		// after the remainder.
		int key = (random.nextInt() >>> 1) % 1000000;
		// After this the key is never a multiple of 8 and lies in 1..999999: 0 becomes 1, 999992
		// becomes 999993, while 483645 (remainder 5 mod 8) stays as it is.
		if (key % 8 == 0) key++;
		// Any return value is ignored; msg as it stands after this call is what gets written
		// below, and its length is read from the same array.
		BitUtils.shiftLeft(msg, key);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		try {
			// Header is two big-endian ints, 8 bytes in all; readPacket reads them back in this
			// same order, length first and then key.
			out.writeInt(msg.length);
			// The key travels in clear so the receiver can undo the shift; without it readPacket
			// could not call shiftRight with the matching value.
			out.writeInt(key);
			out.write(msg);
			out.flush();
			// Result is 8 header bytes plus the message: a 4-byte opcode-only body gives a 12-byte
			// packet, a body with one int gives 16.
			packet = baos.toByteArray();
		} catch(IOException e) { e.printStackTrace(); }
		return packet;
	}
	/**
	 * Shows the pattern every sendOp method follows: a new buffer, the opcode, the arguments, a
	 * snapshot of the bytes, encodePacket, then sender. This one has no arguments, so the body is
	 * the 4 opcode bytes 00 00 00 F4 and the packet is 12 bytes.
	 */
	public void sendOp244()
	{
		try
		{
			// Buffers are local to each call, so two sends never share or interleave body bytes.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			// The opcode must be the first int of every body; readPacket dispatches incoming
			// bodies on the same leading int.
			out.writeInt(244);
			// The snapshot is taken before flush. DataOutputStream adds no buffer of its own over
			// a ByteArrayOutputStream, so every byte written so far is already in baos.
			byte[] msg = baos.toByteArray();
			out.flush();
			// Closing after the snapshot does not touch msg; ByteArrayOutputStream.close has no
			// effect on data already copied out.
			out.close();
			baos.close();
			// Any exception here or earlier, including one thrown by sendMessage, ends in the
			// empty catch below, so the caller gets no sign of a failed send.
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The body is the opcode and then param0, 8 bytes; sendOp188(7) produces 00 00 00 BC 00 00 00
	 * 07 before shifting and a 16-byte packet.
	 */
	public void sendOp188(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(188);
			// Each int is written as 4 big-endian bytes, so negative arguments travel in two's
			// complement, for example -1 as FF FF FF FF.
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints follow the opcode in argument order, so the body is 12 bytes and the packet 20;
	 * swapping the arguments changes the bytes but not the size.
	 */
	public void sendOp155(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(155);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode alone, 4 bytes of body, 00 00 00 F5.
	 */
	public void sendOp245()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(245);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode plus one int gives an 8-byte body; 64 encodes as 00 00 00 40.
	 */
	public void sendOp64(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(64);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The body is 12 bytes: opcode, param0, param1, in that order.
	 */
	public void sendOp175(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(175);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * No arguments; the packet is just the 8-byte header and the 4-byte opcode.
	 */
	public void sendOp117()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(117);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcodes above 255 use two nonzero bytes; 309 is 00 00 01 35, followed by param0.
	 */
	public void sendOp309(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(309);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * A two-int body of 12 bytes; the receiver must read param0 before param1.
	 */
	public void sendOp185(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(185);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only body, 00 00 00 76, 12 bytes once the header is added.
	 */
	public void sendOp118()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(118);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The body is 8 bytes: opcode 290 (00 00 01 22) and then param0.
	 */
	public void sendOp290(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(290);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode and two ints, 12 bytes of body and 20 on the wire.
	 */
	public void sendOp316(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(316);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Sends only the opcode 337, which is 00 00 01 51.
	 */
	public void sendOp337()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(337);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * A single int argument after opcode 67 (00 00 00 43); the packet is 16 bytes.
	 */
	public void sendOp67(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(67);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The body carries opcode 319 and then param0 and param1, 12 bytes.
	 */
	public void sendOp319(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(319);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * No payload beyond opcode 325, so msg is exactly 4 bytes.
	 */
	public void sendOp325()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(325);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * 8-byte body: opcode 218 (00 00 00 DA) and param0.
	 */
	public void sendOp218(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(218);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 243 and two ints; sendOp243(1, 2) gives 00 00 00 F3 00 00 00 01 00 00 00 02 before
	 * shifting.
	 */
	public void sendOp243(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(243);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only message for 327, which is 00 00 01 47.
	 */
	public void sendOp327()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(327);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Writes param0 after opcode 292, 8 bytes of body in all.
	 */
	public void sendOp292(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(292);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * 12-byte body; the two ints follow opcode 83 in argument order.
	 */
	public void sendOp83(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(83);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Sends opcode 338 with no arguments, a 12-byte packet.
	 */
	public void sendOp338()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(338);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * One int after opcode 74; the body is 8 bytes.
	 */
	public void sendOp74(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(74);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The body is just 00 00 00 D0.
	 */
	public void sendOp208()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(208);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 75 and then param0; the packet is 16 bytes once the header is added.
	 */
	public void sendOp75(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(75);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only, 4 bytes; nothing to validate before sending.
	 */
	public void sendOp231()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(231);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * param0 follows opcode 313 (00 00 01 39); the body is 8 bytes.
	 */
	public void sendOp313(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(313);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 232, 12 bytes once wrapped.
	 */
	public void sendOp232()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(232);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 324 and one int, 8-byte body.
	 */
	public void sendOp324(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(324);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only body for 233.
	 */
	public void sendOp233()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(233);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The one int argument takes exactly 4 bytes, so the body is always 8 bytes whatever its
	 * value.
	 */
	public void sendOp320(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(320);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 279 (00 00 01 17).
	 */
	public void sendOp279()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(279);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * An 8-byte body: opcode 260 and then param0.
	 */
	public void sendOp260(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(260);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 276 alone.
	 */
	public void sendOp276()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(276);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 115 (00 00 00 73) followed by param0.
	 */
	public void sendOp115(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(115);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * No arguments; the body is the 4 opcode bytes for 272.
	 */
	public void sendOp272()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(272);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * One int after opcode 116; the packet is 16 bytes.
	 */
	public void sendOp116(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(116);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 273, 12-byte packet.
	 */
	public void sendOp273()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(273);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 266 and param0, 8 bytes of body.
	 */
	public void sendOp266(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(266);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only message for 274.
	 */
	public void sendOp274()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(274);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * param0 follows opcode 242 (00 00 00 F2).
	 */
	public void sendOp242(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(242);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 275.
	 */
	public void sendOp275()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(275);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * 8-byte body: opcode 213, then param0.
	 */
	public void sendOp213(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(213);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode-only, 00 00 01 16.
	 */
	public void sendOp278()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(278);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 240 and one int argument.
	 */
	public void sendOp240(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(240);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * No payload after opcode 257 (00 00 01 01).
	 */
	public void sendOp257()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(257);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 277 and then param0; the packet is 16 bytes.
	 */
	public void sendOp277(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(277);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 200, 00 00 00 C8.
	 */
	public void sendOp200()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(200);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * One int after opcode 306; the body is 8 bytes.
	 */
	public void sendOp306(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(306);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 148; the body is 12 bytes.
	 */
	public void sendOp148(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(148);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints after the opcode make a 16-byte body and a 24-byte packet; sendOp4(1, 2, 3)
	 * starts 00 00 00 04 00 00 00 01.
	 */
	public void sendOp4(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(4);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Four int arguments; body 20 bytes, packet 28.
	 */
	public void sendOp41(int param0, int param1, int param2, int param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(41);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Five ints give a fixed 24-byte body; every argument keeps its 4-byte slot even when zero.
	 */
	public void sendOp22(int param0, int param1, int param2, int param3, int param4)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(22);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			out.writeInt(param4);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Five ints and then one boolean, which writeBoolean stores as a single byte, 01 or 00; the
	 * body is 25 bytes and the packet 33.
	 */
	public void sendOp90(int param0, int param1, int param2, int param3, int param4, boolean param5)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(90);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			out.writeInt(param4);
			out.writeBoolean(param5);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints and then an optional string. With param3 null the body is 17 bytes; with "ab" it
	 * is 21 (flag 01, length 00 02, then 61 62).
	 */
	public void sendOp124(int param0, int param1, int param2, String param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(124);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			// Every String argument in this class is preceded by a one-byte presence flag: null
			// writes only 00 and no string bytes, so a reader must check the flag before calling
			// readUTF.
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				// writeUTF puts a 2-byte length before modified UTF-8 bytes. A string whose
				// encoding is over 65535 bytes throws UTFDataFormatException, which the catch
				// swallows, and nothing is sent.
				out.writeUTF(param3);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints and then a one-byte boolean, a 17-byte body.
	 */
	public void sendOp21(int param0, int param1, int param2, boolean param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(21);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeBoolean(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and then an optional string; a null string makes the body 13 bytes.
	 */
	public void sendOp122(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(122);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Fields go out strictly in argument order: two ints, two optional strings, an int, and
	 * another optional string. With all strings null the body is 4+4+4+1+1+4+1 = 19 bytes; the int
	 * param4 sits between the second and third string flags.
	 */
	public void sendOp342(int param0, int param1, String param2, String param3, int param4, String param5)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(342);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param3);
			}
			out.writeInt(param4);
			if (param5 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param5);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and a boolean flag byte, 13 bytes of body.
	 */
	public void sendOp34(int param0, int param1, boolean param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(34);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeBoolean(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * param2 is a plain boolean written as one byte, and param3 gets its own separate presence
	 * byte, so a null param3 still adds one byte: 14 bytes in that case.
	 */
	public void sendOp5(int param0, int param1, boolean param2, String param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(5);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeBoolean(param2);
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param3);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 247, an int, then an optional string; with param1 "ab" the body is 13 bytes.
	 */
	public void sendOp247(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(247);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The optional string sits between the two ints, so the position of param2 depends on the
	 * string's length; a null string puts it right after the flag byte.
	 */
	public void sendOp190(int param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(190);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int plus a one-byte boolean, 9 bytes of body.
	 */
	public void sendOp184(int param0, boolean param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(184);
			out.writeInt(param0);
			out.writeBoolean(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, boolean byte, int, then an optional string; 14 bytes when param3 is null.
	 */
	public void sendOp151(int param0, boolean param1, int param2, String param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(151);
			out.writeInt(param0);
			out.writeBoolean(param1);
			out.writeInt(param2);
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param3);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, boolean and optional string; a null string gives a 10-byte body, two single bytes after
	 * the int.
	 */
	public void sendOp318(int param0, boolean param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(318);
			out.writeInt(param0);
			out.writeBoolean(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The long takes 8 big-endian bytes, so the body is 12 and the packet 20; 1L encodes as seven
	 * 00 bytes and then 01.
	 */
	public void sendOp80(long param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(80);
			out.writeLong(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two longs follow opcode 66, 20 bytes of body and 28 on the wire.
	 */
	public void sendOp66(long param0, long param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(66);
			out.writeLong(param0);
			out.writeLong(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * A long and then a boolean byte, 13-byte body.
	 */
	public void sendOp78(long param0, boolean param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(78);
			out.writeLong(param0);
			out.writeBoolean(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	// Reverses the bit shift of an incoming packet and passes it to the reader registered for its id.
	public void readPacket(DataInputStream input) throws IOException
	{
		// Must mirror encodePacket's header order: the byte count first, then the shift key.
		int size = input.readInt();
		// The key is read before the size is checked, so a rejected header still consumes its 8
		// bytes from the input.
		int key = input.readInt();
		
		// Only negative sizes are rejected. A zero size passes and gives an empty body, so the
		// later readInt throws EOFException, which propagates to the caller because the outer try
		// has no catch.
		if (size < 0)
			throw new IOException("Invalid packet size: " + size);
		
		// Initial capacity is capped at 8192, so a large declared size does not allocate up front;
		// the buffer grows only as bytes actually arrive.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(size, 8192));
		// Reads exactly size bytes one at a time; if the stream ends early, readByte throws
		// EOFException and the partial body is discarded.
		for (int i = 0; i < size; i++) 
			buffer.write(input.readByte());
		byte[] msg = buffer.toByteArray();
		
		// Counterpart of encodePacket's shiftLeft; it must get the same key the sender chose,
		// which is why the key is read from the header.
		BitUtils.shiftRight(msg, key);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(msg);
		DataInputStream in = new DataInputStream(bais);
		try
		{
			// The first int of the restored body is the id, matching the opcode every sendOp
			// method writes before its arguments.
			int handlerId = in.readInt();
			// Out-of-range ids return quietly and the rest of the body is ignored; the finally
			// block still closes the streams.
			if (handlerId < 0 || handlerId >= handlers.length) return;
			
			IReader handler = handlers[handlerId];
			// An in-range id with no registered reader is dropped the same way.
			if (handler == null) return;
			
			try 
			{
				// The reader continues from the same stream, just past the 4-byte id. An
				// IOException it throws is printed and swallowed so it does not reach the caller,
				// while unchecked exceptions still propagate after the finally block runs.
				handler.read(in);
			} catch (IOException e) { e.printStackTrace(); }
		} finally 
		{
			// Runs on every path, including the early returns; closing these in-memory streams
			// releases nothing outside this method.
			in.close();
			bais.close();
		}
	}
	/**
	 * Body is opcode 248 and then one optional string: 5 bytes when param0 is null, 3 more plus
	 * the encoded length otherwise.
	 */
	public void sendOp248(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(248);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The optional string comes first, so param1's offset varies with the string length; with "ab"
	 * the int starts at byte 9.
	 */
	public void sendOp212(String param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(212);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string and then three ints; with a null string the body is 4+1+12 = 17 bytes.
	 */
	public void sendOp174(String param0, int param1, int param2, int param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(174);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The same layout as sendOp174 with a trailing boolean byte added, so 18 bytes when param0 is
	 * null.
	 */
	public void sendOp170(String param0, int param1, int param2, int param3, boolean param4)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(170);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			out.writeBoolean(param4);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * String, two ints, a boolean byte, then another int; 18 bytes with a null string.
	 */
	public void sendOp286(String param0, int param1, int param2, boolean param3, int param4)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(286);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeBoolean(param3);
			out.writeInt(param4);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two optional strings, each with its own flag; both null gives a 6-byte body, and one null
	 * and one "ab" gives 10.
	 */
	public void sendOp111(String param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(111);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two optional strings and then an int; at least 10 bytes of body.
	 */
	public void sendOp314(String param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(314);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two optional strings and then two ints; 14 bytes when both strings are null.
	 */
	public void sendOp228(String param0, String param1, int param2, int param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(228);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			out.writeInt(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three optional strings in a row; the reader must read flag and string as a pair each time,
	 * or the later fields shift.
	 */
	public void sendOp157(String param0, String param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(157);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three optional strings and then two ints; the smallest body, with all strings null, is 4+3+8
	 * = 15 bytes.
	 */
	public void sendOp287(String param0, String param1, String param2, int param3, int param4)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(287);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			out.writeInt(param3);
			out.writeInt(param4);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * A single boolean after the opcode, a 5-byte body and a 13-byte packet.
	 */
	public void sendOp315(boolean param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(315);
			out.writeBoolean(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Boolean byte, optional string, then an int; note that param0 and the string's own presence
	 * flag are two separate bytes.
	 */
	public void sendOp54(boolean param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(54);
			out.writeBoolean(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 249.
	 */
	public void sendOp249()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(249);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 252 and param0, 8 bytes.
	 */
	public void sendOp252(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(252);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 132, a 12-byte body.
	 */
	public void sendOp132(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(132);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, 16 bytes of body.
	 */
	public void sendOp181(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(181);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints and a boolean, 17 bytes of body.
	 */
	public void sendOp42(int param0, int param1, int param2, boolean param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(42);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeBoolean(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string; "ab" makes the body 17 bytes.
	 */
	public void sendOp23(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(23);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and a boolean, 13-byte body.
	 */
	public void sendOp38(int param0, int param1, boolean param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(38);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeBoolean(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints, a boolean byte and then a flagged string; 14 bytes when param3 is null.
	 */
	public void sendOp91(int param0, int param1, boolean param2, String param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(91);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeBoolean(param2);
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param3);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string; 9 bytes of body when param1 is null.
	 */
	public void sendOp194(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(194);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The int param2 follows the variable-length string, so its offset is 9 when the string is
	 * null and 14 when it is "ab".
	 */
	public void sendOp26(int param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(26);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and boolean, a 9-byte body.
	 */
	public void sendOp219(int param0, boolean param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(219);
			out.writeInt(param0);
			out.writeBoolean(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, boolean byte, int, optional string; the same shape as sendOp151 but under opcode 317.
	 */
	public void sendOp317(int param0, boolean param1, int param2, String param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(317);
			out.writeInt(param0);
			out.writeBoolean(param1);
			out.writeInt(param2);
			if (param3 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param3);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, boolean and optional string; 10 bytes with a null string.
	 */
	public void sendOp84(int param0, boolean param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(84);
			out.writeInt(param0);
			out.writeBoolean(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * One long argument, 12-byte body.
	 */
	public void sendOp81(long param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(81);
			out.writeLong(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Long and then a boolean byte, 13 bytes.
	 */
	public void sendOp79(long param0, boolean param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(79);
			out.writeLong(param0);
			out.writeBoolean(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Just an optional string after opcode 160.
	 */
	public void sendOp160(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(160);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string and then an int; 9 bytes with a null string.
	 */
	public void sendOp222(String param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(222);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string and three ints, the same shape as sendOp174 under opcode 172.
	 */
	public void sendOp172(String param0, int param1, int param2, int param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(172);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeInt(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * One boolean byte after opcode 121.
	 */
	public void sendOp121(boolean param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(121);
			out.writeBoolean(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 250 (00 00 00 FA).
	 */
	public void sendOp250()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(250);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 296 and one int, 8 bytes.
	 */
	public void sendOp296(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(296);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 1, so the body starts 00 00 00 01.
	 */
	public void sendOp1(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(1);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, 16-byte body.
	 */
	public void sendOp182(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(182);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints and a boolean byte.
	 */
	public void sendOp87(int param0, int param1, int param2, boolean param3)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(87);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			out.writeBoolean(param3);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string.
	 */
	public void sendOp25(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(25);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and a boolean, 13 bytes.
	 */
	public void sendOp85(int param0, int param1, boolean param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(85);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeBoolean(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string after opcode 110.
	 */
	public void sendOp110(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(110);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, optional string, int; the second int's offset depends on the string.
	 */
	public void sendOp40(int param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(40);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * A single optional string after opcode 312.
	 */
	public void sendOp312(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(312);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 251.
	 */
	public void sendOp251()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(251);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 169 and param0.
	 */
	public void sendOp169(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(169);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 2; the body is 12 bytes.
	 */
	public void sendOp2(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(2);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, 16 bytes.
	 */
	public void sendOp262(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(262);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string.
	 */
	public void sendOp307(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(307);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp150(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(150);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int, optional string, int.
	 */
	public void sendOp207(int param0, String param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(207);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp211(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(211);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 253.
	 */
	public void sendOp253()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(253);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 224 (00 00 00 E0) and one int.
	 */
	public void sendOp224(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(224);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 3.
	 */
	public void sendOp3(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(3);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, 24 bytes on the wire.
	 */
	public void sendOp59(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(59);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints then an optional string.
	 */
	public void sendOp334(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(334);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp340(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(340);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only, after opcode 35.
	 */
	public void sendOp35(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(35);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 235.
	 */
	public void sendOp235()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(235);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * The opcode is 0, so the body starts with four zero bytes and then param0; sendOp0(0) sends
	 * an all-zero 8-byte body before the shift.
	 */
	public void sendOp0(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(0);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 6.
	 */
	public void sendOp6(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(6);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, a 16-byte body.
	 */
	public void sendOp186(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(186);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string.
	 */
	public void sendOp168(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(168);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp311(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(311);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp44(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(44);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 261 (00 00 01 05).
	 */
	public void sendOp261()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(261);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 12 and one int.
	 */
	public void sendOp12(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(12);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 8.
	 */
	public void sendOp8(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(8);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints.
	 */
	public void sendOp63(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(63);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string.
	 */
	public void sendOp263(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(263);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp341(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(341);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only, after opcode 230.
	 */
	public void sendOp230(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(230);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 30.
	 */
	public void sendOp30()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(30);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 15 and param0, an 8-byte body.
	 */
	public void sendOp15(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(15);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 9.
	 */
	public void sendOp9(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(9);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, a 16-byte body.
	 */
	public void sendOp295(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(295);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints and an optional string.
	 */
	public void sendOp301(int param0, int param1, String param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(301);
			out.writeInt(param0);
			out.writeInt(param1);
			if (param2 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param2);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp76(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(76);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp46(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(46);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 264.
	 */
	public void sendOp264()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(264);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 281 and one int.
	 */
	public void sendOp281(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(281);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 10.
	 */
	public void sendOp10(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(10);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints.
	 */
	public void sendOp214(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(214);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp77(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(77);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp165(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(165);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 45.
	 */
	public void sendOp45()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(45);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 234 and one int.
	 */
	public void sendOp234(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(234);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 11.
	 */
	public void sendOp11(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(11);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints.
	 */
	public void sendOp86(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(86);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int then optional string; 9 bytes with null.
	 */
	public void sendOp270(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(270);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp51(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(51);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 48.
	 */
	public void sendOp48()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(48);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 183 and param0.
	 */
	public void sendOp183(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(183);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints.
	 */
	public void sendOp13(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(13);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints, 16 bytes.
	 */
	public void sendOp88(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(88);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Int and optional string.
	 */
	public void sendOp271(int param0, String param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(271);
			out.writeInt(param0);
			if (param1 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param1);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only; 5 bytes of body when null.
	 */
	public void sendOp284(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(284);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 297.
	 */
	public void sendOp297()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(297);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 217 and one int.
	 */
	public void sendOp217(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(217);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 14.
	 */
	public void sendOp14(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(14);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Three ints.
	 */
	public void sendOp89(int param0, int param1, int param2)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(89);
			out.writeInt(param0);
			out.writeInt(param1);
			out.writeInt(param2);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp52(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(52);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 50.
	 */
	public void sendOp50()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(50);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 17 and one int.
	 */
	public void sendOp17(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(17);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 16.
	 */
	public void sendOp16(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(16);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp153(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(153);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 298.
	 */
	public void sendOp298()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(298);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 239 and one int.
	 */
	public void sendOp239(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(239);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints, 12-byte body.
	 */
	public void sendOp223(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(223);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp156(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(156);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 299.
	 */
	public void sendOp299()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(299);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 18 and one int.
	 */
	public void sendOp18(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(18);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 24.
	 */
	public void sendOp24(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(24);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string after opcode 256 (00 00 01 00).
	 */
	public void sendOp256(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(256);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 57.
	 */
	public void sendOp57()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(57);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 19 and one int.
	 */
	public void sendOp19(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(19);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints.
	 */
	public void sendOp167(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(167);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp241(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(241);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 58.
	 */
	public void sendOp58()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(58);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 20 and one int.
	 */
	public void sendOp20(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(20);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 29.
	 */
	public void sendOp29(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(29);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp267(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(267);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 60.
	 */
	public void sendOp60()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(60);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 221 and one int.
	 */
	public void sendOp221(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(221);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 32.
	 */
	public void sendOp32(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(32);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp285(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(285);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 310.
	 */
	public void sendOp310()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(310);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 209 and one int.
	 */
	public void sendOp209(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(209);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints.
	 */
	public void sendOp33(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(33);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp120(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(120);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 291.
	 */
	public void sendOp291()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(291);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 47 and one int.
	 */
	public void sendOp47(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(47);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 36.
	 */
	public void sendOp36(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(36);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp210(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(210);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 68.
	 */
	public void sendOp68()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(68);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 49 and one int.
	 */
	public void sendOp49(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(49);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 37.
	 */
	public void sendOp37(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(37);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp114(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(114);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 69.
	 */
	public void sendOp69()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(69);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 53 and one int.
	 */
	public void sendOp53(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(53);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 39.
	 */
	public void sendOp39(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(39);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Optional string only.
	 */
	public void sendOp289(String param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(289);
			if (param0 == null)
				out.writeBoolean(false);
			else
			{
				out.writeBoolean(true);
				out.writeUTF(param0);
			}
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 70.
	 */
	public void sendOp70()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(70);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 300 (00 00 01 2C) and one int.
	 */
	public void sendOp300(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(300);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 43.
	 */
	public void sendOp43(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(43);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 71.
	 */
	public void sendOp71()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(71);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 56 and one int.
	 */
	public void sendOp56(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(56);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 55.
	 */
	public void sendOp55(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(55);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 72.
	 */
	public void sendOp72()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(72);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 61 and one int.
	 */
	public void sendOp61(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(61);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 62.
	 */
	public void sendOp62(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(62);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Bare opcode 259 (00 00 01 03).
	 */
	public void sendOp259()
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(259);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Opcode 189 and one int.
	 */
	public void sendOp189(int param0)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(189);
			out.writeInt(param0);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
	/**
	 * Two ints after opcode 154; the body is 12 bytes and the packet 20, the same layout as the
	 * other two-int senders.
	 */
	public void sendOp154(int param0, int param1)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			out.writeInt(154);
			out.writeInt(param0);
			out.writeInt(param1);
			byte[] msg = baos.toByteArray();
			out.flush();
			out.close();
			baos.close();
			sender.sendMessage(encodePacket(msg));
		} catch(Exception ex) { }
	}
}
