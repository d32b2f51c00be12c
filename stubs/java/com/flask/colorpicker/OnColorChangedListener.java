// Stand-in for the colour picker library com.flask.colorpicker (not served here): a small working wheel picker.
package com.flask.colorpicker;

/** Told of each colour that a touch on the wheel selects. */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
