/*
 * Decodes a reports response packet and passes it to the owning PacketHandler. ControllerResponse
 * reads the base response fields first. Then comes an optional array of Product2 reports, each
 * with its own presence flag and decoded by ZoneReader. The response is dispatched only after the
 * full decode succeeds, so a thrown IOException means nothing is handled.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResponseReader16 implements IReader {
   /**
    * Holds the handler whose game object receives each decoded response.
    */
   final PacketHandler owner;

   public ResponseReader16( PacketHandler client ) {
      this.owner = client;
   }

   @Override
   public void read( DataInputStream stream ) throws IOException {
      ReportsResponse response = new ReportsResponse();
      ControllerResponse.read(response, stream);
      if (stream.readBoolean()) {
         int count = stream.readInt();
         // A negative count throws before the response is dispatched.
         if (count < 0) {
            throw new IOException("Invalid array length: " + count);
         }
         List<Product2> reports = new ArrayList<Product2>();

         for(int i = 0; i < count; ++i) {
            Product2 report = null;
            if (stream.readBoolean()) {
               report = new Product2();
               ZoneReader.readFields(report, stream);
            }
            reports.add(report);
         }

         response.setReports(reports.toArray(new Product2[reports.size()]));
      }

      // hand the decoded response to the client's listener
      this.owner.game.handle(response);
   }
}
