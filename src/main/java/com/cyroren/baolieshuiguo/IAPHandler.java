/*
 * Handles messages on the main thread: an INIT_FINISH message shows its obj, cast to String, as a
 * long toast, and other codes do nothing.
 */
package com.cyroren.baolieshuiguo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

// 处理计费 SDK 回调发来的消息
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	private Activity context;
	public mmPay m_pay;

	public IAPHandler(Activity context, mmPay pay) {
		// Bound to the main looper, so the toast shows on the UI thread whichever thread sends the
		// message.
		super(Looper.getMainLooper());
		this.context = context;
		this.m_pay = pay;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
