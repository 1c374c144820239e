// Stand-in for the support DialogFragment under its shrunk name: m plus its dialog.
package android.support.v4.b;

import android.app.Dialog;

public class l extends m {

	public final Dialog b() {
		return getDialog();
	}

	public void a() {
		dismiss();
	}
}
