/*
 * A view the user can drag inside its parent, which slides to the nearer left or right edge on
 * release; a touch that never passes the drag threshold counts as a click. onTouchEvent tracks raw
 * screen coordinates from down to up and switches into drag mode once movement exceeds the system
 * touch slop. moveBy clamps each step to the parent bounds, and stickToSide animates the
 * horizontal snap. performClick runs a registered click listener, otherwise it sends a back press
 * to the hosting activity found by unwrapping the context.
 */
package com.iflytek.cip.customview.slideScroll;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.iflytek.cip.customview.UIImageView;

/**
 * 可拖动的悬浮返回按钮: 手指拖动时跟随移动, 松手后靠向较近的左右边缘;
 * 未拖动的点击执行点击监听, 没有监听时返回上一页.
 */
public class XCMoveView extends UIImageView {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mLastRawX;
    private float mLastRawY;
    private boolean mDragging;

    public XCMoveView(Context context) {
        this(context, null);
    }

    public XCMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement up to this many pixels from the down point still counts as a tap.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative coordinates on every step.
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                mDragging = false;
                // Returning true on down is what lets this view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once either axis exceeds the slop, drag mode stays on for the rest of the
                // gesture.
                if (!mDragging && (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop
                        || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Applies only the change since the previous event; the last point is updated
                    // on every move, including those inside the slop, so the first drag step
                    // starts from the latest position.
                    moveBy(event.getRawX() - mLastRawX, event.getRawY() - mLastRawY);
                }
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    stickToSide();
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamps to 0 through parent width minus view width; in a 1080 wide parent, a 120 wide
        // view at x 1000 with dx 50 gives min(960, 1050) = 960.
        float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx));
        float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy));
        setX(x);
        setY(y);
    }

    private void stickToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Decides by the view's center: in a 1080 wide parent, a 120 wide view at x 400 has center
        // 460 < 540 and goes to 0, while at x 500 its center 560 sends it to 960; only x animates,
        // over 200 ms.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    @Override
    public boolean performClick() {
        // A registered click listener takes precedence over the back behavior.
        if (hasOnClickListeners()) {
            return super.performClick();
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.onBackPressed();
            return true;
        }
        // With no activity in the context chain, falls back to the default click handling.
        return super.performClick();
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts until an Activity appears; reaching a context that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
