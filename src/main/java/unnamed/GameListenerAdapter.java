/*
 * Gives every EventHandler callback an empty body, so a listener class can extend it and override
 * only the replies it cares about. Each reply reader builds a response object, fills it from the
 * stream and calls one of these methods on the packet handler's game before its read returns. The
 * bytes are already consumed by then, so an ignored reply leaves the stream aligned for the next
 * message. Methods are told apart by name and by parameter type, and Java picks the overload at
 * compile time from the argument's declared type.
 */
package unnamed;

/**
 * Does nothing for every EventHandler callback. Game handlers extend it and override only the
 * events they need, then register with EventBroadcaster.
 */
public class GameListenerAdapter implements EventHandler {
	/**
	 * The handleA to handleZ methods all take EmptyResponse, which EmptyResultReader fills with
	 * only the common header. They carry no data beyond that header, and the event is identified
	 * only by which name the reader calls; overriding one does not affect the others.
	 */
	public void handleA(EmptyResponse response) {
	}

	/**
	 * Every method here runs synchronously inside the reader's read call. A slow override
	 * therefore delays the return of read, and a runtime exception thrown from an override
	 * propagates out of read.
	 */
	public void handleB(EmptyResponse response) {
	}

	public void handleC(EmptyResponse response) {
	}

	/**
	 * EmptyResultReader, EmptyResponse2Reader and FlagResponseReader each create a new response
	 * object per message. A listener may keep the reference it is given, because a later reply of
	 * the same kind arrives as another object.
	 */
	public void handleD(EmptyResponse response) {
	}

	/**
	 * An override need not call super: the inherited body is empty, so skipping it loses nothing.
	 */
	public void handleE(EmptyResponse response) {
	}

	public void handleF(EmptyResponse response) {
	}

	public void handleG(EmptyResponse response) {
	}

	public void handleH(EmptyResponse response) {
	}

	public void handleI(EmptyResponse response) {
	}

	public void handleJ(EmptyResponse response) {
	}

	public void handleK(EmptyResponse response) {
	}

	public void handleL(EmptyResponse response) {
	}

	public void handleM(EmptyResponse response) {
	}

	public void handleN(EmptyResponse response) {
	}

	public void handleO(EmptyResponse response) {
	}

	public void handleP(EmptyResponse response) {
	}

	public void handleQ(EmptyResponse response) {
	}

	public void handleR(EmptyResponse response) {
	}

	public void handleS(EmptyResponse response) {
	}

	public void handleT(EmptyResponse response) {
	}

	public void handleU(EmptyResponse response) {
	}

	public void handleV(EmptyResponse response) {
	}

	public void handleW(EmptyResponse response) {
	}

	public void handleX(EmptyResponse response) {
	}

	public void handleY(EmptyResponse response) {
	}

	public void handleZ(EmptyResponse response) {
	}

	public void handle(ItemListResponse response) {
	}

	public void handle(SlotListResponse response) {
	}

	public void handle(DetailedItemResponse response) {
	}

	public void handle(RecordListResponse response) {
	}

	public void handle(LabelsResponse response) {
	}

	public void handle(NoteListResponse response) {
	}

	public void handle(GroupListResponse response) {
	}

	public void handle(ValueResponse response) {
	}

	public void handle(NoteResponse response) {
	}

	public void handle(SlotPageResponse response) {
	}

	public void handle(RowPageResponse response) {
	}

	public void handle(TimingResponse response) {
	}

	/**
	 * Separate from handleA through handleZ and from onB(EmptyResponse): a reader calling one of
	 * those never reaches this method, even though the parameter type is the same.
	 */
	public void handle(EmptyResponse response) {
	}

	public void handle(NameListResponse response) {
	}

	public void handle(CodeResponse response) {
	}

	/**
	 * FlagResponseReader calls this overload after reading the header and the one boolean it
	 * stores on the response, so an override receives that flag already set.
	 */
	public void handle(FlagResponse response) {
	}

