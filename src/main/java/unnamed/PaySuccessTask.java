/*
 * Queued by PayResultCallback on success, it pops the top view of the owner's screen, just as
 * PayFailTask does on failure.
 */
package unnamed;

class PaySuccessTask
    implements Runnable
{

    final PayResultCallback callback;

    PaySuccessTask(PayResultCallback payresultcallback)
    {
        callback = payresultcallback;
    }

    @Override
    public void run()
    {
        callback.owner.screen.pop(callback.owner.screen.top());
    }
}
