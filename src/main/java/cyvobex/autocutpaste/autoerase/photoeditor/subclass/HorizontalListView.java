/*
 * Builds every adapter view in onLayout, only when the child count differs from the adapter's, and
 * places them edge to edge starting at x equal to minus scrollOffset. A drag past the touch slop
 * changes scrollOffset, clamped to the row width, and calls onLayout directly to move the
 * children; a release without a drag finds the child under the finger and calls performItemClick.
 * setAdapter resets the offset and drops all children so the next layout builds them again.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.subclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out in one row, scrolls it sideways by drag and reports a tap on an
 * item to its OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Pixels of the row scrolled off the left edge; 0 shows the first item.
     */
    public int scrollOffset;
    public float downX, lastX;
    /**
     * Turns true once the finger has gone past touchSlop from the down point and stays true until
     * the next down, which blocks the click on release.
     */
    public boolean dragging;
    public final int touchSlop;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        // Children are kept while the counts match, so changed items with an unchanged count keep
        // their old views until setAdapter runs again.
        if (getChildCount() != adapter.getCount()) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A view without params gets its own width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // Width is exact when the params give a positive size and unbounded otherwise;
                // height is the params' positive height, or else the whole view's height b - t.
                child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED,
                        MeasureSpec.makeMeasureSpec(params.height > 0 ? params.height : b - t, MeasureSpec.EXACTLY));
            }
        }
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child starts at top 0.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(x - downX) > touchSlop;
                if (dragging) {
                    // The last child's right edge plus the offset gives the full row width
                    // whatever the current scroll.
                    int rowWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + scrollOffset;
                    // A finger moving left raises the offset, clamped to 0 up to rowWidth minus
                    // getWidth, and to 0 when the row is narrower than the view; e.g. row 900,
                    // view 600, offset 250, finger 100 left gives 350, clamped to 300.
                    scrollOffset = (int) Math.max(0, Math.min(rowWidth - getWidth(), scrollOffset + lastX - x));
                    onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                }
                break;
            case MotionEvent.ACTION_UP:
                // The loop condition skips the hit test when the gesture was a drag.
                for (int i = 0; !dragging && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                break;
        }
        // Updated on every event so each move scrolls by its own delta.
        lastX = x;
        return true;
    }
}