	public void handle(EntriesAndLinksResponse response) {
	}

	public void handle(RowListResponse response) {
	}

	public void handle(TileListResponse response) {
	}

	public void handle(SpellListResponse response) {
	}

	public void handle(BonusSetResponse response) {
	}

	public void handle(IndexedBonusResponse response) {
	}

	public void handle(CostListResponse response) {
	}

	public void handle(PageResponse response) {
	}

	public void handle(FlagsResponse response) {
	}

	public void handle(ToggleResponse response) {
	}

	public void handle(DetailListResponse response) {
	}

	public void handle(ModifiedResponse response) {
	}

	/**
	 * handle(EntryListResponse2) further down is a separate overload; an argument declared as
	 * EntryListResponse2 goes there rather than here.
	 */
	public void handle(EntryListResponse response) {
	}

	public void handle(ShopListResponse response) {
	}

	public void handle(MailListResponse response) {
	}

	public void handle(PlayerProfileResponse response) {
	}

	public void handle(PrimaryItemResponse response) {
	}

	public void handle(RankedTeamResponse response) {
	}

	public void handle(RoundTeamsResponse response) {
	}

	public void handle(RewardSummaryResponse response) {
	}

	public void handle(DetailResponse response) {
	}

	public void handle(TeamResponse response) {
	}

	public void handle(ProgressResponse response) {
	}

	public void handle(SlotsResponse response) {
	}

	public void handle(PagedListResponse response) {
	}

	public void handle(BadgesResponse response) {
	}

	public void handle(NoticesResponse response) {
	}

	public void handle(OptionsResponse response) {
	}

	public void handle(HistoryResponse response) {
	}

	public void handle(SummaryResponse response) {
	}

	public void handle(ReportsResponse response) {
	}

	public void handle(RecordsResponse response) {
	}

	public void handle(ConfigResponse response) {
	}

	public void handle(GuildDetailResponse response) {
	}

	public void handle(SingleRecordResponse response) {
	}

	public void handle(RecordListResponse2 response) {
	}

	public void handle(IndexedEntriesResponse response) {
	}

	public void handle(StampedLabelResponse response) {
	}

	public void handle(AccountResponse response) {
	}

	public void handle(NamedListResponse response) {
	}

	public void handle(TitledItemsResponse response) {
	}

	public void handle(VotesResponse response) {
	}

	public void handle(CombatStatsResponse response) {
	}

	public void handle(BannersResponse response) {
	}

	public void handle(PromotionsResponse response) {
	}

	public void handle(PagedEntriesResponse response) {
	}

	public void handle(OffersResponse response) {
	}

	public void handle(PagedOffersResponse response) {
	}

	public void handle(PagedProductsResponse response) {
	}

	public void handle(PagedMembersResponse response) {
	}

	public void handle(AccountInfoResponse response) {
	}

	public void handle(SessionInfoResponse response) {
	}

	public void handle(ContactInfoResponse response) {
	}

	public void handle(ContactDetailResponse response) {
	}

	public void handle(TimedStatsResponse response) {
	}

	public void handle(ChallengesResponse response) {
	}

	public void handle(DetailedSkillResponse response) {
	}

	public void handle(CounterResponse response) {
	}

	public void handle(DetailedOfferResponse response) {
	}

	public void handle(NotesResponse response) {
	}

	public void handle(EntryListResponse2 response) {
	}

	public void handle(StatBlockResponse response) {
	}

	public void handle(AccountRecordResponse response) {
	}

	public void handle(PositionResponse response) {
	}

	public void handle(TextFlagResponse response) {
	}

	public void handle(TimestampResponse response) {
	}

	public void handle(KeyValueResponse response) {
	}

	/**
	 * EmptyResponse2Reader lands here with a header-only EmptyResponse2. It is a different class
	 * from EmptyResponse, so an override of handle(EmptyResponse) does not receive it.
	 */
	public void handle(EmptyResponse2 response) {
	}

