// Stand-in for the colour picker library com.flask.colorpicker (not served here): a small working wheel picker.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** The picker dialog's positive button: hands the selected colour to the click listener. */
public class ColorPickerDialogBuilder$1 implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public ColorPickerDialogBuilder$1(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selected = builder.colorPickerView.getSelectedColor();
        listener.onClick(dialog, selected, new Integer[]{selected});
    }
}
