/*
 * Shows a saved image and its path and offers ways to share it. Every click first builds a
 * FileProvider content URI for imageFile and an image ACTION_SEND intent with a promotional text.
 * Each app button pins that intent to one package and shows a toast if launching fails; share-more
 * uses a chooser, the image opens a full-screen dialog, and the creations row opens
 * My_Creation_Activity and then shows a loaded interstitial. imagePath is set in onCreate and must
 * name a real file before any click, since imageFile and every URI derive from it.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.InterstitialAd;

import cyvobex.autocutpaste.autoerase.photoeditor.R;

import java.io.File;

import unnamed.ShareAdListener;
import unnamed.AppConstants;
import unnamed.AdUtils;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public String imagePath;
    public File imageFile;
    public LinearLayout myCreationLayout;
    public ImageView finalImageView;
    public ImageView whatsAppView;
    public ImageView facebookView;
    public ImageView instagramView;
    public ImageView hikeView;
    public ImageView shareMoreView;
    public Uri imageUri;
    public TextView pathText;
    public InterstitialAd interstitialAd;

    /**
     * Calls super and then starts Menu_Activity, so back lands on the menu.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Menu_Activity.class));
        finish();
    }

    public void onClick(View v) {
        // Resolved on every click, back and image taps included; imageFile must lie under a path
        // the provider exposes, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(this, "cyvobex.autocutpaste.autoerase.photoeditor.fileprovider", imageFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Auto Cut Paste" + " Created By : " + "https://play.google.com/store/apps/details?id=cyvobex.autocutpaste.autoerase.photoeditor");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        Dialog dialog;
        DisplayMetrics displaymetrics;
        switch (v.getId()) {
            case R.id.back:
                // Starts the menu without finishing this screen, unlike onBackPressed.
                startActivity(new Intent(this, Menu_Activity.class));
                break;
            case R.id.ivFacebook:
                try {
                    // setPackage limits the intent to that one app; if it isn't installed,
                    // startActivity throws ActivityNotFoundException, which is caught to show the
                    // toast.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivFinalImage:
                dialog = new Dialog(this, android.R.style.Theme_Translucent);
                displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                double height = displaymetrics.heightPixels;
                double width = displaymetrics.widthPixels;
                // No title; it must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                dialog.getWindow().setLayout((int) (1.0d * width), (int) (height * 1.0d));
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(imagePath));
                dialog.show();
                return;
            case R.id.ivHike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivInstagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivShareMore:
                // A separate intent with no package, wrapped in a chooser, so the user can pick
                // any app that accepts images.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Auto Cut Paste" + " Create By : " + "https://play.google.com/store/apps/details?id=cyvobex.autocutpaste.autoerase.photoeditor");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            case R.id.ivWhatsApp:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e4) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.llForMyCreation:
                // The creations screen is started and this one finished before the interstitial is
                // shown, if it is loaded.
                startActivity(new Intent(this, My_Creation_Activity.class));
                finish();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The path comes with the saving screen's intent, which the system hands back when it
        // recreates this activity; else from the static that screen sets.
        imagePath = getIntent().hasExtra("savedImagePath") ? getIntent().getStringExtra("savedImagePath") : AppConstants.savedImagePath;
        // Requested at startup; it is shown only from the creations row.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new ShareAdListener(this));
        interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
        myCreationLayout = findViewById(R.id.llForMyCreation);
        myCreationLayout.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        // Derived once here; onClick builds the share URI from it.
        imageFile = new File(imagePath);
        pathText = findViewById(R.id.tvFinalImagePath);
        pathText.setText(imagePath);
        finalImageView = findViewById(R.id.ivFinalImage);
        // The plain file path is parsed as a URI so the image view can load it directly.
        finalImageView.setImageURI(Uri.parse(imagePath));
        finalImageView.setOnClickListener(this);
        whatsAppView = (ImageView) findViewById(R.id.ivWhatsApp);
        whatsAppView.setOnClickListener(this);
        facebookView = (ImageView) findViewById(R.id.ivFacebook);
        facebookView.setOnClickListener(this);
        instagramView = (ImageView) findViewById(R.id.ivInstagram);
        instagramView.setOnClickListener(this);
        hikeView = (ImageView) findViewById(R.id.ivHike);
        hikeView.setOnClickListener(this);
        shareMoreView = (ImageView) findViewById(R.id.ivShareMore);
        shareMoreView.setOnClickListener(this);
    }
}
