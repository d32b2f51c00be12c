package unnamed;

import android.widget.SeekBar;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;

/**
 * The opacity bar sets the photo's opacity, from transparent at 0 to opaque at its maximum.
 */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Image_Editing editing;

    public OpacityChangeListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast matters: int division would give 0 for any progress below the maximum.
        // With a maximum of 100, progress 40 gives alpha 0.4.
        editing.photoView.setAlpha(progress / (float) seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
