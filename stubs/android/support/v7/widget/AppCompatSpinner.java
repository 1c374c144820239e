// Stand-in for the support AppCompatSpinner: the framework's Spinner.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class AppCompatSpinner extends Spinner {
	public AppCompatSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
