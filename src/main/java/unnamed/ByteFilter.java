/*
 * Callback that decides whether a given byte array header is accepted.
 */
package unnamed;

public interface ByteFilter {
	public boolean accept(byte[] header);
}
