// Stand-in for the colour picker library com.flask.colorpicker (not served here): a small working wheel picker.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Told of the selected colour when the picker dialog's button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
