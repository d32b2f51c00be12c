/*
 * Checks the screen shown after saving an image: before each test a green 50 x 50 JPEG is written
 * to the "Auto Cut Paste" folder of external storage, its path is put in the static
 * AppConstants.savedImagePath, and a fresh ShareActivity is built. The tests check the preview and
 * path, the SEND intent each app button starts with a FileProvider content URI, the chooser, and
 * the navigation buttons, with interstitial closes counted by countShows.
 */
package cyvobex.autocutpaste.autoerase.photoeditor;

import static cyvobex.autocutpaste.autoerase.photoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.My_Creation_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.ShareActivity;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    ShareActivity share;

    @Before
    public void save() throws Exception {
        // FileProvider keeps the first test's storage root; each Robolectric test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is opened by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "Auto Cut Paste");
        dir.mkdirs();
        // A fixed name, so the share URI can be checked by its ending.
        File file = new File(dir, "20261212_101010.jpeg");
        Bitmap frame = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Set before the activity is built, as the screen shows this path in pathText.
        AppConstants.savedImagePath = file.getPath();
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void showsTheSavedImageAndItsPathAndOpensItFullScreen() {
        assertEquals(AppConstants.savedImagePath, share.pathText.getText().toString());
        assertNotNull(share.finalImageView.getDrawable());
        share.finalImageView.performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void eachAppGetsTheImageOrATooltipWhenMissing() {
        // Three arrays kept in step: button, target package, and the name used in the missing-app
        // toast.
        int[] buttons = {R.id.ivWhatsApp, R.id.ivFacebook, R.id.ivInstagram, R.id.ivHike};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike"};
        String[] names = {"WhatsApp", "Facebook", "Instagram", "Hike"};
        for (int i = 0; i < buttons.length; i++) {
            // Robolectric starts these intents without checking that the app is installed, so each
            // click records a SEND.
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(packages[i], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("cyvobex.autocutpaste.autoerase.photoeditor.fileprovider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/20261212_101010.jpeg"));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Auto Cut Paste"));
        }
        // From here a start that no installed activity resolves fails; none of the four apps is
        // installed, so each click shows its toast instead.
        shadowOf(app()).checkActivities(true);
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareMoreOpensTheChooserWithTheImage() {
        share.whatsAppView.performClick();
        // Takes the WhatsApp intent off the queue, so the next started intent is the chooser.
        shadowOf(app()).getNextStartedActivity();
        share.shareMoreView.performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a SEND carrying the same imageUri the screen holds.
        assertEquals(share.imageUri, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void myCreationBackAndTheBackImageNavigate() {
        int[] shows = countShows(share.interstitialAd);
        share.myCreationLayout.performClick();
        started(My_Creation_Activity.class);
        assertTrue(share.isFinishing());
        // Exactly one interstitial closed before My Creation opened.
        assertEquals(1, shows[0]);
        // A new screen, since the first one has finished.
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class).setup().get();
        again.backButton.performClick();
        started(Menu_Activity.class);
        again.onBackPressed();
        started(Menu_Activity.class);
    }
}
