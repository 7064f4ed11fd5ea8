package galvezo.alodtechde.ezone.movies;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.List;

/** The result rows of the search: poster and name; a tap opens the item. */
public class MoreListAdapter extends RecyclerView.Adapter<shortListAdapter.RecyclerViewHolder> {
    private final Activity activity;
    private final List<justAddedMessages> productList;

    public MoreListAdapter(Activity activity, List<justAddedMessages> productList, int flag) {
        this.activity = activity;
        this.productList = productList;
    }

    @NonNull
    @Override
    public shortListAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new shortListAdapter.RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.poster_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull shortListAdapter.RecyclerViewHolder holder, int position) {
        final justAddedMessages product = productList.get(position);
        holder.name.setText(playerActivity.validMovieName(product.getMovieName()));
        shortListAdapter.loadPoster(activity, product, holder.poster);
        holder.itemView.setOnClickListener(v -> shortListAdapter.openItem(activity, product));
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }
}
