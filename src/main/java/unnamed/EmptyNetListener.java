package unnamed;

/**
 * No-op ResourceListener, so subclasses override only the events they need.
 */
public class EmptyNetListener
    implements ResourceListener
{

    @Override
    public void onEventA(EmptyResponse event)
    {
    }

    @Override
    public void onEventB(BinaryPayloadResponse event)
    {
    }
}
