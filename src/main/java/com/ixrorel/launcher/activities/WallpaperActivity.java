/*
 * Lets the user pick or crop a photo, shrink it, and assign it as the wallpaper for the lock,
 * primary or private screen, or for all three at once. onCreate starts three background loads that
 * read any saved WebP files from the privacy_genie directory on external storage and show them as
 * previews. A tap on the select button starts the cropper if write permission is held, or requests
 * it first and opens the image picker once it is granted. Each picker or cropper result lands in
 * onActivityResult. That method fills the shared bitmap and drawable fields and opens the chooser
 * dialog. The dialog's handlers read those fields to save the image in the background, set a
 * static change flag on Launcher and refresh the preview, and some of them also pass the drawable
 * to the system WallpaperManager.
 */
package com.ixrorel.launcher.activities;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.Launcher;
import com.android.launcher3.databinding.ActivityWallpaperBinding;
import com.ixrorel.launcher.lockScreen.FileUtils;
import com.ixrorel.launcher.lockScreen.SharedPref;
import com.privacy.genie.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import in.mayanknagwanshi.imagepicker.ImageSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches in order to read an image Uri from the result's
     * data.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Passed to requestPermissions when the select button is tapped without write permission, and
     * matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 5;


    ActivityWallpaperBinding binding;

    ConstraintLayout lock_screen;
    ConstraintLayout primary_screen;
    ConstraintLayout private_screen;
    ConstraintLayout all_screens;

    String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Latest picked and compressed image. Each onActivityResult branch resets it to null before
     * decoding, and the chooser dialog's handlers read it when tapped, so it must be set before
     * showScreenChooserDialog runs.
     */
    Bitmap bitmap=null;
    /**
     * The three per-screen bitmaps are filled by the loader tasks in onCreate and replaced by the
     * lock, primary and private handlers in the chooser dialog.
     */
    public Bitmap primaryScreen_bitmap=null;
    public Bitmap privateScreen_bitmap=null;
    public Bitmap lockScreen_bitmap=null;

    /**
     * Wraps the same image as bitmap. setWallpaperByManager casts it back to BitmapDrawable, so it
     * is always built with new BitmapDrawable.
     */
    Drawable drawable;

    Context mContext;
    /**
     * Screen size in pixels, captured in onCreate and used as both the requested size and the
     * maximum result size of the crop.
     */
    private int screen_height;
    private int screen_width;
    /**
     * Created the first time the chooser is shown and reused afterwards. Its content view is
     * replaced on every call.
     */
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_wallpaper);
        getSupportActionBar().setTitle(getResources().getString(R.string.choose_a_screen));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        mContext = this;



        // Each of the three loaders decodes one saved file off the UI thread and sets its preview
        // in onPostExecute, which runs on the UI thread. All three show and hide the same progress
        // bar on their own. With AsyncTask's default serial executor they run one after another.
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.progessbar.setVisibility(View.VISIBLE);

            }
            @Override
            protected Void doInBackground(Void... voids) {
                // Stays null when the file is missing or cannot be decoded, so the preview keeps
                // its layout default.
                lockScreen_bitmap = getLockScreenBitmap("lock_screen.webp");
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(lockScreen_bitmap!=null) binding.lockScreenWallpaper.setImageBitmap(lockScreen_bitmap);
                binding.progessbar.setVisibility(View.INVISIBLE);
            }
        }.execute();

        new AsyncTask<Void,Void,Void>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.progessbar.setVisibility(View.VISIBLE);
            }
            @Override
            protected Void doInBackground(Void... voids) {
                primaryScreen_bitmap = getPrimaryScreenBitmap("primary_screen.webp");
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(primaryScreen_bitmap!=null) binding.primaryScreenWallpaper.setImageBitmap(primaryScreen_bitmap);
                binding.progessbar.setVisibility(View.INVISIBLE);
            }
        }.execute();

        new AsyncTask<Void,Void,Void>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.progessbar.setVisibility(View.VISIBLE);
            }
            @Override
            protected Void doInBackground(Void... voids) {
                privateScreen_bitmap = getPrivateScreenBitmap("private_screen.webp");
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(privateScreen_bitmap!=null) binding.privateScreenWallpaper.setImageBitmap(privateScreen_bitmap);
                binding.progessbar.setVisibility(View.INVISIBLE);
            }
        }.execute();

        // Read once here, before any crop can start, because the select handler uses these values.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        screen_height = metrics.heightPixels;
        screen_width = metrics.widthPixels;

        binding.selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without write permission the cropper is not started. Once permission is granted,
                // onRequestPermissionsResult opens the image picker instead.
                if (ContextCompat.checkSelfPermission(WallpaperActivity.this,
                        permission)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(WallpaperActivity.this, new String[]{permission},
                            REQUEST_CODE_EXTERNAL_STORAGE);
                } else {

                    // The crop frame is fixed at width:height 1:2. Both the requested output and
                    // the maximum output are capped at the screen size; on a 1080x2160 screen, for
                    // example, the result is held within 1080x2160. The result returns with
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAutoZoomEnabled(false)
                            .setAllowRotation(false)
                            .setAllowFlipping(false)
                            .setAllowCounterRotation(false)
                            .setFixAspectRatio(true)
                            .setAspectRatio(1,2)
                            .setScaleType(CropImageView.ScaleType.FIT_CENTER)
                            .setRequestedSize(screen_width,screen_height)
                            .setMaxCropResultSize(screen_width,screen_height)
                            .start(WallpaperActivity.this);





                }
            }
        });

    }

    /**
     * Resolves <external storage>/privacy_genie/<fname> and decodes it at full size with default
     * options. It returns null when the file is absent, or when BitmapFactory cannot decode it. It
     * is called from a background thread in onCreate.
     */
    Bitmap getLockScreenBitmap(String fname){
        File directory = new File(Environment.getExternalStorageDirectory()
                .toString() + "/privacy_genie/");
        File file = new File(directory, fname);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeFile(file.getAbsolutePath(),options);

        }
        return null;
    }

    /**
     * Same lookup as getLockScreenBitmap, used for the primary screen file.
     */
    Bitmap getPrimaryScreenBitmap(String fname){
        File directory = new File(Environment.getExternalStorageDirectory()
                .toString() + "/privacy_genie/");
        File file = new File(directory, fname);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeFile(file.getAbsolutePath(),options);

        }
        return null;
    }




    /**
     * Same lookup as getLockScreenBitmap, used for the private screen file.
     */
    Bitmap getPrivateScreenBitmap(String fname){
        File directory = new File(Environment.getExternalStorageDirectory()
                .toString() + "/privacy_genie/");
        File file = new File(directory, fname);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeFile(file.getAbsolutePath(),options);

        }
        return null;
    }

    /**
     * Writes in the background, replacing any earlier file. The bitmap is encoded as WebP at
     * quality 90. After a failed write the flag and preview stay as they were.
     */
    void saveLockScreenBitmap(Bitmap bm, final String fname){
        new AsyncTask<Void,Void,Boolean>(){
            @Override
            protected Boolean doInBackground(Void... voids) {
                String root = Environment.getExternalStorageDirectory().toString();
                File dir = new File(root + "/privacy_genie");
                // The result of mkdirs is ignored. If the directory still does not exist, opening
                // the stream throws, the catch turns that into false, and the flag and preview are
                // left untouched.
                dir.mkdirs();
                File file = new File(dir, fname);
                // Deletes the old file first so the new encoding replaces it instead of reusing
                // it.
                if (file.exists())
                    file.delete();
                file = new File(dir, fname);
                FileOutputStream fOut = null;
                try{
                    fOut = new FileOutputStream(file);
                    // The compress result is returned once the stream is flushed and closed, so an
                    // encoding failure without an exception also counts as not written.
                    boolean written = bm.compress(Bitmap.CompressFormat.WEBP, 90, fOut);
                    fOut.flush();
                    fOut.close();
                    return written;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean written) {
                // The flag and preview follow the chosen bitmap only once it is written.
                super.onPostExecute(written);
                if (!written) return;
                Launcher.isLockScreenWallpaperChanged=true;
                binding.lockScreenWallpaper.setImageBitmap(bm);
            }
        }.execute();



    }



    /**
     * Same background WebP write as saveLockScreenBitmap. On success it sets the primary flag on
     * Launcher and refreshes the primary preview.
     */
    void savePrimaryScreenBitmap(Bitmap bm, final String fname){
        new AsyncTask<Void,Void,Boolean>(){
            @Override
            protected Boolean doInBackground(Void... voids) {
                String root = Environment.getExternalStorageDirectory().toString();
                File dir = new File(root + "/privacy_genie");
                dir.mkdirs();
                File file = new File(dir, fname);
                if (file.exists())
                    file.delete();
                file = new File(dir, fname);
                FileOutputStream fOut = null;
                try{
                    fOut = new FileOutputStream(file);
                    boolean written = bm.compress(Bitmap.CompressFormat.WEBP, 90, fOut);
                    fOut.flush();
                    fOut.close();
                    return written;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean written) {
                super.onPostExecute(written);
                if (!written) return;
                // Set only after a successful write, on the UI thread.
                Launcher.isPrimaryWallpaperChanged=true;
                binding.primaryScreenWallpaper.setImageBitmap(bm);
            }
        }.execute();



    }


    /**
     * Same background WebP write as saveLockScreenBitmap. On success it sets the private flag on
     * Launcher and refreshes the private preview.
     */
    void savePrivateScreenBitmap(Bitmap bm, final String fname){
        new AsyncTask<Void,Void,Boolean>(){
            @Override
            protected Boolean doInBackground(Void... voids) {
                String root = Environment.getExternalStorageDirectory().toString();
                File dir = new File(root + "/privacy_genie");
                dir.mkdirs();
                File file = new File(dir, fname);
                if (file.exists())
                    file.delete();
                file = new File(dir, fname);
                FileOutputStream fOut = null;
                try{
                    fOut = new FileOutputStream(file);
                    boolean written = bm.compress(Bitmap.CompressFormat.WEBP, 90, fOut);
                    fOut.flush();
                    fOut.close();
                    return written;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean written) {
                super.onPostExecute(written);
                if (!written) return;
                Launcher.isPrivateWallpaperChanged=true;
                binding.privateScreenWallpaper.setImageBitmap(bm);
            }
        }.execute();



    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The picker is told to compress and to offer both camera and gallery. Its
                    // result comes back to onActivityResult, which reads the chosen file path from
                    // an extra.
                    Intent intent = new Intent(this, ImageSelectActivity.class);
                    intent.putExtra("flag_compress", true);//set compression or not
                    intent.putExtra("flag_camera", true);  //set camera
                    intent.putExtra("flag_gallery", true);//set gallery
                    intent.setAction("android.intent.action.SET_WALLPAPER");
                    final String wallpaperPicker = getString(R.string.wallpaper_picker_package);
                    // When the configured picker package string is non-empty and that app is
                    // installed and enabled, the intent is limited to that package. A
                    // NameNotFoundException leaves the intent as it was.
                    if (!TextUtils.isEmpty(wallpaperPicker)) {
                        try {
                            final PackageManager pm = getPackageManager();
                            if (pm.getApplicationInfo(wallpaperPicker, 0).enabled) {
                                intent.setPackage(wallpaperPicker);
                            }
                        } catch (PackageManager.NameNotFoundException ignore) {
                        }
                    }
                    startActivityForResult(intent, REQUEST_PICK_WALLPAPER);



                }
                // On denial nothing is started, and the user has to tap the select button again.
                return;
            }

        }
    }

