// Stand-in for the billing SDK: no billing service is reached. Every order answers unpaid
// unless a test's own call to setPaid has set it paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static final Purchase instance = new Purchase();
	private static boolean paid = false;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	// For tests only.
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "未付费";
		default:
			return "未知结果 " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, result);
			return;
		}
		result.put("OrderId", UUID.randomUUID().toString());
		result.put("TradeID", UUID.randomUUID().toString());
		listener.onBillingFinish(ORDER_OK, result);
	}
}
