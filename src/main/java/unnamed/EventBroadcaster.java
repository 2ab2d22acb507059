/*
 * Relays each incoming event to every registered handler, in the order the handlers were added.
 * Because the class implements EventHandler itself, code that sends events to one handler can send
 * them here instead. Each relay method walks the shared Vector and calls the method with the same
 * name and parameter type on every element. Handlers join through addHandler and leave through
 * removeHandler. Removal swaps the entry for the static REMOVED object and trims such entries only
 * from the end, so the indexes used by a running loop stay valid. getInstance lazily creates one
 * shared broadcaster, and the public constructor allows separate ones, each with its own list; no
 * relay returns a value or collects anything from handlers.
 */
package unnamed;

import framework.server.game.IEventHandlerManager;

import java.util.Vector;

/**
 * Implementing both interfaces lets one object keep the handler list and also act as a handler. It
 * can be passed wherever an EventHandler is expected, including to another broadcaster's
 * addHandler. An event sent to that outer broadcaster then also runs through this object's own
 * list, at the position where this object was registered.
 */
public class EventBroadcaster implements IEventHandlerManager,EventHandler
{
  /**
   * Only getInstance assigns this field. It stays null until the first call and is never reset
   * afterwards, so every later call returns the same object and the same handler list.
   */
  private static EventBroadcaster instance;
  /**
   * Raw Vector holding handlers in registration order. Only addHandler puts elements in, and
   * removeHandler puts REMOVED in place of a handler, so every element is an EventHandler or null,
   * and the casts in the relay methods never fail. A handler added twice appears twice.
   */
  private Vector listeners;

  /**
   * Does nothing for every event. It fills the slot of a removed handler that other handlers
   * still follow.
   */
  private static final EventHandler REMOVED=new GameListenerAdapter();

  /**
   * Being public, the constructor lets code create extra broadcasters that share nothing with the
   * getInstance one except the static REMOVED object. Handlers added to such an instance do not
   * hear events sent through getInstance, and the reverse also holds.
   */
  public EventBroadcaster()
  {
    // The list must exist before any relay runs, because each loop calls listeners.size() on its
    // first pass. With an empty list the loop body never runs, so an event sent with no handlers
    // registered is dropped without error.
    listeners=new Vector();
  }

  /**
   * The return type is the interface, not the concrete class, so callers reach the shared
   * broadcaster through IEventHandlerManager.
   */
  public static IEventHandlerManager getInstance()
  {
    // The first call builds the instance and stores it; after that the null test fails and the
    // stored object is reused. Example: two separate calls return the same object, so a handler
    // added through the first result receives events sent through the second.
    if (instance==null) instance=new EventBroadcaster();
    return(instance);
  }

  /**
   * Like every relay below, it passes the exact object it was given, calls the handler method with
   * its own name and parameter type, and returns void. A handler therefore cannot send a result
   * back through this call.
   */
  @Override
  public void handleA(EmptyResponse _x)
  {
    // size() is read again on every pass, so the list can change partway through a broadcast. With
    // handlers [h1, h2, h3]: if h1 adds h4, the size becomes 4 and h4 also receives this event at
    // i = 3. If h1 removes itself, its slot is emptied rather than closed up (see removeHandler),
    // so h2 and h3 keep their indexes and still receive this event. An exception thrown by a
    // handler, including a NullPointerException from a null element, leaves the loop, and the
    // handlers after it do not receive the event.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleA(_x);
  }

  /**
   * Forwards only to handleB. Handlers can tell this EmptyResponse event apart from handleA and the
   * others only by the method name, because the argument type is the same.
   */
  @Override
  public void handleB(EmptyResponse _x)
  {
    // On the raw Vector, elementAt is typed Object. The cast is what lets the compiler resolve
    // handleB on the element, and without it the call would not compile.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleB(_x);
  }

  /**
   * Each handler runs to completion on the calling thread before the next one starts. Example with
   * [h1, h2]: h1.handleC returns, then h2.handleC is called, and only then does this method return
   * to its caller.
   */
  @Override
  public void handleC(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleC(_x);
  }

