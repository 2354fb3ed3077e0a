/*
 * Decodes drawable resources into bitmaps shrunk by a power-of-two sample size, so a rhyme picture
 * or button icon is loaded no larger than its target box needs. getImage and getImageViewButton
 * turn an index into a resource id through the two tables, then call
 * decodeSampledBitmapFromResource. That method reads the image size first, asks
 * calculateInSampleSize for a factor, and then decodes the pixels.
 */
package com.bravitec.topnurseryrhymes.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravitec.topnurseryrhymes.R;

public class ImageDecoder {

    private static Bitmap bitmap;

    public static Bitmap decodeSampledBitmapFromResource(Resources resources,
                                                         int resId, int reqWidth, int reqHeight) {

    // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass allocates no pixels and only fills outWidth and outHeight, which
        // calculateInSampleSize reads, so it must run before the factor is computed.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

    // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size in both dimensions keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The factor doubles only while both halved dimensions stay above the request, so the
            // decoded image is never smaller than requested. For example, a 1600x2200 image with a
            // 400x550 request gives halves of 800x1100, and the factor goes to 2. Then 800/2 is
            // 400, which is not above 400, so the result is 2 and the decoded image is 800x1100.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap getImage(int imageNumber, Resources resources) {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Valid indices run from 0 to 50, and both 0 and 1 map to rhyme1. An index outside that
        // range throws ArrayIndexOutOfBoundsException.
        return decodeSampledBitmapFromResource(resources, RHYME_IMAGES[imageNumber], 400, 550);
    }

    public static Bitmap getImageViewButton(int buttonNumber, Resources resources) {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Indices 0 to 3 select previous, next, play and pause, each sampled for a 50x50 box.
        return decodeSampledBitmapFromResource(resources, IMAGE_VIEW_BUTTON[buttonNumber], 50, 50);
    }


    private static final int[] RHYME_IMAGES = {
            R.drawable.rhyme1,
            R.drawable.rhyme1,
            R.drawable.rhyme2,
            R.drawable.rhyme3,
            R.drawable.rhyme4,
            R.drawable.rhyme5,
            R.drawable.rhyme6,
            R.drawable.rhyme7,
            R.drawable.rhyme8,
            R.drawable.rhyme9,
            R.drawable.rhyme10,
            R.drawable.rhyme11,
            R.drawable.rhyme12,
            R.drawable.rhyme13,
            R.drawable.rhyme14,
            R.drawable.rhyme15,
            R.drawable.rhyme16,
            R.drawable.rhyme17,
            R.drawable.rhyme18,
            R.drawable.rhyme19,
            R.drawable.rhyme20,
            R.drawable.rhyme21,
            R.drawable.rhyme22,
            R.drawable.rhyme23,
            R.drawable.rhyme24,
            R.drawable.rhyme25,
            R.drawable.rhyme26,
            R.drawable.rhyme27,
            R.drawable.rhyme28,
            R.drawable.rhyme29,
            R.drawable.rhyme30,
            R.drawable.rhyme31,
            R.drawable.rhyme32,
            R.drawable.rhyme33,
            R.drawable.rhyme34,
            R.drawable.rhyme35,
            R.drawable.rhyme36,
            R.drawable.rhyme37,
            R.drawable.rhyme38,
            R.drawable.rhyme39,
            R.drawable.rhyme40,
            R.drawable.rhyme41,
            R.drawable.rhyme42,
            R.drawable.rhyme43,
            R.drawable.rhyme44,
            R.drawable.rhyme45,
            R.drawable.rhyme46,
            R.drawable.rhyme47,
            R.drawable.rhyme48,
            R.drawable.rhyme49,
            R.drawable.rhyme50
    };

    private static final int[] IMAGE_VIEW_BUTTON = {
            R.drawable.previous,
            R.drawable.next,
            R.drawable.playbutton,
            R.drawable.pausebutton
    };


}
