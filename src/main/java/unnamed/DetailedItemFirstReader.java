/*
 * Decodes a detailed-item message into a DetailedItemResponse and delivers it to service.game.onC.
 * The fields read in order are the ControllerResponse part, an optional name, fixed-width times,
 * count and level, an optional SliderRange, a code, and then three optional length-prefixed lists:
 * ints, strings and SliderRanges. SlotDataReader.read fills each SliderRange. Each list grows from
 * at most 16 slots as elements arrive.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class DetailedItemFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        DetailedItemResponse detailedItemResponse = new DetailedItemResponse();

        ControllerResponse.read(detailedItemResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            detailedItemResponse.setName(dataInputStream.readUTF());
        // Two eight-byte longs, then two ints, with no presence flags. A stream that ends here
        // fails with EOFException.
        detailedItemResponse.setStartTime(dataInputStream.readLong());
        detailedItemResponse.setEndTime(dataInputStream.readLong());
        detailedItemResponse.setCount(dataInputStream.readInt());
        detailedItemResponse.setLevel(dataInputStream.readInt());
        // A single optional SliderRange; when the flag is false the item is never set.
        if (dataInputStream.readBoolean()){
            SliderRange holder = new SliderRange();
            SlotDataReader.read(holder, dataInputStream);
            detailedItemResponse.setItem(holder);
        }
        detailedItemResponse.setCode(dataInputStream.readInt());
        if (dataInputStream.readBoolean()){
            int idCount = readLength(dataInputStream);
            // Ints have no per-element flag, so every slot is written. A count of 20 grows the
            // array from 16 to 20 at i=16.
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
                // A false flag leaves names[i] null while the array still has nameCount slots.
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
                // Absent entries stay null; present ones are filled by SlotDataReader.read.
                if (dataInputStream.readBoolean()){
                    SliderRange holder = new SliderRange();
                    SlotDataReader.read(holder, dataInputStream);
                    holders[i] = holder;
                }
            }
            detailedItemResponse.setItems(holders);
        }
        service.game.onC(detailedItemResponse);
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

    public DetailedItemFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
