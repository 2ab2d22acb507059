/*
 * Treats each reset event as a reply by calling markReplied on the NetworkTask that owns it.
 */
package unnamed;

class NetworkTaskListener extends EmptyNetListener
{
    final NetworkTask task;

    NetworkTaskListener(NetworkTask owner)
    {
        task = owner;
    }

    @Override
    public void onReset(EmptyResponse response)
    {
        task.markReplied();
    }
}
