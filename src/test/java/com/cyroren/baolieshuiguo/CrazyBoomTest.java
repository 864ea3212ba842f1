/*
 * Drives the crazyBoom activity under Robolectric against logging stubs of the billing, push and
 * share SDKs. Each test gets a fresh activity, and results are read from toasts, log lines grouped
 * by tag, started intents and captured standard output.
 */
package com.cyroren.baolieshuiguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrazyBoomTest {
	private crazyBoom activity;

	@Before
	public void start() {
		// Cleared before the activity is built, so the only lines in the log are from this test's
		// start-up and later calls, and tests can read them by index.
		ShadowLog.clear();
		activity = Robolectric.buildActivity(crazyBoom.class).setup().get();
		// Runs any work still queued on the main looper before a test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns only the message text of each line logged under the tag, in the order it was logged,
	 * or an empty list if there are none.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsTheGame() {
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity).getContentView() instanceof Cocos2dxGLSurfaceView);
		assertEquals(List.of("setMessageChannel MM001", "enable", "onAppStart"), logs("PushAgent"));
		assertSame(activity, crazyBoom.getJavaActivity());
	}

	@Test
	public void payResultReachesTheNativeCore() {
		// The stub billing answers unpaid by default, so this order reaches the native side as -1.
		activity.doSdkPay(false, 2, "30000001", "player");
		assertEquals(List.of("nativePayResult -1 30000001"), logs("crazyBoom"));
		// paid is static, so the finally block resets it and later tests still get unpaid orders.
		Purchase.setPaid(true);
		try {
			activity.doSdkPay(false, 2, "30000002", "player");
		} finally {
			Purchase.setPaid(false);
		}
		// Index 1, because the first order's line is still in the log.
		assertEquals("nativePayResult 0 30000002", logs("crazyBoom").get(1));
	}

	@Test
	public void orderThatThrowsFails() {
		final List<String> failed = new ArrayList<String>();
		new mmPay().doSdkPay(activity, false, 2, "30000003", "player", new payResultInterface() {
			@Override
			public void paySuccess(String productid) {
			}

			@Override
			public void payFailed(String productid, int code) {
				failed.add(productid + " " + code);
			}
		});
		// The list holds exactly one failure callback, with code -1.
		assertEquals(List.of("30000003 -1"), failed);
	}

	@Test
	public void openURLViewsIt() {
		crazyBoom.openURL("https://example.com/more");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/more", started.getDataString());
	}

	@Test
	public void activityResultReachesTheShareSdk() {
		activity.onActivityResult(7, 1, null);
		// Index 1 skips the line logged under this tag during start-up.
		assertEquals("onActivityResult 7 1 null", logs("CCUMSocialController").get(1));
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() {
		IAPListener listener = new IAPListener(new IAPHandler(activity, new mmPay()));
		HashMap<String, String> bought = new HashMap<String, String>();
		bought.put("LeftDay", "30");
		bought.put("OrderId", " ");
		bought.put("Paycode", "30000001");
		// Standard output goes to a buffer while the listener runs and is restored in finally,
		// even if a call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// With code 101 the listener prints the item's LeftDay and Paycode, and other codes
			// print the reason text.
			listener.onQueryFinish(101, bought);
			listener.onQueryFinish(Purchase.NOT_PAID, bought);
			listener.onUnsubscribeFinish(Purchase.NOT_PAID);
		} finally {
			System.setOut(out);
		}
		String reason = Purchase.getReason(Purchase.NOT_PAID);
		// One line per call: the query success line, then the query reason, then the unsubscribe
		// reason.
		assertEquals("查询成功,该商品已购买,剩余时间 ： 30,Paycode:30000001\n查询结果：" + reason + "\n退订结果：" + reason + "\n",
				printed.toString());
	}
}