/**
 * Request code for the picker opened after a permission grant.
 */
private static final int REQUEST_PICK_WALLPAPER = 1213;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // All three result branches follow the same steps. Each resets bitmap and drawable,
        // decodes the chosen image, and then replaces it with Compressor's output, bounded to
        // 400x480 and encoded as WebP at quality 75. It then wraps the result in a drawable and
        // opens the chooser.
        if (requestCode == PICK_IMAGE) {
            Uri picUri=null;
            if(intent!=null && intent.getData()!=null){
                picUri = intent.getData();
            }
            if (picUri != null) {

                try {


                    bitmap = null;
                    drawable = null;


                    // This full decode is replaced two lines later. The compressor reads from the
                    // file path that FileUtils.getPath resolves for the same Uri.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);

                    final File file = new File(FileUtils.getPath(WallpaperActivity.this, picUri));

                    bitmap = new Compressor(this)
                            .setMaxWidth(400)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                            .compressToBitmap(file);

                    drawable = new BitmapDrawable(this.getResources(), bitmap);

                    showScreenChooserDialog();


                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

    }

        else if (requestCode == REQUEST_PICK_WALLPAPER) {
            if (resultCode == RESULT_OK) {



                String filePath;
                // The picker returns a plain file path in the result_file_path extra, not a Uri.
                filePath = intent.getStringExtra("result_file_path");
                try {
                    bitmap = null;
                    drawable = null;

                    bitmap= BitmapFactory.decodeFile(filePath);


                    final File file = new File(filePath);

                    bitmap = new Compressor(this)
                            .setMaxWidth(400)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                            .compressToBitmap(file);
                }
                catch (IOException e){
                    e.printStackTrace();
                    // On an IOException the user sees a toast, and the return skips the chooser,
                    // so no screen is changed.
                    Toast.makeText(this,getResources().getString(R.string.invalid_file_try_again),Toast.LENGTH_SHORT).show();
                    return;
                }


                drawable = new BitmapDrawable(this.getResources(), bitmap);

                showScreenChooserDialog();


            }
        }

        else if(requestCode==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){


            // Read before the result code is checked. On RESULT_OK it supplies the Uri of the
            // cropped image file.
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);

            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();


                if(resultUri!=null) {

                    try {


                        bitmap = null;
                        drawable = null;



                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        final File file = new File(FileUtils.getPath(WallpaperActivity.this, resultUri));

                        bitmap = new Compressor(this)
                                .setMaxWidth(400)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                .compressToBitmap(file);

                        drawable = new BitmapDrawable(this.getResources(), bitmap);



                        showScreenChooserDialog();



                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }

            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Toast.makeText(this,getResources().getString(R.string.invalid_file_try_again),Toast.LENGTH_SHORT).show();

            }
        }

    }


    /**
     * Rebuilds the dialog's views on each call and attaches fresh listeners. The listeners read
     * the bitmap and drawable fields when tapped, not when the dialog is built.
     */
    public void showScreenChooserDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        dialog.setContentView(R.layout.wallpaper_selection_dailog);

        Window window = dialog.getWindow();


        lock_screen = dialog.findViewById(R.id.lock_screen_layout);
        primary_screen = dialog.findViewById(R.id.primary_screen_layout);
        private_screen = dialog.findViewById(R.id.private_screen_layout);
        all_screens = dialog.findViewById(R.id.all_screen_layout);


        lock_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler checks bitmap for null, so with no image a tap only dismisses the
                // dialog.
                if(bitmap!=null){
                    lockScreen_bitmap=bitmap;
                    // Choosing the lock screen saves the file but never calls WallpaperManager.
                    saveLockScreenBitmap(lockScreen_bitmap,"lock_screen.webp");

                }

                dialog.dismiss();
            }
        });

        primary_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bitmap!=null){
                    primaryScreen_bitmap=bitmap;
                    savePrimaryScreenBitmap(primaryScreen_bitmap,"primary_screen.webp");
                    // The system wallpaper changes here only when the is_primary_screen preference
                    // is true, which is its default.
                    if(SharedPref.getInstance().readBoolean("is_primary_screen",true)) { setWallpaperByManager(drawable);}

                }

                dialog.dismiss();
            }
        });
        private_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bitmap!=null){
                    privateScreen_bitmap=bitmap;
                    savePrivateScreenBitmap(privateScreen_bitmap,"private_screen.webp");
                    // This is the mirror case: the private choice sets the system wallpaper only
                    // when is_primary_screen is false.
                    if(!SharedPref.getInstance().readBoolean("is_primary_screen",true)){ setWallpaperByManager(drawable);}

                }

                dialog.dismiss();
            }
        });
        all_screens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bitmap!=null){
                    Log.d("wallpaper","allpressed");

                    // Each of the three saves gets the bitmap returned by its own createBitmap
                    // call. The per-screen bitmap fields are not reassigned here; only the
                    // previews update, when each write succeeds.
                    saveLockScreenBitmap(Bitmap.createBitmap(bitmap),"lock_screen.webp");
                    savePrimaryScreenBitmap(Bitmap.createBitmap(bitmap),"primary_screen.webp");
                    savePrivateScreenBitmap(Bitmap.createBitmap(bitmap),"private_screen.webp");



                    // Unlike the single-screen choices, this one sets the system wallpaper no
                    // matter what the preference holds.
                    setWallpaperByManager(drawable);




                }
                dialog.dismiss();
            }
        });





        // The window's layout is set after setContentView so the dialog is centred, sized to its
        // content, and drawn without a blur behind it.
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back or an outside tap dismisses the dialog without saving anything.
        dialog.setCancelable(true);

        dialog.show();


    }


    /**
     * Runs on the calling thread, which is the UI thread when called from the dialog. It sets a
     * single offset step per axis and suggests the display's pixel size. Then it sets the wrapped
     * bitmap as the system wallpaper and shows a toast if that throws an IOException.
     */
    public void setWallpaperByManager(Drawable drawable){
        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(this);
        mWallpaperManager.setWallpaperOffsetSteps(1, 1);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWallpaperManager.suggestDesiredDimensions(metrics.widthPixels, metrics.heightPixels);
        // The cast holds for every shown caller, since each one passes the drawable field built as
        // a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap != null) {
            try {
                mWallpaperManager.setBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,getResources().getString(R.string.wallpaper_not_set),Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The up arrow set in onCreate closes this screen.
            case android.R.id.home:{
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
