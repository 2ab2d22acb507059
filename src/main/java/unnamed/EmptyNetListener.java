/*
 * A ResourceListener whose callbacks do nothing; NetworkTaskListener extends it and overrides only
 * onReset.
 */
package unnamed;

public class EmptyNetListener
    implements ResourceListener
{

    @Override
    public void onReset(EmptyResponse event)
    {
    }

    @Override
    public void onResourceChanged(BinaryPayloadResponse event)
    {
    }
}
