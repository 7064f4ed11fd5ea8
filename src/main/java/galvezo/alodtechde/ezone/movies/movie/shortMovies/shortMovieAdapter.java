/*
 * Fills a RecyclerView of short-movie cards from a list of justAddedMessages records, showing each
 * card's title and horizontal poster and turning taps into screen launches. On bind, a stored
 * preference decides whether the poster loads first from the drive URL, with a Picasso fallback to
 * the plain URL, or straight from the plain URL through Glide. The title is cut short past 45
 * characters and recased word by word before it is shown. Each view holder keeps the adapter's
 * activity, list and back flag. On a click, the holder reads the product at its current adapter
 * position, so binding and clicks both read the same list the adapter holds.
 */
package galvezo.alodtechde.ezone.movies.movie.shortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.RoundRectCornerImageView;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.playerActivity;

import java.util.List;

/**
 * Rows come only from productList. The adapter keeps the caller's list reference, so the caller
 * must call the adapter's notify methods after changing that list.
 */
public class shortMovieAdapter extends RecyclerView.Adapter<shortMovieAdapter.RecyclerViewHolder> {
    private List<justAddedMessages> productList;
    private Activity ctx;
    /**
     * This value is only forwarded: each holder passes it to detailActivity as the "backFlag"
     * extra.
     */
    private int backFlag;
    /**
     * mContext must be an Activity because the holders call startActivity on it. A null list is
     * allowed and shows zero rows.
     */
    public shortMovieAdapter(Activity mContext, List<justAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx=mContext;
        this.backFlag=backFlag;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself. The
        // holder receives the same activity, list and flag on every create.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_movie_layout, parent, false);
        return new RecyclerViewHolder(view,ctx,productList,backFlag);
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The name is read again further down. A product whose name is null would throw here,
        // outside any try block.
        final justAddedMessages product =  productList.get(position);
        // A name of "FALSE" in any letter case means no title is set on this pass.
        if(!product.getMovieName().equalsIgnoreCase("FALSE")){
            String nameOfMovie= playerActivity.validMovieName(product.getMovieName());
            holder.movieName.setText(nameOfMovie);
        }
        if(ctx != null) {
            try {

                // The "AllValues" preferences choose the poster source for every row on each bind.
                SharedPreferences prefs=ctx.getSharedPreferences("AllValues",Context.MODE_PRIVATE);
                String driveImageShowOrNot=prefs.getString("driveImageShowOrNot",null);
                // Only a missing key or the value "true" in any case uses drive images; any other
                // stored value loads the plain horizontal URL.
                if(driveImageShowOrNot != null) {
                    if (driveImageShowOrNot.equalsIgnoreCase("true")) {

                        driveImageLoad(product, holder);
                    } else {
                        myDataLoad(product, holder);
                    }
                }else {
                    // An unset preference falls back to the drive path, so drive images are the
                    // default.
                    driveImageLoad(product, holder);
                }




            }catch (IllegalArgumentException e){e.printStackTrace();}
            catch (NullPointerException e){e.printStackTrace();}
        }

        // The title is the validated name; the placeholder name FALSE shows no title.
        String movieName=product.getMovieName().equalsIgnoreCase("FALSE") ? "" : playerActivity.validMovieName(product.getMovieName());
        // A name longer than 45 characters keeps its first 40 characters and gains "....". For
        // example, a 50-character name becomes 40 characters plus "...." for 44 in all, while a
        // 45-character name is left whole.
        if(movieName.length()>45) {
            String tempName="";
            for(int i=0;i<40;i++){
                tempName=tempName+movieName.charAt(i);
            }

            // The gap between the 45 limit and the 40 kept characters leaves room for the four
            // dots.
            movieName=tempName+"....";
        }
        // This setText runs last, so it replaces the title set above. Recasing runs after
        // truncation; the dots pass through unchanged.
        holder.movieName.setText(firstLetterCaps(movieName));
    }

