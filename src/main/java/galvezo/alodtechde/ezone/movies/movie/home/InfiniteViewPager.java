/*
 * Replaces, by reflection, the private scroller ViewPager uses to animate page changes with one
 * that multiplies each scroll's duration by a factor. Both constructors install it right after the
 * ViewPager constructor has built its own. setScrollDurationFactor can then change that factor at
 * any time, and the new factor applies from the next page change.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** The poster slider: a ViewPager whose page changes can be slowed by a factor. */
public class InfiniteViewPager extends ViewPager {
    private ScrollerCustomDuration scroller;

    public InfiniteViewPager(Context context) {
        super(context);
        postInitViewPager();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /** ViewPager keeps its Scroller private; replace it with one whose duration can be scaled. */
    private void postInitViewPager() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // The interpolator field is static, so get takes null; reusing it keeps the easing
            // curve of ViewPager's own scrolls.
            scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is missing, scroller stays null, ViewPager keeps its own scroller
            // and setScrollDurationFactor does nothing.
            e.printStackTrace();
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.scrollFactor = scrollFactor;
        }
    }

    private static class ScrollerCustomDuration extends Scroller {
        private double scrollFactor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a factor of 2.5 turns a 200 ms scroll into 500 ms; the cast drops any
            // fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
