package unnamed;

import framework.server.game.IEventHandlerManager;

import java.util.Vector;

/**
 * Fans every event out to all registered handlers. It is both the registry (IEventHandlerManager)
 * and an EventHandler, so one broadcaster can be registered as a handler in another and receive
 * and re-broadcast the same calls. If one is registered in itself, each relay method calls itself
 * until the stack overflows.
 */
public class EventBroadcaster implements IEventHandlerManager,EventHandler
{
  /**
   * Created on the first getInstance call, not when the class loads. It is static, so every caller
   * of getInstance shares this one object and its handler list.
   */
  private static EventBroadcaster instance;
  /**
   * Raw Vector holding handlers in registration order. Only addHandler puts elements in, so every
   * element is an EventHandler or null, and the casts in the relay methods never fail. A handler
   * added twice appears twice.
   */
  private Vector listeners;

  /**
   * Public, so objects outside the shared instance can exist. Each starts with its own empty list.
   * Handlers registered here are not seen through getInstance, and handlers registered through
   * getInstance are not seen here.
   */
  public EventBroadcaster()
  {
    listeners=new Vector();
  }

  /**
   * Returns the same object on every call after the first. The declared return type is
   * IEventHandlerManager, so callers see only what that interface declares unless they hold an
   * EventBroadcaster reference some other way.
   */
  public static IEventHandlerManager getInstance()
  {
    if (instance==null) instance=new EventBroadcaster();
    return(instance);
  }

  /**
   * Every relay method below follows the same contract. It calls the method of the same name and
   * parameter type on each handler, in registration order, passing the same argument object. A
   * handler that changes the argument changes it for the handlers after it. A null argument is
   * forwarded as null. With no handlers the call does nothing.
   */
  @Override
  public void relayA(EmptyResponse _x)
  {
    // size() is read again on every pass, so the list can change partway through a broadcast. With
    // handlers [h1, h2, h3]: if h1 adds h4, the size becomes 4 and h4 also receives this event at
    // i = 3. If h1 removes itself, h2 moves to index 0 and i moves on to 1, so h3 is called and h2
    // misses this event. An exception thrown by a handler, including a NullPointerException from a
    // null element, leaves the loop, and the handlers after it do not receive the event.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayA(_x);
  }

  /**
   * Forwards only to relayB. Handlers can tell this EmptyResponse event apart from relayA and the
   * others only by the method name, because the argument type is the same.
   */
  @Override
  public void relayB(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayB(_x);
  }

  @Override
  public void relayC(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayC(_x);
  }

  @Override
  public void relayD(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayD(_x);
  }

  @Override
  public void relayE(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayE(_x);
  }

  @Override
  public void relayF(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayF(_x);
  }

  @Override
  public void relayG(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayG(_x);
  }

  @Override
  public void relayH(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayH(_x);
  }

  @Override
  public void relayI(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayI(_x);
  }

