/*
 * Decodes a detailed-item message in the same layout as DetailedItemFirstReader, but delivers the
 * DetailedItemResponse to service.game.onD. The order is the ControllerResponse part, an optional
 * name, fixed-width longs and ints, an optional SliderRange, a code, and then optional
 * length-prefixed lists of ints, strings and SliderRanges. Each list's array grows from at most 16
 * slots as elements arrive.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class DetailedItemSecondReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        DetailedItemResponse detailedItemResponse = new DetailedItemResponse();

        ControllerResponse.read(detailedItemResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            detailedItemResponse.setName(dataInputStream.readUTF());
        // These four fixed-width fields have no presence flags and are always read. A stream that
        // is too short fails with EOFException.
        detailedItemResponse.setStartTime(dataInputStream.readLong());
        detailedItemResponse.setEndTime(dataInputStream.readLong());
        detailedItemResponse.setCount(dataInputStream.readInt());
        detailedItemResponse.setLevel(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            SliderRange holder = new SliderRange();
            SlotDataReader.read(holder, dataInputStream);
            detailedItemResponse.setItem(holder);
        }
        detailedItemResponse.setCode(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int idCount = readLength(dataInputStream);
            // Every int slot is written because elements have no flag. A count of 40 grows the
            // array 16, then 32, then 40.
            int[] ids = new int[Math.min(idCount, 16)];
            for (int i=0;i<idCount;i++){
                if (i == ids.length)
                    ids = Arrays.copyOf(ids, Math.min(idCount, i * 2));
                ids[i] = dataInputStream.readInt();
            }
            detailedItemResponse.setIds(ids);
        }
        if (dataInputStream.readBoolean()){
            int nameCount = readLength(dataInputStream);
            String[] names = new String[Math.min(nameCount, 16)];
            for (int i=0;i<nameCount;i++){
                if (i == names.length)
                    names = Arrays.copyOf(names, Math.min(nameCount, i * 2));
                // A false flag leaves that name null.
                if (dataInputStream.readBoolean())
                    names[i] = dataInputStream.readUTF();
            }
            detailedItemResponse.setNames(names);
        }
        if (dataInputStream.readBoolean()){
            int holderCount = readLength(dataInputStream);
            SliderRange[] holders= new SliderRange[Math.min(holderCount, 16)];
            for (int i=0;i<holderCount;i++){
                if (i == holders.length)
                    holders = Arrays.copyOf(holders, Math.min(holderCount, i * 2));
                // Absent SliderRange entries remain null in the array.
                if (dataInputStream.readBoolean()){
                    SliderRange holder = new SliderRange();
                    SlotDataReader.read(holder, dataInputStream);
                    holders[i] = holder;
                }
            }
            detailedItemResponse.setItems(holders);
        }
        service.game.onD(detailedItemResponse);
    }

    /**
     * Negative counts throw IOException before allocation; zero gives an empty list.
     */
    private static int readLength(DataInputStream dataInputStream) throws IOException {
        int length = dataInputStream.readInt();
        if (length < 0)
            throw new IOException("Invalid array length: " + length);
        return length;
    }

    final PacketHandler service;

    public DetailedItemSecondReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
