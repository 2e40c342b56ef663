// Stand-in for AndroidX RecyclerView's LinearLayoutManager, which is not served here: the
// stand-in RecyclerView always shows its rows in one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Ignores the context; the library class lays rows out.
     */
    public LinearLayoutManager(Context context) {
    }
}
