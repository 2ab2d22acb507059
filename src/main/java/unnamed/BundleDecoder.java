/*
 * Fills a Group from a DataInputStream in a fixed wire order: an expiry long, two ints, then an
 * optional member array whose present elements are read by TokenReader.readFields. The caller
 * supplies the target object and must position the stream at the start of a Group record; nothing
 * is returned.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads a Group with an optional, length-prefixed array of members
public class BundleDecoder {

		public static final void decode(Group group, DataInputStream stream) throws IOException {
				group.setExpiry(stream.readLong());
				group.setGroupId(stream.readInt());
				group.setSize(stream.readInt());
				// A false flag skips the whole array, so setMembers is never called, unlike a zero
				// count, which sets an empty array.
				if (stream.readBoolean()) {
					final int count = readLength(stream);
					final List<Detail> members = new ArrayList<Detail>();
					for (int i = 0; i < count; i++) {
						// each element has its own presence flag; absent ones stay null
						Detail member = null;
						if (stream.readBoolean()) {
							member = new Detail();
							TokenReader.readFields(member, stream);
						}
						members.add(member);
					}
					group.setMembers(members.toArray(new Detail[members.size()]));
				}
		}

		/**
		 * Rejects a negative count with an IOException before any list is built.
		 */
		private static int readLength(DataInputStream stream) throws IOException {
				final int length = stream.readInt();
				if (length < 0)
					throw new IOException("Negative array length: " + length);
				return length;
		}

	}
