/*
 * Decodes a detailed-skill message in the same layout as DetailedSkillFirstReader and delivers the
 * DetailedSkillResponse to service.game.onB. The order is the ControllerResponse part, an id, an
 * optional name and description, four fixed ints, and an optional length-prefixed list of Standing
 * rules filled by HolderReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class DetailedSkillSecondReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        DetailedSkillResponse detailedSkillResponse = new DetailedSkillResponse();

        ControllerResponse.read(detailedSkillResponse, dataInputStream);
        detailedSkillResponse.setId(dataInputStream.readInt());
        if (dataInputStream.readBoolean())
            detailedSkillResponse.setName(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            detailedSkillResponse.setDescription(dataInputStream.readUTF());
        // Level, cost, duration and cooldown are four fixed ints, always 16 bytes.
        detailedSkillResponse.setLevel(dataInputStream.readInt());
        detailedSkillResponse.setCost(dataInputStream.readInt());
        detailedSkillResponse.setDuration(dataInputStream.readInt());
        detailedSkillResponse.setCooldown(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int standingCount = readLength(dataInputStream);
            // The array starts at no more than 16 and doubles, capped at the count. For example, a
            // count of 20 gives 16, then 20 at i=16.
            Standing[] standings = new Standing[Math.min(standingCount, 16)];
            for (int i=0;i<standingCount;i++){
                if (i == standings.length)
                    standings = Arrays.copyOf(standings, Math.min(standingCount, i * 2));
                // A false flag leaves that slot null while it still counts toward standingCount.
                if (dataInputStream.readBoolean()){
                    Standing standing = new Standing();
                    HolderReader.readFields(standing, dataInputStream);
                    standings[i] = standing;
                }
            }
            detailedSkillResponse.setRules(standings);
        }
        service.game.onB(detailedSkillResponse);
    }

    /**
     * Negative counts throw IOException before allocation; zero gives an empty array.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public DetailedSkillSecondReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
