/*
 * Syncs the ServerTimeManager clock: a successful, non-premium login record starts a sync, and a
 * successful TimestampResponse sets both offsets.
 */
package unnamed;

class TimeSyncHandler extends GameListenerAdapter
{
    final ServerTimeManager manager;

    TimeSyncHandler(ServerTimeManager owner)
    {
        manager = owner;
    }

    @Override
    public void handle(TimestampResponse response)
    {
        if (response.get_ok() == 1)
        {
            // half of the round trip is taken as the one-way delay
            long delay = (System.currentTimeMillis() - manager.sendOp_startTime) / 2L;
            // Sent at local time 10000 and answered at 10400 gives a delay of 200, so server
            // timestamp 50000 becomes 50200, paired with the current local time.
            manager._serverTimeOffset = delay + response.getTimestamp();
            manager._localTimeOffset = System.currentTimeMillis();
        }
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        if (response != null && response.get_ok() == 1 && !response.isPremium())
        {
            manager.startSync();
        }
    }
}
