/*
 * Decodes a paged member list in the same layout as PagedMembersFirstReader and delivers the
 * PagedMembersResponse to service.game.onB. Three fixed paging ints follow the ControllerResponse
 * part, then an optional length-prefixed list of Profile3 entries filled by
 * AchievementReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class PagedMembersSecondReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        PagedMembersResponse pagedMembersResponse = new PagedMembersResponse();

        ControllerResponse.read(pagedMembersResponse, dataInputStream);
        // Three four-byte ints, always read, 12 bytes in all.
        pagedMembersResponse.setPage(dataInputStream.readInt());
        pagedMembersResponse.setPageSize(dataInputStream.readInt());
        pagedMembersResponse.setTotal(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int profileCount = readLength(dataInputStream);
            // The array starts at no more than 16 and doubles, capped at the count. For example, a
            // count of 20 gives 16, then 20 at i=16.
            Profile3[] profiles = new Profile3[Math.min(profileCount, 16)];
            for (int i=0;i<profileCount;i++){
                if (i == profiles.length)
                    profiles = Arrays.copyOf(profiles, Math.min(profileCount, i * 2));
                // A false flag leaves that slot null.
                if (dataInputStream.readBoolean()){
                    Profile3 profile3 = new Profile3();
                    AchievementReader.readFields(profile3, dataInputStream);
                    profiles[i] = profile3;
                }
            }
            pagedMembersResponse.setMembers(profiles);
        }
        service.game.onB(pagedMembersResponse);
    }

    /**
     * Negative counts throw IOException before allocation.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public PagedMembersSecondReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
