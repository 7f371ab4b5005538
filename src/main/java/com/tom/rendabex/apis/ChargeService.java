/*
 * Keeps bean prices by code in a map and answers payment questions by asking Billing. buyBeans is
 * the only method that acts: it sends the purchase SMS and shows the outcome in a toast.
 */
package com.tom.rendabex.apis;

import android.content.Context;
import android.widget.Toast;

import com.rendabex.sdk.SmsSender;
import com.tom.rendabex.billing.Billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Prices and payment. Prices (in beans, by code; 7: taking up a battle) come from the server.
 * Payments are the billing service's answer; beans are bought by SMS.
 */
public class ChargeService {
	final Apis apis;
	/**
	 * Package-visible, so the owning Apis can fill it; a code with no entry costs 0 through
	 * getPrice.
	 */
	final Map<Integer, Integer> prices = new HashMap<>();

	ChargeService(Apis apis) {
		this.apis = apis;
	}

	public int getPrice(int code) {
		Integer price = prices.get(code);
		return price == null ? 0 : price;
	}

	/** Whether the billing service holds a payment for the product. */
	public boolean isPaid(String product) {
		return Billing.isPaid(product);
	}

	/**
	 * Sends the purchase SMS (number and text are settings); the beans come once the billing
	 * service reports the payment.
	 */
	public void buyBeans(Context context) {
		boolean sent = SmsSender.sendSms(apis.settings.getProperty("sms.number"), apis.settings.getProperty("sms.text"),
				context);
		// isPaid is checked right after the send, so the toast reports success only when the
		// billing service already holds the payment; otherwise the SMS went out and the beans are
		// not there yet.
		Toast.makeText(context, !sent ? "短信发送失败" : isPaid("beans") ? "购买成功，请查取游戏豆"
				: "购买短信已发送，尚未付款，游戏豆未到账", Toast.LENGTH_LONG).show();
	}
}
