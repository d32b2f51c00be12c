package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the photo with one finger and scales it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the view's own coordinates shift with the
                // translation being applied.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startScale = view.getScaleX();
                // Converted to screen distance using the scale at the start of the pinch.
                startSpacing = spacing(event) * startScale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Zero when both fingers started on one spot, and the division is skipped
                    // then.
                    if (startSpacing > 0) {
                        // Current screen spacing over the starting one. Fingers going from 200 to
                        // 300 pixels apart take scale 1 to 1.5.
                        float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!Float.isNaN(lastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays picks up the drag from its next move, without a jump.
                lastX = Float.NaN;
                break;
        }
        return true;
    }

    /** The fingers' distance in the view's own, unscaled coordinates. */
    static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
