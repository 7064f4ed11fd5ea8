/*
 * Shows either the lines of a list or a fixed number of blank rows. The flag is fixed at
 * construction and decides both the row count and how each row binds, so one adapter never mixes
 * the two kinds of row.
 */
package galvezo.alodtechde.ezone.movies.movie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galvezo.alodtechde.ezone.R;

import java.util.ArrayList;

/**
 * Flag 0: one row per line of the top message. Flags 1 (search) and 2 (short movies): empty grey
 * placeholder rows shown under the shimmer until the data arrives.
 */
public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.RecyclerViewHolder> {
    /**
     * The placeholder count for any flag other than 0, whatever lines holds.
     */
    private static final int PLACEHOLDER_ROWS = 8;
    private final ArrayList<String> lines;
    private final Activity activity;
    private final int flag;

    public ExpandableListAdapter(ArrayList<String> lines, Activity activity, int flag) {
        this.lines = lines;
        this.activity = activity;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.expandable_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (flag == 0) {
            holder.text.setText(lines.get(position));
        } else {
            // Placeholders get no text and a grey background; lines is not read, so it may be
            // empty.
            holder.text.setText("");
            holder.text.setBackgroundResource(R.color.placeholderGrey);
        }
    }

    @Override
    public int getItemCount() {
        return flag == 0 ? lines.size() : PLACEHOLDER_ROWS;
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // The root of expandable_row_layout must be a TextView, or this cast fails.
            text = (TextView) itemView;
        }
    }
}
