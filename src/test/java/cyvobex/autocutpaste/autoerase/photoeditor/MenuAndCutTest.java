package cyvobex.autocutpaste.autoerase.photoeditor;

import static cyvobex.autocutpaste.autoerase.photoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import com.google.android.gms.ads.AdRequest;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.CameraActivity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Erase_Lasso_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.My_Creation_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;
import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class MenuAndCutTest {
    /**
     * Runs after every test, so a test that turned ads off leaves them on again for the next one.
     */
    @After
    public void fill() {
        AdRequest.noFill = false;
    }

    /** A white picture with a red square in its middle, written where the gallery would give it. */
    static Uri picture() throws Exception {
        // 60 x 60 white picture; the loops paint x and y from 20 to 39 red, so (2, 2) is
        // background and (30, 30) lies inside the square, as the auto-cut test checks.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 20; x < 40; x++) {
            for (int y = 20; y < 40; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // Always the same cache file, so each call overwrites the previous picture.
        File file = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Menu_Activity menuWithPick() throws Exception {
        Menu_Activity menu = Robolectric.buildActivity(Menu_Activity.class).setup().get();
        // Request code 2 is the one the gallery pick uses, as clickMenu asserts; calling
        // onActivityResult directly stands for the gallery coming back.
        menu.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picture()));
        return menu;
    }

    static void clickMenu(Menu_Activity menu) {
        // started() takes the next started intent from the queue, so each check follows its own
        // click. The gallery is checked through the for-result record instead, by its code and
        // ACTION_PICK.
        menu.cameraButton.performClick();
        started(CameraActivity.class);
        menu.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        menu.myCreationButton.performClick();
        started(My_Creation_Activity.class);
    }

    @Test
    public void menuOpensEachScreenAfterTheAdWhenOneIsLoaded() {
        Menu_Activity menu = Robolectric.buildActivity(Menu_Activity.class).setup().get();
        assertNotNull(menu.adView);
        // Wraps the ad's listener before any click, so each later close of the interstitial adds
        // one to shows[0].
        int[] shows = countShows(menu.interstitialAd);
        clickMenu(menu);
        // One close per each of the three buttons: each screen opened only after an interstitial
        // had closed.
        assertEquals(3, shows[0]);
        menu.onBackPressed();
        started(Main2Activity.class);
    }

    @Test
    public void menuOpensEachScreenDirectlyWithoutAd() {
        // Set before the activity is built, so the banner gets no fill and adView stays null; the
        // buttons must then open their screens with no close to wait for.
        AdRequest.noFill = true;
        Menu_Activity menu = Robolectric.buildActivity(Menu_Activity.class).setup().get();
        assertNull(menu.adView);
        clickMenu(menu);
    }

    @Test
    public void cameraPictureOpensTheEraseScreenAndCancelCloses() {
        // Building the activity itself starts the capture for a result, so the capture intent is
        // already recorded.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Feeds a bitmap under the "data" extra; sameAs compares pixels, not identity.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(ImageHolder.bitmap.sameAs(photo));
        started(Erase_Lasso_Activity.class);
        assertTrue(camera.isFinishing());

        CameraActivity cancelled = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent second = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // Drops every recorded start, so the null check below only sees what the cancelled result
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(cancelled).receiveResult(second, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void autoCutUploadsThePickAndOpensTheCutOut() throws Exception {
        // Tolerates a server already started by an earlier test.
        startServer();
        Menu_Activity menu = menuWithPick();
        // Set after the activity is built and before the click, so the upload goes to the stub
        // server's segment path.
        menu.segmentUrl = "http://127.0.0.1:8642/segment";
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_cut_btn).performClick();
        assertTrue(menu.progressDialog.isShowing());
        assertEquals("Auto Cutting., please wait.", shadowOf(menu.progressDialog).getMessage());
        // Idles the main looper until the upload's worker thread has posted back and the dialog
        // has closed; fails after 10 s.
        waitFor(() -> !menu.progressDialog.isShowing());
        started(Erase_Lasso_Activity.class);
        assertTrue(menu.isFinishing());
        // The white corner comes back transparent and the centre of the red square opaque and
        // mostly red, so the cut-out kept the object and dropped the background.
        assertEquals(0, Color.alpha(ImageHolder.bitmap.getPixel(2, 2)));
        assertEquals(255, Color.alpha(ImageHolder.bitmap.getPixel(30, 30)));
        assertTrue(Color.red(ImageHolder.bitmap.getPixel(30, 30)) > 200);
    }

    @Test
    public void autoCutErrorClosesTheDialogAndStays() throws Exception {
        startServer();
        Menu_Activity menu = menuWithPick();
        // A path the server doesn't answer with a cut-out, so the request fails and the menu must
        // neither finish nor start a screen.
        menu.segmentUrl = "http://127.0.0.1:8642/missing";
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_cut_btn).performClick();
        waitFor(() -> !menu.progressDialog.isShowing());
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A pick that can't be opened is not uploaded.
        menu.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app().getCacheDir(), "gone.png"))));
        // gone.png is never written, so opening it fails and a toast is shown in place of the
        // progress dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_cut_btn).performClick();
        assertEquals("Can't open this image", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.progressDialog.isShowing());
    }

    @Test
    public void manualCutOpensThePickInTheEraseScreen() throws Exception {
        Menu_Activity menu = menuWithPick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // Cleared first, so the non-null check below proves the manual button set it, not an
        // earlier test.
        ImageHolder.bitmap = null;
        choice.findViewById(R.id.manual_cut_btn).performClick();
        assertFalse(choice.isShowing());
        // Robolectric's MediaStore hands back a blank bitmap in place of the decoded pick.
        assertNotNull(ImageHolder.bitmap);
        started(Erase_Lasso_Activity.class);
        assertTrue(menu.isFinishing());
    }

    /** Where bitmap pixel (x, y) shows on the erase screen's image view. */
    static float[] onScreen(Erase_Lasso_Activity erase, float x, float y) {
        float[] point = {x, y};
        // The image view's matrix carries bitmap coordinates into view coordinates, so touches
        // land on the intended pixels whatever the scaling.
        erase.imageView.getImageMatrix().mapPoints(point);
        return point;
    }

    static void touchBitmap(Erase_Lasso_Activity erase, int action, float x, float y) {
        float[] point = onScreen(erase, x, y);
        touch(erase.imageView, action, point[0], point[1]);
    }

    @Test
    public void eraseClearsAlongTheDragAndLassoClearsOutsideThePath() {
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ImageHolder.bitmap = red;
        Erase_Lasso_Activity erase = Robolectric.buildActivity(Erase_Lasso_Activity.class).setup().get();
        // Lets posted main-looper work run before the image matrix is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(erase.eraseButton.isSelected());
        float[] from = onScreen(erase, 10, 50), to = onScreen(erase, 90, 50);
        // Drags along row 50 from x 10 to x 90 in ten moves; (50, 50) is on the path, (50, 20) is
        // 30 pixels off it.
        drag(erase.imageView, from[0], from[1], to[0], to[1]);
        Bitmap work = erase.workingBitmap;
        assertEquals(0, Color.alpha(work.getPixel(50, 50)));
        assertEquals(255, Color.alpha(work.getPixel(50, 20)));
        // The picture handed in stays red, so the screen edits its own workingBitmap.
        assertEquals(255, Color.alpha(red.getPixel(50, 50)));

        erase.lassoButton.performClick();
        assertTrue(erase.lassoButton.isSelected());
        assertFalse(erase.eraseButton.isSelected());
        // Lasso outline from (30, 10) to (70, 40); after the lift, (50, 25) inside keeps its alpha
        // while (5, 5) and (50, 90), both opaque before, are cleared.
        touchBitmap(erase, MotionEvent.ACTION_DOWN, 30, 10);
        touchBitmap(erase, MotionEvent.ACTION_MOVE, 70, 10);
        touchBitmap(erase, MotionEvent.ACTION_MOVE, 70, 40);
        touchBitmap(erase, MotionEvent.ACTION_MOVE, 30, 40);
        touchBitmap(erase, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(255, Color.alpha(work.getPixel(50, 25)));
        assertEquals(0, Color.alpha(work.getPixel(5, 5)));
        assertEquals(0, Color.alpha(work.getPixel(50, 90)));

        erase.doneButton.performClick();
        // Identity check: Done publishes the very working bitmap, not a copy.
        assertSame(work, Erase_Lasso_Activity.resultBitmap);
        started(Image_Editing.class);
        assertTrue(erase.isFinishing());
        erase.onBackPressed();
        started(Menu_Activity.class);
    }

    @Test
    public void myCreationListsSavedImagesAndOpensOneFullScreen() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Auto Cut Paste");
        // Built before the folder exists, so the grid starts empty.
        My_Creation_Activity empty = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(0, empty.grid.getAdapter().getCount());

        dir.mkdirs();
        Bitmap noise = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Seed 1 gives the same noise each run; 40 x 40 = 1600 opaque random pixels, filled row by
        // row.
        Random random = new Random(1);
        for (int i = 0; i < 1600; i++) {
            noise.setPixel(i % 40, i / 40, random.nextInt() | 0xFF000000);
        }
        // a, b and c hold PNG data whatever their extension; tiny.jpg stays empty and notes.txt
        // gets 4096 zero bytes, and only the first three are expected in the list.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "tiny.jpg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                if (name.equals("notes.txt")) {
                    out.write(new byte[4096]);
                } else if (!name.equals("tiny.jpg")) {
                    noise.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        ArrayList<String> expected = new ArrayList<>();
        File[] files = dir.listFiles();
        // Walks listFiles backwards, so the expected list holds newest-listed first, the order the
        // activity keeps in its static imagePaths.
        for (int i = files.length - 1; i >= 0; i--) {
            if (files[i].getName().matches("[abc]\\..*")) {
                expected.add(files[i].toString());
            }
        }
        My_Creation_Activity creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(expected, My_Creation_Activity.imagePaths);
        assertEquals(3, creations.grid.getAdapter().getCount());
        // Asking the adapter for the first cell decodes its thumbnail into the ImageView.
        assertNotNull(((ImageView) creations.grid.getAdapter().getView(0, null, creations.grid)).getDrawable());

        // Clicking the second cell opens the full-screen dialog with iv_image.
        creations.grid.performItemClick(null, 1, 1);
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertNotNull(full.getDrawable());
        creations.onBackPressed();
        started(Menu_Activity.class);
    }
}
