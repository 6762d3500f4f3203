/*
 * Tests MainActivity's pick, trace and done flow. pickPhoto writes a blue PNG to the cache, clicks
 * gallery and checks the pick intent, then feeds the file URI back as the result and returns the
 * crop view. trace draws a rectangle with touch events. The tests check which pixels survive in
 * Glob.bitmap, which activity starts, and the toasts shown when done comes too early.
 */
package zenvavik.republicdayphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    // Picks a 160x120 blue photo from a file; the screen shows it 320 pixels wide in the crop view.
    private View pickPhoto() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(main.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Feeding the result to the pick intent makes onActivityResult see the PICK_IMAGE request
        // code.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The crop view is the container's only child after a pick.
        return main.crop_container.getChildAt(0);
    }

    // Traces the rectangle (60,60)-(260,180) clockwise, lifting the finger short of the start.
    private void trace(View crop, boolean lift) {
        // Goes right along y=60 to x=260, down to y=180, back left to x=60, and ends at (60,80),
        // 20 pixels below the start.
        BikeActivityTest.touch(crop, MotionEvent.ACTION_DOWN, 60, 60);
        for (int i = 1; i <= 10; i++) {
            BikeActivityTest.touch(crop, MotionEvent.ACTION_MOVE, 60 + 20 * i, 60);
        }
        for (int i = 1; i <= 6; i++) {
            BikeActivityTest.touch(crop, MotionEvent.ACTION_MOVE, 260, 60 + 20 * i);
        }
        for (int i = 1; i <= 10; i++) {
            BikeActivityTest.touch(crop, MotionEvent.ACTION_MOVE, 260 - 20 * i, 180);
        }
        // With lift false the finger stays down, and the second test expects such a path not to
        // count as closed.
        BikeActivityTest.touch(crop, lift ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 60, 80);
    }

    @Test
    public void aTracedShapeIsCutOutOfThePickedPhotoAndTheEditorStarts() throws Exception {
        View crop = pickPhoto();
        trace(crop, true);
        main.findViewById(R.id.done).performClick();

        // A 160x120 photo scaled to 320 wide becomes 320x240.
        assertEquals(320, Glob.bitmap.getWidth());
        // (160,120) and (70,170) lie inside the traced rectangle, so they keep the photo's blue.
        assertEquals(Color.BLUE, Glob.bitmap.getPixel(160, 120));
        assertEquals(Color.BLUE, Glob.bitmap.getPixel(70, 170));
        // (30,120) is left of x=60 and (160,200) is below y=180; both lie inside the bitmap but
        // outside the path, so they are transparent.
        assertEquals(0, Color.alpha(Glob.bitmap.getPixel(30, 120)));
        assertEquals(0, Color.alpha(Glob.bitmap.getPixel(160, 200)));
        assertEquals(BikeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneBeforeAPhotoOrAClosedPathStartsNothing() throws Exception {
        View crop = pickPhoto();
        // A photo exists but nothing is traced yet, so done asks for the path to be closed.
        main.findViewById(R.id.done).performClick();
        assertEquals(main.getString(R.string.close_the_path), ShadowToast.getTextOfLatestToast());
        trace(crop, false);
        main.findViewById(R.id.done).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A fresh activity has no photo and no crop view, so done asks for a photo first and
        // starts nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.done).performClick();
        assertEquals(main.getString(R.string.pick_photo_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
