/*
 * Runs the main menu, whose camera, gallery and saved-images buttons each show a loaded
 * interstitial instead of navigating whenever one is ready. A picked gallery image opens a dialog
 * with two choices. Manual cut decodes the image into ImageHolder.bitmap and opens
 * Erase_Lasso_Activity. Auto cut JPEG-encodes it into formFields and fileParts, which SegmentTask
 * posts through postMultipart to the segmentation endpoint; the Base64 body_image in the JSON
 * reply is decoded into a bitmap and handed on the same way. onCreate also starts loading a native
 * ad and the interstitial and wires the three buttons.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzagx;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzvg;
import com.google.android.gms.internal.ads.zzwq;
import com.google.android.gms.internal.ads.zzwz;

import cyvobex.autocutpaste.autoerase.photoeditor.R;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import unnamed.MenuInterstitialListener;
import unnamed.MenuNativeAdLoadedListener;
import unnamed.MenuNativeAdListener;
import unnamed.ImageHolder;
import unnamed.AdUtils;

public class Menu_Activity extends AppCompatActivity implements View.OnClickListener {
    public static String boundary = "";

    // Random boundary for the multipart request body
    static {
        StringBuilder sb = new StringBuilder();
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";
        Random rnd = new Random();
        for (int i = 0; i < 32; i++) {
            // The index is drawn below 63, so it picks among the first 63 characters of str; 32
            // picks make a 32-character boundary, set once when the class loads and reused by each
            // postMultipart call.
            sb.append(str.charAt(rnd.nextInt(63)));
        }
        boundary = sb.toString();
    }

    public UnifiedNativeAd adView;
    public int action;
    public ImageView cameraButton;
    public ImageView galleryButton;
    public ImageView myCreationButton;
    public Bitmap resultBitmap;
    public HashMap<String, String> formFields;
    public HashMap<String, byte[]> fileParts;
    public ProgressDialog progressDialog;
    public String segmentUrl = "https://api-us.faceplusplus.com/humanbodypp/v2/segment";
    public InterstitialAd interstitialAd;
    /**
     * Writes formFields as plain parts, then each entry of streamsToUpload as a file part whose
     * filename is the URL-encoded space "+", closes the body and returns the whole response body.
     * On a non-200 code it returns the error body, so callers get the server's error text rather
     * than an exception. It returns an empty array if opening the success stream throws
     * SSLException or the error reply has no body. formFields must not be null; a null or empty
     * upload map just adds no file parts.
     */
    public static byte[] postMultipart(String url, HashMap<String, String> formFields, HashMap<String, byte[]> streamsToUpload) throws Exception {
        HttpURLConnection httpRequest = (HttpURLConnection) (new URL(url)).openConnection();
        httpRequest.setDoOutput(true);
        httpRequest.setUseCaches(false);
        httpRequest.setRequestMethod("POST");
        // 50 s to connect and 100 s to read, since the reply comes only after the server has
        // processed the image.
        httpRequest.setConnectTimeout(50000);
        httpRequest.setReadTimeout(100000);

        httpRequest.setRequestProperty("accept", "*/*");
        httpRequest.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        httpRequest.setRequestProperty("connection", "Keep-Alive");
        httpRequest.setRequestProperty("user-agent", "Mozilla/4.0 (compatible;MSIE 6.0;Windows NT 5.1;SV1)");

        // getOutputStream opens the connection, so every request property must already be set
        // above.
        DataOutputStream request = new DataOutputStream(httpRequest.getOutputStream());

        for (Map.Entry<String, String> pair : formFields.entrySet()) {
            String key = pair.getKey();
            String val = pair.getValue();
            // Each part is a boundary line, a header, a blank line, then the value and CRLF.
            request.writeBytes("--" + boundary + "\r\n");
            request.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            request.writeBytes("\r\n");
            request.writeBytes(val + "\r\n");
        }

        if (streamsToUpload != null && streamsToUpload.size() > 0) {
            for (Map.Entry<String, byte[]> entry : streamsToUpload.entrySet()) {
                request.writeBytes("--" + boundary + "\r\n");
                request.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + URLEncoder.encode(" ", "UTF-8") + "\"\r\n");
                request.writeBytes("\r\n");
                request.write(entry.getValue());
                request.writeBytes("\r\n");
            }
        }

        // The boundary followed by two dashes ends the body; no part may be written after it.
        request.writeBytes("--" + boundary + "--\r\n");
        request.writeBytes("\r\n");
        request.flush();
        request.close();

        InputStream responseStream;
        // Reading the code sends the request and blocks until the reply's status line arrives.
        if (httpRequest.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try {
                responseStream = httpRequest.getInputStream();
            } catch (SSLException e) {
                e.printStackTrace();
                return new byte[0];
            }
        } else {
            responseStream = httpRequest.getErrorStream();
            // An error reply with no body has no error stream.
            if (responseStream == null) {
                return new byte[0];
            }
        }

        ByteArrayOutputStream responseStreamBuffer = new ByteArrayOutputStream();
        int bytesRead;
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at end of stream.
        while ((bytesRead = responseStream.read(buffer)) != -1) {
            responseStreamBuffer.write(buffer, 0, bytesRead);
        }

        byte[] outBytes = responseStreamBuffer.toByteArray();

        responseStream.close();
        return outBytes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 2 matches the gallery pick started in onClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                final Uri selectedImage = data.getData();
                // Both buttons dismiss this dialog first, and tapping outside it does not close
                // it, so the user must pick one.
                final Dialog dialog = new Dialog(Menu_Activity.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.opationchoose_dialog);
                LinearLayout auto_cut = (LinearLayout) dialog.findViewById(R.id.auto_cut_btn);
                auto_cut.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Bitmap b = null;
                        dialog.dismiss();
                        try (InputStream inputStream = Menu_Activity.this.getContentResolver().openInputStream(selectedImage)) {
                            b = BitmapFactory.decodeStream(inputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An image that can't be opened or decoded is not uploaded.
                        if (b == null) {
                            Toast.makeText(Menu_Activity.this, "Can't open this image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                        // Re-encodes as JPEG at quality 80 whatever the source format, so the
                        // uploaded file part is always JPEG.
                        b.compress(Bitmap.CompressFormat.JPEG, 80, stream2);
                        byte[] bitmapData = stream2.toByteArray();
                        // New maps on each pick keep an earlier pick's fields out; SegmentTask
                        // reads these fields, so they must be filled before execute.
                        formFields = new HashMap<>();
                        fileParts = new HashMap<>();
                        formFields.put("api_key", "YOUR_API_KEY");
                        formFields.put("api_secret", "YOUR_API_SECRET");
                        fileParts.put("image_file", bitmapData);
                        try {
                            // execute runs onPreExecute on the UI thread, then doInBackground on a
                            // worker thread.
                            new SegmentTask().execute();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
                LinearLayout manual_cut = (LinearLayout) dialog.findViewById(R.id.manual_cut_btn);
                manual_cut.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        try {
                            // Manual cut loads the full-size bitmap without re-encoding and passes
                            // it through the static ImageHolder.bitmap; finish removes this menu
                            // so back does not return to it.
                            ImageHolder.bitmap = MediaStore.Images.Media.getBitmap(Menu_Activity.this.getContentResolver(), selectedImage);
                            Menu_Activity.this.startActivity(new Intent(Menu_Activity.this, Erase_Lasso_Activity.class));
                            Menu_Activity.this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(Menu_Activity.this, "Can't open this image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Opens Main2Activity and finishes, so back leads there and not to whatever screen sat below.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Main2Activity.class));
        finish();
    }

    /**
     * With an interstitial loaded, a click only shows the ad and records action as 0 for camera, 1
     * for gallery or 2 for saved images; without one it navigates at once. The gallery pick uses
     * request code 2, the code onActivityResult handles.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                action = 0;
                if (interstitialAd.isLoaded()) {
                    showInterstitial();
                } else {
                    startActivity(new Intent(this, CameraActivity.class));
                }
                break;
            case R.id.gallery:
                action = 1;
                if (interstitialAd.isLoaded()) {
                    showInterstitial();
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                }
                break;
            case R.id.mycreation:
                action = 2;
                if (interstitialAd.isLoaded()) {
                    showInterstitial();
                } else {
                    startActivity(new Intent(Menu_Activity.this, My_Creation_Activity.class));
                }
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Preconditions.checkNotNull(this, "context cannot be null");
        // Builds a native-ad loader for the native unit id, adding the loaded listener, options
        // with default video settings and the ad listener. A RemoteException at any step is logged
        // and setup continues.
        zzwz builder = zzwq.zzqb().zzb(this, getString(R.string.Ad_mob_native_advance), new zzanj());
        MenuNativeAdLoadedListener listener = new MenuNativeAdLoadedListener(this);
        try {
            builder.zza(new zzagx(listener));
        } catch (RemoteException e) {
            zzaza.zzd("Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            builder.zza(new zzadz(adOptions));
        } catch (RemoteException e2) {
            zzaza.zzd("Failed to specify native ad options", e2);
        }
        MenuNativeAdListener menuAdListener = new MenuNativeAdListener(this);
        try {
            builder.zzb(new zzvg(menuAdListener));
        } catch (RemoteException e3) {
            zzaza.zzd("Failed to set AdListener.", e3);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, builder.zzqj());
        } catch (RemoteException e4) {
            zzaza.zzc("Failed to build AdLoader.", e4);
        }
        // If building the loader failed, adLoader is still null here and no native ad is requested.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        // The interstitial is requested at startup; until isLoaded is true, onClick navigates
        // directly.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new MenuInterstitialListener(this));
        interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
        // Created once and reused by every SegmentTask run.
        progressDialog = new ProgressDialog(this);
        cameraButton = (ImageView) findViewById(R.id.camera);
        cameraButton.setOnClickListener(this);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);
        myCreationButton = (ImageView) findViewById(R.id.mycreation);
        myCreationButton.setOnClickListener(this);
    }

    /**
     * Releases the native ad stored in adView, if any, before the activity is torn down.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Re-checks null and isLoaded, so a call with no ready ad does nothing.
     */
    public final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.delegate.show();
    }

    /**
     * Shows a progress dialog that can't be cancelled, uploads and decodes on a worker thread,
     * then dismisses the dialog. It reads formFields and fileParts from the enclosing activity.
     */
    public class SegmentTask extends AsyncTask<Void, Void, Void> {

        public SegmentTask() {
        }

        public void onPreExecute() {
            progressDialog.setMessage("Auto Cutting., please wait.");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs off the UI thread. Any failure is logged, and onPostExecute closes the dialog and
         * tells the user still on this screen.
         */
        public Void doInBackground(Void... params) {
            // Starts empty so a failed upload falls through to JSON parsing, which throws and is
            // caught below.
            byte[] result = new byte[0];
            try {
                result = Menu_Activity.postMultipart(Menu_Activity.this.segmentUrl, Menu_Activity.this.formFields, Menu_Activity.this.fileParts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The response is expected to be JSON with a Base64 "body_image" field.
                byte[] decodeString = Base64.decode(new JSONObject(new String(result)).getString("body_image"), Base64.DEFAULT);
                Menu_Activity.this.resultBitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                ImageHolder.bitmap = Menu_Activity.this.resultBitmap;
                // finish here sets isFinishing, which onPostExecute uses to tell success from
                // failure.
                startActivity(new Intent(Menu_Activity.this, Erase_Lasso_Activity.class));
                finish();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // On success this activity has already finished on its way to the erase screen.
            if (!isFinishing()) {
                Toast.makeText(Menu_Activity.this, "Auto cut failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
