// Stand-in for the support RecyclerView: a vertical LinearLayout with a row per adapter item, made and
// bound by the adapter anew whenever its data changed. It neither scrolls, recycles nor animates.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
	private Adapter adapter;
	private LayoutManager layoutManager;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setItemAnimator(ItemAnimator animator) {
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.recyclerView = this;
		showRows();
	}

	/**
	 * Unlike the real RecyclerView, which recycles view holders and lays rows out on a later
	 * layout pass, this stub rebuilds every row at once and calls onCreateViewHolder for each
	 * item.
	 */
	@SuppressWarnings("unchecked")
	void showRows() {
		removeAllViews();
		for (int position = 0; position < adapter.getItemCount(); position++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			adapter.onBindViewHolder(holder, position);
			addView(holder.itemView, layoutManager.reverseLayout ? 0 : position);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (recyclerView != null)
				recyclerView.showRows();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public abstract static class LayoutManager {
		boolean reverseLayout;
	}

	public abstract static class ItemAnimator {
	}
}
