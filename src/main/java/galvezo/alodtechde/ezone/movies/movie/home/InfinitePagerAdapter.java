package galvezo.alodtechde.ezone.movies.movie.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps the poster pages so that the slider runs on from the last page to the first: it reports
 * many pages and shows page position modulo the real count.
 */
public class InfinitePagerAdapter extends PagerAdapter {
    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // A non-empty adapter reports Integer.MAX_VALUE pages. Zero real pages gives 0, so the
        // modulo below is only used with a non-zero count.
        return adapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 5 posters, page 12 shows poster 2.
        return adapter.instantiateItem(container, position % adapter.getCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, position % adapter.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page objects come from the wrapped adapter, so it decides the match.
        return adapter.isViewFromObject(view, object);
    }
}
