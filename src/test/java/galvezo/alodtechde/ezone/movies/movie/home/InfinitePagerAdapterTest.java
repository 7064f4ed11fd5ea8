/*
 * Wraps a three-page adapter in InfinitePagerAdapter and checks that positions past the last
 * poster run on from the first. Position 2 gives poster 2, 3 gives poster 0 and 4 gives poster 1,
 * so the position is mapped back as if taken modulo the real count of 3. It also checks that a
 * wrapped empty adapter reports 0 pages while a full one reports more than its three.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfinitePagerAdapterTest {

    @Test
    public void runsOnFromTheLastPosterToTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each page is a TextView labelled with its own position, so the returned view shows which
        // real position the wrapper asked the inner adapter for.
        PagerAdapter posters = new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(activity);
                page.setText("poster " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        InfinitePagerAdapter slider = new InfinitePagerAdapter(posters);
        FrameLayout container = new FrameLayout(activity);

        // Only "more than 3" is asserted; the exact size of the endless range is left to the
        // adapter.
        assertTrue(slider.getCount() > 3);
        assertEquals("poster 2", ((TextView) slider.instantiateItem(container, 2)).getText().toString());
        assertEquals("poster 0", ((TextView) slider.instantiateItem(container, 3)).getText().toString());
        assertEquals("poster 1", ((TextView) slider.instantiateItem(container, 4)).getText().toString());
        // An empty source must give a count of 0 rather than an endless one, so a pager over it
        // has no pages; only getCount is called on this adapter.
        assertEquals(0, new InfinitePagerAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return false;
            }
        }).getCount());
    }
}
