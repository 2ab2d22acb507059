/*
 * Receives AliPay payment results for a ChargeManager and, for both fail and success, queues a
 * task on TaskQueue instead of changing the screen in the callback; the message string s is not
 * used.
 */
package unnamed;

import com.alipay.AliPayCallback;

class PayResultCallback extends AliPayCallback
{

    final ChargeManager owner;

    PayResultCallback(ChargeManager chargemanager)
    {
        owner = chargemanager;
    }

    @Override
    public void fail(String s)
    {
        TaskQueue.getInstance().addTask(new PayFailTask(this));
    }

    @Override
    public void success(String s)
    {
        TaskQueue.getInstance().addTask(new PaySuccessTask(this));
    }
}