  @Override
  public void relayJ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayJ(_x);
  }

  @Override
  public void relayK(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayK(_x);
  }

  @Override
  public void relayL(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayL(_x);
  }

  @Override
  public void relayM(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayM(_x);
  }

  @Override
  public void relayN(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayN(_x);
  }

  @Override
  public void relayO(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayO(_x);
  }

  @Override
  public void relayP(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayP(_x);
  }

  @Override
  public void relayQ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayQ(_x);
  }

  /**
   * Forwards to relayR2 on each handler, not to relayR further down. Each forwarder must keep
   * calling its own name, or handlers will receive the event under the wrong method.
   */
  @Override
  public void relayR2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayR2(_x);
  }

  @Override
  public void relayS(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayS(_x);
  }

  @Override
  public void relayT(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayT(_x);
  }

  @Override
  public void relayU(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayU(_x);
  }

  @Override
  public void relayV(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayV(_x);
  }

  @Override
  public void relayW(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayW(_x);
  }

  @Override
  public void relayX(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayX(_x);
  }

  @Override
  public void relayY(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayY(_x);
  }

  @Override
  public void relayZ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayZ(_x);
  }

  /**
   * The relayEvent overloads are chosen at compile time from the static type of the argument. Each
   * forwarder passes _x with its own declared type, so the handler receives the same overload the
   * caller picked. Casting the argument to a supertype before the call can select a different
   * overload or fail to compile.
   */
  @Override
  public void relayEvent(ItemListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SlotListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * Takes RecordListResponse. RecordListResponse2 has a separate overload further down, and the
   * two are not interchangeable.
   */
  @Override
  public void relayEvent(RecordListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NoteListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(GroupListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ValueResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NoteResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SlotPageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RowPageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TimingResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * Same argument type as relayA through relayZ but a different method name. A handler gets this
   * event only through relayEvent(EmptyResponse), not through any of the lettered methods.
   */
  @Override
  public void relayEvent(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NameListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CodeResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(FlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(EntriesAndLinksResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RowListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TileListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(BonusSetResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CostListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(FlagsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ToggleResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(DetailListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(EntryListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ShopListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(MailListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PlayerProfileResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PrimaryItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RankedTeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RoundTeamsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(DetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ProgressResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SlotsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PagedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(BadgesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NoticesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(OptionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(HistoryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ConfigResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * Overload for RecordListResponse2, separate from the RecordListResponse overload above. Which
   * one runs depends only on the argument's declared type.
   */
  @Override
  public void relayEvent(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(IndexedEntriesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(StampedLabelResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(AccountResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NamedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TitledItemsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(VotesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CombatStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(BannersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PromotionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PagedEntriesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(OffersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PagedOffersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PagedProductsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PagedMembersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(AccountInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ContactInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ChallengesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(DetailedSkillResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CounterResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NotesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(EntryListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PositionResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TextFlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TimestampResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(KeyValueResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * Takes EmptyResponse2, a separate type from EmptyResponse. This overload does not reach the
   * relayEvent(EmptyResponse) handlers.
   */
  @Override
  public void relayEvent(EmptyResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * From here to the end of the relayEvent group, the parameter types are not named as responses,
   * but they are dispatched the same way: same overload, same order, same argument object.
   */
  @Override
  public void relayEvent(FlagHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ItemQuantity _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TextHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ItemStock _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RecipeEntry _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(IntValueHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PanelInfo _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(AchievementHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RegionSetter _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CountSetter _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(Position _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SizeResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RecipeAmount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SkillRank _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TraitWeight _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SessionHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TargetPriority _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(EquipmentSlot _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SkillProgress _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(GroupIndex _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ItemBatch _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(LengthHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(MissionProgress _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(LabelHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TagHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SkillAmount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(StatsHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PositionHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ShopEntry _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(BonusHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(EntryBatch _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(StatusHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(KindDetail _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NameHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(CodeTimestamp _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RouteWeight _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(LevelReward _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(GroupHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(LocationHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(SettingsHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(ChoiceList _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(TimestampText _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(NameCount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(RewardHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(PlayerStat _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(StateHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  @Override
  public void relayEvent(BatchHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent(_x);
  }

  /**
   * Appends with no check, so registering the same handler twice makes it receive every event
   * twice. A null handler is accepted, and the next broadcast then throws a NullPointerException
   * when it reaches that slot.
   */
  @Override
  public void addHandler(EventHandler handler)
  {
    // Appending to the end means a new handler is always called after the ones already registered.
    // If it is added during a broadcast, it also receives the event currently being sent.
    listeners.addElement(handler);
  }

  /**
   * Java names are case-sensitive, so relayAa and relayAA further down are two distinct methods.
   * Each forwards only to the handler method with exactly its own spelling.
   */
  @Override
  public void relayAa(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAa(_x);
  }

  @Override
  public void relayAb(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAb(_x);
  }

  @Override
  public void relayAc(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAc(_x);
  }

  @Override
  public void relayAd(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAd(_x);
  }

  @Override
  public void relayAe(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAe(_x);
  }

  @Override
  public void relayAf(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAf(_x);
  }

  @Override
  public void relayAg(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAg(_x);
  }

  @Override
  public void relayAh(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAh(_x);
  }

  @Override
  public void relayAi(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAi(_x);
  }

  @Override
  public void relayAj(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAj(_x);
  }

  @Override
  public void relayAk(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAk(_x);
  }

  @Override
  public void relayAl(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAl(_x);
  }

  @Override
  public void relayAm(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAm(_x);
  }

  @Override
  public void relayAn(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAn(_x);
  }

  @Override
  public void relayAo(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAo(_x);
  }

  @Override
  public void relayAp(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAp(_x);
  }

  @Override
  public void relayAq(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAq(_x);
  }

  @Override
  public void relayAr(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAr(_x);
  }

  @Override
  public void relayAs(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAs(_x);
  }

  @Override
  public void relayAt(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAt(_x);
  }

  @Override
  public void relayAu(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAu(_x);
  }

  @Override
  public void relayAv(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAv(_x);
  }

  @Override
  public void relayAw(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAw(_x);
  }

  @Override
  public void relayAx(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAx(_x);
  }

  @Override
  public void relayAy(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAy(_x);
  }

  @Override
  public void relayAz(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAz(_x);
  }

  /**
   * Distinct from relayAa above. Keep the capitalisation identical between the forwarder and the
   * handler call, or the event reaches handlers under another name.
   */
  @Override
  public void relayAA(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAA(_x);
  }

  @Override
  public void relayAB(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAB(_x);
  }

  @Override
  public void relayAC(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAC(_x);
  }

  @Override
  public void relayAD(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAD(_x);
  }

  @Override
  public void relayAE(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAE(_x);
  }

  @Override
  public void relayAF(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAF(_x);
  }

  @Override
  public void relayAG(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAG(_x);
  }

  @Override
  public void relayAH(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAH(_x);
  }

  @Override
  public void relayAI(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAI(_x);
  }

  @Override
  public void relayAJ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAJ(_x);
  }

  @Override
  public void relayAK(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAK(_x);
  }

  @Override
  public void relayAL(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAL(_x);
  }

  @Override
  public void relayAM(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAM(_x);
  }

  @Override
  public void relayAN(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAN(_x);
  }

  @Override
  public void relayAO(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAO(_x);
  }

  @Override
  public void relayAP(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAP(_x);
  }

  @Override
  public void relayAQ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAQ(_x);
  }

  @Override
  public void relayAR(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAR(_x);
  }

  @Override
  public void relayAS(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAS(_x);
  }

  @Override
  public void relayAT(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAT(_x);
  }

  @Override
  public void relayAU(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAU(_x);
  }

  @Override
  public void relayAV(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAV(_x);
  }

  @Override
  public void relayAW(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAW(_x);
  }

  @Override
  public void relayAX(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAX(_x);
  }

  @Override
  public void relayAY(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAY(_x);
  }

  @Override
  public void relayAZ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayAZ(_x);
  }

  /**
   * Continues the lettered EmptyResponse forwarders. Each one, like those above, reaches handlers
   * only under its own name.
   */
  @Override
  public void relayBa(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBa(_x);
  }

  @Override
  public void relayBb(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBb(_x);
  }

  @Override
  public void relayBc(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBc(_x);
  }

  @Override
  public void relayBd(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBd(_x);
  }

  @Override
  public void relayBe(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBe(_x);
  }

  @Override
  public void relayBf(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayBf(_x);
  }

  /**
   * relayEvent2 is a separate method from relayEvent, even for the same argument type. An event
   * sent here is delivered only to relayEvent2 on each handler, never also to relayEvent.
   */
  @Override
  public void relayEvent2(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(NoteListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(TimingResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  /**
   * Same argument type as relayEvent(EmptyResponse) and the lettered methods. Only the method name
   * separates this event from those.
   */
  @Override
  public void relayEvent2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(EntriesAndLinksResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(ProgressResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(ConfigResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(PagedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(PlayerProfileResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(BannersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(PromotionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(PagedMembersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(DetailedSkillResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(CounterResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(TitledItemsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  @Override
  public void relayEvent2(TextFlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent2(_x);
  }

  /**
   * relayEvent3 overloads. They follow the same rule as relayEvent2: delivery only under this name
   * and the argument's declared type.
   */
  @Override
  public void relayEvent3(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(EntriesAndLinksResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  @Override
  public void relayEvent3(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent3(_x);
  }

  /**
   * relayEvent4 overloads. Delivery is only to relayEvent4 on each handler.
   */
  @Override
  public void relayEvent4(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  @Override
  public void relayEvent4(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent4(_x);
  }

  /**
   * relayEvent5 overloads. Delivery is only to relayEvent5 on each handler.
   */
  @Override
  public void relayEvent5(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  @Override
  public void relayEvent5(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  @Override
  public void relayEvent5(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  @Override
  public void relayEvent5(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  @Override
  public void relayEvent5(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  @Override
  public void relayEvent5(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent5(_x);
  }

  /**
   * relayEvent6 overloads. Delivery is only to relayEvent6 on each handler.
   */
  @Override
  public void relayEvent6(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent6(_x);
  }

  @Override
  public void relayEvent6(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent6(_x);
  }

  @Override
  public void relayEvent6(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent6(_x);
  }

  @Override
  public void relayEvent6(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayEvent6(_x);
  }

  /**
   * relayG2 is separate from relayG above, and the same holds for the other names ending in 2
   * below. Each forwards only to the handler method with exactly its own name.
   */
  @Override
  public void relayG2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayG2(_x);
  }

  @Override
  public void relayH2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayH2(_x);
  }

  @Override
  public void relayI2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayI2(_x);
  }

  @Override
  public void relayJ2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayJ2(_x);
  }

  @Override
  public void relayK2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayK2(_x);
  }

  @Override
  public void relayL2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayL2(_x);
  }

  @Override
  public void relayM2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayM2(_x);
  }

  @Override
  public void relayN2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayN2(_x);
  }

  @Override
  public void relayO2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayO2(_x);
  }

  @Override
  public void relayP2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayP2(_x);
  }

  @Override
  public void relayQ2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayQ2(_x);
  }

  /**
   * Forwards to relayR, not to relayR2 declared earlier. The two are separate events for handlers.
   */
  @Override
  public void relayR(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayR(_x);
  }

  @Override
  public void relayS2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayS2(_x);
  }

  @Override
  public void relayT2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayT2(_x);
  }

  @Override
  public void relayU2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayU2(_x);
  }

  @Override
  public void relayV2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayV2(_x);
  }

  @Override
  public void relayW2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayW2(_x);
  }

  @Override
  public void relayX2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayX2(_x);
  }

  @Override
  public void relayY2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayY2(_x);
  }

  @Override
  public void relayZ2(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).relayZ2(_x);
  }

  /**
   * Removes only the first element equal to handler, using equals(). A handler added twice stays
   * registered once after one call. A handler that was never added leaves the list unchanged, and
   * the boolean from removeElement is discarded, so the caller cannot tell which case happened.
   * Removing during a broadcast shifts later handlers down by one index, as described in the
   * dispatch loop.
   */
  @Override
  public void removeHandler(EventHandler handler)
  {
    // Vector synchronizes this call, and each size() and elementAt() call in the relay loops, on
    // its own. No lock is held across a whole broadcast, so a removal from another thread can take
    // effect between two iterations of a loop already running.
    listeners.removeElement(handler);
  }

}
