/*
 * Keeps the full name list apart from the adapter's own contents, which start empty. Each filter
 * pass scans the full list on a worker thread, and publishResults replaces the shown contents with
 * the matches. AutoCompleteTextView drives this through getFilter, and it writes
 * convertResultToString's name into the box when a suggestion is chosen.
 */
package galvezo.alodtechde.ezone.movies;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions of the search box: the names that contain the typed text, in any case. When
 * none does, the not-found text shows.
 */
public class CustomerAdapter extends ArrayAdapter<searchList> {
    private final List<searchList> names;
    private final TextView notFound;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<searchList> found = new ArrayList<>();
            // A null constraint becomes "", which every name contains, so all names show; both
            // sides are lower-cased, so "bat" matches "The Batman".
            String typed = constraint == null ? "" : constraint.toString().toLowerCase();
            for (searchList name : names) {
                if (name.getMovieName().toLowerCase().contains(typed)) {
                    found.add(name);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List<searchList>) results.values);
            // The not-found text shows only for zero matches and hides again on the next non-empty
            // result.
            notFound.setVisibility(results.count == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public CharSequence convertResultToString(Object result) {
            return ((searchList) result).getMovieName();
        }
    };

    public CustomerAdapter(searchActivity activity, ArrayList<searchList> names, TextView notFound) {
        super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        this.names = names;
        this.notFound = notFound;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // super.getView inflates simple_dropdown_item_1line, whose root is a TextView; its text is
        // then replaced with the movie name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getMovieName());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