  /**
   * A handler may send another event through this broadcaster from inside handleD. That nested
   * broadcast reaches every handler before this loop moves on. Example with [h1, h2]: if h1 calls
   * handleE, then h1 and h2 both get handleE before h2 gets handleD.
   */
  @Override
  public void handleD(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleD(_x);
  }

  /**
   * Nothing here catches an exception thrown by a handler, so it propagates to whoever called
   * handleE. The caller cannot tell from the exception how many handlers had already run.
   */
  @Override
  public void handleE(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleE(_x);
  }

  /**
   * The relay never reads _x. A null argument therefore reaches each handler as null, and each
   * handler's own handleF decides what to do with it.
   */
  @Override
  public void handleF(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleF(_x);
  }

  /**
   * Every handler receives the same object reference. If one handler changes the object's state,
   * later handlers in the list see the changed state, so registration order decides which handlers
   * see it unchanged.
   */
  @Override
  public void handleG(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleG(_x);
  }

  /**
   * A REMOVED entry takes its turn in the loop like any other element. A list such as [h1,
   * REMOVED, h3] therefore makes three calls per event, and the middle call goes to REMOVED.
   */
  @Override
  public void handleH(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleH(_x);
  }

  /**
   * This loop does no filtering or priority ordering by event kind. Every handler gets handleI,
   * whether or not its implementation acts on it.
   */
  @Override
  public void handleI(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleI(_x);
  }

