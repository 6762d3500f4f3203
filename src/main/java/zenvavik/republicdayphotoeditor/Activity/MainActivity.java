/*
 * Lets the user pick a gallery photo, trace a shape on it, and carry the cut-out shape on to
 * BikeActivity. onActivityResult decodes the photo, scales it to the screen width and puts a fresh
 * FreeCropView in crop_container. The done button then reads the traced points from the static
 * FreeCropView.cropPoints and masks the photo with them in cropBitmap. It stores the result in the
 * static Glob.bitmap before starting BikeActivity. The order matters: a photo must be picked and
 * its path closed before done does anything.
 */
package zenvavik.republicdayphotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;
import zenvavik.republicdayphotoeditor.View.FreeCropView;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code used when starting the picker; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int PICK_IMAGE = 2;
    FrameLayout crop_container;
    FreeCropView freeCropView;
    private Bitmap photo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.crop_container = (FrameLayout) findViewById(R.id.crop_container);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                return;
            case R.id.done:
                // photo and freeCropView are set together in onActivityResult, so a null view
                // means no photo yet. The toast then tells the user to pick one; with a photo but
                // an open path, it asks them to close it.
                if (this.freeCropView == null || !this.freeCropView.isCropClosed()) {
                    Toast.makeText(this, this.photo == null ? R.string.pick_photo_first : R.string.close_the_path, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Glob.bitmap is how the cut-out reaches BikeActivity, so it must be set before
                // the activity starts.
                Glob.bitmap = cropBitmap();
                startActivity(new Intent(this, BikeActivity.class));
                return;
            default:
                return;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves the current photo and crop view as they
        // were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picked;
        // try-with-resources closes the stream; on a read error the method returns before anything
        // on screen changes.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picked = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the aspect ratio at screen width: a 160x120 pick on a 320-pixel screen gives
        // 120*320/160 = 240, so 320x240. The multiplication comes before the integer division so
        // precision is not lost early.
        this.photo = Bitmap.createScaledBitmap(picked, width, picked.getHeight() * width / picked.getWidth(), true);
        this.freeCropView = new FreeCropView(this, this.photo);
        // Clears the previous crop view so only the view for the newest photo takes touches.
        this.crop_container.removeAllViews();
        this.crop_container.addView(this.freeCropView);
    }

    // Keeps the photo's pixels inside the traced path; the outside stays transparent.
    private Bitmap cropBitmap() {
        // Same size as the scaled photo, because the traced points are used directly as its pixel
        // coordinates.
        Bitmap out = Bitmap.createBitmap(this.photo.getWidth(), this.photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        // The first point starts the outline and each later point extends it by a straight
        // segment. Filling the path closes it back to the start implicitly.
        for (int i = 0; i < FreeCropView.cropPoints.size(); i++) {
            Point point = FreeCropView.cropPoints.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Paints the filled shape opaque; only its alpha matters as the mask.
        canvas.drawPath(path, paint);
        // With SRC_IN, the photo is kept only where the mask has alpha, so pixels outside the
        // shape stay fully transparent. The mask must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.photo, 0, 0, paint);
        return out;
    }
}
