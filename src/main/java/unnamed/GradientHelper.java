package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Random colours and tile mode for the text's gradient, over an area of the given size.
 */
public class GradientHelper {
    public final Context context;
    public final Point size;
    public final Random random = new Random();

    public GradientHelper(Context context, Point size) {
        this.context = context;
        this.size = size;
    }

    /** Two to four random opaque colours. */
    public int[] getColors() {
        // 2 + nextInt(3) gives 2, 3 or 4 colours, and a gradient needs at least two.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader.TileMode getTileMode() {
        Shader.TileMode[] modes = Shader.TileMode.values();
        // Picks evenly among every mode the platform defines.
        return modes[random.nextInt(modes.length)];
    }
}
