/*
 * Decodes a detailed-skill message into a DetailedSkillResponse and passes it to
 * service.game.handle. After the ControllerResponse part come an id, an optional name and
 * description, and four fixed ints. Last is an optional length-prefixed list of Standing rules,
 * each filled by HolderReader.readFields and guarded by its own presence flag.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class DetailedSkillFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        DetailedSkillResponse detailedSkillResponse = new DetailedSkillResponse();

        ControllerResponse.read(detailedSkillResponse, dataInputStream);
        // The id is always present and comes before the optional strings; reordering it shifts
        // every later read.
        detailedSkillResponse.setId(dataInputStream.readInt());
        if (dataInputStream.readBoolean())
            detailedSkillResponse.setName(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            detailedSkillResponse.setDescription(dataInputStream.readUTF());
        // Four four-byte ints with no presence flags, so 16 bytes are always consumed here.
        detailedSkillResponse.setLevel(dataInputStream.readInt());
        detailedSkillResponse.setCost(dataInputStream.readInt());
        detailedSkillResponse.setDuration(dataInputStream.readInt());
        detailedSkillResponse.setCooldown(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int standingCount = readLength(dataInputStream);
            // Capacity starts at no more than 16 and grows as entries arrive. For 40 rules the
            // array is 16, 32, then 40.
            Standing[] standings = new Standing[Math.min(standingCount, 16)];
            for (int i=0;i<standingCount;i++){
                if (i == standings.length)
                    standings = Arrays.copyOf(standings, Math.min(standingCount, i * 2));
                // A false flag leaves that rule null.
                if (dataInputStream.readBoolean()){
                    Standing standing = new Standing();
                    HolderReader.readFields(standing, dataInputStream);
                    standings[i] = standing;
                }
            }
            detailedSkillResponse.setRules(standings);
        }
        service.game.handle(detailedSkillResponse);
    }

    /**
     * A negative count throws IOException; zero yields an empty rules array.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public DetailedSkillFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
