/*
 * Starts the system camera and, when a picture comes back, keeps the small bitmap the camera
 * returns in the "data" extra in ImageHolder.bitmap and opens Erase_Lasso_Activity; a cancelled or
 * empty result skips that, and either way this screen closes.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ImageHolder;

/**
 * Asks the device camera for a picture and opens the erase screen with it; cancelled, it closes.
 */
public class CameraActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no EXTRA_OUTPUT given, the camera answers with a small bitmap inside the result
        // Intent; onActivityResult goes by resultCode alone, not this request code.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("data") != null) {
            ImageHolder.bitmap = data.getParcelableExtra("data");
            startActivity(new Intent(this, Erase_Lasso_Activity.class));
        }
        // Runs on every path, so this screen never stays on the back stack behind the camera or
        // the erase screen.
        finish();
    }
}
