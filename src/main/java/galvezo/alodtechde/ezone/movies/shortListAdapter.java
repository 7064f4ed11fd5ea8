/*
 * Each row binds one justAddedMessages from the list the caller passes in. Poster loading and
 * opening an item are static helpers, so they can be called without an adapter. flag and
 * seasonChip are fixed at construction, so every row of one adapter gets the same treatment. As a
 * result, a recycled holder never needs its click listener or poster visibility reset.
 */
package galvezo.alodtechde.ezone.movies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import java.util.List;

/**
 * Poster-and-name cards of a grid or row. With flag 1 a tap opens the item; with flag 0 the screen
 * handles taps itself. The season form (the boolean constructor) shows each season's path as a
 * chip, and its screen handles taps too.
 */
public class shortListAdapter extends RecyclerView.Adapter<shortListAdapter.RecyclerViewHolder> {
    private final Activity activity;
    private final List<justAddedMessages> productList;
    /**
     * Only 1 makes rows clickable here; any other value leaves taps to the screen.
     */
    private final int flag;
    private final boolean seasonChip;

    public shortListAdapter(Activity activity, List<justAddedMessages> productList, int flag) {
        this(activity, productList, flag, false);
    }

    public shortListAdapter(Activity activity, List<justAddedMessages> productList, int flag, boolean seasonChip) {
        this.activity = activity;
        this.productList = productList;
        this.flag = flag;
        this.seasonChip = seasonChip;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are kept.
        return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.poster_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        final justAddedMessages product = productList.get(position);
        // Season rows show only getPath as text and return before any poster or click wiring.
        if (seasonChip) {
            holder.poster.setVisibility(View.GONE);
            holder.name.setText(product.getPath());
            return;
        }
        holder.name.setText(playerActivity.validMovieName(product.getMovieName()));
        loadPoster(activity, product, holder.poster);
        if (flag == 1) {
            holder.itemView.setOnClickListener(v -> openItem(activity, product));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception.
        return productList == null ? 0 : productList.size();
    }

    /** Loads the vertical poster, from Drive unless the configuration's driveImageShowOrNot says "false". */
    static void loadPoster(Activity activity, justAddedMessages product, ImageView poster) {
        // The setting is read on every bind, so a change takes effect on the next rows bound.
        String drive = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot", null);
        // Example: "FALSE" or "false" picks ImageUrlVertical; a missing key (null) or any other
        // value picks driveImageUrlVertical.
        String url = "false".equalsIgnoreCase(drive) ? product.getImageUrlVertical() : product.getDriveImageUrlVertical();
        // The same drawable serves for loading and for failure, so a failed load leaves the
        // placeholder in place. DiskCacheStrategy.ALL caches both the fetched and the resized
        // image.
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)
                .error(R.drawable.banner_hoirzontal_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(poster);
    }

    /** Opens a web series in webDetailActivity and anything else in detailActivity, with the item's extras. */
    static void openItem(Activity activity, justAddedMessages product) {
        Intent intent;
        // The comparison ignores case and is made on the constant, so a null Industry falls to
        // detailActivity.
        if ("webSeries".equalsIgnoreCase(product.getIndustry())) {
            intent = new Intent(activity, webDetailActivity.class);
            // The "url" extra carries the horizontal image here but the video address in the other
            // branch, so its meaning depends on which screen is opened.
            intent.putExtra("url", product.getImageUrlHorizontal());
            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
            intent.putExtra("key", product.getKey());
            // A web series always opens at episode 1, with flag "0".
            intent.putExtra("episodeNo", "1");
            intent.putExtra("flag", "0");
            intent.putExtra("fullName", product.getMovieName());
            intent.putExtra("path", product.getPath());
            intent.putExtra("htmlFile", product.getHtmlFile());
        } else {
            intent = new Intent(activity, detailActivity.class);
            intent.putExtra("url", product.getVideoUrl());
            intent.putExtra("urlSecond", product.getVideoUrlSecond());
            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
            intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
            intent.putExtra("movieName", product.getMovieName());
            intent.putExtra("shareUrl", product.getHtmlFile());
        }
        // Both screens get these extras; the keys must match, letter for letter, the ones the
        // opened screen reads, spellings included.
        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
        intent.putExtra("Catergory", product.getCatergory());
        intent.putExtra("activity", product.getActivity());
        intent.putExtra("rating", product.getRating());
        intent.putExtra("Industry", product.getIndustry());
        intent.putExtra("latest", product.getLatest());
        intent.putExtra("latestCatergory", product.getLatestCatergory());
        activity.startActivity(intent);
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.poster);
            name = itemView.findViewById(R.id.name);
        }
    }
}
