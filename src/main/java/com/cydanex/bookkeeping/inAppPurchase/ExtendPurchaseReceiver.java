package com.cydanex.bookkeeping.inAppPurchase;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Hands the result of a purchase extension back to the screen that waits for it, on the handler's
 * thread. The screen registers itself with setReceiver; a result that comes while none is
 * registered is dropped.
 */
public class ExtendPurchaseReceiver extends ResultReceiver
{
	private Receiver receiver;

	public ExtendPurchaseReceiver(Handler handler)
	{
		super(handler);
	}

	public void setReceiver(Receiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		if (receiver != null)
		{
			receiver.onReceiveResult(resultCode, resultData);
		}
	}

	public interface Receiver
	{
		void onReceiveResult(int resultCode, Bundle resultData);
	}
}
