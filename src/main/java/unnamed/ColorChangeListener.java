package unnamed;

import com.flask.colorpicker.OnColorChangedListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;

/**
 * Keeps the colour last touched on the picker as the editor's colorValue.
 */
public class ColorChangeListener implements OnColorChangedListener {
    public final Image_Editing editing;

    public ColorChangeListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onColorChanged(int selectedColor) {
        // Called on every change; the colour is only stored here, not applied to anything.
        editing.colorValue = selectedColor;
    }
}