  /**
   * If a handler removes one that comes after it, the slot stays but now holds REMOVED, so the
   * removed handler misses this event. Example with [h1, h2, h3]: h1 removes h2, the list becomes
   * [h1, REMOVED, h3], and after h1 the calls go to REMOVED and then h3.
   */
  @Override
  public void handleJ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleJ(_x);
  }

  /**
   * If the removed handler is last, the trim in removeHandler shrinks the list and this loop ends
   * sooner. Example with [h1, h2, h3]: h1 removes h3, the list becomes [h1, h2], size() is now 2,
   * and h3 never receives handleK.
   */
  @Override
  public void handleK(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleK(_x);
  }

  /**
   * Removing a handler that has already run changes nothing for the rest of this broadcast.
   * Example with [h1, h2, h3]: at i = 1, h2 removes h1, the list becomes [REMOVED, h2, h3], and h3
   * still receives handleL at i = 2.
   */
  @Override
  public void handleL(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleL(_x);
  }

  /**
   * A handler registered twice sits in two slots, so it receives handleM twice per broadcast, once
   * at each index.
   */
  @Override
  public void handleM(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleM(_x);
  }

  /**
   * Each size() and elementAt() call is synchronized on its own. An addHandler from another thread
   * can therefore land between two passes of this loop. Because size() is read again, whether the
   * new handler gets this event depends on timing.
   */
  @Override
  public void handleN(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleN(_x);
  }

  @Override
  public void handleO(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleO(_x);
  }

  @Override
  public void handleP(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleP(_x);
  }

  @Override
  public void handleQ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleQ(_x);
  }

  /**
   * Forwards to handleR on each handler, not to onR further down. Each forwarder must keep
   * calling its own name, or handlers will receive the event under the wrong method.
   */
  @Override
  public void handleR(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleR(_x);
  }

  @Override
  public void handleS(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleS(_x);
  }

  @Override
  public void handleT(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleT(_x);
  }

  @Override
  public void handleU(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleU(_x);
  }

  @Override
  public void handleV(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleV(_x);
  }

  @Override
  public void handleW(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleW(_x);
  }

  @Override
  public void handleX(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleX(_x);
  }

  @Override
  public void handleY(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleY(_x);
  }

  @Override
  public void handleZ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handleZ(_x);
  }

  /**
   * The handle overloads are chosen at compile time from the static type of the argument. Each
   * forwarder passes _x with its own declared type, so the handler receives the same overload the
   * caller picked. Casting the argument to a supertype before the call can select a different
   * overload or fail to compile.
   */
  @Override
  public void handle(ItemListResponse _x)
  {
    // Inside the loop, _x keeps its static type ItemListResponse, so the compiler binds the call
    // to handle(ItemListResponse). Which class's body then runs is decided at run time from each
    // element's own class.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * The handle overloads differ only in parameter type. A call with an argument whose declared
   * type matches none of them, or matches two equally well (the literal null, for instance), fails
   * to compile rather than picking one.
   */
  @Override
  public void handle(SlotListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(DetailedItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RecordListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NoteListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(GroupListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ValueResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NoteResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * SlotPageResponse and SlotListResponse have separate relays. A handler that overrides only one
   * of the two handler methods gets nothing sent through the other.
   */
  @Override
  public void handle(SlotPageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RowPageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TimingResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * Same argument type as handleA through handleZ but a different method name. A handler gets this
   * event only through handle(EmptyResponse), not through any of the lettered methods.
   */
  @Override
  public void handle(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NameListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CodeResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(FlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(EntriesAndLinksResponse _x)
  {
    // This type also has onB and onC relays. The caller decides which handler method runs by
    // choosing the relay, because no relay forwards to a method with another name.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RowListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TileListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(BonusSetResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CostListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PageResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(FlagsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ToggleResponse _x)
  {
    // Each event costs one call per list slot, REMOVED slots included. Example: 5 live handlers
    // with 2 interior REMOVED slots make 7 calls per event.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(DetailListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(EntryListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ShopListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(MailListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PlayerProfileResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PrimaryItemResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RankedTeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RoundTeamsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RewardSummaryResponse _x)
  {
    // Handlers run on whichever thread called this relay, because nothing here queues the event or
    // passes it to another thread. A slow handler delays both the handlers after it and the
    // caller.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(DetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ProgressResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SlotsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PagedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(BadgesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NoticesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(OptionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(HistoryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SummaryResponse _x)
  {
    // The loop iterates the live Vector, with no copy taken first. That is why adds and removals
    // made by handlers during the broadcast can change who receives it.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ConfigResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(IndexedEntriesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(StampedLabelResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(AccountResponse _x)
  {
    // AccountResponse, AccountInfoResponse and AccountRecordResponse each have their own relay.
    // The relay that runs is the one matching the declared type at the call, not the object's
    // run-time class.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NamedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TitledItemsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(VotesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CombatStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(BannersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PromotionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PagedEntriesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(OffersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PagedOffersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PagedProductsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PagedMembersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(AccountInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ContactInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ChallengesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(DetailedSkillResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CounterResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NotesResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(EntryListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PositionResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TextFlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TimestampResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * With no handlers registered, size() is 0 and the method returns at once. The event is not
   * stored, so handlers added later never see it.
   */
  @Override
  public void handle(KeyValueResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * Takes EmptyResponse2, a separate type from EmptyResponse. This overload does not reach the
   * handle(EmptyResponse) handlers.
   */
  @Override
  public void handle(EmptyResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * From here to the end of the handle group, the parameter types are not named as responses,
   * but they are dispatched the same way: same overload, same order, same argument object.
   */
  @Override
  public void handle(FlagHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ItemQuantity _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TextHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ItemStock _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RecipeEntry _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(IntValueHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PanelInfo _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(AchievementHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RegionSetter _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CountSetter _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * The relay passes _x itself, not a copy. If the caller changes this Position object after the
   * call returns, handlers that kept the reference see those later changes.
   */
  @Override
  public void handle(Position _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SizeResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RecipeAmount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SkillRank _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TraitWeight _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SessionHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TargetPriority _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(EquipmentSlot _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SkillProgress _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(GroupIndex _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ItemBatch _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(LengthHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(MissionProgress _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(LabelHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TimedEntry _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SkillAmount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(StatsHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PositionHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * ShopEntry and ShopListResponse are relayed by different overloads. Sending a list does not
   * reach handle(ShopEntry) for its entries, because no relay unpacks its argument.
   */
  @Override
  public void handle(ShopEntry _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(BonusHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(EntryBatch _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(StatusHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(KindDetail _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NameHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(CodeTimestamp _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * The loop is written out separately in every relay. A change to how delivery works must be
   * repeated in each method to keep the relays consistent with one another.
   */
  @Override
  public void handle(RouteWeight _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(LevelReward _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(GroupHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(LocationHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(SettingsHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(ChoiceList _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(TimestampText _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(NameCount _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(RewardHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(PlayerStat _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  @Override
  public void handle(StateHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * ProgressHolder and ProgressResponse are separate overloads. ProgressResponse also has an onB
   * relay, so the same object can reach handlers under either name, depending on which relay the
   * caller uses.
   */
  @Override
  public void handle(ProgressHolder _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).handle(_x);
  }

  /**
   * Appends at the end and does not reuse interior REMOVED slots. Example: adding h4 to [h1,
   * REMOVED] gives [h1, REMOVED, h4], and h4 is called after the REMOVED slot. No check rejects a
   * handler that is already present.
   */
  @Override
  public void addHandler(EventHandler handler)
  {
    // Vector's addElement locks the Vector itself, the same monitor that removeHandler holds. An
    // add therefore waits for a removal in progress and cannot land between the trimming loop's
    // check and its delete.
    listeners.addElement(handler);
  }

  /**
   * Java names are case-sensitive, so onAa and onAA further down are two distinct methods.
   * Each forwards only to the handler method with exactly its own spelling.
   */
  @Override
  public void onAa(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAa(_x);
  }

  /**
   * The on- relays use the same loop as the handle relays. The ordering, nesting and removal
   * behaviour traced under handleA through handleL applies to them unchanged.
   */
  @Override
  public void onAb(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAb(_x);
  }

  @Override
  public void onAc(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAc(_x);
  }

  @Override
  public void onAd(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAd(_x);
  }

  @Override
  public void onAe(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAe(_x);
  }

  @Override
  public void onAf(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAf(_x);
  }

  @Override
  public void onAg(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAg(_x);
  }

  @Override
  public void onAh(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAh(_x);
  }

  @Override
  public void onAi(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAi(_x);
  }

  @Override
  public void onAj(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAj(_x);
  }

  @Override
  public void onAk(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAk(_x);
  }

  @Override
  public void onAl(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAl(_x);
  }

  @Override
  public void onAm(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAm(_x);
  }

  @Override
  public void onAn(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAn(_x);
  }

  @Override
  public void onAo(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAo(_x);
  }

  @Override
  public void onAp(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAp(_x);
  }

  @Override
  public void onAq(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAq(_x);
  }

  @Override
  public void onAr(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAr(_x);
  }

  @Override
  public void onAs(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAs(_x);
  }

  @Override
  public void onAt(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAt(_x);
  }

  @Override
  public void onAu(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAu(_x);
  }

  @Override
  public void onAv(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAv(_x);
  }

  @Override
  public void onAw(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAw(_x);
  }

  @Override
  public void onAx(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAx(_x);
  }

  @Override
  public void onAy(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAy(_x);
  }

  @Override
  public void onAz(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAz(_x);
  }

  /**
   * Distinct from onAa above. Keep the capitalisation identical between the forwarder and the
   * handler call, or the event reaches handlers under another name.
   */
  @Override
  public void onAA(EmptyResponse _x)
  {
    // The loop starts at index 0 each time, so onAA reaches handlers in the same order as onAa.
    // Only the handler method called differs.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAA(_x);
  }

  @Override
  public void onAB(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAB(_x);
  }

  @Override
  public void onAC(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAC(_x);
  }

  @Override
  public void onAD(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAD(_x);
  }

  @Override
  public void onAE(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAE(_x);
  }

  @Override
  public void onAF(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAF(_x);
  }

  @Override
  public void onAG(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAG(_x);
  }

  @Override
  public void onAH(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAH(_x);
  }

  @Override
  public void onAI(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAI(_x);
  }

  @Override
  public void onAJ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAJ(_x);
  }

  @Override
  public void onAK(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAK(_x);
  }

  @Override
  public void onAL(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAL(_x);
  }

  @Override
  public void onAM(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAM(_x);
  }

  @Override
  public void onAN(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAN(_x);
  }

  @Override
  public void onAO(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAO(_x);
  }

  @Override
  public void onAP(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAP(_x);
  }

  @Override
  public void onAQ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAQ(_x);
  }

  @Override
  public void onAR(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAR(_x);
  }

  @Override
  public void onAS(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAS(_x);
  }

  @Override
  public void onAT(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAT(_x);
  }

  @Override
  public void onAU(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAU(_x);
  }

  @Override
  public void onAV(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAV(_x);
  }

  @Override
  public void onAW(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAW(_x);
  }

  @Override
  public void onAX(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAX(_x);
  }

  @Override
  public void onAY(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAY(_x);
  }

  @Override
  public void onAZ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onAZ(_x);
  }

  /**
   * onBa through onBf each take one EmptyResponse and are separate from the overloaded onB relays
   * further down. A call to onBa never reaches any onB overload.
   */
  @Override
  public void onBa(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBa(_x);
  }

  @Override
  public void onBb(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBb(_x);
  }

  @Override
  public void onBc(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBc(_x);
  }

  @Override
  public void onBd(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBd(_x);
  }

  @Override
  public void onBe(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBe(_x);
  }

  @Override
  public void onBf(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onBf(_x);
  }

  /**
   * onB is a separate method from handle, even for the same argument type. An event
   * sent here is delivered only to onB on each handler, never also to handle.
   */
  @Override
  public void onB(DetailedItemResponse _x)
  {
    // The handler method is chosen from the static type DetailedItemResponse. Handlers get
    // onB(DetailedItemResponse) even when _x is an instance of a subclass.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(NoteListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  /**
   * TimingResponse also has a handle relay. The two are separate deliveries, so an object sent
   * through both reaches each handler twice, once under each method.
   */
  @Override
  public void onB(TimingResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  /**
   * Same argument type as handle(EmptyResponse) and the lettered methods. Only the method name
   * separates this event from those.
   */
  @Override
  public void onB(EmptyResponse _x)
  {
    // Example with [h1, h2]: onB(e) calls h1.onB(e) and then h2.onB(e). Neither handler's
    // handle(e) runs, and neither does any lettered method.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(EntriesAndLinksResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(ProgressResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(ConfigResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(PagedListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(PlayerProfileResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(BannersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(PromotionsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(PagedMembersResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(DetailedSkillResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(CounterResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(TitledItemsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  @Override
  public void onB(TextFlagResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onB(_x);
  }

  /**
   * onC overloads. They follow the same rule as onB: delivery only under this name
   * and the argument's declared type.
   */
  @Override
  public void onC(DetailedItemResponse _x)
  {
    // onC accepts fewer types than onB; for example, no onC overload is declared for
    // TimingResponse, while onB has one.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(LabelsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(EntriesAndLinksResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(SpellListResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(IndexedBonusResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(RecordsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(GuildDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(RecordListResponse2 _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(ContactDetailResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(DetailedOfferResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  @Override
  public void onC(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onC(_x);
  }

  /**
   * onD overloads. Delivery is only to onD on each handler.
   */
  @Override
  public void onD(DetailedItemResponse _x)
  {
    // Each type with an onD overload also has an onC overload and an onB overload. An object
    // accepted here can therefore also be relayed under those names if the caller uses them.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(RewardSummaryResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(TeamResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(ReportsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(SessionInfoResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  @Override
  public void onD(AccountRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onD(_x);
  }

  /**
   * onE overloads. Delivery is only to onE on each handler.
   */
  @Override
  public void onE(DetailedItemResponse _x)
  {
    // onE covers six types, and every one of them also has an onD overload.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  @Override
  public void onE(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  @Override
  public void onE(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  @Override
  public void onE(SingleRecordResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  @Override
  public void onE(TimedStatsResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  @Override
  public void onE(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onE(_x);
  }

  /**
   * onF overloads. Delivery is only to onF on each handler.
   */
  @Override
  public void onF(DetailedItemResponse _x)
  {
    // onF has four overloads, for DetailedItemResponse, EmptyResponse, ModifiedResponse and
    // StatBlockResponse, and each of these types also has an onE overload.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onF(_x);
  }

  @Override
  public void onF(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onF(_x);
  }

  @Override
  public void onF(ModifiedResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onF(_x);
  }

  @Override
  public void onF(StatBlockResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onF(_x);
  }

  /**
   * onG is separate from handleG above, and the same holds for the other on- names
   * below. Each forwards only to the handler method with exactly its own name.
   */
  @Override
  public void onG(EmptyResponse _x)
  {
    // Like each single-letter relay from onG through onZ, this one takes only EmptyResponse; no
    // other overload exists under these names.
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onG(_x);
  }

  @Override
  public void onH(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onH(_x);
  }

  @Override
  public void onI(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onI(_x);
  }

  @Override
  public void onJ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onJ(_x);
  }

  @Override
  public void onK(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onK(_x);
  }

  @Override
  public void onL(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onL(_x);
  }

  @Override
  public void onM(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onM(_x);
  }

  @Override
  public void onN(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onN(_x);
  }

  @Override
  public void onO(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onO(_x);
  }

  @Override
  public void onP(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onP(_x);
  }

  @Override
  public void onQ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onQ(_x);
  }

  /**
   * Forwards to onR, not to handleR declared earlier. The two are separate events for handlers.
   */
  @Override
  public void onR(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onR(_x);
  }

  @Override
  public void onS(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onS(_x);
  }

  @Override
  public void onT(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onT(_x);
  }

  @Override
  public void onU(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onU(_x);
  }

  @Override
  public void onV(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onV(_x);
  }

  @Override
  public void onW(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onW(_x);
  }

  @Override
  public void onX(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onX(_x);
  }

  @Override
  public void onY(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onY(_x);
  }

  /**
   * No relay holds the Vector's lock across its loop. A removeHandler call on another thread is
   * therefore not blocked for the length of a broadcast, only during individual size() and
   * elementAt() calls.
   */
  @Override
  public void onZ(EmptyResponse _x)
  {
    for (int i=0; i<listeners.size(); i++)
      ((EventHandler)listeners.elementAt(i)).onZ(_x);
  }

  /**
   * Removes only the first element equal to handler, using equals(). A handler added twice stays
   * registered once after one call. A handler that was never added leaves the list unchanged, and
   * the caller cannot tell which case happened. The slot is emptied, not closed up, and empty
   * slots at the end are dropped, so removing during a broadcast moves no handler to another
   * index, as described in the dispatch loop.
   */
  @Override
  public void removeHandler(EventHandler handler)
  {
    // Vector synchronizes each size() and elementAt() call in the relay loops on its own. No lock
    // is held across a whole broadcast, so a removal from another thread can take effect between
    // two iterations of a loop already running.
    synchronized (listeners)
    {
      // indexOf scans from index 0, so with duplicates the earliest slot is replaced. Example:
      // removeHandler(h1) on [h1, h2, h1] gives [REMOVED, h2, h1].
      int i=listeners.indexOf(handler);
      // A negative index means no element matched. Returning here leaves the list unchanged,
      // REMOVED entries included.
      if (i<0) return;
      // Replacing instead of deleting keeps every later element at its index. If h2 removed itself
      // from [h1, h2, h3] while a loop sat at i = 1, deleting would give [h1, h3]. The next pass
      // at i = 2 would then find size() equal to 2 and never reach h3.
      listeners.setElementAt(REMOVED,i);
      // Trims only from the end and compares with ==, so only the shared REMOVED object counts.
      // Example: removing h3 from [h1, REMOVED, h3] gives [h1, REMOVED, REMOVED], and both
      // trailing entries go, leaving [h1]. The isEmpty test must come first because lastElement
      // throws NoSuchElementException on an empty Vector, which is reached when the last live
      // handler is removed.
      while (!listeners.isEmpty() && listeners.lastElement()==REMOVED)
        listeners.removeElementAt(listeners.size()-1);
    }
  }

}
