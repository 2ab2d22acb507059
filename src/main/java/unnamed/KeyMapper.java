/*
 * Single-method contract: an implementation maps one int key code to another and has no way to
 * signal failure.
 */
package unnamed;

/**
 * Turns a raw key code into the code the screens handle.
 */
public interface KeyMapper
{
  public abstract int mapKey(int key);
}
