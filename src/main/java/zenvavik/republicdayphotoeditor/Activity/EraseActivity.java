/*
 * Lets the user rub out parts of BikeActivity.Edit_bit with a finger, working on a mutable
 * ARGB_8888 copy so the shared bitmap changes only when Done is pressed. Each touch point is
 * mapped from view coordinates into bitmap pixels through the inverse of the ImageView's image
 * matrix. A round CLEAR stroke is then drawn from the previous point to the current one. Done
 * stores the copy back in BikeActivity.Edit_bit and finishes with RESULT_OK.
 */
package zenvavik.republicdayphotoeditor.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zenvavik.republicdayphotoeditor.R;

public class EraseActivity extends AppCompatActivity {

    /**
     * Brush radius in view pixels; onTouch converts it into bitmap pixels for each event.
     */
    private static final float BRUSH_RADIUS = 20.0f;
    ImageView erase_image;
    private Bitmap erased;
    private Paint eraser;
    /**
     * Previous stroke point in bitmap pixels; reset on ACTION_DOWN so a new stroke does not join
     * the last one.
     */
    private float[] last;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        this.erased = BikeActivity.Edit_bit.copy(Bitmap.Config.ARGB_8888, true);
        this.erase_image = (ImageView) findViewById(R.id.erase_image);
        this.erase_image.setImageBitmap(this.erased);
        this.erase_image.setOnTouchListener(new EraseTouchListener());
        this.eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR turns the covered pixels fully transparent instead of painting a color, which
        // relies on the ARGB_8888 copy having an alpha channel.
        this.eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraser.setStyle(Paint.Style.STROKE);
        this.eraser.setStrokeCap(Paint.Cap.ROUND);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BikeActivity.Edit_bit = EraseActivity.this.erased;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Erases a round brush along the finger's path, mapped from view to bitmap pixels.
    class EraseTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            Matrix inverse = new Matrix();
            EraseActivity.this.erase_image.getImageMatrix().invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                last = point;
            }
            // mapRadius converts the view radius into bitmap pixels: if the image is shown at half
            // size, the inverse doubles 20 to 40, giving an 80-pixel-wide stroke.
            EraseActivity.this.eraser.setStrokeWidth(2 * inverse.mapRadius(BRUSH_RADIUS));
            // On ACTION_DOWN, last equals point, so this is a zero-length line that the round cap
            // draws as a dot.
            new Canvas(EraseActivity.this.erased).drawLine(last[0], last[1], point[0], point[1], EraseActivity.this.eraser);
            last = point;
            v.invalidate();
            return true;
        }
    }
}
