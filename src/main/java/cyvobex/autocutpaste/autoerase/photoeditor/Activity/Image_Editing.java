/*
 * Runs the editing screen for the cut-out image taken from Erase_Lasso_Activity.resultBitmap. The
 * user can add a background, colour effects, opacity, a mirror flip, text and stickers, then save
 * the composed frame as a JPEG. One onClick routes every control by view id: panel buttons hide
 * the other panels first, effect thumbnails apply to photoView the effect that onCreate gave their
 * preview, and save draws mainframe into a bitmap. The inner TextDailog turns styled preview text
 * into a StickerView on mainframe. It writes straight into the activity's fields, so the sticker
 * list and the current edit selection are state shared by both classes.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder$1;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;

import com.google.android.gms.ads.InterstitialAd;

import cyvobex.autocutpaste.autoerase.photoeditor.R;
import cyvobex.autocutpaste.autoerase.photoeditor.TextDemo.StickerView;
import cyvobex.autocutpaste.autoerase.photoeditor.subclass.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.AdUtils;
import unnamed.AppConstants;
import unnamed.BackgroundAdapter;
import unnamed.BackgroundItem;
import unnamed.BackgroundItemClickListener;
import unnamed.ColorChangeListener;
import unnamed.EffectUtils;
import unnamed.FontAdapter;
import unnamed.GradientHelper;
import unnamed.ImageTouchListener;
import unnamed.EditingInterstitialListener;
import unnamed.OpacityChangeListener;
import unnamed.OuterRefHolder;
import unnamed.StickerAdapter;
import unnamed.StickerItemClickListener;
import unnamed.StickerOperationListener;

public class Image_Editing extends AppCompatActivity implements View.OnClickListener {
    /**
     * photoView shows the image being edited; original and effectPreview1 to effectPreview22 are
     * thumbnails whose view ids pick an effect case in onClick.
     */
    public ImageView back,save,closeList,photoView,backgroundView,effectPreview1,effectPreview2,effectPreview3,effectPreview4,effectPreview5,effectPreview6,effectPreview7,effectPreview8,effectPreview9,effectPreview10,effectPreview11,effectPreview12,effectPreview13,effectPreview14,effectPreview15,effectPreview16,effectPreview17,effectPreview18
            ,effectPreview19,effectPreview20,effectPreview21,effectPreview22,original;

    /**
     * mainframe holds the photo, the background and every added sticker, and it is the view drawn
     * into the saved bitmap.
     */
    public FrameLayout mainframe;
    /**
     * listContainer wraps the horizontal lists; hideAllPanels hides it together with each list and
     * the opacity layout.
     */
    public LinearLayout listContainer,opacityLayout,backgroundButton,effectButton,opacityButton,flipButton,textButton,stickersButton;
    public HorizontalScrollView effectListScroll;
    public SeekBar opacitySeekBar;
    /**
     * True while photoView is not mirrored; the flip case reads it to choose the next rotation and
     * then inverts it.
     */
    public boolean flipped=true;
    public ArrayList<BackgroundItem> backgroundItems;
    public HorizontalListView backgroundList ,stickerList;
    /**
     * Created anew on each text button click, so the only dialog state that lasts between openings
     * is what it writes into this activity's fields.
     */
    public TextDailog textDialog;
    /**
     * getText and previewText are assigned in TextDailog.onCreate, so they stay null until the
     * text dialog has been shown once.
     */
    public EditText getText;
    public TextView previewText;
    /**
     * Last text confirmed with the dialog's done button; the gradient button sets previewText back
     * to this value.
     */
    public String finalText;
    /**
     * ARGB int used as the colour picker's initial colour.
     */
    public int colorValue=Color.WHITE;
    /**
     * Snapshot of the dialog's text frame, taken when the dialog is closed and used as the new
     * sticker's bitmap.
     */
    public Bitmap textBitmap;
    public StickerView stickerView;
    /**
     * The text dialog appends each sticker it adds here, and the same views are children of
     * mainframe.
     */
    public ArrayList<View> stickerViews=new ArrayList<>();
    /**
     * The sticker in edit mode, or null; the dialog's close path deselects this one before making
     * its new sticker current.
     */
    public StickerView currentStickerView;
    /**
     * Drawable ids shown in the sticker list, rebuilt each time the stickers panel opens.
     */
    public ArrayList<Integer> stickerlist;
    public StickerAdapter stickerAdapter;
    public Integer stickerId;
    /**
     * Created and loaded in onCreate; shown after a successful save, and only if it has finished
     * loading.
     */
    public InterstitialAd mInterstitialAd;



    /**
     * After the default back handling, opens Menu_Activity explicitly and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,Menu_Activity.class));
        finish();
    }

    /**
     * Request code 20 matches the one sent from the save case; when the first permission is
     * granted the save click is replayed, which captures the frame again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(save);
        }
    }

    /**
     * Dispatches every click registered in onCreate by view id; an id that matches no case is
     * ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.save:

                // Panels are hidden and the current sticker leaves edit mode before the capture,
                // so the bitmap shows the frame in that state.
                hideAllPanels();

                // The capture is also stored in AppConstants.savedBitmap before the permission
                // check, so it is updated even when the save then waits for a grant.
                // createBitmapFromView needs mainframe to have a non-zero size.
                Bitmap bitmap = AppConstants.savedBitmap=createBitmapFromView(mainframe);

                // save image to sd card
                // Without write permission the save waits for the grant, which onRequestPermissionsResult
                // hands back to this click.
                int permissionCheck = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},20);
                    break;
                }

                File root = Environment.getExternalStorageDirectory();
                // Saves go to an Auto Cut Paste folder at the external storage root; mkdirs just
                // returns false when the folder already exists.
                File dir = new File(root.getAbsolutePath() +"/Auto Cut Paste");
                dir.mkdirs();
                // The name is precise to the second, so two saves within the same second share a
                // name and the second FileOutputStream replaces the first file.
                String imagename= new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String name = imagename+".jpeg";
                File file = new File(dir, name);
                file.renameTo(file);
                // fpath is the file URI form used for the media scan, while savedImagePath keeps
                // the plain path handed to ShareActivity.
                String fpath = "file://" + root.getAbsolutePath() +"/Auto Cut Paste/"+ name;
                AppConstants.savedImagePath = root.getAbsolutePath() +"/Auto Cut Paste/"+ name;
                // JPEG at quality 100; try-with-resources closes the stream whether the write
                // succeeds or throws.
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(fpath))));
                } catch (Exception e) {
                    // A failed write stays on this screen and says so; ShareActivity is not opened.
                    e.printStackTrace();
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only after a successful write; the share screen gets the path as the
                // savedImagePath extra.
                startActivity(new Intent(this, ShareActivity.class).putExtra("savedImagePath", AppConstants.savedImagePath));
                finish();
                // The interstitial is shown after finish, and only when it has loaded; otherwise
                // the save ends with no ad.
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.delegate.show();
                    }
                }

                break;

            // A click on the frame itself takes the current sticker out of edit mode without
            // touching the panels.
            case R.id.main_frame:

                StickerView currentSticker = currentStickerView;
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }


                break;

            // The background list is rebuilt on every open: 14 entries through
            // AdUtils.addBackground and the fifteenth added directly, each pairing two drawables.
            // A new adapter and BackgroundItemClickListener are then attached.
            case R.id.background:
                hideAllPanels();
                listContainer.setVisibility(View.VISIBLE);
                backgroundList.setVisibility(View.VISIBLE);
                backgroundItems = new ArrayList<>();

                AdUtils.addBackground(R.drawable.tm_bg_1, R.drawable.nt1, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_2, R.drawable.nt2, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_3, R.drawable.nt3, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_4, R.drawable.nt4, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_5, R.drawable.nt5, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_6, R.drawable.nt6, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_7, R.drawable.nt7, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_8, R.drawable.nt8, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_9, R.drawable.nt9, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_10, R.drawable.nt10, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_11, R.drawable.nt11, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_12, R.drawable.nt12, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_13, R.drawable.nt13, backgroundItems);
                AdUtils.addBackground(R.drawable.tm_bg_14, R.drawable.nt14, backgroundItems);
                backgroundItems.add(new BackgroundItem(R.drawable.tm_bg_15, R.drawable.nt15));

                BackgroundAdapter adapter = new BackgroundAdapter(this, backgroundItems);
                backgroundList.setAdapter(adapter);

                backgroundList.setOnItemClickListener(new BackgroundItemClickListener(this));
                break;

            // Only shows the effect strip; its thumbnails were tinted once in onCreate.
            case R.id.effect:
                hideAllPanels();
                listContainer.setVisibility(View.VISIBLE);
                effectListScroll.setVisibility(View.VISIBLE);
                break;
            // A new OpacityChangeListener is attached each time the panel opens and replaces the
            // previous one, since a SeekBar keeps a single change listener.
            case R.id.opacity:
                hideAllPanels();
                opacityLayout.setVisibility(View.VISIBLE);
                opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(this));
                break;

            // Mirrors around the vertical axis: the first click sets rotationY to 180, the next to
            // 360, which draws the same as 0, and so on alternately.
            case R.id.flip:
                hideAllPanels();
                if (flipped) {
                    photoView.setRotationY(180);
                    flipped = false;
                } else {
                    photoView.setRotationY(360);
                    flipped = true;
                }
                break;

            case R.id.closelist:
                hideAllPanels();
                break;

            // Opens a fresh dialog with a transparent window background and cancel on outside
            // touch; unlike the other panel buttons it does not call hideAllPanels.
            case R.id.text:

                textDialog = new TextDailog(Image_Editing.this);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();
                break;

            // Lists 37 drawable ids in display order, love1 to love17 then s1 to s20, and attaches
            // a new adapter and StickerItemClickListener on every open.
            case R.id.stickers:
                hideAllPanels();
                listContainer.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.VISIBLE);
                stickerlist=new ArrayList<>();
                stickerlist.add(R.drawable.love1);
                stickerlist.add(R.drawable.love2);
                stickerlist.add(R.drawable.love3);
                stickerlist.add(R.drawable.love4);
                stickerlist.add(R.drawable.love5);
                stickerlist.add(R.drawable.love6);
                stickerlist.add(R.drawable.love7);
                stickerlist.add(R.drawable.love8);
                stickerlist.add(R.drawable.love9);
                stickerlist.add(R.drawable.love10);
                stickerlist.add(R.drawable.love11);
                stickerlist.add(R.drawable.love12);
                stickerlist.add(R.drawable.love13);
                stickerlist.add(R.drawable.love14);
                stickerlist.add(R.drawable.love15);
                stickerlist.add(R.drawable.love16);
                stickerlist.add(R.drawable.love17);
                stickerlist.add(R.drawable.s1);
                stickerlist.add(R.drawable.s2);
                stickerlist.add(R.drawable.s3);
                stickerlist.add(R.drawable.s4);
                stickerlist.add(R.drawable.s5);
                stickerlist.add(R.drawable.s6);
                stickerlist.add(R.drawable.s7);
                stickerlist.add(R.drawable.s8);
                stickerlist.add(R.drawable.s9);
                stickerlist.add(R.drawable.s10);
                stickerlist.add(R.drawable.s11);
                stickerlist.add(R.drawable.s12);
                stickerlist.add(R.drawable.s13);
                stickerlist.add(R.drawable.s14);
                stickerlist.add(R.drawable.s15);
                stickerlist.add(R.drawable.s16);
                stickerlist.add(R.drawable.s17);
                stickerlist.add(R.drawable.s18);
                stickerlist.add(R.drawable.s19);
                stickerlist.add(R.drawable.s20);


                stickerAdapter=new StickerAdapter(this,stickerlist);

                stickerList.setAdapter(stickerAdapter);
                stickerList.setOnItemClickListener(new StickerItemClickListener(this));



                break;

            // Each effect case must use the same matrix or EffectUtils call as its thumbnail in
            // onCreate, so the preview matches the result. The 20 values read as four rows of five
            // for red, green, blue and alpha: four channel weights and then an added offset, as
            // this identity shows with 1 on the diagonal.
            case R.id.ef_original:
                float[] org = {1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f};
                AdUtils.applyColorMatrix(org, photoView);
                break;
            // Every colour row computes 0.213R + 0.715G + 0.072B, giving grey; a pure red pixel of
            // 255 becomes about 54 in each channel.
            case R.id.ef1:
                float[] r = {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1f, 0f};
                AdUtils.applyColorMatrix(r, photoView);
                break;

            case R.id.ef2:
                EffectUtils.applyEffect2(photoView);
                break;

            // Red is halved, green is scaled by 0.2, blue gets a negative weight that clamps to 0,
            // and alpha becomes A minus R. So (200, 100, 50, 255) becomes (100, 20, 0, 55).
            case R.id.ef3:
                float[] r1 = {.5f, 0f, 0f, 0f, 0f, 0f, 0.2f, 0f, 0f, 0f, 0f, 0f, -1.8f, 0f, 0f, -1f, 0f, 0f, 1f, 0f};
                AdUtils.applyColorMatrix(r1, photoView);
                break;

            case R.id.ef4:
                EffectUtils.applyEffect4(photoView);
                break;

            case R.id.ef5:
                EffectUtils.applyEffect5(photoView);
                break;

            // Doubles red, green and blue and halves alpha: (100, 50, 20, 255) becomes (200, 100,
            // 40, 127.5 before rounding).
            case R.id.ef6:
                float[] r2 = {2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 0.5f, 0f};
                AdUtils.applyColorMatrix(r2, photoView);
                break;

            case R.id.ef7:
                float[] r3 = {2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, -.1f, -.1f, -.1f, 0f, 1f};
                AdUtils.applyColorMatrix(r3, photoView);
                break;

            // Colour channels become the constants 60, 60 and 90, and alpha is 255 minus the grey
            // level, so white turns fully transparent while black stays opaque.
            case R.id.ef8:
                float[] r4 = {0, 0, 0, 0, 60, 0, 0, 0, 0, 60, 0, 0, 0, 0, 90, -0.213f, -0.715f, -0.072f, 0, 255};
                AdUtils.applyColorMatrix(r4, photoView);
                break;

            // Subtracts 60 from red and green and 90 from blue, clamping at 0: (100, 100, 100)
            // becomes (40, 40, 10).
            case R.id.ef9:
                float[] r5 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, 0f, 0f, 0f, 1f, 0f};
                AdUtils.applyColorMatrix(r5, photoView);
                break;

            // Same darkening as ef9, with alpha set to the grey level plus 255; that is at least
            // 255 for any pixel, so the image is always fully opaque.
            case R.id.ef10:
                float[] r6 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, 0.213f, 0.715f, 0.072f, 0, 255};
                AdUtils.applyColorMatrix(r6, photoView);
                break;

            // Same darkening as ef9, with alpha 255 minus the grey level, so white pixels turn
            // transparent.
            case R.id.ef11:
                float[] r7 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, -0.213f, -0.715f, -0.072f, 0, 255};
                AdUtils.applyColorMatrix(r7, photoView);
                break;

            // Keeps red and green, adds 90 to blue, and alpha clamps to opaque as in ef10.
            case R.id.ef12:
                float[] r8 = {1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 90f, 0.213f, 0.715f, 0.072f, 0, 255};
                AdUtils.applyColorMatrix(r8, photoView);
                break;

            // Only the alpha row is non-zero and it copies red, so the image turns black with red
            // as opacity: (200, 50, 50, 255) becomes (0, 0, 0, 200).
            case R.id.ef13:
                float[] r9 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1f, 0, 0, 0, 0};
                AdUtils.applyColorMatrix(r9, photoView);
                break;

            // ef14 to ef22 only scale each channel and alpha by its own factor. For example, ef21
            // keeps red near 1.2 while cutting blue to about 0.4 and alpha to about 0.73, and ef22
            // differs from ef21 only in its alpha factor.
            case R.id.ef14:
                float[] r10 = {1.375f, 0f, 0f, 0f, 0f, 0f, 1.390625f, 0f, 0f, 0f, 0f, 0f, 1.1640625f, 0f, 0f, 0f, 0f, 0f, 1.6796875f, 0f};
                AdUtils.applyColorMatrix(r10, photoView);
                break;


            case R.id.ef15:
                float[] r11 = {1.5234375f, 0f, 0f, 0f, 0f, 0f, 1.203125f, 0f, 0f, 0f, 0f, 0f, 1.015625f, 0f, 0f, 0f, 0f, 0f, 1.28125f, 0f};
                AdUtils.applyColorMatrix(r11, photoView);
                break;


            case R.id.ef16:
                float[] r12 = {1.0390625f, 0f, 0f, 0f, 0f, 0f, 1.3671875f, 0f, 0f, 0f, 0f, 0f, 1.5f, 0f, 0f, 0f, 0f, 0f, 1.4921875f, 0f};
                AdUtils.applyColorMatrix(r12, photoView);
                break;

            case R.id.ef17:
                float[] r13 = {1.5625f, 0f, 0f, 0f, 0f, 0f, 1.565625f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1.5234375f, 0f};
                AdUtils.applyColorMatrix(r13, photoView);
                break;

            case R.id.ef18:
                float[] r14 = {0.9609375f, 0f, 0f, 0f, 0f, 0f, 1.6171875f, 0f, 0f, 0f, 0f, 0f, 1.40625f, 0f, 0f, 0f, 0f, 0f, 0.8046875f, 0f};
                AdUtils.applyColorMatrix(r14, photoView);
                break;

            case R.id.ef19:
                float[] r15 = {0.7109375f, 0f, 0f, 0f, 0f, 0f, 1.34375f, 0f, 0f, 0f, 0f, 0f, 1.35625f, 0f, 0f, 0f, 0f, 0f, 1.9921875f, 0f};
                AdUtils.applyColorMatrix(r15, photoView);
                break;

            case R.id.ef20:
                float[] r16 = {1.0703125f, 0f, 0f, 0f, 0f, 0f, 1.25f, 0f, 0f, 0f, 0f, 0f, 1.140625f, 0f, 0f, 0f, 0f, 0f, 1.4140625f, 0f};
                AdUtils.applyColorMatrix(r16, photoView);
                break;

            case R.id.ef21:
                float[] r17 = {1.1953125f, 0f, 0f, 0f, 0f, 0f, 0.671875f, 0f, 0f, 0f, 0f, 0f, 0.3984375f, 0f, 0f, 0f, 0f, 0f, 0.7265625f, 0f};
                AdUtils.applyColorMatrix(r17, photoView);
                break;

            case R.id.ef22:
                float[] r18 = {1.1953125f, 0f, 0f, 0f, 0f, 0f, 0.671875f, 0f, 0f, 0f, 0f, 0f, 0.3984375f, 0f, 0f, 0f, 0f, 0f, 1.8671875f, 0f};
                AdUtils.applyColorMatrix(r18, photoView);
                break;



        }

    }

    /**
     * Starts the interstitial load, binds the views and registers this activity as click listener
     * on every control and thumbnail. It then tints each thumbnail with its effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__editing);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id and listener are set before the request from AdUtils.buildAdRequest is
        // handed to the delegate.
        mInterstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new EditingInterstitialListener(this));
        mInterstitialAd.delegate.zza(AdUtils.buildAdRequest().request);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        photoView = (ImageView) findViewById(R.id.galleryimage);
        // The image is read from the static Erase_Lasso_Activity.resultBitmap, so that screen has
        // to have set it before this one starts.
        photoView.setImageBitmap(Erase_Lasso_Activity.resultBitmap);
        photoView.setOnTouchListener(new ImageTouchListener());

        save = (ImageView) findViewById(R.id.save);
        save.setOnClickListener(this);

        mainframe=(FrameLayout)findViewById(R.id.main_frame);
        // mainframe also takes clicks, so a tap on it ends sticker editing.
        mainframe.setOnClickListener(this);

        backgroundButton=(LinearLayout)findViewById(R.id.background);
        backgroundButton.setOnClickListener(this);

        effectButton=(LinearLayout)findViewById(R.id.effect);
        effectButton.setOnClickListener(this);

        opacityButton=(LinearLayout)findViewById(R.id.opacity);
        opacityButton.setOnClickListener(this);

        flipButton=(LinearLayout)findViewById(R.id.flip);
        flipButton.setOnClickListener(this);

        textButton=(LinearLayout)findViewById(R.id.text);
        textButton.setOnClickListener(this);

        stickersButton=(LinearLayout)findViewById(R.id.stickers);
        stickersButton.setOnClickListener(this);

        listContainer=(LinearLayout)findViewById(R.id.list_lin);
        effectListScroll=(HorizontalScrollView)findViewById(R.id.effectlist);
        opacityLayout=(LinearLayout)findViewById(R.id.opacitys);
        opacitySeekBar=(SeekBar)findViewById(R.id.seekopacity);

        backgroundView=(ImageView)findViewById(R.id.backgrounds);
        backgroundList=(HorizontalListView)findViewById(R.id.bglist);
        stickerList=(HorizontalListView)findViewById(R.id.stickerlist);

         closeList = (ImageView)findViewById(R.id.closelist);
         closeList.setOnClickListener(this);

        original = (ImageView) findViewById(R.id.ef_original);
        original.setOnClickListener(this);

        effectPreview1 = (ImageView) findViewById(R.id.ef1);
        effectPreview1.setOnClickListener(this);

        effectPreview2 = (ImageView) findViewById(R.id.ef2);
        effectPreview2.setOnClickListener(this);


        effectPreview3 = (ImageView) findViewById(R.id.ef3);
        effectPreview3.setOnClickListener(this);

        effectPreview4 = (ImageView) findViewById(R.id.ef4);
        effectPreview4.setOnClickListener(this);

        effectPreview5 = (ImageView) findViewById(R.id.ef5);
        effectPreview5.setOnClickListener(this);

        effectPreview6 = (ImageView) findViewById(R.id.ef6);
        effectPreview6.setOnClickListener(this);

        effectPreview7 = (ImageView) findViewById(R.id.ef7);
        effectPreview7.setOnClickListener(this);

        effectPreview8 = (ImageView) findViewById(R.id.ef8);
        effectPreview8.setOnClickListener(this);

        effectPreview9 = (ImageView) findViewById(R.id.ef9);
        effectPreview9.setOnClickListener(this);

        effectPreview10 = (ImageView) findViewById(R.id.ef10);
        effectPreview10.setOnClickListener(this);

        effectPreview11 = (ImageView) findViewById(R.id.ef11);
        effectPreview11.setOnClickListener(this);

        effectPreview12 = (ImageView) findViewById(R.id.ef12);
        effectPreview12.setOnClickListener(this);

        effectPreview13 = (ImageView) findViewById(R.id.ef13);
        effectPreview13.setOnClickListener(this);

        effectPreview14 = (ImageView) findViewById(R.id.ef14);
        effectPreview14.setOnClickListener(this);

        effectPreview15 = (ImageView) findViewById(R.id.ef15);
        effectPreview15.setOnClickListener(this);

        effectPreview16 = (ImageView) findViewById(R.id.ef16);
        effectPreview16.setOnClickListener(this);

        effectPreview17 = (ImageView) findViewById(R.id.ef17);
        effectPreview17.setOnClickListener(this);

        effectPreview18 = (ImageView) findViewById(R.id.ef18);
        effectPreview18.setOnClickListener(this);

        effectPreview19 = (ImageView) findViewById(R.id.ef19);
        effectPreview19.setOnClickListener(this);

        effectPreview20 = (ImageView) findViewById(R.id.ef20);
        effectPreview20.setOnClickListener(this);

        effectPreview21 = (ImageView) findViewById(R.id.ef21);
        effectPreview21.setOnClickListener(this);

        effectPreview22 = (ImageView) findViewById(R.id.ef22);
        effectPreview22.setOnClickListener(this);




        // Thumbnails get the same matrices as the matching cases in onClick; a change on one side
        // needs the same change on the other.
        float[] orj = {1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f};
        AdUtils.applyColorMatrix(orj,original);

        float[] r = {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1f, 0f};
        AdUtils.applyColorMatrix(r,effectPreview1);

        EffectUtils.applyEffect2(effectPreview2);

        float[] r1 = {.5f, 0f, 0f, 0f, 0f, 0f, 0.2f, 0f, 0f, 0f, 0f, 0f, -1.8f, 0f, 0f, -1f, 0f, 0f, 1f, 0f};
        AdUtils.applyColorMatrix(r1,effectPreview3);

        EffectUtils.applyEffect4(effectPreview4);

        EffectUtils.applyEffect5(effectPreview5);

        float[] r2 = {2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 0.5f, 0f};
        AdUtils.applyColorMatrix(r2,effectPreview6);

        float[] r3 = {2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 2f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, -.1f, -.1f, -.1f, 0f, 1f};
        AdUtils.applyColorMatrix(r3,effectPreview7);

        float[] r4 = {0, 0, 0, 0, 60, 0, 0, 0, 0, 60, 0, 0, 0, 0, 90, -0.213f, -0.715f, -0.072f, 0, 255};
        AdUtils.applyColorMatrix(r4,effectPreview8);

        float[] r5 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, 0f, 0f, 0f, 1f, 0f};
        AdUtils.applyColorMatrix(r5,effectPreview9);

        float[] r6 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, 0.213f, 0.715f, 0.072f, 0, 255};
        AdUtils.applyColorMatrix(r6,effectPreview10);

        float[] r7 = {1f, 0f, 0f, 0f, -60f, 0f, 1f, 0f, 0f, -60f, 0f, 0f, 1f, 0f, -90f, -0.213f, -0.715f, -0.072f, 0, 255};
        AdUtils.applyColorMatrix(r7,effectPreview11);

        float[] r8 = {1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 90f, 0.213f, 0.715f, 0.072f, 0, 255};
        AdUtils.applyColorMatrix(r8,effectPreview12);

        float[] r9 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1f, 0, 0, 0, 0};
        AdUtils.applyColorMatrix(r9,effectPreview13);

        float[] r10 = {1.375f, 0f, 0f, 0f, 0f, 0f, 1.390625f, 0f, 0f, 0f, 0f, 0f, 1.1640625f, 0f, 0f, 0f, 0f, 0f, 1.6796875f, 0f};
        AdUtils.applyColorMatrix(r10,effectPreview14);

        float[] r11 = {1.5234375f, 0f, 0f, 0f, 0f, 0f, 1.203125f, 0f, 0f, 0f, 0f, 0f, 1.015625f, 0f, 0f, 0f, 0f, 0f, 1.28125f, 0f};
        AdUtils.applyColorMatrix(r11,effectPreview15);

        float[] r12 = {1.0390625f, 0f, 0f, 0f, 0f, 0f, 1.3671875f, 0f, 0f, 0f, 0f, 0f, 1.5f, 0f, 0f, 0f, 0f, 0f, 1.4921875f, 0f};
        AdUtils.applyColorMatrix(r12,effectPreview16);

        float[] r13 = {1.5625f, 0f, 0f, 0f, 0f, 0f, 1.565625f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1.5234375f, 0f};
        AdUtils.applyColorMatrix(r13,effectPreview17);

        float[] r14 = {0.9609375f, 0f, 0f, 0f, 0f, 0f, 1.6171875f, 0f, 0f, 0f, 0f, 0f, 1.40625f, 0f, 0f, 0f, 0f, 0f, 0.8046875f, 0f};
        AdUtils.applyColorMatrix(r14,effectPreview18);

        float[] r15 = {0.7109375f, 0f, 0f, 0f, 0f, 0f, 1.34375f, 0f, 0f, 0f, 0f, 0f, 1.35625f, 0f, 0f, 0f, 0f, 0f, 1.9921875f, 0f};
        AdUtils.applyColorMatrix(r15,effectPreview19);

        float[] r16 = {1.0703125f, 0f, 0f, 0f, 0f, 0f, 1.25f, 0f, 0f, 0f, 0f, 0f, 1.140625f, 0f, 0f, 0f, 0f, 0f, 1.4140625f, 0f};
        AdUtils.applyColorMatrix(r16,effectPreview20);

        float[] r17 = {1.1953125f, 0f, 0f, 0f, 0f, 0f, 0.671875f, 0f, 0f, 0f, 0f, 0f, 0.3984375f, 0f, 0f, 0f, 0f, 0f, 0.7265625f, 0f};
        AdUtils.applyColorMatrix(r17,effectPreview21);

        float[] r18 = {1.1953125f, 0f, 0f, 0f, 0f, 0f, 0.671875f, 0f, 0f, 0f, 0f, 0f, 0.3984375f, 0f, 0f, 0f, 0f, 0f, 1.8671875f, 0f};
        AdUtils.applyColorMatrix(r18,effectPreview22);

    }

    /**
     * Collapses every bottom panel and takes the current sticker out of edit mode. Every panel
     * button except text calls it before showing its own panel, and so does save.
     */
    public void hideAllPanels() {
        effectListScroll.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        backgroundList.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);

        StickerView currentSticker = currentStickerView;
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }

    }


    public OuterRefHolder outerRefHolder=new OuterRefHolder() {

    };

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current laid-out size; Bitmap.createBitmap
     * throws IllegalArgumentException when the width or height is 0.
     */
    public final Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Dialog that builds a text sticker: the user enters text and styles previewText with a font,
     * size, colour, gradient or emboss. Closing the dialog snapshots the text frame into a
     * StickerView on mainframe, with all results written directly into the enclosing activity's
     * fields.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {
        public Activity activity;
        public ArrayList<Typeface> fonts = new ArrayList<>();
        public Spinner spinFont;
        public ImageView closebtn, colorbtn,editbtn;
        public TextView txtdone;
        public LinearLayout setdata,ll_editlayer;
        public FontAdapter fontAdapter;
        public Shader textShader;
        /**
         * TextSize starts at 30 to match the size seek bar's initial progress; gradientWidth and
         * gradientHeight hold previewText's size at the last gradient click.
         */
        public int TextSize = 30,gradientWidth,gradientHeight;
        public RadioGroup rg;
        public GradientHelper gradientHelper;
        public TextView gradientView;
        public Random random = new Random();
        public FrameLayout layoutFLText;
        public SeekBar sizeseekbar;


        public TextDailog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * Binds the custom_dailog views and assigns the activity's getText and previewText, so
         * those fields are valid only after this has run.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);

            getText = (EditText) findViewById(R.id.ET_text);
            ll_editlayer = (LinearLayout) findViewById(R.id.ll_Editlayer);

            txtdone = (TextView) findViewById(R.id.ed_done);
            txtdone.setOnClickListener(this);

            previewText = (TextView) findViewById(R.id.TV_Text);
            closebtn = (ImageView) findViewById(R.id.dailog_close);
            colorbtn = (ImageView) findViewById(R.id.colorpic);

            closebtn.setOnClickListener(this);
            colorbtn.setOnClickListener(this);

            editbtn = (ImageView)findViewById(R.id.edittxt);
            editbtn.setOnClickListener(this);

            gradientView = (TextView) findViewById(R.id.btn);
            rg = (RadioGroup) findViewById(R.id.rg);
            layoutFLText = (FrameLayout) findViewById(R.id.FLText);
            setdata = (LinearLayout) findViewById(R.id.setdata);

            // Eleven fonts feed the spinner adapter; their order must match the index-to-asset
            // mapping in onItemSelected.
            fonts = new ArrayList<>();
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));


            spinFont = (Spinner) findViewById(R.id.spinnerFont);
            fontAdapter = new FontAdapter(activity, fonts, "Font");
            spinFont.setAdapter(fontAdapter);

            spinFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Loads the font at the same index again from its asset path; a position
                    // outside 0 to 10 leaves the typeface unchanged.
                    if (i == 0) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f3.TTF"));
                    } else if (i == 1) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f4.TTF"));
                    } else if (i == 2) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f5.ttf"));
                    } else if (i == 3) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f6.ttf"));
                    } else if (i == 4) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f16.ttf"));
                    } else if (i == 5) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f18.TTF"));
                    } else if (i == 6) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f19.TTF"));
                    } else if (i == 7) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f20.otf"));
                    } else if (i == 8) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f24.TTF"));
                    } else if (i == 9) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f26.TTF"));
                    } else if (i == 10) {
                        outerEditor().previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f28.TTF"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            sizeseekbar = (SeekBar) findViewById(R.id.size);
            // Size runs from 0 to 70 and starts at 30. setTextSize takes the value in scaled
            // pixels, so progress 0 gives text of size 0.
            sizeseekbar.setMax(70);
            sizeseekbar.setProgress(30);
            sizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    TextSize = i;
                    outerEditor().previewText.setTextSize(TextSize);


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            gradientView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The gradient is sized to previewText's current width and height, so it spans
                    // the whole text.
                    gradientWidth = outerEditor().previewText.getWidth();
                    gradientHeight = outerEditor().previewText.getHeight();
                    Point size = new Point(gradientWidth, gradientHeight);
                    gradientHelper = new GradientHelper(activity, size);
                    // Picks one of three shader kinds at random: 0 is linear from corner to
                    // corner, 1 is radial around a random point, 2 is sweep around a random point.
                    int shaderType = random.nextInt(3);
                    if (shaderType == 0) {
                        textShader = new LinearGradient(0, 0, gradientHelper.size.x, gradientHelper.size.y,
                                gradientHelper.getColors(), null, gradientHelper.getTileMode());
                        previewText.setText(finalText);
                    } else if (shaderType == 1) {
                        // The radius is 1 plus a random offset, so it is never below 1;
                        // RadialGradient rejects a radius of 0.
                        textShader = new RadialGradient(gradientHelper.random.nextInt(gradientHelper.size.x),
                                gradientHelper.random.nextInt(gradientHelper.size.y),
                                1 + gradientHelper.random.nextInt(gradientHelper.size.x),
                                gradientHelper.getColors(), null, gradientHelper.getTileMode());
                        previewText.setText(finalText);
                    } else {
                        textShader = new SweepGradient(gradientHelper.random.nextInt(gradientHelper.size.x),
                                gradientHelper.random.nextInt(gradientHelper.size.y),
                                gradientHelper.getColors(), null);
                        previewText.setText(finalText);
                    }
                    // workaround for setting shader needs hardware acceleration off
                    previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewText.getPaint().setShader(textShader);
                }
            });

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Normal clears the mask filter. Emboss and deboss use light directions {1, 5,
                    // 1} and {0, -1, 0.5}, both with ambient 0.8 and blur radius 7, and specular 8
                    // against 13.
                    if (i == R.id.rb_normal) {
                        previewText.getPaint().setMaskFilter(null);
                    } else if (i == R.id.rb_emboss) {
                        EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 5, 1}, .8f, 8, 7);
                        previewText.getPaint().setMaskFilter(filter);
                    } else if (i == R.id.rb_deboss) {
                        EmbossMaskFilter filter = new EmbossMaskFilter(
                                new float[]{0, -1, 0.5f}, 0.8f, 13, 7);
                        previewText.getPaint().setMaskFilter(filter);
                    }
                }
            });

        }


        /**
         * Handles the dialog's own buttons: entering edit mode, confirming text, closing into a
         * sticker and picking a colour.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Shows the text entry layer and hides the close button and the style controls
                // while editing.
                case R.id.edittxt:
                    ll_editlayer.setVisibility(View.VISIBLE);
                    closebtn.setVisibility(View.GONE);
                    setdata.setVisibility(View.GONE);
                    break;
                case R.id.ed_done:
                    // Empty input only sets an error on the field, and the entry layer stays open.
                    if (getText.getText().toString().isEmpty()) {
                        getText.setError("Please Enter Text");
                    } else {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtdone.getWindowToken(), 0);
                        ll_editlayer.setVisibility(View.GONE);
                        closebtn.setVisibility(View.VISIBLE);
                        setdata.setVisibility(View.VISIBLE);
                        // The text is stored, copied to the preview and then cleared from the
                        // input, so the next edit starts empty.
                        finalText = getText.getText().toString();
                        previewText.setText(getText.getText().toString());
                        getText.getText().clear();
                    }
                    break;
                case R.id.dailog_close:

                    // Closing always adds a sticker, even when no text was confirmed. Its bitmap
                    // is whatever the FLText frame draws now, including any shader or mask filter
                    // set on previewText.
                    textBitmap = createBitmapFromView(layoutFLText);
                    stickerView = new StickerView(Image_Editing.this);
                    stickerView.setBitmap(textBitmap);
                    stickerView.setOperationListener(new StickerOperationListener(Image_Editing.this));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The sticker fills mainframe, so it is part of the bitmap drawn on save.
                    mainframe.addView(stickerView, params);
                    stickerViews.add(stickerView);

                    // Moves edit mode to the new sticker: the previous current one is deselected
                    // first, so only one sticker is in edit at a time.
                    if (currentStickerView != null) {
                        currentStickerView.setInEdit(false);
                    }
                    currentStickerView = stickerView;
                    currentStickerView.setInEdit(true);

                    dismiss();
                    break;
                case R.id.colorpic:
                    // Colour picking needs preview text; with none, a toast is shown and no picker
                    // opens.
                    if (previewText.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Image_Editing editing = Image_Editing.this;
                        // The builder is set up field by field: white or the last colour as
                        // initial colour, flower wheel at density 12, and a ColorChangeListener
                        // for live changes. It also gets ok and cancel buttons and an editable
                        // colour field in colorPrimary.
                        ColorPickerDialogBuilder cp = new ColorPickerDialogBuilder(editing);
                        // colorValue starts at opaque white, so the picker opens on white
                        // until a colour is chosen.
                        cp.initialColors[0] = editing.colorValue;

                        cp.colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
                        cp.colorPickerView.setDensity(12);
                        cp.colorPickerView.colorChangedListeners.add(new ColorChangeListener(editing));
                        ColorPickerClickListener colorListener = new ColorPickerClickListener() {
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The mask filter and shader are cleared first because a shader
                                // left by the gradient button would otherwise paint over the
                                // chosen text colour.
                                editing.previewText.getPaint().setMaskFilter(null);
                                editing.previewText.getPaint().setShader(null);
                                editing.previewText.setTextColor(selectedColor);
                                StringBuilder colorHex = null;
                                if (allColors != null) {
                                    for (Integer color : allColors) {
                                        if (color != null) {
                                            if (colorHex == null) {
                                                colorHex = new StringBuilder("Color List:");
                                            }
                                            colorHex.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }
                            }
                        };
                        // The ok button goes through ColorPickerDialogBuilder$1 with cp and
                        // colorListener, which receives the selected colour.
                        cp.dialogBuilder.setPositiveButton("ok", new ColorPickerDialogBuilder$1(cp, colorListener));
                        // Cancel does nothing beyond closing the picker.
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        cp.dialogBuilder.setNegativeButton("cancel", cancelListener);
                        cp.colorEditEnabled = true;
                        cp.colorPickerView.setColorEditTextColor(editing.getResources().getColor(R.color.colorPrimary));
                        cp.build().show();

                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * Returns the enclosing activity; the anonymous listeners use it to reach previewText.
         */
        final Image_Editing outerEditor() {
            return Image_Editing.this;
        }
    }
}
