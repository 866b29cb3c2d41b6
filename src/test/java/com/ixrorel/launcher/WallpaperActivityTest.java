/*
 * Robolectric tests of the wallpaper screen: a real PNG is written before each test, the storage
 * permission is granted by hand, and the picker or cropper screen that WallpaperActivity starts is
 * run inside the test so its result travels back as on a device. One test saves a picked photo for
 * the primary screen, then a cropped one for all screens; the other feeds an unreadable path and
 * expects an error toast.
 */
package com.ixrorel.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.android.launcher3.Launcher;
import com.ixrorel.launcher.activities.WallpaperActivity;
import com.privacy.genie.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import in.mayanknagwanshi.imagepicker.ImageSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask's background work inline; what it posts back still waits on the main
        // looper, which the test idles after each screen choice.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A real 800 by 1000 PNG of one colour, so the picker and the cropper can decode it and
        // the sizes below can be traced.
        Bitmap image = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static File saved(String name) {
        // Where the app writes each screen's wallpaper: privacy_genie in external storage.
        return new File(Environment.getExternalStorageDirectory(), "privacy_genie/" + name);
    }

    /** Select photo asks for the storage permission; the user grants it. */
    private static void grantStorage(WallpaperActivity activity) {
        activity.findViewById(R.id.select_photo).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request itself, so the test grants the
        // permission, which lets the later Select photo skip the request, and delivers the result
        // by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(WallpaperActivity.REQUEST_CODE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Runs the stand-in screen that WallpaperActivity started, picking the photo there, and hands its result back. */
    private void pickPhotoIn(WallpaperActivity wallpapers, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult started = shadowOf(wallpapers).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        // The picker first starts its own image request; answering it with the photo's Uri makes
        // the picker set its result, which then goes to WallpaperActivity under the intent it
        // started, so its request code matches.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(wallpapers).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedPhotoIsSavedForTheChosenScreenAndShownAgainLater() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertNull(((ImageView) activity.findViewById(R.id.primary_screen_wallpaper)).getDrawable());

        grantStorage(activity);
        pickPhotoIn(activity, ImageSelectActivity.class);

        // The dialog asks which screen the photo is for; this picks the primary one.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_screen_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compressed from 800 by 1000 to fit 400 by 480 (Compressor halves until it would go below).
        Bitmap saved = BitmapFactory.decodeFile(saved("primary_screen.webp").getPath());
        assertEquals(400, saved.getWidth());
        // Besides the file, the photo must set the static flag and reach the system wallpaper.
        assertTrue(Launcher.isPrimaryWallpaperChanged);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // With the permission, Select photo opens the cropper; its 1:2 crop goes to all screens.
        activity.findViewById(R.id.select_photo).performClick();
        pickPhotoIn(activity, CropImageActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.all_screen_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"lock_screen.webp", "primary_screen.webp", "private_screen.webp"}) {
            Bitmap cropped = BitmapFactory.decodeFile(saved(name).getPath());
            // With a 1:2 ratio the cropper takes a centred 500 by 1000 region, since 800 times 2
            // exceeds 1000; later scaling rounds each side separately, hence the 2-pixel
            // tolerance.
            assertEquals(cropped.getWidth() * 2, cropped.getHeight(), 2);
        }

        // A new WallpaperActivity loads the saved private-screen file, so the choice outlives the
        // instance that made it.
        WallpaperActivity reopened = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertNotNull(((ImageView) reopened.findViewById(R.id.private_screen_wallpaper)).getDrawable());
    }

    @Test
    public void unreadablePickedFileShowsInvalidFile() {
        // A folder: it can't be read as a file.
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        grantStorage(activity);
        // Skips the picker and delivers the extra it would return, with the files directory as the
        // path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", photo.getParent()));
        assertEquals("Invalid file, try again", ShadowToast.getTextOfLatestToast());
    }
}
