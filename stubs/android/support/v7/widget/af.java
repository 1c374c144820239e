// Stand-in for the support DefaultItemAnimator under its shrunk name; it animates nothing.
package android.support.v7.widget;

public class af extends RecyclerView.ItemAnimator {
}