	/**
	 * The overloads that follow take classes without the Response suffix and obey the same rule:
	 * each receives only arguments of the exact type it declares, and a subclass that leaves one
	 * alone keeps the empty body.
	 */
	public void handle(FlagHolder response) {
	}

	public void handle(ItemQuantity response) {
	}

	public void handle(TextHolder response) {
	}

	public void handle(ItemStock response) {
	}

	public void handle(RecipeEntry response) {
	}

	public void handle(IntValueHolder response) {
	}

	public void handle(PanelInfo response) {
	}

	public void handle(AchievementHolder response) {
	}

	public void handle(RegionSetter response) {
	}

	public void handle(CountSetter response) {
	}

	/**
	 * Position, PositionResponse and PositionHolder each have their own overload, so a reply
	 * reaches only the one that matches its declared class.
	 */
	public void handle(Position response) {
	}

	public void handle(SizeResponse response) {
	}

	public void handle(RecipeAmount response) {
	}

	public void handle(SkillRank response) {
	}

	public void handle(TraitWeight response) {
	}

	public void handle(SessionHolder response) {
	}

	public void handle(TargetPriority response) {
	}

	public void handle(EquipmentSlot response) {
	}

	public void handle(SkillProgress response) {
	}

	public void handle(GroupIndex response) {
	}

	public void handle(ItemBatch response) {
	}

	public void handle(LengthHolder response) {
	}

	public void handle(MissionProgress response) {
	}

	public void handle(LabelHolder response) {
	}

	public void handle(TimedEntry response) {
	}

	public void handle(SkillAmount response) {
	}

	public void handle(StatsHolder response) {
	}

	public void handle(PositionHolder response) {
	}

	public void handle(ShopEntry response) {
	}

	public void handle(BonusHolder response) {
	}

	public void handle(EntryBatch response) {
	}

	public void handle(StatusHolder response) {
	}

	public void handle(KindDetail response) {
	}

	public void handle(ProgressHolder response) {
	}

	public void handle(NameHolder response) {
	}

	public void handle(CodeTimestamp response) {
	}

	public void handle(RouteWeight response) {
	}

	public void handle(LevelReward response) {
	}

	public void handle(GroupHolder response) {
	}

	public void handle(LocationHolder response) {
	}

	public void handle(SettingsHolder response) {
	}

	public void handle(ChoiceList response) {
	}

	public void handle(TimestampText response) {
	}

	public void handle(NameCount response) {
	}

	public void handle(RewardHolder response) {
	}

	public void handle(PlayerStat response) {
	}

	public void handle(StateHolder response) {
	}

	/**
	 * Java names are case sensitive, so onAA to onAZ and onAa to onAz are fifty-two distinct
	 * methods. Overriding onAa does not catch a reader's call to onAA.
	 */
	public void onAA(EmptyResponse response) {
	}

	public void onAB(EmptyResponse response) {
	}

	public void onAC(EmptyResponse response) {
	}

	public void onAD(EmptyResponse response) {
	}

	public void onAE(EmptyResponse response) {
	}

	public void onAF(EmptyResponse response) {
	}

	public void onAG(EmptyResponse response) {
	}

	public void onAH(EmptyResponse response) {
	}

	public void onAI(EmptyResponse response) {
	}

	public void onAJ(EmptyResponse response) {
	}

	public void onAK(EmptyResponse response) {
	}

	public void onAL(EmptyResponse response) {
	}

	public void onAM(EmptyResponse response) {
	}

	public void onAN(EmptyResponse response) {
	}

	public void onAO(EmptyResponse response) {
	}

	public void onAP(EmptyResponse response) {
	}

	public void onAQ(EmptyResponse response) {
	}

	public void onAR(EmptyResponse response) {
	}

	public void onAS(EmptyResponse response) {
	}

