/*
 * Decodes a challenges message into a ChallengesResponse and passes it to service.game.handle.
 * After the ControllerResponse part, one presence flag guards a length-prefixed list of Standing
 * entries, each with its own presence flag and its fields read by HolderReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ChallengesReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        ChallengesResponse challengesResponse = new ChallengesResponse();

        ControllerResponse.read(challengesResponse, dataInputStream);
        if (dataInputStream.readBoolean()){
            int standingCount = readLength(dataInputStream);
            // Capacity starts at no more than 16 and grows only as entries arrive, so a large
            // count does not allocate its full size up front. For a count of 40 the array is 16,
            // then 32 at i=16, then 40 at i=32.
            Standing[] standings = new Standing[Math.min(standingCount, 16)];
            for (int i=0;i<standingCount;i++){
                if (i == standings.length)
                    standings = Arrays.copyOf(standings, Math.min(standingCount, i * 2));
                // A false flag leaves standings[i] null, but the slot still counts toward the
                // length.
                if (dataInputStream.readBoolean()){
                    Standing standing = new Standing();
                    HolderReader.readFields(standing, dataInputStream);
                    standings[i] = standing;
                }
            }
            challengesResponse.setChallenges(standings);
        }
        service.game.handle(challengesResponse);
    }

    /**
     * A negative count throws IOException before any array is built; zero gives an empty array.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public ChallengesReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
