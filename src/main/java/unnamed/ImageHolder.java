package unnamed;

import android.graphics.Bitmap;

/**
 * Hands the picked or captured image to Erase_Lasso_Activity, since bitmaps can exceed Intent
 * size limits.
 */
public class ImageHolder {
    /**
     * Static; the bitmap stays held until replaced or the process ends.
     */
    public static Bitmap bitmap;
}
