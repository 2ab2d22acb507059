/*
 * Decodes a timed-stats message into a TimedStatsResponse and delivers it to service.game.onE.
 * After the ControllerResponse part come eight fixed-width fields with no presence flags, so the
 * message body is always the same size.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class TimedStatsFifthReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        TimedStatsResponse timedStatsResponse = new TimedStatsResponse();

        ControllerResponse.read(timedStatsResponse, dataInputStream);
        // The order is long, long, int, long, long, int, int, int: four longs (32 bytes) and four
        // ints (16 bytes), 48 bytes in all. Swapping any two reads misaligns every later field.
        timedStatsResponse.setCreatedAt(dataInputStream.readLong());
        timedStatsResponse.setExpiresAt(dataInputStream.readLong());
        timedStatsResponse.setStage(dataInputStream.readInt());
        timedStatsResponse.setUpdatedAt(dataInputStream.readLong());
        timedStatsResponse.setClosedAt(dataInputStream.readLong());
        timedStatsResponse.setLevel(dataInputStream.readInt());
        timedStatsResponse.setScore(dataInputStream.readInt());
        timedStatsResponse.setRank(dataInputStream.readInt());
        service.game.onE(timedStatsResponse);
    }

    final PacketHandler service;

    public TimedStatsFifthReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
