/*
 * Shows a bitmap and lets the user trace a free-hand crop outline by touch, adding one point for
 * each touch event while in drawing mode. The outline closes when a touch comes back within 3 px
 * of the first point once 10 or more points exist, or when the finger lifts with more than 12
 * points; either way the start point is appended again. After closing, touches feed only the
 * pinch-zoom detector, which scales the whole canvas. The points and the bitmap are static, so
 * other code reads the traced outline from cropPoints, and each new view resets the list.
 */
package zenvavik.republicdayphotoeditor.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FreeCropView extends View implements View.OnTouchListener {
    static Bitmap sourceBitmap;

    int minPointGap = 2;

    boolean cropClosed = false;
    boolean hasStartPoint = false;
    public static List<Point> cropPoints;
    boolean drawingMode = true;
    Point startPoint = null;
    Point endPoint = null;
    Paint basePaint = new Paint();
    private float scaleFactor = 1.f;
    int imageWidth, imageHeight, screenWidth, screenHeight, offsetX, offsetY;
    private Paint strokePaint;
    ViewGroup.LayoutParams layoutParams;
    Context context;
    private ScaleGestureDetector scaleDetector;

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        System.out.println("img_width" + imageWidth + "img_height" + imageHeight);
        //get screen width , height
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // if image smaller than screen, then give offset

        if (imageWidth <= screenWidth) {
            offsetX = screenWidth - imageWidth;
        }

        if (imageHeight <= screenHeight) {
            offsetY = (screenHeight - imageHeight);
        }

        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 px on and 20 px off, starting 5 px into the pattern.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 5));
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.WHITE);

        // A software layer is used because shadow layers on non-text drawing render only in
        // software on older hardware-accelerated versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }

        strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);

        layoutParams = new ViewGroup.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());

        this.setOnTouchListener(this);
        cropPoints = new ArrayList<>();
        hasStartPoint = false;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Both axes must differ from the start by under 3 px, so the allowed range is -2..2. Checking
     * the point count stops the first few nearby moves from closing the shape. For example, with
     * start (100,100), (102,99) counts as near and (103,100) does not.
     */
    private boolean isNearStart(Point startPoint, Point point) {
        int distance = 3;
        boolean isBigEnough = cropPoints.size() >= 10;

        return
                (startPoint.x - distance) < point.x
                        && point.x < (startPoint.x + distance)
                        && (startPoint.y - distance) < point.y
                        && point.y < (startPoint.y + distance)
                        && isBigEnough;
    }

    public static boolean canClosePath() {
        return true;
    }

    public boolean isCropClosed() {
        return cropClosed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scaling is applied before drawing, so the bitmap and path appear zoomed while the touch
        // points stay stored in unscaled view coordinates.
        canvas.scale(scaleFactor, scaleFactor);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        Path path = new Path();
        boolean shouldMoveTo = true;

        // Points are walked in steps of two: the first becomes moveTo, and each later pair (i,
        // i+1) becomes a quadratic curve. For 5 points this gives moveTo p0, quadTo(p2,p3), lineTo
        // p4, and p1 is never drawn.
        for (int i = 0; i < cropPoints.size(); i += 2) {
            Point point = cropPoints.get(i);
            if (shouldMoveTo) {
                path.moveTo(point.x, point.y);
                shouldMoveTo = false;
            } else {
                if (i < (cropPoints.size() - 1)) {
                    Point nextPoint = cropPoints.get(i + 1);
                    path.quadTo(point.x, point.y, nextPoint.x, nextPoint.y);
                } else {
                    // Only reached when the point count is odd, since the last index is then even.
                    endPoint = cropPoints.get(i);
                    path.lineTo(point.x, point.y);
                }
            }
        }
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();

        // In drawing mode, points past the image's right or bottom edge are dropped, while
        // negative coordinates are still accepted.
        if (drawingMode) {
            if (hasStartPoint) {
                if (isNearStart(startPoint, point)) {
                    cropPoints.add(startPoint);
                    drawingMode = false;
                    cropClosed = canClosePath();
                } else if (point.x <= imageWidth && point.y <= imageHeight) {
                    cropPoints.add(point);
                }
            } else {
                if (point.x <= imageWidth && point.y <= imageHeight) {
                    cropPoints.add(point);
                }
            }
            // The first touch becomes the start point even if it fell outside the image and was
            // not added.
            if (!hasStartPoint) {
                startPoint = point;
                hasStartPoint = true;
            }
        } else {
            // Once the outline is closed, touches only drive zooming and add no more points.
            scaleDetector.onTouchEvent(event);
        }

        invalidate();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            endPoint = point;
            int initialPointCount = 12;
            // Closes the shape on lift when it was not already closed by returning to the start
            // and more than 12 points exist.
            if (drawingMode && cropPoints.size() > initialPointCount && !isNearStart(startPoint, endPoint)) {
                drawingMode = false;
                cropPoints.add(startPoint);
                cropClosed = canClosePath();
            }
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor builds up across gestures and is clamped to 0.1–5; for example, 4 × 1.5 =
            // 6 becomes 5.
            scaleFactor *= detector.getScaleFactor();

            // Keep the scale between 0.1 and 5
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));

            invalidate();
            return true;
        }
    }
}
