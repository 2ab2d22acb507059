/*
 * Forwards account-record events to the cache. Both callbacks funnel into onD, which reloads names
 * only for a non-premium response whose ok code is 1.
 */
package unnamed;

class FriendNameHandler extends GameListenerAdapter
{
    final FriendNameCache owner;

    FriendNameHandler(FriendNameCache paramFriendNameCache)
    {
        this.owner = paramFriendNameCache;
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        if ((!response.isPremium()) && (response.get_ok() == 1))
            FriendNameCache.updateNames(this.owner, response.getEquipment());
    }
}
