/*
 * Stores the result that OooOOOO.OooO0O0 builds from the callback's code, text and extra in the
 * holder's OooO0oO. It then releases one count of the latch.
 */
package com.alipay.sdk.util;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

class LatchCallback implements AlipayResultActivity.OooO00o {
	final OooO holder;
	final CountDownLatch latch;
	LatchCallback(OooO holder, CountDownLatch latch) {
		super();
		this.holder = holder;
		this.latch = latch;
	}

	@Override
	public void a(int code, String text, String extra) {
		// Must precede countDown: actions before countDown are visible to a thread returning from
		// await.
		this.holder.OooO0oO = com.alipay.sdk.app.OooOOOO.OooO0O0(code, text, extra);
		this.latch.countDown();
	}

}
