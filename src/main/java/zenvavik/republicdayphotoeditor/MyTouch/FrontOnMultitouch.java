/*
 * Gesture state is kept in fields, so each view needs its own instance. Raw screen coordinates are
 * used because they stay steady while the view under the finger moves, scales and rotates.
 */
package zenvavik.republicdayphotoeditor.MyTouch;

import android.view.MotionEvent;
import android.view.View;

// Moves the touched view with one finger; scales and rotates it with two.
public class FrontOnMultitouch implements View.OnTouchListener {
    private float lastX, lastY;
    /**
     * Finger distance and angle, plus the view's scale and rotation, captured when the second
     * finger lands; later moves are applied relative to these.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag base moves to the other finger so the
                // view does not jump; lifting pointer 0 picks pointer 1.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(remaining);
                lastY = event.getRawY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards against dividing by zero when both fingers land on the same point.
                    if (startDistance > 0) {
                        // Scale follows finger spread: at scale 1.0 with fingers 100 px apart,
                        // spreading them to 150 px gives 1.5.
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Rotation adds how far the line between the fingers has turned since they
                    // landed.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }

    private static float angle(MotionEvent event) {
        // Degrees of the line from pointer 0 to pointer 1, in the range -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getRawY(1) - event.getRawY(0), event.getRawX(1) - event.getRawX(0)));
    }
}
