/*
 * Decodes a Grid2: five layout ints, then an optional array of CatalogEntry tiles. Each tile has
 * its own presence flag and is decoded by MessageRecordReader.readMessage.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopReader {
   public static final void readFields( Grid2 shop, DataInputStream stream ) throws IOException {
      shop.setCols(stream.readInt());
      shop.setTileSize(stream.readInt());
      shop.setRows(stream.readInt());
      shop.setGap(stream.readInt());
      shop.setVariant(stream.readInt());
      if (stream.readBoolean()) {
         int count = stream.readInt();
         // The tile count comes from the stream rather than from rows times cols. A negative value
         // throws an IOException.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<CatalogEntry> tiles = new ArrayList<CatalogEntry>();

         for(int i = 0; i < count; ++i) {
            CatalogEntry tile = null;
            if (stream.readBoolean()) {
               tile = new CatalogEntry();
               MessageRecordReader.readMessage(tile, stream);
            }
            // Absent tiles are kept as null, so the array length matches the count.
            tiles.add(tile);
         }

         shop.setTiles(tiles.toArray(new CatalogEntry[tiles.size()]));
      }

   }
}
