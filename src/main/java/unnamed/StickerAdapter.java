/*
 * Backs a horizontal list of drawable resource ids; getView builds a new square ImageView for each
 * position and never reuses convertView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A row of drawables, one image cell each, for the editing screen's panels.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> drawables;

    public StickerAdapter(Context context, ArrayList<Integer> drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int position) {
        return drawables.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context);
        // 64 dp converted to pixels: at density 2.0 the cell is 128 px square.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // Each edge gets a sixteenth of the side as padding, so 8 px at 128 px, leaving a 112 px
        // image area.
        cell.setPadding(size / 16, size / 16, size / 16, size / 16);
        cell.setImageResource(drawables.get(position));
        return cell;
    }
}
