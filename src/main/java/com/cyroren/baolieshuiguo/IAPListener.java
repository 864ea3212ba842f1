/*
 * Receives callbacks from the MM purchase SDK and routes them onward: the init result is posted as
 * a text message to the IAPHandler, and billing results go to that handler's mmPay instance
 * (m_pay). After a query or unsubscribe result, m_pay's progress dialog is closed. Most callbacks
 * also build a readable status string from Purchase.getReason or from fields of the result map,
 * and print it to standard output. Every callback reaches the app through the handler passed to
 * the constructor.
 */
package com.cyroren.baolieshuiguo;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

// 实现 OnPurchaseListener 接口实例
public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;

	public IAPListener(IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}
	
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}
	
	/*
	 * 初始化结果返回，结果文字交给 handler 处理。
	 */
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		
		// The INIT_FINISH message carries the result text in obj, and sendToTarget delivers it to
		// the handler's thread.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		
		msg.obj = "初始化结果：" + Purchase.getReason(code);
		msg.sendToTarget();
	}
	
	/* 
	 * 计费结果返回。102 和 104 视为订购成功，结果交给 mmPay 处理。
	 */
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String msg =  "订购结果：订购成功";
		iapHandler.obtainMessage(10001);

		// Codes 102 and 104 count as success. Each non-blank map field is appended, so OrderId
		// "A1" adds ",OrderID ： A1", while absent or blank fields are skipped.
		if (code == 102 || (code == 104)) {			
			if (arg1 != null) { 
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) {
					msg += ",剩余时间 ： " + leftday;
				}
				
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					msg += ",OrderID ： "  + orderID;
				}

				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					msg += ",Paycode:"  + paycode;
				}
				
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					msg += ",tradeID:" + tradeID;
				}
				
				String OrderType = (String) arg1.get("OrderType");
				if (OrderType != null && OrderType.trim().length() != 0) {
					msg += ",ORDERTYPE:" + OrderType;
				}
			}
		} else {
			msg = "订购结果：" + Purchase.getReason(code);
		}
		
		// The raw code and map go to mmPay whether or not this method saw success, and mmPay
		// applies its own success test.
		iapHandler.m_pay.onBillingFinish(code, arg1);
		
		System.out.println(msg);
	}
	
	/*
	 * 查询结果返回。101 表示查询成功。
	 */
	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);

		String msg = "查询成功,该商品已购买";
		// Code 101 means the product was already purchased, and its details are read from the map.
		if (code == 101) {
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				msg += ",剩余时间 ： " + leftday;
			}		
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				msg +=  ",OrderID ： "  + orderID;
			}

			// 获得交易代码对应的商品代码
			String productCode = (String) arg1.get("Paycode");
			if (productCode != null && productCode.trim().length() != 0) {
				msg +=  ",Paycode:"  + productCode;
			}
		} else {
			msg = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(msg);
		// Closes the wait dialog once the query answer is in.
		iapHandler.m_pay.dismissProgressDialog();
	}

	/*
	 * 退订结果返回。
	 */
	@Override
	public void onUnsubscribeFinish(int code) {
		String msg = "退订结果："+Purchase.getReason(code);
		System.out.println(msg);
		// Closes the wait dialog after an unsubscribe result, whatever the code.
		iapHandler.m_pay.dismissProgressDialog();
	}
}
