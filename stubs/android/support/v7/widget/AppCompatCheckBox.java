// Stand-in for the support AppCompatCheckBox: the framework's CheckBox.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AppCompatCheckBox extends CheckBox {
	public AppCompatCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
