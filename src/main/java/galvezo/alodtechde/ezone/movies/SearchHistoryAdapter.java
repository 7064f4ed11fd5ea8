/*
 * Binds two parallel lists by position. labels supplies each chip's text and the row count.
 * fullTexts, read at the same position, supplies the term written into the search box on a tap, so
 * it must be at least as long as labels.
 */
package galvezo.alodtechde.ezone.movies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.List;

/** The search history chips: each shows its label; a tap puts its full term in the search box. */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {
    private final searchActivity activity;
    private final List<justAddedMessages> fullTexts, labels;
    private final LinearLayout searchLayout;
    private final AppCompatAutoCompleteTextView searchText;

    public SearchHistoryAdapter(searchActivity activity, List<justAddedMessages> fullTexts, List<justAddedMessages> labels,
                                RecyclerView recyclerView, LinearLayout searchLayout, AppCompatAutoCompleteTextView searchText) {
        this.activity = activity;
        this.fullTexts = fullTexts;
        this.labels = labels;
        this.searchLayout = searchLayout;
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.episode_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        holder.text.setText(labels.get(position).getSearchText());
        holder.text.setBackgroundResource(R.drawable.chip_background);
        holder.text.setOnClickListener(v -> {
            // The position is read when the chip is tapped, not when it was bound, so a recycled
            // chip picks the term of the row it now shows.
            String term = fullTexts.get(holder.getAdapterPosition()).getSearchText();
            searchLayout.setVisibility(View.GONE);
            searchText.setText(term);
            // The history panel is hidden first, and the cursor goes after the term so typing
            // continues at its end.
            searchText.setSelection(term.length());
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // episode_chip's root view must be a TextView, or this cast fails when the holder is
            // created.
            text = (TextView) itemView;
        }
    }
}
