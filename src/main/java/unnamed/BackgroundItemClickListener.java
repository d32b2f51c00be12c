/*
 * Maps a tapped position in the background list to the same index in the editor's backgroundItems
 * and shows that item's full background drawable, not its thumbnail, in backgroundView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;

/**
 * A tap on a background thumbnail puts that background behind the photo.
 */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    public final Image_Editing editing;

    public BackgroundItemClickListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index backgroundItems in the order the panel lists them.
        editing.backgroundView.setImageResource(editing.backgroundItems.get(position).background);
    }
}
