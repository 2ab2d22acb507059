/*
 * Decodes a ChoiceList, which has no ControllerResponse part. A presence flag guards a
 * length-prefixed list of Standing entries read by HolderReader.readFields, and the list goes to
 * service.game.handle even when that flag is false and no choices are set.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class ChoiceListReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        ChoiceList choiceList = new ChoiceList();

        if (dataInputStream.readBoolean()){
            int standingCount = readLength(dataInputStream);
            // The array starts at no more than 16 and doubles, capped at the count. For example, a
            // count of 20 gives 16, then 20 at i=16.
            Standing[] standings = new Standing[Math.min(standingCount, 16)];
            for (int i=0;i<standingCount;i++){
                if (i == standings.length)
                    standings = Arrays.copyOf(standings, Math.min(standingCount, i * 2));
                // A false flag leaves that element null.
                if (dataInputStream.readBoolean()){
                    Standing standing = new Standing();
                    HolderReader.readFields(standing, dataInputStream);
                    standings[i] = standing;
                }
            }
            choiceList.setChoices(standings);
        }
        service.game.handle(choiceList);
    }

    /**
     * Negative counts throw IOException; zero gives an empty array.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public ChoiceListReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