	public void onAT(EmptyResponse response) {
	}

	public void onAU(EmptyResponse response) {
	}

	public void onAV(EmptyResponse response) {
	}

	public void onAW(EmptyResponse response) {
	}

	public void onAX(EmptyResponse response) {
	}

	public void onAY(EmptyResponse response) {
	}

	public void onAZ(EmptyResponse response) {
	}

	public void onAa(EmptyResponse response) {
	}

	public void onAb(EmptyResponse response) {
	}

	public void onAc(EmptyResponse response) {
	}

	public void onAd(EmptyResponse response) {
	}

	public void onAe(EmptyResponse response) {
	}

	public void onAf(EmptyResponse response) {
	}

	public void onAg(EmptyResponse response) {
	}

	public void onAh(EmptyResponse response) {
	}

	public void onAi(EmptyResponse response) {
	}

	public void onAj(EmptyResponse response) {
	}

	public void onAk(EmptyResponse response) {
	}

	public void onAl(EmptyResponse response) {
	}

	public void onAm(EmptyResponse response) {
	}

	public void onAn(EmptyResponse response) {
	}

	public void onAo(EmptyResponse response) {
	}

	public void onAp(EmptyResponse response) {
	}

	public void onAq(EmptyResponse response) {
	}

	public void onAr(EmptyResponse response) {
	}

	public void onAs(EmptyResponse response) {
	}

	public void onAt(EmptyResponse response) {
	}

	public void onAu(EmptyResponse response) {
	}

	public void onAv(EmptyResponse response) {
	}

	public void onAw(EmptyResponse response) {
	}

	public void onAx(EmptyResponse response) {
	}

	public void onAy(EmptyResponse response) {
	}

	public void onAz(EmptyResponse response) {
	}

	/**
	 * onB is overloaded for many response classes, and the argument's declared type chooses among
	 * them, so the same name serves unrelated replies.
	 */
	public void onB(DetailedItemResponse response) {
	}

	public void onB(LabelsResponse response) {
	}

	public void onB(NoteListResponse response) {
	}

	public void onB(TimingResponse response) {
	}

	/**
	 * EmptyResultReader calls this overload with a header-only EmptyResponse; overriding it is how
	 * a listener reacts to that reply.
	 */
	public void onB(EmptyResponse response) {
	}

	public void onB(EntriesAndLinksResponse response) {
	}

	public void onB(SpellListResponse response) {
	}

	public void onB(IndexedBonusResponse response) {
	}

	public void onB(ModifiedResponse response) {
	}

	public void onB(PlayerProfileResponse response) {
	}

	public void onB(RewardSummaryResponse response) {
	}

	public void onB(TeamResponse response) {
	}

	public void onB(ProgressResponse response) {
	}

	public void onB(PagedListResponse response) {
	}

	public void onB(ReportsResponse response) {
	}

	public void onB(RecordsResponse response) {
	}

	public void onB(ConfigResponse response) {
	}

	public void onB(GuildDetailResponse response) {
	}

	public void onB(SingleRecordResponse response) {
	}

	public void onB(RecordListResponse2 response) {
	}

	public void onB(TitledItemsResponse response) {
	}

	public void onB(BannersResponse response) {
	}

	public void onB(PromotionsResponse response) {
	}

	public void onB(PagedMembersResponse response) {
	}

	public void onB(SessionInfoResponse response) {
	}

	public void onB(ContactDetailResponse response) {
	}

	public void onB(TimedStatsResponse response) {
	}

	public void onB(DetailedSkillResponse response) {
	}

	public void onB(CounterResponse response) {
	}

	public void onB(DetailedOfferResponse response) {
	}

	public void onB(StatBlockResponse response) {
	}

	public void onB(AccountRecordResponse response) {
	}

	public void onB(TextFlagResponse response) {
	}

	/**
	 * onBa to onBf are separate names from onB, not overloads of it, so they never receive a call
	 * made to onB.
	 */
	public void onBa(EmptyResponse response) {
	}

