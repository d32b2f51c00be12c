/*
 * Supplies one row per typeface, each a new TextView showing the same word at 20 sp in that
 * typeface so the list previews the fonts; getItem hands back the Typeface itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner's rows: the same word in each typeface.
 */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Typeface> fonts;
    public final String word;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String word) {
        this.context = context;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call builds a new row.
        TextView row = new TextView(context);
        row.setText(word);
        // setTextSize with a single argument takes sp units.
        row.setTextSize(20);
        // Padding is in raw pixels, not dp.
        row.setPadding(16, 12, 16, 12);
        row.setTypeface(fonts.get(position));
        return row;
    }
}
