// Stand-in for the colour picker library com.flask.colorpicker (not served here): a small working wheel picker.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.ColorPickerView;

/** Draws the wheel as rings of dots: hue by angle, saturation by distance from the centre. */
public class ColorWheelRenderer {
    public final ColorPickerView.WHEEL_TYPE type;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(ColorPickerView.WHEEL_TYPE type) {
        this.type = type;
    }

    /** The colour the wheel shows at (x, y) of a width x height area. */
    public int colorAt(float x, float y, int width, int height) {
        float dx = x - width / 2f, dy = y - height / 2f;
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / (Math.min(width, height) / 2f));
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    public void draw(Canvas canvas, int width, int height, int density) {
        float radius = Math.min(width, height) / 2f;
        float step = radius / density;
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * step;
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float x = width / 2f + distance * (float) Math.cos(angle);
                float y = height / 2f + distance * (float) Math.sin(angle);
                paint.setColor(colorAt(x, y, width, height));
                // The flower's petals grow towards the rim.
                canvas.drawCircle(x, y, step * (0.4f + 0.3f * ring / density), paint);
            }
        }
    }
}
