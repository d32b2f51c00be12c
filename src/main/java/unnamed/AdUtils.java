package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Small helpers shared by the screens: ad requests, background items and colour matrices.
 */
public class AdUtils {
    public static AdRequest buildAdRequest() {
        // A default request with no extras or targeting.
        return new AdRequest.Builder().build();
    }

    public static void addBackground(int thumbnail, int background, ArrayList<BackgroundItem> items) {
        // Items are appended, so list position is the order the panel shows.
        items.add(new BackgroundItem(thumbnail, background));
    }

    /** Puts the 4x5 colour matrix held by the first 20 values on the view. */
    public static void applyColorMatrix(float[] matrix, ImageView view) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
