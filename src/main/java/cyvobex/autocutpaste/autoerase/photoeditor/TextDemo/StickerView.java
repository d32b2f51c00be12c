/*
 * Draws one bitmap at left and top, first centred once the view has a size and then moved by drag
 * deltas. onDraw, onSizeChanged and onTouchEvent all call place first, so whichever runs first
 * after sizing fixes the start; setBitmap puts left back to NaN to centre again. In edit mode a
 * touch-down on the delete handle reports onDeleteClick, a touch-down inside the bitmap reports
 * onEdit, and any other down returns false so the gesture goes to views beneath. The listener has
 * to be set before a touch can reach either report.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker on the editing frame: its bitmap, moved by drag. In edit mode it shows a border and a
 * delete handle at its top-left corner. Touches outside the bitmap pass to the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick(StickerView sticker);

        void onEdit(StickerView sticker);
    }

    public Bitmap bitmap;
    public boolean inEdit;
    public OperationListener operationListener;
    /** The bitmap's top-left corner in this view; NaN until the view has a size. */
    public float left = Float.NaN, top;
    /**
     * Previous touch point in this view's coordinates, used for drag deltas.
     */
    public float lastX, lastY;
    public final float handleRadius;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // 14 dp in pixels, e.g. 42 at density 3.
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
        handlePaint.setStrokeWidth(4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        left = Float.NaN;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Centres the bitmap the first time the view has a size. */
    void place() {
        if (Float.isNaN(left) && getWidth() > 0) {
            // Centres with half the leftover space on each side; e.g. a 200-pixel bitmap in a
            // 1080-pixel view starts at left 440, and the value goes negative when the bitmap is
            // the larger.
            left = (getWidth() - bitmap.getWidth()) / 2f;
            top = (getHeight() - bitmap.getHeight()) / 2f;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), borderPaint);
            // The handle sits centred on the top-left corner, so half of it lies outside the
            // bitmap.
            canvas.drawCircle(left, top, handleRadius, handlePaint);
            // The paint turns white for the X and back to red after it, so the next frame's circle
            // is red again.
            handlePaint.setColor(Color.WHITE);
            float arm = handleRadius / 2;
            canvas.drawLine(left - arm, top - arm, left + arm, top + arm, handlePaint);
            canvas.drawLine(left - arm, top + arm, left + arm, top - arm, handlePaint);
            handlePaint.setColor(Color.RED);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        place();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle test comes before the bounds test, so the half of the handle outside
                // the bitmap still counts.
                if (inEdit && Math.hypot(x - left, y - top) <= handleRadius) {
                    operationListener.onDeleteClick(this);
                    return true;
                }
                if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                    // Returning false on a down means this view gets none of the gesture's later
                    // events.
                    return false;
                }
                operationListener.onEdit(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event; lastX and lastY were set on the down,
                // so the first move has no jump.
                left += x - lastX;
                top += y - lastY;
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
