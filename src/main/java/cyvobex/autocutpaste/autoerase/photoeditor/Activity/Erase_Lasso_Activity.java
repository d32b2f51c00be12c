/*
 * Keeps one mutable ARGB_8888 copy of the shared image, drawn on through a Canvas and shown in the
 * ImageView, so every erase shows at once and ImageHolder.bitmap itself is left as it was. Each
 * touch on the image goes to onTouch, which maps the point into bitmap pixels and then, by
 * lassoMode as set from the buttons, either strokes the clearing paint along the drag or builds a
 * path that is filled on release. Done stores the working bitmap in the static resultBitmap before
 * Image_Editing starts.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cyvobex.autocutpaste.autoerase.photoeditor.R;

import unnamed.ImageHolder;

/**
 * Manual cut on a working copy of ImageHolder.bitmap. Erase clears the pixels under a round brush
 * along a drag; Lasso clears everything outside the closed path that a drag traces. Done hands
 * the result to Image_Editing.
 */
public class Erase_Lasso_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /** Brush diameter in screen pixels. */
    public static final float BRUSH = 40;
    /**
     * Set only when Done is pressed, to the working bitmap object itself.
     */
    public static Bitmap resultBitmap;
    public Bitmap workingBitmap;
    public Canvas canvas;
    public ImageView imageView;
    public Button eraseButton, lassoButton, doneButton;
    public boolean lassoMode;
    /**
     * The current gesture in bitmap coordinates; reset on each down and each up, so it never spans
     * two gestures.
     */
    public final Path path = new Path();
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point in bitmap coordinates, where the next erase segment starts.
     */
    public float lastX, lastY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_lasso);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The copy must be mutable for a Canvas to draw on it, and ARGB_8888 gives an alpha
        // channel so cleared pixels turn transparent.
        workingBitmap = ImageHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(workingBitmap);
        // CLEAR writes transparent pixels whatever the paint colour; round cap and join make a
        // single tap and sharp turns erase round shapes.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        imageView = (ImageView) findViewById(R.id.erase_image);
        imageView.setImageBitmap(workingBitmap);
        imageView.setOnTouchListener(this);
        eraseButton = (Button) findViewById(R.id.erase_btn);
        eraseButton.setOnClickListener(this);
        // Erase is the starting mode, matching lassoMode's default of false.
        eraseButton.setSelected(true);
        lassoButton = (Button) findViewById(R.id.lasso_btn);
        lassoButton.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Menu_Activity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erase_btn:
            case R.id.lasso_btn:
                // Both buttons share this case: lassoMode comes from which one was tapped, and the
                // two selected states are kept opposite.
                lassoMode = v.getId() == R.id.lasso_btn;
                eraseButton.setSelected(!lassoMode);
                lassoButton.setSelected(lassoMode);
                break;
            case R.id.done_btn:
                resultBitmap = workingBitmap;
                startActivity(new Intent(this, Image_Editing.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch points are mapped from the view into the bitmap's own pixels.
        Matrix toBitmap = new Matrix();
        // Inverting the image matrix undoes the ImageView's fit scaling and offset; e.g. a
        // 1000-pixel-wide bitmap shown 500 pixels wide with no offset gives scale 2, so a touch at
        // x 100 lands on bitmap x 200.
        imageView.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        // mapRadius scales the 40-pixel brush into bitmap pixels, so at the scale of 2 above the
        // stroke is 80 bitmap pixels wide and looks the same size on screen.
        clearPaint.setStrokeWidth(toBitmap.mapRadius(BRUSH));
        // STROKE is set again on each event because a lasso release switches the paint to FILL.
        clearPaint.setStyle(Paint.Style.STROKE);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(point[0], point[1]);
                if (!lassoMode) {
                    // A tap with no move still erases one round dot.
                    canvas.drawPoint(point[0], point[1], clearPaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                if (!lassoMode) {
                    // Each move erases from the previous point, so the stroke stays unbroken
                    // however fast the finger moves.
                    canvas.drawLine(lastX, lastY, point[0], point[1], clearPaint);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (lassoMode) {
                    path.lineTo(point[0], point[1]);
                    path.close();
                    // INVERSE_WINDING fills everything outside the closed outline, so the CLEAR
                    // fill keeps only what the lasso enclosed.
                    path.setFillType(Path.FillType.INVERSE_WINDING);
                    clearPaint.setStyle(Paint.Style.FILL);
                    canvas.drawPath(path, clearPaint);
                }
                path.reset();
                break;
        }
        // Stored for every action, the down included, so the first move's segment starts at the
        // touch-down point.
        lastX = point[0];
        lastY = point[1];
        // The bitmap was changed in place, so the view has to redraw to show it.
        imageView.invalidate();
        return true;
    }
}
