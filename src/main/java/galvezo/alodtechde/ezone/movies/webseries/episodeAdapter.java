/*
 * Only the list's size is used: chip text and highlight both come from the position, never from an
 * item. No field changes after construction, so a new current episode needs a new adapter.
 */
package galvezo.alodtechde.ezone.movies.webseries;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.List;

/**
 * The episode strip of webDetailActivity: one chip per episode showing its number (position + 1,
 * as the strip's taps count episodes), the current one (episodeNo) in another colour.
 */
public class episodeAdapter extends RecyclerView.Adapter<episodeAdapter.RecyclerViewHolder> {
    private Activity ctx;
    private List<justAddedMessages> productList;
    private String episodeNo;

    public episodeAdapter(Activity ctx, List<justAddedMessages> productList, String episodeNo) {
        this.ctx = ctx;
        this.productList = productList;
        this.episodeNo = episodeNo;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.episode_chip, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Example: position 0 shows "1"; with episodeNo "1" that chip gets colorAccent and every
        // other chip colorPrimary.
        String number = Integer.toString(position + 1);
        holder.episodeText.setText(number);
        // Matched as text, so "01" or a null episodeNo highlights no chip.
        holder.episodeText.setBackgroundResource(number.equals(episodeNo) ? R.color.colorAccent : R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView episodeText;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // The episode_chip layout's root must itself be a TextView for this cast to hold.
            episodeText = (TextView) itemView;
        }
    }
}
