/*
 * Lists saved images from the "Auto Cut Paste" folder on external storage in a grid and opens a
 * tapped image in a full-screen dialog. imagePaths is a static list that is cleared and refilled
 * in onCreate, after the adapter is given it and before the adapter is set on the grid;
 * selectedIndex keeps the tapped position for the dialog.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cyvobex.autocutpaste.autoerase.photoeditor.Adapter.GallaryAdapter;
import cyvobex.autocutpaste.autoerase.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class My_Creation_Activity extends AppCompatActivity {
        public static int selectedIndex;
        public GridView grid;
        public GallaryAdapter adapter;
        public static ArrayList<String> imagePaths = new ArrayList<>();

        /**
         * Opens Menu_Activity and finishes without calling super, so back always returns to the
         * menu.
         */
        public void onBackPressed() {
            startActivity(new Intent(this, Menu_Activity.class));
            finish();
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my__creation);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            grid = (GridView) findViewById(R.id.lv_my_creation);
            adapter = new GallaryAdapter(this, imagePaths);
            imagePaths.clear();
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Auto Cut Paste/");
            File[] files = dir.listFiles();
            if (files != null) {
                // Walks the array backwards, so the grid lists files in reverse of listFiles
                // order; listFiles returns null when the folder is missing or not a directory.
                for (int i = files.length - 1; i >= 0; i--) {
                    String PathHolder = files[i].toString();
                    File test = new File(PathHolder);
                    // Keeps files over 1024 bytes whose path contains ".jpg", ".png" or ".jpeg"
                    // anywhere; for example a 2000-byte "a.png" is kept, while a 500-byte one is
                    // skipped.
                    if (test.length() > 1024 && (test.toString().contains(".jpg") || test.toString().contains(".png")
                            || test.toString().contains(".jpeg"))) {
                        imagePaths.add(PathHolder);
                    }
                    System.out.println(PathHolder);
                }
            } else {
                System.out.println("Empty Folder");
            }
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The dialog below reads the path at this index from imagePaths.
                    selectedIndex = position;
                    final Dialog myDialog = new Dialog(My_Creation_Activity.this, android.R.style.Theme_Translucent);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    double height = displaymetrics.heightPixels;
                    double width = displaymetrics.widthPixels;
                    myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    myDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    myDialog.setContentView(R.layout.activity_full_screen_view);
                    // A factor of 1.0 sizes the dialog to the full display width and height.
                    myDialog.getWindow().setLayout((int) (1.0d * width), (int) (height * 1.0d));
                    myDialog.setCanceledOnTouchOutside(true);
                    ((ImageView) myDialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(imagePaths.get(selectedIndex)));
                    myDialog.show();
                }
            });
        }
    }
