package com.velrimex.bcgamk.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/** Tests only: answers an order as the billing service does when it is paid. */
class PaidPurchase extends Purchase {
	@Override
	public void order(Context context, final String paycode, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			HashMap<String, String> result = new HashMap<>();
			result.put("Paycode", paycode);
			listener.onBillingFinish(102, result);
		});
	}
}