    /**
     * Loads the drive horizontal URL first. If that fails, it tries the plain horizontal URL
     * through Picasso, so a card only shows the banner drawable when both sources fail.
     */
    private void driveImageLoad(final justAddedMessages product, final RecyclerViewHolder holder) {
        try {

        // The banner drawable serves as both placeholder and error image, and
        // DiskCacheStrategy.ALL caches both the original and the decoded result on disk.
        Glide.with(ctx)
                .load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                try {
                    // The fallback resizes to 400 by 400 and carries its own placeholder and error
                    // drawables, because Glide's error image is skipped below.
                    Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400,400).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                }
                // Returning true tells Glide the failure is handled, so it does not put its error
                // drawable over the Picasso request.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide place the loaded drawable into the view as usual.
                return false;
            }
        }).into(holder.imageView);
        }catch (IllegalArgumentException e){e.printStackTrace();}
        catch(NullPointerException e){e.printStackTrace();}
    }

    /**
     * Uses only the plain horizontal URL, with no fallback source; a failed load leaves the banner
     * error drawable.
     */
    private void myDataLoad(justAddedMessages product, RecyclerViewHolder holder) {
        try {

        Glide.with(ctx)
                .load(product.getImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into( holder.imageView);
        }catch (IllegalArgumentException e){e.printStackTrace();}
        catch(NullPointerException e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return  productList == null ? 0:productList.size();
    }
    /**
     * Static, so it holds no hidden adapter reference. Everything the click handlers need is
     * passed into the constructor and captured by the listeners.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RoundRectCornerImageView imageView;
        RelativeLayout detailButton;
        Context ctx;
        TextView movieName;
        /**
         * Listeners are attached once per holder rather than per bind. They therefore look up the
         * product by position at click time instead of capturing a bound product.
         */
        public RecyclerViewHolder(View view,final Activity ctx, final List<justAddedMessages> productList, final int flag) {
            super(view);
            this.ctx=ctx;
            imageView = view.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName=view.findViewById(R.id.name);
            detailButton=view.findViewById(R.id.detailButton);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent=null;
                        justAddedMessages product=null;
                        try {
                            // getAdapterPosition gives the row's current position, so a recycled
                            // holder opens the item it now shows. A failed lookup of the two
                            // caught kinds ends the click without launching anything.
                            product = productList.get(getAdapterPosition());
                        }catch (NullPointerException e){e.printStackTrace();return;}
                        catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();return;}

                        // A String switch on a null activity throws NullPointerException, which
                        // the outer catch absorbs, so nothing opens.
                        switch (product.getActivity()) {
                            // Activity "1" opens VideoPlayer with a smaller extra set: it has no
                            // second URL, download links or direct links.
                            case "1":

                                try {
                                    intent = new Intent(ctx, VideoPlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("movieName",product.getMovieName());
                                    intent.putExtra("flag",0);
                                    intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory",product.getCatergory());
                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("htmlFile",product.getHtmlFile());
                                }catch (NullPointerException e){e.printStackTrace();return;}
                                catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();return;}
                                ctx.startActivity(intent);
                                break;

                            // Any value other than "1" or "2" reaches DrivePlayer. The position of
                            // default among the cases does not affect matching, and each branch
                            // ends in break, so none falls through.
                            default:
                                try{
                                    intent = new Intent(ctx, DrivePlayer.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("flag",0);
                                    intent.putExtra("movieName",product.getMovieName());
                                    intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory",product.getCatergory());
                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("htmlFile",product.getHtmlFile());

                                }catch (NullPointerException e){e.printStackTrace();return;}
                                catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();return;}
                                ctx.startActivity(intent);
                                break;
                            // "2" opens Youtube with the same extras as DrivePlayer, including
                            // both URLs and all download and direct links.
                            case "2":
                                try{
                                    intent = new Intent(ctx, Youtube.class);
                                    intent.putExtra("url", product.getVideoUrl());
                                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                                    intent.putExtra("movieName",product.getMovieName());
                                    intent.putExtra("flag",0);
                                    intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                    intent.putExtra("Catergory",product.getCatergory());
                                    intent.putExtra("activity",product.getActivity());
                                    intent.putExtra("rating",product.getRating());
                                    intent.putExtra("Industry",product.getIndustry());
                                    intent.putExtra("htmlFile",product.getHtmlFile());
                                }catch (NullPointerException e){e.printStackTrace();return;}
                                catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();return;}
                                ctx.startActivity(intent);
                                break;
                        }
                    }
                    catch (NullPointerException e){e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();}
                }
            });

            // The detail button always opens detailActivity, whatever the activity code.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        justAddedMessages product = productList.get(getAdapterPosition());

                        Intent intent = new Intent(ctx, detailActivity.class);
                        intent.putExtra("url",product.getVideoUrl());
                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("movieName",product.getMovieName());
                        intent.putExtra("imageHorizontalPoster",product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster",product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                        // The category is fixed to "short movie" here instead of the product's own
                        // category, unlike the player launches.
                        intent.putExtra("Catergory","short movie");
                        intent.putExtra("activity",product.getActivity());
                        // The product's htmlFile is passed under the key "shareUrl" here, while
                        // the player launches use "htmlFile".
                        intent.putExtra("shareUrl",product.getHtmlFile());
                        intent.putExtra("rating",product.getRating());
                        intent.putExtra("Industry",product.getIndustry());
                        intent.putExtra("latest",product.getLatest());
                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                        // flag is the backFlag given to the adapter constructor and captured when
                        // the holder was built.
                        intent.putExtra("backFlag",flag);
                        ctx.startActivity(intent);
                    }catch (NullPointerException e){e.printStackTrace();}
                    catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();}
                }
            });
        }
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest: "the
     * DARK knight" becomes "The Dark Knight".
     */
    private String firstLetterCaps(String data){
        String firstLetterCaps = "";
        // Splitting on single spaces turns a double space into an empty word. For example, "a  b"
        // yields "a", "", "b".
        String[] words = data.split(" ");
        StringBuilder sb = new StringBuilder();
        try {
        // An empty first word, from an empty name or a leading space, skips all work, so the
        // result is the empty string.
        if (words[0].length() > 0) {
            sb.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
            for (int i = 1; i < words.length; i++) {
                sb.append(" ");
                // An empty word makes charAt(0) throw after the separating space is appended. With
                // "a  b" the builder holds "A " when the catch ends the loop.
                sb.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
            }
        }}catch (StringIndexOutOfBoundsException e){e.printStackTrace();}
        // Whatever the builder holds when the loop ends or the exception is caught is returned; it
        // is never null.
        firstLetterCaps = sb.toString();

        return firstLetterCaps;
    }

}
