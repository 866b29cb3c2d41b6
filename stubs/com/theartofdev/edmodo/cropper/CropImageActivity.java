/*
 * Stand-in for the image cropper library's crop screen (com.theartofdev.edmodo.cropper is not
 * served by the registry here). It has the user pick an image, crops the largest centred region of
 * the fixed aspect ratio, scales it down within the requested and the maximum size, writes it as a
 * JPEG file and returns that file's Uri; an image that can't be read returns the error code.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Not an image: " + data.getData());
            }
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                crop(source, getIntent().getExtras()).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    static Bitmap crop(Bitmap source, Bundle options) {
        int width = source.getWidth();
        int height = source.getHeight();
        int x = options.getInt(CropImage.ASPECT_RATIO_X, 1);
        int y = options.getInt(CropImage.ASPECT_RATIO_Y, 1);
        if (options.getBoolean(CropImage.FIX_ASPECT_RATIO)) {
            if ((long) width * y > (long) height * x) {
                width = Math.max(1, height * x / y);
            } else {
                height = Math.max(1, width * y / x);
            }
        }
        Bitmap region = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        float scale = Math.min(1f, Math.min(fit(width, height, options.getInt(CropImage.REQUESTED_WIDTH),
                options.getInt(CropImage.REQUESTED_HEIGHT)), fit(width, height,
                options.getInt(CropImage.MAX_WIDTH), options.getInt(CropImage.MAX_HEIGHT))));
        if (scale == 1f) {
            return region;
        }
        return Bitmap.createScaledBitmap(region, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /** The scale that fits width by height inside the bound; 1 when no bound is set. */
    private static float fit(int width, int height, int boundWidth, int boundHeight) {
        if (boundWidth <= 0 || boundHeight <= 0) {
            return 1f;
        }
        return Math.min((float) boundWidth / width, (float) boundHeight / height);
    }
}
