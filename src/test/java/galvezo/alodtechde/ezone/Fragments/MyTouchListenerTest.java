/*
 * Builds a five-row list with fixed 100-pixel rows and attaches MyTouchListener. It then feeds one
 * tap through the list's own touch dispatch. The listener must report the row under the touch to
 * onClick, exactly once.
 */
package galvezo.alodtechde.ezone.Fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTouchListenerTest {

    @Test
    public void tapOnRowReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(activity);
                // Fixed heights make the hit math exact: row n spans y from 100n to 100n + 99.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        final List<Integer> clicks = new ArrayList<>();
        list.addOnItemTouchListener(new MyTouchListener(activity, list, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                clicks.add(position);
            }

            @Override
            public void onLeftSwipe(View view, int position) { }

            @Override
            public void onRightSwipe(View view, int position) { }
        }));
        activity.setContentView(list);
        // Without this measure and layout pass the list has no child views, so the touch would
        // land on no row; 600 pixels leave room for all five rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 600);

        long now = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at the same point, a tap with no movement; y = 250 falls in
        // row 2, which spans 200 to 299.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 250, 0));
        // Runs anything the touch handling posted to the main thread before the check.
        ShadowLooper.idleMainLooper();

        // Expects exactly one click, at position 2; an empty list or a duplicate report fails.
        assertEquals(List.of(2), clicks);
    }
}
