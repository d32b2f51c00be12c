package unnamed;

import android.graphics.Bitmap;

/**
 * What the last save wrote: the frame's bitmap and the file's path, which ShareActivity shows.
 */
public class AppConstants {
    /**
     * Static, so both outlive screen changes until replaced or the process ends.
     */
    public static Bitmap savedBitmap;
    public static String savedImagePath;
}
