package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The background panel: each item's thumbnail in a row.
 */
public class BackgroundAdapter extends StickerAdapter {
    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, new ArrayList<Integer>());
        // Copied once here, so items added to the list later are not shown.
        for (BackgroundItem item : items) {
            drawables.add(item.thumbnail);
        }
    }
}
