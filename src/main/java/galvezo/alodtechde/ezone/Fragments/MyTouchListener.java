/*
 * Turns raw touches on a RecyclerView into row taps and horizontal row flings. Every event passes
 * through onInterceptTouchEvent into a GestureDetector. Its callbacks find the row under the touch
 * with childAt and call the OnTouchActionListener with that row and its adapter position. No event
 * is consumed, so the list keeps scrolling and its rows keep their own touch handling.
 */
package galvezo.alodtechde.ezone.Fragments;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports a tap on a row of a RecyclerView with its adapter position, and horizontal flings. */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onClick(View view, int position);
        void onLeftSwipe(View view, int position);
        void onRightSwipe(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final RecyclerView recyclerView;
    private final OnTouchActionListener listener;

    public MyTouchListener(Context context, RecyclerView recyclerView, OnTouchActionListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = childAt(e);
                if (child != null) {
                    MyTouchListener.this.listener.onClick(child, MyTouchListener.this.recyclerView.getChildAdapterPosition(child));
                }
                // Returns true only when a row was hit; a tap on the empty space between rows
                // reports nothing.
                return child != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is the fling's down event and can be null; the row is taken from where the
                // finger went down, not from where it lifted.
                View child = e1 == null ? null : childAt(e1);
                // Only flings faster sideways than vertically count: velocityX -1200 with
                // velocityY 300 is a left swipe, while velocityX 200 with velocityY 900 is ignored
                // as a scroll.
                if (child == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int position = MyTouchListener.this.recyclerView.getChildAdapterPosition(child);
                if (velocityX < 0) {
                    MyTouchListener.this.listener.onLeftSwipe(child, position);
                } else {
                    MyTouchListener.this.listener.onRightSwipe(child, position);
                }
                return true;
            }
        });
    }

    private View childAt(MotionEvent e) {
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event with the RecyclerView, so it still scrolls, and this
        // listener's onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
