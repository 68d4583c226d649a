/*
 * Hands the bound IAlixPay interface to a shared OooO holder. On connect it stores the interface
 * in OooO0O0 and wakes one thread waiting on OooO0OO; on disconnect it clears the reference.
 */
package com.alipay.sdk.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class AlixServiceConnection implements ServiceConnection {
	final OooO holder;
	AlixServiceConnection(OooO holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		// notify must run while holding OooO0OO's monitor, and the store happens under that same
		// lock before the waiter wakes.
		synchronized (this.holder.OooO0OO) {
			this.holder.OooO0O0 = IAlixPay.Stub.asInterface(ibinder);
			this.holder.OooO0OO.notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
		this.holder.OooO0O0 = null;
	}

}
