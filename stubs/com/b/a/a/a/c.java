// Stand-in for the in-app billing helper under its shrunk name. No billing service is here:
// it answers unpaid and every purchase request fails.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c {
	/** a(String, f): bought; c_(): purchases restored; d_(): ready; a(int, Throwable): error. */
	public interface a {
		void a(String productId, f details);

		void c_();

		void d_();

		void a(int errorCode, Throwable error);
	}

	private final a handler;

	public c(Context context, String licenseKey, a handler) {
		this.handler = handler;
	}

	/** A purchase request: it does not go through, and the handler is told so. */
	public boolean a(Activity activity, String productId) {
		handler.a(3, new IllegalStateException(productId + " not bought: no billing service")); // 3: unavailable
		return false;
	}

	/** An activity result: none is its own. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void c() {
	}
}
