/*
 * Stand-in for the image cropper library's CropImage (com.theartofdev.edmodo.cropper is not served
 * by the registry here): a builder that starts CropImageActivity, and the reading of its result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropImage {
    /**
     * Here 2031 and 2032; the library's CropImage uses 203 and 204, so only code that compares
     * against these constants, not literal numbers, works with both.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2031;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 2032;

    static final String EXTRA_RESULT_URI = "crop_result_uri";
    static final String FIX_ASPECT_RATIO = "fix_aspect_ratio";
    static final String ASPECT_RATIO_X = "aspect_ratio_x";
    static final String ASPECT_RATIO_Y = "aspect_ratio_y";
    static final String REQUESTED_WIDTH = "requested_width";
    static final String REQUESTED_HEIGHT = "requested_height";
    static final String MAX_WIDTH = "max_width";
    static final String MAX_HEIGHT = "max_height";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result that CropImageActivity returned in data, or null without data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static final class ActivityBuilder {
        private final Bundle mOptions = new Bundle();

        // This stand-in shows no crop view, so the view's own options change nothing.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allow) {
            return this;
        }

        public ActivityBuilder setAllowCounterRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            mOptions.putBoolean(FIX_ASPECT_RATIO, fix);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            mOptions.putInt(ASPECT_RATIO_X, x);
            mOptions.putInt(ASPECT_RATIO_Y, y);
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            mOptions.putInt(REQUESTED_WIDTH, width);
            mOptions.putInt(REQUESTED_HEIGHT, height);
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int width, int height) {
            mOptions.putInt(MAX_WIDTH, width);
            mOptions.putInt(MAX_HEIGHT, height);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtras(mOptions),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Holds only the cropped image's Uri; the library's ActivityResult is Parcelable and also
     * reports the original Uri, error, crop rectangle and rotation.
     */
    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
