/*
 * Takes one message as raw bytes; encoding is left to callers.
 */
package framework.server.game;

public interface IMessageSender {
	public void sendMessage(byte[] data);
}
