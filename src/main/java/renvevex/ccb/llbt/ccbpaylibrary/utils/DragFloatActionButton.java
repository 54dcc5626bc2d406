/*
 * Makes an image view draggable inside its parent. A touch that moves further than the system
 * touch slop becomes a drag: the view follows the finger's screen-space delta, clamped to the
 * parent's bounds, and on release it animates to the nearer side edge. A touch that never passes
 * the slop is delivered as a click. The down, move and up handlers share the first and last touch
 * positions and the drag flag, and ACTION_DOWN resets them for each gesture.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），松手后贴到较近的左边或右边；没有拖动时按点击处理
 */
public class DragFloatActionButton extends ImageView {

    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private boolean isDrag;
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Device-scaled slop in pixels; movement up to this distance still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                setPressed(true);
                // Returning true claims the gesture, so the later move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance from the down point: a move of 6 px right and 8 px down gives 10.
                // Dragging starts only once this exceeds the slop, and it stays on until the next
                // down.
                if (!isDrag && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    isDrag = true;
                }
                if (isDrag && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Raw screen coordinates are used because the view itself moves, so its local
                    // coordinates would shift under the finger. The upper bound, parent width
                    // minus own width, keeps the whole view inside.
                    float x = clamp(getX() + rawX - lastRawX, 0, parent.getWidth() - getWidth());
                    float y = clamp(getY() + rawY - lastRawY, 0, parent.getHeight() - getHeight());
                    setX(x);
                    setY(y);
                }
                // Updated even before dragging starts, so the first drag step moves only by the
                // change since the previous event, not by the whole distance from the down point.
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    if (getParent() instanceof View) {
                        View parent = (View) getParent();
                        float center = getX() + getWidth() / 2f;
                        // Parent 1000 px wide, view 100 px: at x 420 the centre 470 is left of
                        // 500, so it snaps to 0; at x 460 the centre 510 sends it to 900.
                        float toX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(toX).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
