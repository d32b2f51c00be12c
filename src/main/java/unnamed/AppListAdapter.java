/*
 * Holds three parallel lists, one entry per app: the links that getItem returns, the icon URLs and
 * the names, with the count taken from names so the other two must be at least as long. Each
 * getView builds a new vertical cell with a 64 dp icon above the name and starts a thread that
 * downloads and decodes the icon, then posts the bitmap back to the icon view so it is set on the
 * main thread. A failed download only prints its stack trace and leaves the icon blank.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The promoted-app grid: each cell shows an app's icon, loaded from its URL off the main thread,
 * above its name.
 */
public class AppListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> links, icons, names;

    public AppListAdapter(Context context, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        final ImageView icon = new ImageView(context);
        // 64 dp in pixels, e.g. 192 at density 3.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(names.get(position));
        cell.addView(name);
        // Read once here so the background thread uses this position's URL.
        final String url = icons.get(position);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data it cannot decode, which leaves the icon
                    // empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // post runs the update on the thread that owns the view, the only thread
                    // allowed to change it.
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            icon.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return cell;
    }
}
