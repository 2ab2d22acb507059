package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Part of the stand-in servers (not the game's servers): one reply in the client's wire format.
 * The payload starts with the message id; strings, objects and arrays that may be absent are
 * preceded by a presence flag, and an array is its length and then each element behind its own
 * flag.
 */
public class Message {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public Message(int id) {
		i(id);
	}

	/** The reply header of a request that worked. */
	public Message ok() {
		return i(1).b(false);
	}

	/** The reply header of a refused request, with the message the client shows. */
	public Message fail(String message) {
		try {
			out.writeInt(0);
			out.writeBoolean(true);
			out.writeUTF(message);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public Message header(String error) {
		return error == null ? ok() : fail(error);
	}

	public Message i(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public Message l(long value) {
		try {
			out.writeLong(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public Message f(float value) {
		try {
			out.writeFloat(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public Message b(boolean value) {
		try {
			out.writeBoolean(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	/** An optional string: absent when null. */
	public Message s(String value) {
		b(value != null);
		if (value != null) {
			try {
				out.writeUTF(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return this;
	}

	/** Opens an array of n present elements, or writes an absent one for n < 0. */
	public Message array(int n) {
		b(n >= 0);
		if (n >= 0)
			i(n);
		return this;
	}

	/** The presence flag of one optional object or array element. */
	public Message present() {
		return b(true);
	}

	public byte[] bytes() {
		return bytes.toByteArray();
	}

	/** Reads an optional string parameter of a request. */
	public static String readString(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}
}
