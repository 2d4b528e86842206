/*
 * Stand-in for FeatureCoverFlow of the cover flow library it.moondroid.coverflow, which no registry
 * serves: a horizontal strip that shows an adapter's views side by side. When a scroll stops, it
 * centres the item nearest the middle and reports that item's position.
 */
package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class FeatureCoverFlow extends HorizontalScrollView {
    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }

    private final LinearLayout row;
    private OnScrollPositionListener listener;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            int middle = getScrollX() + getWidth() / 2;
            int nearest = 0;
            for (int i = 1; i < row.getChildCount(); i++) {
                if (Math.abs(centre(i) - middle) < Math.abs(centre(nearest) - middle)) {
                    nearest = i;
                }
            }
            smoothScrollTo(centre(nearest) - getWidth() / 2, 0);
            if (listener != null) {
                listener.onScrolledToPosition(nearest);
            }
        }
    };

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Builds every item view once, with no view reuse; later changes to the adapter's data never
     * reach the row.
     */
    public void setAdapter(Adapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.listener = listener;
    }

    private int centre(int position) {
        View item = row.getChildAt(position);
        return item == null ? 0 : (item.getLeft() + item.getRight()) / 2;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (listener != null) {
            listener.onScrolling();
        }
        removeCallbacks(settle);
        postDelayed(settle, 150);
    }
}
