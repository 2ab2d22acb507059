/*
 * Frames, scrambles and routes game packets. On the way out, each send method serialises an opcode
 * int and its arguments into a payload; encodePacket then bit-shifts that payload by a random
 * amount and prefixes the payload length and the shift before IMessageSender.sendMessage sends it.
 * On the way in, dispatch reads the same header, reads the payload, shifts it back with
 * BitUtils.shiftRight, and looks up the leading opcode in a table of IReader instances filled by
 * the constructor. Those readers parse the rest of the packet and report to the shared listener
 * field, and every opcode a send method writes also has a slot in that table.
 */
package unnamed;

import framework.server.game.BitUtils;
import framework.server.game.IMessageSender;
import framework.server.game.IReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

public class PacketDispatcher {
    /**
     * The table is indexed directly by opcode, so dispatch accepts 0 to 346; a slot left null
     * causes that opcode to be dropped without an error.
     */
    private IReader[] readers = new IReader[347];
    /**
     * Supplies the per-packet shift in encodePacket and is shared by all send methods.
     */
    private final Random random = new Random();
    /**
     * Package-private so that the readers built in the constructor can reach it through their
     * manager reference and deliver parsed responses.
     */
    final ResponseListener listener;
    /**
     * Receives every finished packet built by the send methods.
     */
    private final IMessageSender sender;

    /**
     * Registers one reader per handled opcode and passes each one this dispatcher so it can reach
     * listener; a new incoming message needs a slot here, with an index below 347.
     */
    public PacketDispatcher(ResponseListener listener, IMessageSender sender) {
        this.listener = listener;
        this.sender = sender;
        this.readers[236] = new AccountResponseReader(this);
        this.readers[196] = new RoomOpenReader(this);
        this.readers[280] = new RoomUpdateReader(this);
        this.readers[237] = new RoomJoinReader(this);
        this.readers[195] = new PlayerEventReaderD(this);
        this.readers[238] = new PlayerEventReader(this);
        this.readers[333] = new EmptyReaderB(this);
        this.readers[202] = new EmptyReaderC(this);
        this.readers[282] = new PlayerEventReaderF(this);
        this.readers[229] = new AccountStatusReader(this);
    }

    /**
     * Takes a payload that begins with the opcode and returns the header followed by the shifted
     * payload.
     */
    private byte[] encodePacket(byte[] payload) {
        // random bit shift, never a whole number of bytes
        int shift = (this.random.nextInt() >>> 1) % 1000000;
        if (shift % 8 == 0) {
            ++shift;
        }

        // The return value is not used, so the payload written below is the array exactly as it
        // stands after this call.
        BitUtils.shiftLeft(payload, shift);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] packet = null;

        try {
            // The header holds the payload length and then the shift, both as four-byte big-endian
            // ints, so dispatch can read them before the body; a 4-byte heartbeat payload becomes
            // a 12-byte packet.
            out.writeInt(payload.length);
            out.writeInt(shift);
            out.write(payload);
            out.flush();
            packet = bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return packet;
    }

    /**
     * Sends a payload made only of opcode 202, the same slot the constructor maps to EmptyReaderC
     * for incoming packets. Any exception is swallowed, so a failed send gives the caller no
     * signal.
     */
    public void sendHeartbeat() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(202);
            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Consumes exactly one framed packet: the length and shift header, exactly length payload
     * bytes, then the opcode and body. If the stream ends early, readFully throws EOFException,
     * which propagates to the caller.
     */
    public void dispatch(DataInputStream in) throws IOException {
        int length = in.readInt();
        int shift = in.readInt();
        // This check runs before any allocation; without it, a negative length would make the
        // array allocation below throw instead.
        if (length < 0) {
            throw new IOException("Invalid packet length: " + length);
        }

        // grow the buffer only as bytes actually arrive
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, count);
            received.write(chunk, 0, count);
            remaining -= count;
        }

        byte[] payload = received.toByteArray();

        // undo the sender's bit shift before reading the opcode
        BitUtils.shiftRight(payload, shift);
        ByteArrayInputStream bytes = new ByteArrayInputStream(payload);
        DataInputStream data = new DataInputStream(bytes);

        try {
            // An opcode outside the table returns silently; an in-range opcode whose slot is null
            // falls through to finally and is also dropped.
            int opcode = data.readInt();
            if (opcode < 0 || opcode >= this.readers.length) {
                return;
            }

            IReader reader = this.readers[opcode];
            if (reader != null) {
                // A reader's IOException, for example from a truncated body, is printed and
                // swallowed here; exceptions from reading the header or opcode, and runtime
                // exceptions from readers, still propagate.
                try {
                    reader.read(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return;
            }
        } finally {
            data.close();
            bytes.close();
        }

    }

    /**
     * Opcode 229 carries a flag-guarded name and then value. With name "ab" and value 5, the
     * payload is 4 + 1 + 4 + 4 = 13 bytes (opcode, flag, two-byte UTF length plus text, int); a
     * null name gives 9 bytes.
     */
    public void sendNamedValue(String name, int value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(229);
            // A null string is encoded as a false flag with no text, which matches the readers'
            // readBoolean-then-readUTF pattern; writeUTF throws for text over 65535 encoded bytes,
            // that exception is swallowed below, and nothing is sent.
            if (name == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(name);
            }

            out.writeInt(value);
            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 237 carries an optional name followed by first and second as ints.
     */
    public void sendNamedRange(String name, int first, int second) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(237);
            if (name == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(name);
            }

            out.writeInt(first);
            out.writeInt(second);
            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 333 carries two flag-guarded strings and no ints.
     */
    public void sendTwoNames(String first, String second) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(333);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 236 carries three flag-guarded strings in argument order.
     */
    public void sendThreeNames(String first, String second, String third) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(236);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            if (third == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(third);
            }

            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 196 carries three flag-guarded strings followed by firstValue and then secondValue.
     */
    public void sendTripleEntry(String first, String second, String third, int firstValue, int secondValue) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(196);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            if (third == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(third);
            }

            out.writeInt(firstValue);
            out.writeInt(secondValue);
            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 195 carries four flag-guarded strings followed by two ints.
     */
    public void sendQuadEntry(String first, String second, String third, String fourth, int firstValue, int secondValue) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(195);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            if (third == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(third);
            }

            if (fourth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(fourth);
            }

            out.writeInt(firstValue);
            out.writeInt(secondValue);
            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 238 uses the sendQuadEntry layout and adds a fifth flag-guarded string after the
     * ints.
     */
    public void sendExtendedEntry(String first, String second, String third, String fourth, int firstValue, int secondValue, String fifth) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(238);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            if (third == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(third);
            }

            if (fourth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(fourth);
            }

            out.writeInt(firstValue);
            out.writeInt(secondValue);
            if (fifth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(fifth);
            }

            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }

    /**
     * Opcode 282 carries four strings, two ints, then three more strings; argument order is wire
     * order, so swapping two arguments changes what the receiver reads.
     */
    public void sendFullEntry(String first, String second, String third, String fourth, int firstValue, int secondValue, String fifth, String sixth, String seventh) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(282);
            if (first == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(first);
            }

            if (second == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(second);
            }

            if (third == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(third);
            }

            if (fourth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(fourth);
            }

            out.writeInt(firstValue);
            out.writeInt(secondValue);
            if (fifth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(fifth);
            }

            if (sixth == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(sixth);
            }

            if (seventh == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeUTF(seventh);
            }

            byte[] payload = bytes.toByteArray();
            out.flush();
            out.close();
            bytes.close();
            this.sender.sendMessage(this.encodePacket(payload));
        } catch (Exception ignored) {
        }
    }
}
