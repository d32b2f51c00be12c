// Stand-in for the colour picker library com.flask.colorpicker (not served here): a small working wheel picker.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/** Builds the picker dialog: the wheel opened on initialColors[0] and, when enabled, the colour's hex. */
public class ColorPickerDialogBuilder {
    public final Context context;
    public final Integer[] initialColors = new Integer[5];
    public final ColorPickerView colorPickerView;
    public final AlertDialog.Builder dialogBuilder;
    public boolean colorEditEnabled;

    public ColorPickerDialogBuilder(Context context) {
        this.context = context;
        colorPickerView = new ColorPickerView(context);
        dialogBuilder = new AlertDialog.Builder(context);
    }

    public AlertDialog build() {
        if (initialColors[0] != null) {
            colorPickerView.selectedColor = initialColors[0];
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        if (colorEditEnabled) {
            final EditText colorEdit = new EditText(context);
            colorEdit.setTextColor(colorPickerView.colorEditTextColor);
            colorEdit.setText(hex(colorPickerView.selectedColor));
            colorPickerView.colorChangedListeners.add(color -> colorEdit.setText(hex(color)));
            layout.addView(colorEdit);
        }
        dialogBuilder.setView(layout);
        return dialogBuilder.create();
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }
}
