package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The effects made with ColorMatrix, used alike on a thumbnail and on the photo.
 */
public class EffectUtils {
    /** Sepia: grey, then tinted warm. */
    public static void applyEffect2(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // Grey first, so the tint acts on equal channels: grey 200 ends as 200, 190, 164.
        matrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.95f, 0.82f, 1f);
        matrix.postConcat(tint);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Doubled saturation. */
    public static void applyEffect4(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // Each channel moves twice as far from its grey value as in the original.
        matrix.setSaturation(2);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Negative: each colour channel inverted, alpha kept. */
    public static void applyEffect5(ImageView view) {
        // Each colour becomes 255 minus itself, so 30 turns into 225. The last row keeps alpha as
        // it is.
        view.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
    }
}
