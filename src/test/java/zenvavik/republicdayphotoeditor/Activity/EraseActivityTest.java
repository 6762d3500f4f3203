/*
 * Runs one erase round trip. BikeActivity's eraser button opens EraseActivity for result with
 * request code 1, a horizontal stroke is erased, and done returns RESULT_OK. After the result is
 * fed back, BikeActivity's main image must be transparent along the stroke and still red above and
 * below it.
 */
package zenvavik.republicdayphotoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {

    @Test
    public void aStrokeErasedAndDoneShowsInTheEditor() {
        Glob.bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Glob.bitmap.eraseColor(Color.RED);
        BikeActivity bike = Robolectric.buildActivity(BikeActivity.class).setup().get();
        bike.findViewById(R.id.eraser).performClick();
        ShadowActivity.IntentForResult erasing = shadowOf(bike).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), erasing.intent.getComponent().getClassName());
        assertEquals(1, erasing.requestCode);

        // Building EraseActivity from the same intent that BikeActivity started reproduces the
        // real launch.
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, erasing.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = erase.findViewById(R.id.erase_image);
        float[] stroke = {10, 40, 90, 40};
        // Maps bitmap points (10,40) and (90,40) into view coordinates through the image matrix,
        // so the stroke hits those pixels whatever the display scale.
        image.getImageMatrix().mapPoints(stroke);
        BikeActivityTest.touch(image, MotionEvent.ACTION_DOWN, stroke[0], stroke[1]);
        BikeActivityTest.touch(image, MotionEvent.ACTION_MOVE, stroke[2], stroke[3]);
        erase.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());

        // The result carries no data intent, so the erased image must reach BikeActivity by
        // another route.
        shadowOf(bike).receiveResult(erasing.intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) bike.main_image.getDrawable()).getBitmap();
        // Both stroke points must be cleared, while pixels 30 rows above and below stay red, so
        // the brush reaches less than 30 pixels from the line.
        assertEquals(0, Color.alpha(shown.getPixel(50, 40)));
        assertEquals(0, Color.alpha(shown.getPixel(10, 40)));
        assertEquals(Color.RED, shown.getPixel(50, 10));
        assertEquals(Color.RED, shown.getPixel(50, 70));
    }
}
