/*
 * Keeps a clock aligned with the server. The singleton registers a TimeSyncHandler, which calls
 * startSync after login and stores the offsets when the timestamp reply arrives. getServerTime
 * then adds the local time elapsed since to the synced server time. The constructor also parses
 * two configured dates.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Calendar;

public class ServerTimeManager
{

    private ServerTimeManager()
    {
        handler = new TimeSyncHandler(this);
        EventBroadcaster.getInstance().addHandler(handler);
        try
        {
            ConfigFile cfg = ConfigFile.loadResource((new StringBuilder(String.valueOf(GameMIDlet.getPropertiesPath()))).append("properties_building.properties").toString(), "utf-8");
            _beginTime = parseDate(cfg.getValue("\u8282\u65E5\u5F00\u59CB\u65E5\u671F"));
            _endTime = parseDate(cfg.getValue("\u8282\u65E5\u7ED3\u675F\u65E5\u671F"));
        }
        catch(IOException e)
        {
            // On a read failure both dates stay null.
            e.printStackTrace();
        }
    }

    public static ServerTimeManager getInstance()
    {
        if(_instance == null)
            _instance = new ServerTimeManager();
        return _instance;
    }

    private Calendar parseDate(String date)
    {
        if(date == null)
            return null;
        // The three parts are read as year, month counted from 1, and day, with hours, minutes and
        // seconds zeroed; a month part of 3 is stored as 2 because Calendar months start at 0.
        String dates[] = TextUtil.split(date, "-");
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, Integer.parseInt(dates[0]));
        calendar.set(2, 0 + (Integer.parseInt(dates[1]) - 1));
        calendar.set(5, Integer.parseInt(dates[2]));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        return calendar;
    }

    final void startSync()
    {
        // The send time is recorded first so that TimeSyncHandler can measure the round trip.
        sendOp_startTime = System.currentTimeMillis();
        GameMIDlet.getDataStore().getClient().sendOp257();
    }

    /**
     * Before any sync both offsets are 0, so the result is plain local time; after a sync to
     * 50200, 1000 ms later it returns 51200.
     */
    public long getServerTime()
    {
        // server time at the last sync plus the local time elapsed since then
        return _serverTimeOffset + (System.currentTimeMillis() - _localTimeOffset);
    }

    long _serverTimeOffset;
    long _localTimeOffset;
    long sendOp_startTime;
    private static ServerTimeManager _instance = null;
    private GameListenerAdapter handler;
    private Calendar _beginTime;
    private Calendar _endTime;

}
