// Stand-in for the design library's Snackbar: make (a) and show (b), shown to the user as a Toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
	public static final int LENGTH_SHORT = -1;

	private final Toast toast;

	private Snackbar(Toast toast) {
		this.toast = toast;
	}

	public static Snackbar a(View view, CharSequence text, int duration) {
		return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT));
	}

	public void b() {
		toast.show();
	}
}
