// Stand-in for the support LinearLayoutManager: a vertical list, reversed by b(true).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public LinearLayoutManager(Context context) {
	}

	public void b(boolean reverseLayout) {
		this.reverseLayout = reverseLayout;
	}

	/** setStackFromEnd: the stand-in does not scroll, so there is no end to stack from. */
	public void a(boolean stackFromEnd) {
	}
}
