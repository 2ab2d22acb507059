/*
 * Decodes a NotesResponse. It reads the ControllerResponse part, then an optional array of Option2
 * notes filled by NameRefReader.readFields, and hands the result to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class GroupSyncReader implements IReader {
    final PacketHandler handler;
    public GroupSyncReader(PacketHandler handler) {
         this.handler = handler;
    }
    @Override
    public void read(DataInputStream stream) throws IOException {
       final NotesResponse notesResponse = new NotesResponse();
          ControllerResponse.read(notesResponse,stream);
         // The flag byte precedes the int length; when the flag is zero, setNotes is not called.
         if(stream.readBoolean()) {final Option2[] notes = new Option2[stream.readInt()];
            for (int i = 0; i < notes.length; i++) {
               // Each note has its own flag, and a zero leaves that index null; the array length
               // still counts null slots.
               if(stream.readBoolean()) {notes[i] = new Option2();
            NameRefReader.readFields(notes[i],stream);
            }
            }
            notesResponse.setNotes(notes);}
         handler.game.handle(notesResponse);
    }
}