	public void onBb(EmptyResponse response) {
	}

	public void onBc(EmptyResponse response) {
	}

	public void onBd(EmptyResponse response) {
	}

	public void onBe(EmptyResponse response) {
	}

	public void onBf(EmptyResponse response) {
	}

	/**
	 * onC through onF repeat the onB scheme for smaller sets of response classes; each pairing of
	 * name and parameter type is its own callback.
	 */
	public void onC(DetailedItemResponse response) {
	}

	public void onC(LabelsResponse response) {
	}

	public void onC(EmptyResponse response) {
	}

	public void onC(EntriesAndLinksResponse response) {
	}

	public void onC(SpellListResponse response) {
	}

	public void onC(IndexedBonusResponse response) {
	}

	public void onC(ModifiedResponse response) {
	}

	public void onC(RewardSummaryResponse response) {
	}

	public void onC(TeamResponse response) {
	}

	public void onC(ReportsResponse response) {
	}

	public void onC(RecordsResponse response) {
	}

	public void onC(GuildDetailResponse response) {
	}

	public void onC(SingleRecordResponse response) {
	}

	public void onC(RecordListResponse2 response) {
	}

	public void onC(SessionInfoResponse response) {
	}

	public void onC(ContactDetailResponse response) {
	}

	public void onC(TimedStatsResponse response) {
	}

	public void onC(DetailedOfferResponse response) {
	}

	public void onC(StatBlockResponse response) {
	}

	public void onC(AccountRecordResponse response) {
	}

	public void onD(DetailedItemResponse response) {
	}

	public void onD(EmptyResponse response) {
	}

	public void onD(ModifiedResponse response) {
	}

	public void onD(RewardSummaryResponse response) {
	}

	public void onD(TeamResponse response) {
	}

	public void onD(ReportsResponse response) {
	}

	public void onD(SingleRecordResponse response) {
	}

	public void onD(SessionInfoResponse response) {
	}

	public void onD(TimedStatsResponse response) {
	}

	public void onD(StatBlockResponse response) {
	}

	public void onD(AccountRecordResponse response) {
	}

	public void onE(DetailedItemResponse response) {
	}

	public void onE(EmptyResponse response) {
	}

	public void onE(ModifiedResponse response) {
	}

	public void onE(SingleRecordResponse response) {
	}

	public void onE(TimedStatsResponse response) {
	}

	public void onE(StatBlockResponse response) {
	}

	public void onF(DetailedItemResponse response) {
	}

	public void onF(EmptyResponse response) {
	}

	public void onF(ModifiedResponse response) {
	}

	public void onF(StatBlockResponse response) {
	}

	/**
	 * onG to onZ take only EmptyResponse, like handleG to handleZ, yet the two families are
	 * distinct methods, so a listener must override the one its reader calls.
	 */
	public void onG(EmptyResponse response) {
	}

	public void onH(EmptyResponse response) {
	}

	public void onI(EmptyResponse response) {
	}

	public void onJ(EmptyResponse response) {
	}

	public void onK(EmptyResponse response) {
	}

	public void onL(EmptyResponse response) {
	}

	public void onM(EmptyResponse response) {
	}

	public void onN(EmptyResponse response) {
	}

	public void onO(EmptyResponse response) {
	}

	public void onP(EmptyResponse response) {
	}

	public void onQ(EmptyResponse response) {
	}

	public void onR(EmptyResponse response) {
	}

	public void onS(EmptyResponse response) {
	}

	public void onT(EmptyResponse response) {
	}

	public void onU(EmptyResponse response) {
	}

	public void onV(EmptyResponse response) {
	}

	public void onW(EmptyResponse response) {
	}

	public void onX(EmptyResponse response) {
	}

	public void onY(EmptyResponse response) {
	}

	public void onZ(EmptyResponse response) {
	}
}
