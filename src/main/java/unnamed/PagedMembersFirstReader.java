/*
 * Decodes a paged member list into a PagedMembersResponse and passes it to service.game.handle.
 * After the ControllerResponse part come three fixed ints for paging. Then an optional
 * length-prefixed list of Profile3 entries follows, each behind its own presence flag and filled
 * by AchievementReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class PagedMembersFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        PagedMembersResponse pagedMembersResponse = new PagedMembersResponse();

        ControllerResponse.read(pagedMembersResponse, dataInputStream);
        // Page, page size and total are always present, 12 bytes in all, and come before the
        // member list.
        pagedMembersResponse.setPage(dataInputStream.readInt());
        pagedMembersResponse.setPageSize(dataInputStream.readInt());
        pagedMembersResponse.setTotal(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int profileCount = readLength(dataInputStream);
            // Capacity starts at no more than 16 and grows as entries arrive. For a count of 40
            // the array is 16, 32, then 40.
            Profile3[] profiles = new Profile3[Math.min(profileCount, 16)];
            for (int i=0;i<profileCount;i++){
                if (i == profiles.length)
                    profiles = Arrays.copyOf(profiles, Math.min(profileCount, i * 2));
                // A false flag leaves that member null.
                if (dataInputStream.readBoolean()){
                    Profile3 profile3 = new Profile3();
                    AchievementReader.readFields(profile3, dataInputStream);
                    profiles[i] = profile3;
                }
            }
            pagedMembersResponse.setMembers(profiles);
        }
        service.game.handle(pagedMembersResponse);
    }

    /**
     * A negative count throws IOException; zero gives an empty members array.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public PagedMembersFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
