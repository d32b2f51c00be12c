/*
 * Robolectric tests that drive Image_Editing through its real views. Before each test an 80x80
 * blue bitmap is placed in Erase_Lasso_Activity.resultBitmap and a fresh activity is set up. Each
 * test then clicks buttons, taps list items or sends touch events, and drains the main looper
 * before it asserts on the photo, panels, stickers, text dialog, saved file and started screens.
 * The helpers here build taps on HorizontalListView children and multi-pointer MotionEvents, and
 * read back an ImageView's color matrix. touch, drag, countShows, started and app come in by
 * static import from TestSupport.
 */
package cyvobex.autocutpaste.autoerase.photoeditor;

import static cyvobex.autocutpaste.autoerase.photoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.RadialGradient;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Erase_Lasso_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.ShareActivity;
import cyvobex.autocutpaste.autoerase.photoeditor.TextDemo.StickerView;
import cyvobex.autocutpaste.autoerase.photoeditor.subclass.HorizontalListView;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class EditingTest {
    Image_Editing editing;

    @Before
    public void open() {
        // The cut-out goes into the static field before the activity is built, so setup finds a
        // known bitmap; each test overwrites whatever an earlier one left there.
        Bitmap cutOut = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.BLUE);
        Erase_Lasso_Activity.resultBitmap = cutOut;
        editing = Robolectric.buildActivity(Image_Editing.class).setup().get();
        idle();
    }

    /**
     * Runs every task already queued on the main looper, so work the activity posted has happened
     * before a test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        editing.findViewById(id).performClick();
        idle();
    }

    /** A tap on the list's item at that position. */
    static void tapItem(HorizontalListView list, int position) {
        // getChildAt takes an index among the list's current children. It matches the adapter
        // position only while the list is not scrolled.
        View item = list.getChildAt(position);
        // Down and up at the item's horizontal center, 10 px from the list's top, with no movement
        // between, so the list reads it as a tap rather than a drag.
        touch(list, MotionEvent.ACTION_DOWN, item.getLeft() + item.getWidth() / 2f, 10);
        touch(list, MotionEvent.ACTION_UP, item.getLeft() + item.getWidth() / 2f, 10);
    }

    /**
     * Copies out the 20-value array of the view's ColorMatrixColorFilter; a view without that kind
     * of filter makes the cast or the call fail.
     */
    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /**
     * Takes x,y pairs and makes one pointer per pair, with ids 0, 1 and so on. For example,
     * fingers(ACTION_MOVE, 100, 100, 180, 100) gives pointer 0 at (100,100) and pointer 1 at
     * (180,100). An odd trailing value is dropped because length/2 rounds down.
     */
    static MotionEvent fingers(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesThePhotoAndPinchScalesIt() {
        ImageView photo = editing.photoView;
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger lands 40 px to the right; its pointer index 1 is packed into the
        // action bits above ACTION_POINTER_INDEX_SHIFT.
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 140, 100));
        // The second finger moves to 180, so the fingers are now 80 px apart instead of 40; 80/40
        // = 2 gives a scale of 2 on both axes.
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 100, 180, 100));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 180, 100));
        photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 100, 100));
        // The first finger never moved during the pinch, so no translation builds up.
        assertEquals(0f, photo.getTranslationX(), 0.01f);

        // A one-finger drag on the frame, not on the photo, moves the photo by the same offsets:
        // 130-100 = 30 and 120-100 = 20.
        drag(editing.mainframe, 100, 100, 130, 120);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
    }

    @Test
    public void eachEffectAppliesWhatItsThumbnailShowsAndOriginalRestores() throws Exception {
        click(R.id.effect);
        assertEquals(View.VISIBLE, editing.effectListScroll.getVisibility());
        HashSet<String> effects = new HashSet<>();
        // The thumbnails' ids ef1 to ef22 are read from R.id by reflection; after each click the
        // photo must carry exactly that thumbnail's matrix.
        for (int i = 1; i <= 22; i++) {
            ImageView thumbnail = editing.findViewById(R.id.class.getField("ef" + i).getInt(null));
            thumbnail.performClick();
            assertArrayEquals("ef" + i, matrix(thumbnail), matrix(editing.photoView), 0);
            effects.add(Arrays.toString(matrix(thumbnail)));
        }
        // Collecting the matrices as strings shows that all 22 effects differ from one another.
        assertEquals(22, effects.size());
        editing.original.performClick();
        // Original puts back the identity matrix rather than removing the filter, since matrix()
        // still finds a ColorMatrixColorFilter.
        assertArrayEquals(new ColorMatrix().getArray(), matrix(editing.photoView), 0);
    }

    @Test
    public void opacityBarSetsOpacityAndFlipMirrorsThenRestores() {
        click(R.id.opacity);
        assertEquals(View.VISIBLE, editing.opacityLayout.getVisibility());
        // Alpha is progress over the bar's maximum, so 40 giving 0.4 shows that the maximum is
        // 100.
        editing.opacitySeekBar.setProgress(40);
        assertEquals(0.4f, editing.photoView.getAlpha(), 0.001f);
        click(R.id.flip);
        // Flip adds 180 degrees each time and also closes the opacity panel; the second flip
        // reaches 360, not 0.
        assertEquals(180f, editing.photoView.getRotationY(), 0);
        assertEquals(View.GONE, editing.opacityLayout.getVisibility());
        click(R.id.flip);
        assertEquals(360f, editing.photoView.getRotationY(), 0);
    }

    @Test
    public void panelsHideEachOther() {
        click(R.id.effect);
        click(R.id.background);
        assertEquals(View.GONE, editing.effectListScroll.getVisibility());
        assertEquals(View.VISIBLE, editing.backgroundList.getVisibility());
        click(R.id.stickers);
        assertEquals(View.GONE, editing.backgroundList.getVisibility());
        assertEquals(View.VISIBLE, editing.stickerList.getVisibility());
        click(R.id.closelist);
        // closelist hides the shared container and the open list with it.
        assertEquals(View.GONE, editing.listContainer.getVisibility());
        assertEquals(View.GONE, editing.stickerList.getVisibility());
    }

    @Test
    public void backgroundTapPutsItBehindThePhotoAndSaveWritesTheFrame() throws Exception {
        click(R.id.background);
        // The background panel lays out all 15 items; item 3 is expected to be the nt4 drawable,
        // compared by its top-left pixel.
        assertEquals(15, editing.backgroundList.getChildCount());
        tapItem(editing.backgroundList, 3);
        int nt4 = BitmapFactory.decodeResource(editing.getResources(), R.drawable.nt4).getPixel(0, 0);
        assertEquals(nt4, ((BitmapDrawable) editing.backgroundView.getDrawable()).getBitmap().getPixel(0, 0));

        // Counting starts before the first save click; after the three save attempts below, the
        // interstitial has been shown once.
        int[] shows = countShows(editing.mInterstitialAd);
        click(R.id.save);
        // Without the storage permission, save asks for it with request code 20. Robolectric
        // records the prompt as a started ACTION_REQUEST_PERMISSIONS intent, and nothing else is
        // started.
        ShadowActivity.PermissionsRequest request = shadowOf(editing).getLastRequestedPermission();
        assertEquals(20, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Once granted the save goes on; a file where the folder goes makes the write fail.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Auto Cut Paste");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        editing.onRequestPermissionsResult(20, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(editing.isFinishing());
        folder.delete();
        // With the blocking file gone, this click saves directly because the permission is now
        // granted.
        click(R.id.save);
        File saved = new File(AppConstants.savedImagePath);
        assertTrue(saved.getParent().endsWith("/Auto Cut Paste"));
        Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is the whole frame. Its width matches mainframe, and its corner pixel
        // matches nt4 within 8 per channel.
        assertEquals(editing.mainframe.getWidth(), frame.getWidth());
        int corner = frame.getPixel(2, 2);
        assertEquals(Color.red(nt4), Color.red(corner), 8);
        assertEquals(Color.green(nt4), Color.green(corner), 8);
        assertEquals(Color.blue(nt4), Color.blue(corner), 8);
        Intent share = started(ShareActivity.class);
        assertTrue(editing.isFinishing());
        assertEquals(1, shows[0]);
        // Recreated after its process was killed, the share screen still has the path.
        AppConstants.savedImagePath = null;
        // The new ShareActivity can only get the path from the intent the editor sent, since the
        // static path is null by then.
        assertEquals(saved.getPath(), Robolectric.buildActivity(ShareActivity.class, share).setup().get().imagePath);
    }

    @Test
    public void stickersAreAddedMovedSwitchedAndDeleted() {
        click(R.id.stickers);
        HorizontalListView list = editing.stickerList;
        // The list holds 37 stickers. Dragging 200 px to the left scrolls it so the first child
        // starts more than 150 px past the left edge.
        assertEquals(37, list.getAdapter().getCount());
        drag(list, 300, 10, 100, 10);
        assertTrue(list.getChildAt(0).getLeft() < -150);
        assertTrue(editing.stickerViews.isEmpty());
        // These taps hit visible children 3 and 4; each adds a sticker, and the later one becomes
        // the current sticker in edit mode.
        tapItem(list, 3);
        tapItem(list, 4);
        idle();
        StickerView first = (StickerView) editing.stickerViews.get(0), second = (StickerView) editing.stickerViews.get(1);
        assertSame(second, editing.currentStickerView);
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        // Both stickers start at the same place, so this point 40 px inside the first also lies on
        // the second.
        float x = first.left + 40, y = first.top + 40;
        drag(editing.mainframe, x, y, x + 150, y);
        // The moved sticker is the second one, on top and in edit mode: it ends 150 px right of
        // the first, which stays where it was.
        assertEquals(first.left + 150, second.left, 1);
        // The old point now lies only on the first sticker, so tapping it makes the first current
        // and takes the second out of edit mode.
        touch(editing.mainframe, MotionEvent.ACTION_DOWN, x, y);
        touch(editing.mainframe, MotionEvent.ACTION_UP, x, y);
        assertSame(first, editing.currentStickerView);
        assertFalse(second.inEdit);

        // A press on the first sticker's top-left corner deletes it from stickerViews and from the
        // frame.
        touch(editing.mainframe, MotionEvent.ACTION_DOWN, first.left, first.top);
        assertEquals(1, editing.stickerViews.size());
        assertEquals(-1, editing.mainframe.indexOfChild(first));
        touch(editing.mainframe, MotionEvent.ACTION_DOWN, second.left + 40, second.top + 40);
        assertTrue(second.inEdit);
        // Clicking the frame itself takes the remaining sticker out of edit mode.
        click(R.id.main_frame);
        assertFalse(second.inEdit);
    }

    @Test
    public void textDialogStylesTheTextAndPutsItOnTheFrame() {
        click(R.id.text);
        Image_Editing.TextDailog dialog = editing.textDialog;
        assertTrue(dialog.isShowing());
        // Before any text is entered, the color button only shows a toast, and done with an empty
        // field sets an error on the input.
        dialog.colorbtn.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        dialog.txtdone.performClick();
        assertEquals("Please Enter Text", editing.getText.getError().toString());

        editing.getText.setText("Hello");
        dialog.txtdone.performClick();
        idle();
        assertEquals("Hello", editing.previewText.getText().toString());
        assertEquals(View.VISIBLE, dialog.setdata.getVisibility());
        assertEquals(11, dialog.spinFont.getAdapter().getCount());
        float mono = editing.previewText.getPaint().measureText("Hello");
        // Picking font 3 must change the measured width of Hello by more than 0.5 px.
        dialog.spinFont.setSelection(3);
        idle();
        assertNotEquals(mono, editing.previewText.getPaint().measureText("Hello"), 0.5f);
        dialog.sizeseekbar.setProgress(50);
        // Size progress is taken as sp, so 50 times scaledDensity gives the expected pixel size.
        assertEquals(50 * editing.getResources().getDisplayMetrics().scaledDensity, editing.previewText.getTextSize(), 0.01f);
        idle();
        int[] shaderType = {0};
        // Only nextInt(int) is overridden, so whatever bound the dialog passes, the gradient kind
        // it draws is the value in shaderType[0].
        dialog.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return shaderType[0];
            }
        };
        dialog.gradientView.performClick();
        assertNotNull(editing.previewText.getPaint().getShader());
        // A radial gradient over text 1 px wide still gets a radius above 0.
        shaderType[0] = 1;
        // Shrinking the preview to 1x1 px checks the radius against RadialGradient, which rejects
        // a radius of 0 or less.
        editing.previewText.layout(0, 0, 1, 1);
        dialog.gradientView.performClick();
        assertTrue(editing.previewText.getPaint().getShader() instanceof RadialGradient);
        dialog.rg.check(R.id.rb_emboss);
        assertTrue(editing.previewText.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        dialog.rg.check(R.id.rb_normal);
        assertNull(editing.previewText.getPaint().getMaskFilter());

        dialog.colorbtn.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is the latest dialog, and its color wheel is found by searching the window's
        // view tree.
        ColorPickerView wheel = find((ViewGroup) picker.getWindow().getDecorView());
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f);
        // A touch at 90% of the width on the middle line picks a color other than -1, which is
        // white.
        assertNotEquals(-1, editing.colorValue);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming applies the picked color to the preview and removes the gradient shader.
        assertEquals(editing.colorValue, editing.previewText.getCurrentTextColor());
        assertNull(editing.previewText.getPaint().getShader());

        // Closing the dialog turns the text into a StickerView on the frame, current and in edit
        // mode, with its bitmap as wide as the dialog's text layout.
        dialog.closebtn.performClick();
        assertFalse(dialog.isShowing());
        assertSame(editing.stickerView, editing.currentStickerView);
        assertTrue(editing.stickerView.inEdit);
        assertEquals(editing.mainframe, editing.stickerView.getParent());
        assertEquals(dialog.layoutFLText.getWidth(), editing.stickerView.bitmap.getWidth());
    }

    /**
     * Depth-first search of the view tree for the first ColorPickerView; it returns null if there
     * is none.
     */
    static ColorPickerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ColorPickerView found = child instanceof ColorPickerView ? (ColorPickerView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void backOpensTheMenuAndTheBackImageCloses() {
        editing.onBackPressed();
        started(Menu_Activity.class);
        // A second instance checks that the back image finishes its own screen.
        Image_Editing other = Robolectric.buildActivity(Image_Editing.class).setup().get();
        other.back.performClick();
        assertTrue(other.isFinishing());
    }
}
