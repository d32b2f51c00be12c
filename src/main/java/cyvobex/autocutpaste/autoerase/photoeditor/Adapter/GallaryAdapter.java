/*
 * Builds a new ImageView per path, reading each file twice: once for its dimensions only, then
 * decoded at a power-of-two downsample so its longer side is at most 256 pixels. Cells fill the
 * column width, are 128 pixels tall and crop the image to fill.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The saved-images grid: one image cell a path, decoded small enough for a cell.
 */
public class GallaryAdapter extends BaseAdapter {
    public static final int CELL_PIXELS = 256;
    public final Context context;
    public final ArrayList<String> paths;

    public GallaryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CELL_PIXELS / 2));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(position), options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits; e.g. 3000 x 2000 tests 3000, 1500,
        // 750, 375, then 187 at size 16, which decodes to about 187 x 125.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > CELL_PIXELS) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        cell.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return cell;
    }
}
