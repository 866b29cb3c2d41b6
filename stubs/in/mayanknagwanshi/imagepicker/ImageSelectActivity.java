/*
 * Stand-in for the image picker library's ImageSelectActivity (in.mayanknagwanshi.imagepicker is
 * not served by the registry here). It has the user pick an image from the gallery, or take one
 * with the camera when "flag_camera" is set, writes it to a file (re-encoded as a JPEG at quality
 * 80 when "flag_compress" is set) and returns the file's path in the extra "result_file_path".
 */
package in.mayanknagwanshi.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageSelectActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (getIntent().getBooleanExtra("flag_camera", false)) {
                pick = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                write(data, getIntent().getBooleanExtra("flag_compress", false), out);
                setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
            } catch (IOException e) {
                file.delete();
            }
        }
        finish();
    }

    /** The gallery gives the image's Uri; the camera, without an output file, a small bitmap. */
    private void write(Intent data, boolean compress, OutputStream out) throws IOException {
        Bitmap bitmap;
        if (data.getData() == null) {
            bitmap = (Bitmap) data.getParcelableExtra("data");
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                if (!compress) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return;
                }
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Not an image");
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, out);
    }
}
