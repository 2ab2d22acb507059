/*
 * Frames outgoing messages and decodes incoming ones for a small table of message readers. A frame
 * is an int payload length, an int shift count and the payload, which encodeFrame scrambles with
 * BitUtils.shiftLeft and receive restores with BitUtils.shiftRight using the count from the
 * header. The restored payload starts with an int message id that indexes the readers table; the
 * chosen reader decodes the rest and calls the listener held here.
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

public class GameMessageCodec {
	private IReader[] readers;
	private final Random random;
	final ResourceListener listener;
	private final IMessageSender sender;

	public GameMessageCodec(ResourceListener listener, IMessageSender sender) {
		// The table has room for ids 0 to 346, but only 179 and 201 are filled; receive drops
		// every other id without error.
		readers = new IReader[347];
		random = new Random();
		this.listener = listener;
		this.sender = sender;
		readers[179] = new ResourceReader(this);
		readers[201] = new EmptyMessageReader(this);
	}

	/*
	 * Scrambles the payload by a random bit shift and prefixes it
	 * with its length and the shift amount.
	 */
	private byte[] encodeFrame(byte[] paramArrayOfByte)
   {
       // The unsigned shift clears the sign bit, so the count lies in 0 to 999999; a multiple of 8
       // is bumped by one, for example 16 becomes 17, so the count is never divisible by 8.
       int i = (this.random.nextInt() >>> 1) % 1000000;
       if (i % 8 == 0)
           i++;

       BitUtils.shiftLeft(paramArrayOfByte, i);

       ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
       DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
       try {
           // The length header is the payload's length, which the in-place shift cannot change
           // because a Java array is never resized.
           localDataOutputStream.writeInt(paramArrayOfByte.length);
           localDataOutputStream.writeInt(i);
           localDataOutputStream.write(paramArrayOfByte);
           localDataOutputStream.flush();
           return localByteArrayOutputStream.toByteArray();
       } catch (IOException localIOException) {
           localIOException.printStackTrace();
       }
       return null;
   }

   public void sendPing()
   {
       try {
           ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
           DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
           // The payload is only the int 201, the id EmptyMessageReader is registered under; any
           // exception while building or sending is swallowed.
           localDataOutputStream.writeInt(201);
           byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
           localDataOutputStream.flush();
           localDataOutputStream.close();
           localByteArrayOutputStream.close();
           sender.sendMessage(encodeFrame(arrayOfByte));
       } catch (Exception localException) {  }
   }

   /*
    * Reads a scrambled frame, restores the payload and hands it to the
    * reader registered for its message id.
    */
   public void receive(DataInputStream paramDataInputStream)
     throws IOException
   {
       int i = paramDataInputStream.readInt();
       int j = paramDataInputStream.readInt();
       if (i < 0)
           throw new IOException("Invalid frame length: " + i);
       // The whole frame is consumed before dispatch, and a reader's IOException is printed rather
       // than rethrown, so a faulty payload leaves the outer stream aligned for the next frame.
       byte[] arrayOfByte = readBytes(paramDataInputStream, i);
       BitUtils.shiftRight(arrayOfByte, j);
       ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(arrayOfByte);
       DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
       try {
           int m = localDataInputStream.readInt();
           if (m < 0 || m >= readers.length)
               return;
           IReader localDataReader = readers[m];
           if (localDataReader != null)
               try {
                   localDataReader.read(localDataInputStream);
               } catch (IOException localIOException) {
                   localIOException.printStackTrace();
               }
       }
       finally
       {
           localDataInputStream.close();
           localByteArrayInputStream.close();
       }
   }

   /*
    * Reads the given number of bytes, growing the buffer only as data arrives.
    */
   private static byte[] readBytes(DataInputStream in, int length) throws IOException
   {
       // Capacity starts at no more than 8192 and grows as chunks arrive, so a large claimed
       // length costs memory only as bytes really come in; for 20000 the reads are 8192, 8192 and
       // 3616 bytes.
       ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
       byte[] chunk = new byte[8192];
       int remaining = length;
       while (remaining > 0) {
           int n = Math.min(remaining, chunk.length);
           in.readFully(chunk, 0, n);
           out.write(chunk, 0, n);
           remaining -= n;
       }
       return out.toByteArray();
   }
}
