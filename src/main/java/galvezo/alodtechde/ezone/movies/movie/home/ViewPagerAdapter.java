/*
 * Supplies the pages of a ViewPager from a list of justAddedMessages items: instantiateItem
 * inflates custom_layout for a position and fills it, and destroyItem detaches that same view
 * again. A page shows a native ad when its item asks for one and it is not the first page.
 * Otherwise it shows a poster with a print badge, a language badge, the title and two server
 * buttons. The server buttons route through playVideo, whose behaviour depends on the flag given
 * to the constructor: 0 starts a player screen, any other value opens a detail screen or first
 * collapses the bottom sheet. Poster images come from Glide, and a shared preference chooses
 * between the drive URL (with a Picasso fallback) and the plain URL.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.RoundRectCornerImageView;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.movie.movieFragment;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import java.util.List;
import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Activity used to get the inflater, resolve drawables, read shared preferences and start
     * every Intent; all pages share it.
     */
    private Activity context;
    /**
     * Backing list for the pager; getCount reports its size and instantiateItem reads the entry at
     * each requested position.
     */
    private List<justAddedMessages> productList;
    /**
     * Sheet that playVideo hides when it is expanded and flag is non-zero; it is null when the
     * three-argument constructor is used, and playVideo checks for that before use.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Mode switch read by playVideo: 0 makes the server buttons start a player directly, and any
     * other value makes them open a detail screen instead.
     */
    private int flag = 0;



    /**
     * Constructor for screens where a server tap should first close an expanded bottom sheet.
     */
    public ViewPagerAdapter(Activity context, List<justAddedMessages> productList, int flag, BottomSheetBehavior bottomSheetBehavior) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;




    }

    /**
     * Constructor without a bottom sheet; for a non-zero flag, playVideo's null check then always
     * sends a tap to the detail-screen branch.
     */
    public ViewPagerAdapter(Activity context, List<justAddedMessages> productList, int flag) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = null;



    }



    /**
     * One page per list entry, so an empty list gives a pager with no pages.
     */
    @Override
    public int getCount() {
        return productList.size();
    }

    /**
     * Pages are matched by their root view, because instantiateItem returns the inflated layout
     * itself as the page key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Builds the page for one position. The layout is inflated without attaching and added to the
     * container only at the end, after the try block, so the view is still attached and returned
     * when filling it throws one of the caught exceptions; the pager then gets a partly filled
     * page instead of a crash.
     */
    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The inflater comes from the activity's system service, so views pick up the activity's
        // theme.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myImageLayout = Objects.requireNonNull(inflater).inflate(R.layout.custom_layout, container, false);
        final justAddedMessages product;


        try {
            RelativeLayout posterLayout = myImageLayout.findViewById(R.id.poster_Layout);
            RelativeLayout bannerFacebookLayout = myImageLayout.findViewById(R.id.banner_container);
            TextView printText = myImageLayout.findViewById(R.id.printText);
            TextView languageText = myImageLayout.findViewById(R.id.languageText);

            RelativeLayout printLayout = myImageLayout.findViewById(R.id.printLayout);
            RelativeLayout languageLayout = myImageLayout.findViewById(R.id.languageLayout);
            RelativeLayout playLayout = myImageLayout.findViewById(R.id.playLayout);
            Button button1 = myImageLayout.findViewById(R.id.button1);
            Button button2 = myImageLayout.findViewById(R.id.button2);
            // Defaults before branching: play overlay hidden and both badges shown. The ad branch
            // then hides the badges, and the poster branch keeps them.
            playLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.VISIBLE);
            product = productList.get(position);

            // Position 0 never shows an ad even when its item asks for one, so the first page is
            // always a poster. Ad pages swap the poster for the ad container and hide both badges.
            if (product.isShowFacbookAd() && position != 0) {
                posterLayout.setVisibility(View.GONE);
                bannerFacebookLayout.setVisibility(View.VISIBLE);
                printLayout.setVisibility(View.GONE);
                languageLayout.setVisibility(View.GONE);

                // A new native ad object is created on each instantiation, so a page that was
                // destroyed and rebuilt by swiping loads a fresh ad.
                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // On failure the poster layout is made visible again; nothing else on the page
                    // changes.
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        posterLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Colour scheme for the rendered ad: black background, white title and
                        // button, light grey description and black button text.
                        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.BLACK).setTitleTextColor(Color.WHITE).setDescriptionTextColor(Color.LTGRAY).setButtonColor(Color.WHITE).setButtonTextColor(Color.BLACK);



                        // The poster is hidden again here because onError may not be the only path
                        // that touched it, and the ad must fill the page alone.
                        posterLayout.setVisibility(View.GONE);

                        // Renders the loaded ad into a view and adds it to the banner container at
                        // full width and height.
                        View nativeAdView = NativeAdView.render(context, nativeAd, nativeAdViewAttributes);
                        bannerFacebookLayout.addView(nativeAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Results arrive later through the listener above. An IllegalArgumentException
                // from the call is logged, and the page keeps its poster hidden and its ad
                // container empty.
                try {
                    nativeAd.loadAd();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                }


            } else {
                // Print badge from the rating, checked in order: null or empty gives N/A; FALSE,
                // English or Hindi gives HD on green; otherwise, when industry is set, webSeries
                // gives HD on green, pDVDRip gives pDVD on the shadow background, and HD 720p or
                // HD 1080p gives HD on green. Any other rating keeps the layout's default text and
                // background. Example: rating HD 1080p with industry Bollywood reaches the last
                // test and shows a green HD badge.
                if (product.getRating() == null || product.getRating().equalsIgnoreCase("")) {
                    printText.setText("N/A");
                } else if (product.getRating().equalsIgnoreCase("FALSE") || product.getRating().equalsIgnoreCase("English") || product.getRating().equalsIgnoreCase("Hindi")) {
                    printText.setText("HD");
                    printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                } else if (product.getIndustry() != null) {
                    if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                        printText.setText("HD");
                    } else {
                        if (product.getRating().equalsIgnoreCase("pDVDRip")) {
                            printText.setText("pDVD");
                            printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_layout_shadow));
                        } else if (product.getRating().equalsIgnoreCase("HD 720p") || product.getRating().equalsIgnoreCase("HD 1080p")) {
                            printText.setText("HD");
                            printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                        }

                    }
                }


                // Language badge, set only when htmlFile is non-null: an empty htmlFile gives N/A,
                // otherwise the industry decides. Bollywood or South gives Hindi, Hollywood gives
                // Dubbed, HollywoodEnglish gives English, Punjabi gives Punjabi, webSeries shows
                // the rating, and any other industry gives N/A. A null htmlFile or null industry
                // keeps the layout's default text.
                if (product.getHtmlFile() != null) {
                    if (product.getHtmlFile().equalsIgnoreCase("")) {
                        languageText.setText("N/A");
                    } else {
                        if (product.getIndustry() != null) {
                            if (product.getIndustry().equalsIgnoreCase("Bollywood") || product.getIndustry().equalsIgnoreCase("South")) {
                                languageText.setText("Hindi");
                            } else if (product.getIndustry().equalsIgnoreCase("Hollywood")) {
                                languageText.setText("Dubbed");
                            } else if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish")) {
                                languageText.setText("English");
                            } else if (product.getIndustry().equalsIgnoreCase("Punjabi")) {
                                languageText.setText("Punjabi");
                            } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                // For web series the rating string itself is shown as the
                                // language; for example, a rating of Hindi shows Hindi here and a
                                // green HD print badge above.
                                languageText.setText(product.getRating());
                            } else {
                                languageText.setText("N/A");

                            }
                        }

                    }
                }
                // Poster mode: show the poster and hide the ad container, whose visibility this
                // branch has not set before.
                posterLayout.setVisibility(View.VISIBLE);
                bannerFacebookLayout.setVisibility(View.GONE);
                ImageView information = myImageLayout.findViewById(R.id.information);

                TextView movieName = myImageLayout.findViewById(R.id.movieName);
                movieName.setText(product.getMovieName());
                final RoundRectCornerImageView imageView = myImageLayout.findViewById(R.id.imageView);
                if (flag == 0) {
                    information.setVisibility(View.GONE);
                } else {
                    information.setVisibility(View.GONE);
                }
                // Server 1 button: a first video URL equal to FALSE in any case means this server
                // has no copy, so the user is told to try server 2. Any other value, including
                // null, is passed to playVideo.
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (product.getVideoUrl() != null) {
                            if (product.getVideoUrl().equalsIgnoreCase("FALSE")) {
                                Toast.makeText(context, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                            } else {
                                playVideo(product.getVideoUrl(), product);
                            }
                        } else {
                            playVideo(product.getVideoUrl(), product);
                        }
                    }
                });
                // Server 2 button, with the same rule applied to the second video URL and a hint
                // pointing back to server 1.
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (product.getVideoUrlSecond() != null) {
                            if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")) {
                                Toast.makeText(context, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                            } else {
                                playVideo(product.getVideoUrlSecond(), product);
                            }
                        } else {
                            playVideo(product.getVideoUrlSecond(), product);
                        }
                    }
                });

                // Poster tap: web series open webDetailActivity directly at episode 1. Other items
                // toggle the play overlay that holds the two server buttons, and showing it also
                // calls AutoStopScroll on a movieFragment instance.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final movieFragment mv = new movieFragment();
                        // The constant is on the left, so a null industry simply fails the
                        // comparison instead of throwing.
                        if ("webSeries".equalsIgnoreCase(product.getIndustry())) {

                            try {
                                Intent intent = new Intent(context, webDetailActivity.class);
                                intent.putExtra("url", product.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                intent.putExtra("key", product.getKey());
                                // Here flag is sent as the string 0, while the player intents in
                                // playVideo send it as an int, so each receiving screen must read
                                // the type that matches its sender.
                                intent.putExtra("episodeNo", "1");
                                intent.putExtra("flag", "0");
                                intent.putExtra("fullName", product.getMovieName());
                                intent.putExtra("path", product.getPath());
                                intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                intent.putExtra("Catergory", product.getCatergory());
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("Industry", product.getIndustry());
                                intent.putExtra("latestCatergory", product.getLatestCatergory());
                                intent.putExtra("latest", product.getLatest());
                                intent.putExtra("htmlFile", product.getHtmlFile());
                                context.startActivity(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } else {

                            if (playLayout.getVisibility() == View.GONE) {
                                playLayout.setVisibility(View.VISIBLE);
                                mv.AutoStopScroll();
                            } else {
                                playLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                });
                // Opens detailActivity with both streaming URLs, download and direct links,
                // posters and metadata; the item's htmlFile travels under the key shareUrl.
                information.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, detailActivity.class);

                        intent.putExtra("url", product.getVideoUrl());
                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("shareUrl", product.getHtmlFile());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        context.startActivity(intent);


                    }
                });
                // Image source from the AllValues preferences: driveImageShowOrNot equal to true
                // in any case, or missing altogether, loads the drive URL through driveImageLoad.
                // Any other stored value loads the plain horizontal URL through myDataLoad.
                if (context != null) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("AllValues", context.MODE_PRIVATE);
                        String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                        if (driveImageShowOrNot != null) {

                            if (driveImageShowOrNot.equalsIgnoreCase("true")) {

                                driveImageLoad(product, imageView);

                            } else {

                                myDataLoad(product, imageView);
                            }


                        } else {
                            driveImageLoad(product, imageView);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Runs after every branch, including caught failures; destroyItem later removes this same
        // view.
        container.addView(myImageLayout);
        return myImageLayout;
    }

    /**
     * Handles a server button tap. With flag 0 it starts a player screen chosen by the item's
     * activity value; otherwise it first collapses an expanded bottom sheet and opens a detail
     * screen only when the sheet was not expanded. The tapped server's URL is passed as url, so
     * the two buttons differ only in that extra.
     */
    private void playVideo(String videoUrl, justAddedMessages product) {
        if (flag == 0) {
            try {
                // Switch on a String: activity 1 starts VideoPlayer, 2 starts Youtube, and any
                // other non-null value starts DrivePlayer. A null activity makes the switch throw
                // NullPointerException, which is caught and logged below, so nothing opens.
                switch (product.getActivity()) {
                    case "1":
                        Intent intent = new Intent(context, VideoPlayer.class);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("movieName", product.getMovieName());
                        // All three player intents carry the same keys, with flag as the int 0 and
                        // episode as the string 1.
                        intent.putExtra("flag", 0);
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    case "2":
                        Intent youtubeIntent = new Intent(context, Youtube.class);
                        youtubeIntent.putExtra("url", videoUrl);
                        youtubeIntent.putExtra("movieName", product.getMovieName());
                        youtubeIntent.putExtra("flag", 0);
                        youtubeIntent.putExtra("key", product.getKey());
                        youtubeIntent.putExtra("path", product.getPath());
                        youtubeIntent.putExtra("episode", "1");
                        youtubeIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        youtubeIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        youtubeIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        youtubeIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        youtubeIntent.putExtra("Catergory", product.getCatergory());
                        youtubeIntent.putExtra("activity", product.getActivity());
                        youtubeIntent.putExtra("rating", product.getRating());
                        youtubeIntent.putExtra("Industry", product.getIndustry());
                        youtubeIntent.putExtra("latestCatergory", product.getLatestCatergory());
                        youtubeIntent.putExtra("latest", product.getLatest());
                        youtubeIntent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(youtubeIntent);
                        break;
                    default:
                        Intent drivePlayerIntent = new Intent(context, DrivePlayer.class);

                        drivePlayerIntent.putExtra("url", videoUrl);
                        drivePlayerIntent.putExtra("flag", 0);
                        drivePlayerIntent.putExtra("movieName", product.getMovieName());
                        drivePlayerIntent.putExtra("key", product.getKey());
                        drivePlayerIntent.putExtra("path", product.getPath());
                        drivePlayerIntent.putExtra("episode", "1");
                        drivePlayerIntent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        drivePlayerIntent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        drivePlayerIntent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        drivePlayerIntent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        drivePlayerIntent.putExtra("Catergory", product.getCatergory());
                        drivePlayerIntent.putExtra("activity", product.getActivity());
                        drivePlayerIntent.putExtra("rating", product.getRating());
                        drivePlayerIntent.putExtra("Industry", product.getIndustry());
                        drivePlayerIntent.putExtra("latestCatergory", product.getLatestCatergory());
                        drivePlayerIntent.putExtra("latest", product.getLatest());
                        drivePlayerIntent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(drivePlayerIntent);
                        break;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // A tap while the sheet is expanded only hides it; a second tap is needed to open the
            // detail screen.
            if (bottomSheetBehavior!=null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            } else {
                try {
                    // In this mode, items without a key open nothing.
                    if (product.getKey() != null) {
                        // Web series open webDetailActivity with the same extras the poster tap
                        // sends, starting at episode 1.
                        if ("webSeries".equalsIgnoreCase(product.getIndustry())) {


                            Intent intent = new Intent(context, webDetailActivity.class);


                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "0");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        } else {
                            // Other items open detailActivity. Unlike the information icon, url
                            // here carries the URL of the tapped server, so a server 2 tap passes
                            // the second URL as url as well as urlSecond.
                            Intent intent = new Intent(context, detailActivity.class);

                            intent.putExtra("url", videoUrl);
                            intent.putExtra("urlSecond", product.getVideoUrlSecond());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                            intent.putExtra("movieName", product.getMovieName());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            // Short movies send their industry as the category, so the detail
                            // screen receives short movie under Catergory; all other items send
                            // their stored category.
                            if ("short movie".equalsIgnoreCase(product.getIndustry())) {
                                intent.putExtra("Catergory", product.getIndustry());
                            } else {
                                intent.putExtra("Catergory", product.getCatergory());
                            }
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("shareUrl", product.getHtmlFile());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            context.startActivity(intent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Loads the drive horizontal poster with Glide, caching both source and transformed data on
     * disk. On failure the listener loads the plain horizontal URL with Picasso, resized to 400 by
     * 400, with the banner drawable as placeholder and error image. Returning true tells Glide the
     * failure is handled, so it does not apply its own failure handling to the view that Picasso
     * is now filling.
     */
    private void driveImageLoad(justAddedMessages product, ImageView imageView) {
        try {
            Glide.with(context).load(product.getDriveImageUrlHorizontal()).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                // Exceptions from building the Picasso request are logged, and the
                                // listener still reports the failure as handled.
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                            } catch (IllegalArgumentException i) {
                                i.printStackTrace();
                            } catch (NullPointerException n) {
                                n.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the view
                            // as usual.
                            return false;
                        }
                    }).into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal URL with Glide, with the banner drawable as placeholder and
     * error image, full disk caching and no second source to fall back on.
     */
    private void myDataLoad(justAddedMessages product, ImageView imageView) {
        try{
            Glide.with(context).load(product.getImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning true stops Glide from passing the failure to the target, so the
                    // error drawable from the options is not applied and the view keeps what it
                    // already shows, normally the placeholder.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);}catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the page view that instantiateItem returned. The cast requires the root of
     * custom_layout to be a RelativeLayout; any other root type throws ClassCastException here.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }
}
