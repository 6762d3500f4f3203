/*
 * Robolectric tests for BikeActivity, each starting it over a 100x80 all-red Glob.bitmap. They
 * cover the bike, frame and overlay lists that set images on their views, the overlay seek bar's
 * alpha, and dragging and flipping. They also check that done trims the result into
 * Glob.finalBitmap and opens TextStickerActivity, that back opens MainActivity, and how
 * CropBitmapTransparency trims pixels. touch is static so the other activity tests reuse it.
 */
package zenvavik.republicdayphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

@RunWith(RobolectricTestRunner.class)
public class BikeActivityTest {
    private BikeActivity bike;

    private BikeActivity start() {
        // Must be set before the activity is built, because the first test expects main_image to
        // show this same bitmap instance.
        Glob.bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Glob.bitmap.eraseColor(Color.RED);
        bike = Robolectric.buildActivity(BikeActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the views are in their final state
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return bike;
    }

    private void click(int id) {
        bike.findViewById(id).performClick();
    }

    /**
     * Expects the list's first child to be the row that holds the items; position indexes into
     * that row.
     */
    private void tapItem(int listId, int position) {
        ((ViewGroup) ((ViewGroup) bike.findViewById(listId)).getChildAt(0)).getChildAt(position).performClick();
    }

    private int shownResource(int imageId) {
        // Reports the drawable resource an ImageView was loaded from, which tells the test which
        // list item was applied.
        return shadowOf(((ImageView) bike.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and meta state are 0; the event is dispatched to the view directly rather than
        // through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void listsPutTheChosenBikeBackgroundAndOverlayOnTheirViews() {
        start();
        assertSame(Glob.bitmap, ((BitmapDrawable) ((ImageView) bike.findViewById(R.id.main_image)).getDrawable()).getBitmap());

        click(R.id.bike);
        assertEquals(View.VISIBLE, bike.listbike.getVisibility());
        tapItem(R.id.bikelist, 3);
        assertEquals(R.drawable.sc19, shownResource(R.id.frame2));

        click(R.id.frame);
        // Opening the frame list hides the bike list, so only one list shows at a time.
        assertEquals(View.GONE, bike.listbike.getVisibility());
        tapItem(R.id.framelist, 4);
        assertEquals(R.drawable.b5, shownResource(R.id.frame3));
        click(R.id.closeframe);
        assertEquals(View.GONE, bike.listframe.getVisibility());

        click(R.id.overlay);
        tapItem(R.id.fmoverlay, 2);
        assertEquals(R.drawable.over2, shownResource(R.id.overlayimage));
        ((SeekBar) bike.findViewById(R.id.overlay_seekbar)).setProgress(325);
        assertEquals(0.5f, bike.overlayimage.getAlpha(), 0.001f);
    }

    @Test
    public void dragMovesThePhotoAndFlipMirrorsTheSelectedView() {
        start();
        // A drag from (10,10) to (40,30) is expected to translate the photo by the finger's delta,
        // giving (30,20).
        touch(bike.main_image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bike.main_image, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30f, bike.main_image.getTranslationX(), 0.01f);
        assertEquals(20f, bike.main_image.getTranslationY(), 0.01f);

        // Selecting the bike radio makes frame2 the flip target, so only frame2 gets rotationY 180
        // and the photo is untouched.
        click(R.id.radiobike);
        click(R.id.ll_flip);
        assertEquals(180f, bike.frame2.getRotationY(), 0.01f);
        assertEquals(0f, bike.main_image.getRotationY(), 0.01f);
    }

    @Test
    public void doneKeepsTheOpaquePartOfTheFrameAndStartsTextSticker() {
        start();
        click(R.id.done);
        // The red source is opaque everywhere, so trimming keeps the full 100x80.
        assertEquals(100, Glob.finalBitmap.getWidth());
        assertEquals(80, Glob.finalBitmap.getHeight());
        assertEquals(TextStickerActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backStartsMain() {
        start();
        click(R.id.back);
        assertEquals(MainActivity.class.getName(), shadowOf(bike).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropBitmapTransparencyTrimsToTheOpaquePixels() {
        start();
        Bitmap source = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A bitmap with no opaque pixel is expected to yield null rather than an empty bitmap.
        assertNull(bike.CropBitmapTransparency(source));
        source.setPixel(2, 3, Color.BLUE);
        source.setPixel(4, 7, Color.GREEN);
        // Opaque pixels at (2,3) and (4,7) bound x 2..4 and y 3..7, giving 3x5. Blue moves to
        // (0,0) and green to (4-2, 7-3) = (2,4).
        Bitmap cropped = bike.CropBitmapTransparency(source);
        assertEquals(3, cropped.getWidth());
        assertEquals(5, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
        assertEquals(Color.GREEN, cropped.getPixel(2, 4));
    }
}
