/*
 * Run from TaskQueue after a failed payment, it pops whatever view is on top of the owner's
 * screen.
 */
package unnamed;

class PayFailTask
    implements Runnable
{

    final PayResultCallback callback;

    PayFailTask(PayResultCallback payresultcallback)
    {
        callback = payresultcallback;
    }

    @Override
    public void run()
    {
        callback.owner.screen.pop(callback.owner.screen.top());
    }
}
