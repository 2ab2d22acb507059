package framework.server.game;

/**
 * Static helpers that treat a byte array as one bit sequence, with index 0 as the most significant
 * byte.
 */
public class BitUtils {
	/** Shift given integer in a byte-array left, pushing the most
	 * significant bits to the next byte-value in the array; the bits
	 * pushed out of the first byte wrap into the last one
	 * @param buffer the byte-array to be shifted
	 * @param steps the number of steps to be shifted by (only steps modulo 8 are applied)
	 */
	public static void shiftLeft(byte[] buffer, int steps) {
		// Make sure it may be shifted
		if((buffer.length==0)||(steps%8==0)) return;
		// Steps of 8, 16 and so on return unchanged above; e.g. steps=11 acts as 3.
		steps%=8;
		// Begin shifting
		int b0 = 255<<(8-steps)&255;
		// Seeded with the first byte so its top bits wrap into the last byte; e.g. {0x81,0x01}
		// shifted by 1 becomes {0x02,0x03}.
		int b1 = buffer[0];
		// Walks from the last byte back so each byte receives the top bits of the byte before it
		// was overwritten.
		for(int i=buffer.length-1;i>=0;i--) {
			// Remember old value
			int bMov = (b1&b0)>>(8-steps);
			// Shift bits
			b1 = (buffer[i]&255);
			// Insert previously moved bits
			buffer[i] = (byte)((b1<<steps)|bMov);
		}
	}
	
	/** Shift given integer in a byte-array right, pushing the least
	 * significant bits to the next byte-value in the array; the bits
	 * pushed out of the last byte wrap into the first one
	 * @param buffer the byte-array to be shifted
	 * @param steps the number of steps to be shifted by (only steps modulo 8 are applied)
	 */
	public static void shiftRight(byte[] buffer, int steps) {
		// Make sure it may be shifted
		if((buffer.length==0)||(steps%8==0)) return;
		steps%=8;
		// Begin shifting
		byte b0 = (byte)(255>>(8-steps));
		// Seeded with the last byte so its low bits wrap into the first byte.
		int b1 = (buffer[buffer.length-1]&255);
		for(int i=0;i<buffer.length;i++) {
			// Remember old value
			byte bMov = (byte)((b1&b0)<<(8-steps));
			// Shift bits
			b1 = (buffer[i]&255);
			// Insert previously moved bits
			buffer[i] = (byte)(bMov|(b1>>steps));
		}
	}
	
	/** Prints the bits of the given buffer as a string */
	public static String toBinaryString(byte[] buffer) {
		// Each byte gives 8 digits, most significant bit first, then a space, including after the
		// last byte.
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<buffer.length;i++) {
			for(int k=0;k<8;k++) {
				sb.append(((buffer[i]<<k)&128)/128);
			}
			sb.append(" ");
		}
		return sb.toString();
	}
}
