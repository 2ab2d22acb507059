/*
 * A single-method test that returns true when an implementation's condition holds.
 */
package unnamed;

/**
 * 
 * Condition类是检验条件。
 * 
 *
 */
public abstract interface Condition
{
  public abstract boolean check();
}
