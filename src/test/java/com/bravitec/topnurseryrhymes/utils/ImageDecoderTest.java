/*
 * Robolectric tests pin ImageDecoder's behavior against the app's real drawables. Rhyme and
 * control images are looked up by index in tables and downsampled by a power-of-two sample size,
 * and out-of-range indexes surface as array exceptions. The bounds helper fakes decode bounds so
 * calculateInSampleSize can be checked without decoding an image.
 */
package com.bravitec.topnurseryrhymes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravitec.topnurseryrhymes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Only outWidth and outHeight are set, the two fields calculateInSampleSize is fed in these
     * tests.
     */
    private static BitmapFactory.Options bounds(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }

    @Test
    public void getImageDecodesRhymeNAtIndexNDownsampled() {
        Bitmap rhyme7 = ImageDecoder.getImage(7, resources);
        // 600 by 800 is what sample size 2 gives for a 1200 by 1600 image, the first case checked
        // in calculateInSampleSizeKeepsBothSidesAtLeastTheRequest.
        assertEquals(600, rhyme7.getWidth());
        assertEquals(800, rhyme7.getHeight());
        assertTrue(rhyme7.sameAs(ImageDecoder.decodeSampledBitmapFromResource(resources, R.drawable.rhyme7, 400, 550)));
        assertFalse(rhyme7.sameAs(ImageDecoder.getImage(6, resources)));
        // Indexes 0 and 1 yield the same bitmap, so both table entries resolve to one drawable.
        assertTrue(ImageDecoder.getImage(0, resources).sameAs(ImageDecoder.getImage(1, resources)));
    }

    @Test
    public void getImageViewButtonDecodesEachControl() {
        // The order must match getImageViewButton's indexes 0 to 3.
        int[] controls = {R.drawable.previous, R.drawable.next, R.drawable.playbutton, R.drawable.pausebutton};
        for (int i = 0; i < controls.length; i++) {
            Bitmap button = ImageDecoder.getImageViewButton(i, resources);
            assertEquals(100, button.getWidth());
            assertTrue(button.sameAs(ImageDecoder.decodeSampledBitmapFromResource(resources, controls[i], 50, 50)));
        }
    }

    @Test
    public void decodeSampledBitmapFromResourceNeverScalesUp() {
        Bitmap full = ImageDecoder.decodeSampledBitmapFromResource(resources, R.drawable.next, 500, 500);
        // Requests larger than the image leave the sample size at 1, so the decode stays 200 by
        // 200.
        assertEquals(200, full.getWidth());
        assertEquals(200, full.getHeight());
    }

    @Test
    public void calculateInSampleSizeKeepsBothSidesAtLeastTheRequest() {
        assertEquals(2, ImageDecoder.calculateInSampleSize(bounds(1200, 1600), 400, 550));
        // Halving 1200 by 1600 gives 600 by 800, then 300 by 400, then 150 by 200, all at least
        // 100. A fourth halving would give 75 wide, so the result stops at 8.
        assertEquals(8, ImageDecoder.calculateInSampleSize(bounds(1200, 1600), 100, 100));
        // Only the width is over: halving would take the height below the request.
        assertEquals(1, ImageDecoder.calculateInSampleSize(bounds(1200, 100), 100, 100));
    }

    @Test
    public void indexesOutsideTheTablesThrow() {
        // Index 51 is past the rhyme table, and 4 is past the four controls.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ImageDecoder.getImage(51, resources));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ImageDecoder.getImage(-1, resources));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ImageDecoder.getImageViewButton(4, resources));
    }
}
