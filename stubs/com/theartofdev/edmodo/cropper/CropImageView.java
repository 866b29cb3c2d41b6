/*
 * Stand-in for the image cropper library's CropImageView (com.theartofdev.edmodo.cropper is not
 * served by the registry here): only the options that the app passes to CropImage.activity().
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF }

    public enum ScaleType { FIT_CENTER }
}
