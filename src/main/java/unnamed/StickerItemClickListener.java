package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;
import cyvobex.autocutpaste.autoerase.photoeditor.TextDemo.StickerView;

/**
 * A tap on a sticker adds it on the frame as the current sticker, in edit mode; the one before
 * leaves edit mode.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final Image_Editing editing;

    public StickerItemClickListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stickerlist, which must match the adapter's order for the tapped cell
        // to be the sticker added.
        editing.stickerId = editing.stickerlist.get(position);
        StickerView sticker = new StickerView(editing);
        sticker.setBitmap(BitmapFactory.decodeResource(editing.getResources(), editing.stickerId));
        StickerOperationListener operations = new StickerOperationListener(editing);
        sticker.setOperationListener(operations);
        // The sticker view covers the whole frame.
        editing.mainframe.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // It is tracked in stickerViews as well as the frame, so onDeleteClick can remove it from
        // both.
        editing.stickerViews.add(sticker);
        // Making it the current sticker takes the one before out of edit mode.
        operations.onEdit(sticker);
    }
}
