package unnamed;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;
import cyvobex.autocutpaste.autoerase.photoeditor.TextDemo.StickerView;

/**
 * A sticker's delete handle removes it from the frame and from stickerViews; touching a sticker
 * makes it the current one, in edit mode.
 */
public class StickerOperationListener implements StickerView.OperationListener {
    public final Image_Editing editing;

    public StickerOperationListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onDeleteClick(StickerView sticker) {
        // The list and the frame are kept in step. A sticker deleted while current leaves no
        // current sticker.
        editing.stickerViews.remove(sticker);
        editing.mainframe.removeView(sticker);
        if (editing.currentStickerView == sticker) {
            editing.currentStickerView = null;
        }
    }

    @Override
    public void onEdit(StickerView sticker) {
        // Editing the sticker that is already current does not turn its edit mode off and back on.
        if (editing.currentStickerView != null && editing.currentStickerView != sticker) {
            editing.currentStickerView.setInEdit(false);
        }
        editing.currentStickerView = sticker;
        sticker.setInEdit(true);
    }
}
