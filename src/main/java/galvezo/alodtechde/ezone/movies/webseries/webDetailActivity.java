package galvezo.alodtechde.ezone.movies.webseries;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.Fragments.MyTouchListener;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.Download.InnerDownloadActivity;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.shortListAdapter;
import galvezo.alodtechde.ezone.networkError;
import galvezo.alodtechde.ezone.splashActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class webDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Facebook interstitial. It is created only in onCreate, so it survives the layout
     * re-inflations done by startEpisodeList. The download icon shows it, and its dismissal opens
     * the download screen while downloadActivityFlag is set.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Series key. It is compared, ignoring case, with each catalogue entry's key to find episodes
     * and seasons. It is left out of the recommendation sample when that list is large, and it is
     * written with playlist entries.
     */
    private String key;
    private ImageView imageView
            ,shareButton;
    /**
     * startEpisodeList looks these up again after each re-inflation, so they always point at the
     * views of the layout on screen.
     */
    private RecyclerView episodeList,seasonList,recomendedList;
    /**
     * The per-episode values (activity, video and download URLs, images, htmlFile, catergory) are
     * filled by getDataFromAllDataAndWebSeries from the chosen catalogue entry and read by
     * playVideo, the download intent and the playlist writes. A video URL of "FALSE" means that
     * server has no stream, and onClick turns that into a toast. savePath is the season path on
     * screen. seasonName also holds the path that is passed to getInnerKey.
     */
    private String horizontalPoster
            ,driveHorizontalPoster
            ,videoUrl
            ,videoUrlSecond
            ,episodeNo
            ,activity
            ,htmlFile
            ,horizontalImage
            ,verticalImage
            ,driveHorizontalImage
            ,driveVerticalImage
            ,catergory
            ,savePath
            ,seasonName
            ,upperKey
            ,movieName,path
            ,downloadUrlFirst
            ,downloadUrlSecond
            ,directLinkFirst
            ,directLinkSecond;
    private LinearLayoutManager seasonLayoutManager,episodeLayoutManager;
    private LinearLayoutManager layoutManager;
    /**
     * episodeMessage holds the shown season's entries in catalogue order, so strip position p is
     * episode p + 1. seasonMessage holds the other seasons of the same key. randomList is what the
     * grid shows, and the grid's tap handler reads it by position.
     */
    private List<justAddedMessages> episodeMessage,seasonMessage,randomList;
    /**
     * Shared by every list, so it refers to whichever adapter was bound last.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Handles for the one-shot playlist reads. Each callback uses its handle to remove itself
     * after the first delivery.
     */
    private ValueEventListener refListener,refDeleteListener;
    /**
     * Keyed holder for the persistent listeners registered under "webSeries" and "check". It is
     * cleared in onDestroy.
     */
    private final DatabaseListeners listeners = new DatabaseListeners();
    /**
     * Kept in fields so that onStart can remove the previous listener before it adds a new one.
     */
    private MyTouchListener episodeTouchListener,seasonTouchListener,recommendTouchListener;
    private TextView movieText,episodeText,seasonText,seasonNameText,episodeNameText;
    private ImageView downloadButton,likeGreyButton,likeBlueButton,saveGreyButton,saveBlueButton;
    /**
     * AdMob interstitial. It stays null until a unit id is known, either from preferences or from
     * getAdmobId. While it is null, onStart skips all ad logic.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Set by a download tap and cleared on every onStart. The ad close and dismiss callbacks open
     * the download screen only while it is true, so an ad closed later does not reopen that
     * screen.
     */
    private boolean downloadActivityFlag = false;
    /**
     * Read from the "recentBackFlag" extra, defaulting to 1. The value 5 makes back (and the cross
     * button) go to playerActivity instead of the previous screen.
     */
    private int homeBackFlag;
    private LinearLayout buttonLayout;
    private RelativeLayout crossButton,likeLayout,playButton,loadingLayout,playerServerLayout,scrollUpImage;
    /**
     * Display name built by getDataFromAllDataAndWebSeries, for example "X Season-2 Episode 3" or
     * "X Complete". It is passed to the players, the download screen, the share text and the
     * playlist entry.
     */
    private String saveMovieName;
    private ProgressBar movieProgressBar;
    /**
     * Checked on every onStart; its dialog is dealt with in onPause and onStop.
     */
    private networkError internetCheck = new networkError();
    /**
     * webSeriesDataOnlineLoadFirsTime is set to false each time this class caches a freshly
     * fetched list. MovieDataOnlineLoadFirstTime is not changed anywhere in this class.
     */
    public static boolean webSeriesDataOnlineLoadFirsTime = true ;public static boolean MovieDataOnlineLoadFirstTime = true ;
    /**
     * One-shot suppression flag for the scroll-up button; the scroll-up tap clears it and the next
     * fully collapsed offset report sets it back.
     */
    private boolean scrollImageView = true ;
    /**
     * Shown while a share link is being built. sendInvitation closes it on success, and the
     * failure branch of ShortLink closes it on failure.
     */
    private ProgressDialog progressDialog;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; requesting it after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_web_detail);
        }catch (OutOfMemoryError e){ e.printStackTrace();}
        try {
            loadingLayout = findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);
            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);
        }catch (NullPointerException e){e.printStackTrace();}
        buttonLayout = findViewById(R.id.buttonLayout);
        imageView = findViewById(R.id.BlurImageView);
        playButton = findViewById(R.id.playLayout);
        movieText = findViewById(R.id.movieNameText);
        episodeText = findViewById(R.id.episodeTxt);
        seasonText = findViewById(R.id.seasonTxt);
        episodeNameText = findViewById(R.id.episodeNameText);
        seasonNameText = findViewById(R.id.seasonNameText);
        downloadButton = findViewById(R.id.downloadIcon);
        movieProgressBar = findViewById(R.id.movieNameProgresBar);
        // Tints the title spinner. The spinner stays visible until getDataFromAllDataAndWebSeries
        // hides it once catalogue data is matched.
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
        movieProgressBar.setVisibility(View.VISIBLE);
        // Download, action buttons and the two strip headers start hidden.
        // getDataFromAllDataAndWebSeries shows them once the episode data is known, so no action
        // can run with empty URLs.
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);
        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        shareButton = findViewById(R.id.shareButton);
        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);
        // Every button goes through the single onClick below, which dispatches on the view id.
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        episodeList = findViewById(R.id.episodeList);
        // Nested scrolling is off on each strip, so the outer NestedScrollView handles vertical
        // drags; the lists only scroll horizontally or sit inside the page.
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);
        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        seasonLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonLayoutManager.setAutoMeasureEnabled(false);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);
        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        // GridLayoutManager extends LinearLayoutManager, so a three-column grid fits the
        // layoutManager field.
        layoutManager = new GridLayoutManager(this,3);
        recomendedList.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Created once here. startEpisodeList does not recreate it, so its listener and loaded
        // state carry across re-inflations.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        SharedPreferences sharedPref = getSharedPreferences("AllValues", MODE_PRIVATE);
        String interstitialId = sharedPref.getString("admobinterstitialId",null);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // With a cached unit id the AdMob interstitial is created now. Otherwise getAdmobId
        // fetches the id and creates it from its callback, and until then onStart finds it null
        // and skips ads.
        if (interstitialId != null) {
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(interstitialId);
        }else {
            getAdmobId();
        }
        CoordinatorLayout rooTLayout = findViewById(R.id.firstRootLayout);
        // Any touch on the root closes the server chooser and brings back the cross and play
        // buttons. Returning true consumes the event. playerServerLayout is assigned a few lines
        // below, and the listener reads it only when a touch arrives, after onCreate has finished.
        rooTLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Server chooser panel, hidden at first. button1 plays videoUrl and button2 plays
        // videoUrlSecond; both go through onClick.
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);
        Button playerServer1 = findViewById(R.id.button1);
        Button playerServer2 = findViewById(R.id.button2);
        playerServer1.setOnClickListener(this);
        playerServer2.setOnClickListener(this);
        // Full screen and main Rootview touch scroll position
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        // Focus is requested and the scroll is set to 0,0 so that the page opens at the top rather
        // than at whatever child would take focus.
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // Scrolling the page closes the server chooser, the same way a touch on the root does.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        LinearLayout layoutBox = findViewById(R.id.bottomLayout);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag stops the offset listener from showing the button again on the
                // next collapsed report while the bar expands.
                scrollImageView = false;
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) to minus the total scroll range
                // (collapsed). For example, with a range of 300 and an offset of -300, scrol is 0,
                // which means fully collapsed.
                int scrol = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();

                if (scrol == 0) {
                    // When collapsed the button is shown, unless a scroll-up tap just cleared the
                    // flag. Either way the flag is set back to true, so the suppression lasts for
                    // one report only.
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }scrollImageView = true ;
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        layoutBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        appBarLayout.setExpanded(true);

        // Get Intent Data Here_______________________________________________________
        Bundle bundle = getIntent().getExtras();
        // Two launch forms. flag "0" carries a specific episode with its URLs, a path and an
        // episode number. Any other flag carries a season, and the first matching episode is
        // chosen later. Missing string extras default to "".
        if (bundle != null) {
            try {
                String flag = bundle.getString("flag");
                // If the "flag" extra is absent, requireNonNull throws; the outer catch below
                // handles it, so no load is scheduled and the loading overlay stays visible.
                if (Objects.requireNonNull(flag).equalsIgnoreCase("0")) {
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");

                    activity = bundle.getString("activity", "");
                    videoUrl = bundle.getString("videoUrl", "");
                    videoUrlSecond = bundle.getString("urlSecond", "");
                    downloadUrlFirst = bundle.getString("downloadUrlFirst","");
                    downloadUrlSecond = bundle.getString("downloadUrlSecond","");
                    directLinkFirst = bundle.getString("directLinkFirst","");
                    directLinkSecond = bundle.getString("directLinkSecond","");
                    homeBackFlag = bundle.getInt("recentBackFlag", 1);
                    path = bundle.getString("path", "");
                    // Posting with a 200 ms delay runs the load on the main thread after onCreate
                    // returns. The false argument makes getInnerKey fetch fresh data instead of
                    // reading the cache.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getInnerKey(1, path, false);
                            recommenderList();
                        }
                    }, 200);
                } else{
                    // In season mode the video URLs start empty. getDataFromAllDataAndWebSeries
                    // fills them from the first matching episode, because episodeNo is usually
                    // empty here.
                    videoUrl = "";
                    videoUrlSecond = "";
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");
                    seasonName = bundle.getString("season", "");
                    homeBackFlag = bundle.getInt("recentBackFlag", 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getInnerKey(0, seasonName, false);
                            recommenderList();
                        }
                    }, 200);
                }

                // Set Images____________________________________
                try {
                    // The Drive poster is tried first with full disk caching. If Glide fails, the
                    // listener falls back to Picasso with the plain horizontal poster.
                    Glide.with(this)
                            .load(driveHorizontalPoster)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // With no plain poster there is nothing to fall back to, and
                                    // the view keeps its current image.
                                    if (!horizontalPoster.isEmpty()) {
                                        try {
                                            Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                        } catch (IllegalArgumentException ex) {
                                            ex.printStackTrace();
                                        } catch (NullPointerException npe) {
                                            npe.printStackTrace();
                                        }
                                    }
                                    // Returning true tells Glide the failure is handled, so it
                                    // does not put its own error drawable over the Picasso load.
                                    return true;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide set the loaded drawable on the
                                    // view as usual.
                                    return false;
                                }
                            })
                            .into(imageView);

            } catch (IllegalArgumentException e) {e.printStackTrace();
            } catch (NullPointerException npe) {npe.printStackTrace();}
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }


    /**
     * The row listeners added last, by onStart or startEpisodeList, are removed before these are
     * added, so after returning to the screen one tap still runs its handler once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity is checked again each time the screen becomes visible, including on return
        // from the players.
        internetCheck.checkInternet(this);
        // Cleared so that an ad closed after coming back from the download screen does not open it
        // a second time.
        downloadActivityFlag = false;
        // Ad logic runs only once an AdMob unit id is known. The Facebook ad is loaded only
        // through FirstadManage, so it is not loaded on a start while that id is still missing.
        if (FirstInterstitialAd != null) {
            FirstadManage();
            adCountLogic();
        }


        episodeList.removeOnItemTouchListener(episodeTouchListener);
        episodeList.addOnItemTouchListener(episodeTouchListener = new MyTouchListener(this, episodeList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {
                            try {
                                // Compares the shown episode with the tapped one. For example,
                                // showing "2" and tapping position 4 opens episode "5"; tapping
                                // position 1 on episode "2" does nothing.
                                int oldEpisodeNo = 0;
                                try {
                                    oldEpisodeNo = Integer.parseInt(episodeNo);
                                } catch (NumberFormatException nfe) {nfe.printStackTrace();
                                } catch (StringIndexOutOfBoundsException SIOBE) {SIOBE.printStackTrace();}
                                // A non-numeric episodeNo such as "Complete" or "" leaves
                                // oldEpisodeNo at 0, so taps on the episode strip are ignored.
                                if (oldEpisodeNo > 0) {
                                    int newEpisodeNo = position + 1;
                                    if (oldEpisodeNo != newEpisodeNo) {
                                        // Before data arrives episodeMessage is null; the
                                        // resulting NullPointerException is caught, so an early
                                        // tap does nothing.
                                        justAddedMessages movieList = episodeMessage.get(position);
                                        if (movieList != null) {
                                            startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                                    movieList.getKey(),movieList.getPath(),Integer.toString(newEpisodeNo),true);
                                        }
                                    }
                                }
                            }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));

        seasonList.removeOnItemTouchListener(seasonTouchListener);
        seasonList.addOnItemTouchListener(seasonTouchListener = new MyTouchListener(this, seasonList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {try {
                                // A season card opens that season at episode "1", passing the
                                // card's own path as the season to show.
                                justAddedMessages movieList = seasonMessage.get(position);
                                if (movieList != null) {
                                    startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                            movieList.getKey(),movieList.getPath(),"1",true);
                                }
                        }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));

        recomendedList.removeOnItemTouchListener(recommendTouchListener);
        recomendedList.addOnItemTouchListener(recommendTouchListener = new MyTouchListener(this, recomendedList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {try {
                                // A recommendation can belong to another series. startEpisodeList
                                // then switches key as well, and the grid is resampled for the new
                                // key.
                                justAddedMessages movieList = randomList.get(position);
                                if (movieList != null) {
                                    startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                            movieList.getKey(),movieList.getPath(),"1",true);
                                }
                        }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        super.onStop();
        internetCheck.ondestory(webDetailActivity.this);
    }

    @Override
    public void onBackPressed() {
        // With flag 5, back opens playerActivity with CLEAR_TOP, which pops any screens above an
        // existing instance, and then finishes this screen. Otherwise default back handling
        // applies.
        if (homeBackFlag == 5) {
            Intent intent = new Intent(this, playerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    // Releases the Facebook ad created in onCreate.
    if(interstitialAd != null) {
        interstitialAd.destroy();
    }
    // Detaches the persistent catalogue and saved-state listeners, so their callbacks stop
    // touching this screen's views.
    listeners.removeAll();
    }

    /**
     * Counts visits and loads the AdMob interstitial once the count reaches a fresh random
     * threshold. The show itself happens in the onAdLoaded listener set by FirstadManage.
     */
    private void adCountLogic(){
        // The counter is a static field on detailActivity, so visits to both screens add to the
        // same count.
        detailActivity.AdCounter++;
        Random random = new Random();
        int max = 3 ;int min = 3 ;
        // nextInt(3) gives 0 to 2, so the threshold is 3 to 5 and is redrawn on each call. For
        // example, a count of 4 loads the ad and resets the counter when the draw is 3 or 4, but
        // waits when the draw is 5.
        int randomValue = random.nextInt(max) + min;
        if (detailActivity.AdCounter >= randomValue){
            detailActivity.AdCounter = 0;
            if (FirstInterstitialAd != null) {
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Attaches the show and close handlers to the AdMob ad and the dismiss handler to the Facebook
     * ad, then starts a Facebook load. Both close paths open the download screen with the same
     * extras when a download tap caused the ad.
     */
    private void FirstadManage() {
        if(FirstInterstitialAd != null) {
            try {
            FirstInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {FirstInterstitialAd.show();}
                @Override
                public void onAdFailedToLoad(int i) {}
                @Override
                public void onAdOpened() {}
                @Override
                public void onAdClosed() {
                    // Only a download tap sets the flag, so ads started by the counter close
                    // without navigating anywhere.
                    if (downloadActivityFlag){
                        Intent intent = new Intent(webDetailActivity.this,InnerDownloadActivity.class);
                        intent.putExtra("movieName",saveMovieName);
                        intent.putExtra("url",videoUrl);
                        intent.putExtra("videoUrlSecond",videoUrlSecond);
                        intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                        intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                        intent.putExtra("directLinkFirst",directLinkFirst);
                        intent.putExtra("directLinkSecond",directLinkSecond);
                        intent.putExtra("activity",activity);
                        startActivity(intent);
                    }
                }
                @Override
                public void onAdLeftApplication() {}
            });
            }catch (NullPointerException e){e.printStackTrace();}
        }
        if(interstitialAd != null) {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad arg0) {
                    // The download icon shows this ad only when it is already loaded, and this
                    // dismissal handler then opens the download screen, so the user still reaches
                    // it after the ad.
                    if (downloadActivityFlag){
                        Intent intent = new Intent(webDetailActivity.this,InnerDownloadActivity.class);
                        intent.putExtra("movieName",saveMovieName);
                        intent.putExtra("url",videoUrl);
                        intent.putExtra("videoUrlSecond",videoUrlSecond);
                        intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                        intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                        intent.putExtra("directLinkFirst",directLinkFirst);
                        intent.putExtra("directLinkSecond",directLinkSecond);
                        intent.putExtra("activity",activity);
                        startActivity(intent);
                    }
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            try {
                if (interstitialAd != null) {
                    // A new Facebook load starts on each call, so the ad can be ready for the next
                    // download tap.
                    interstitialAd.loadAd();
                }
            }catch (IllegalArgumentException e) {e.printStackTrace();
            }catch (IllegalStateException ISE){ISE.printStackTrace();}
        }
    }
    /**
     * Fetches the ad ids when none are cached. The path prefix comes from the "mixData"
     * preference; while that is "false", nothing is fetched and FirstInterstitialAd stays null.
     */
    private void getAdmobId(){
        Firebase ref;
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){e.printStackTrace();}
        String mixData;
        try {
            SharedPreferences sharedPreferences = this.getSharedPreferences("AllValues", MODE_PRIVATE);
            mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            mixData = "false";
            e.printStackTrace();
        }
        if (!mixData.equalsIgnoreCase("false")){
            ref = new Firebase(mixData + "ezoneadmob");
            ref.keepSynced(true);
            // The listener stays attached. Each change to the node stores the ids again, replaces
            // FirstInterstitialAd, loads it and counts a visit.
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                try {
                    // If any child is missing, getValue returns null, toString throws, and the
                    // catch skips all storing and ad setup for that delivery.
                    String interstitialId = snapshot.child("interstitialld").getValue().toString();
                    String videoId = snapshot.child("videold").getValue().toString();
                    String appodealId = snapshot.child("appodealld").getValue().toString();
                    String admobBannereId = snapshot.child("bannerid").getValue().toString();
                    String nativeId = snapshot.child("nativeid").getValue().toString();
                    SharedPreferences.Editor editor = Objects.requireNonNull(webDetailActivity.this).getSharedPreferences("AllValues", MODE_PRIVATE).edit();
                    editor.putString("admobinterstitialId", interstitialId);
                    editor.putString("admobvideoId", videoId);
                    editor.putString("appodealld", appodealId);
                    editor.putString("bannerId", admobBannereId);
                    editor.putString("nativeId", nativeId);
                    editor.apply();
                    // Also updates the banner id held in a static field of splashActivity, so
                    // other screens can read it.
                    splashActivity.ADMOB_BANNER_ID = admobBannereId;
                    // This new instance has no listener yet, and show is called only from
                    // FirstadManage's onAdLoaded, so it shows only after FirstadManage runs on the
                    // next onStart or episode switch.
                    FirstInterstitialAd = new InterstitialAd(webDetailActivity.this);
                    FirstInterstitialAd.setAdUnitId(interstitialId);
                    FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adCountLogic();
                }catch (NullPointerException e){e.printStackTrace();}
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /**
     * Switches the screen to another episode, season or series in place. It re-inflates the
     * layout, wires every view and listener again as onCreate does, stores the tapped item and
     * schedules a reload. The old views are dropped along with their touch listeners. The Facebook
     * ad is kept, not recreated.
     */
    private void startEpisodeList(String imageUrlHorizontal,String DriveImageUrlHorizontal,String key,
                                  String path,String episodeNo, boolean episodeClick) {
        // Set The Layout First
        try {
            // setContentView replaces the whole view tree, so every view field below must be
            // looked up again, or it would still point at the discarded views.
            setContentView(R.layout.activity_web_detail);
        }catch (OutOfMemoryError e){ e.printStackTrace();}
        try {
            loadingLayout = findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);
            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);
        }catch (NullPointerException e){e.printStackTrace();}
        buttonLayout = findViewById(R.id.buttonLayout);
        imageView = findViewById(R.id.BlurImageView);
        playButton = findViewById(R.id.playLayout);
        movieText = findViewById(R.id.movieNameText);
        episodeText = findViewById(R.id.episodeTxt);
        seasonText = findViewById(R.id.seasonTxt);
        episodeNameText = findViewById(R.id.episodeNameText);
        seasonNameText = findViewById(R.id.seasonNameText);
        downloadButton = findViewById(R.id.downloadIcon);
        movieProgressBar = findViewById(R.id.movieNameProgresBar);
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
        movieProgressBar.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);
        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        shareButton = findViewById(R.id.shareButton);
        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // recycler view____________________
        episodeList = findViewById(R.id.episodeList);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        episodeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);
        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        seasonLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonLayoutManager.setAutoMeasureEnabled(false);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);
        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        layoutManager = new GridLayoutManager(this,3);
        recomendedList.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPref = getSharedPreferences("AllValues", MODE_PRIVATE);
        String interstitialId = sharedPref.getString("admobinterstitialId",null);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The AdMob interstitial is recreated from the cached id on each switch, which replaces
        // the instance that FirstadManage configured earlier.
        if (interstitialId != null) {
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(interstitialId);
        }else {
            getAdmobId();
        }
        CoordinatorLayout rooTLayout = findViewById(R.id.firstRootLayout);
        rooTLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);
        Button playerServer1 = findViewById(R.id.button1);
        Button playerServer2 = findViewById(R.id.button2);
        playerServer1.setOnClickListener(this);
        playerServer2.setOnClickListener(this);

        // Full screen and main Rootview touch scroll position
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        LinearLayout layoutBox = findViewById(R.id.bottomLayout);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView = false;
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrol = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
                if (scrol == 0) {
                    if (scrollImageView) {scrollUpImage.setVisibility(View.VISIBLE);}
                    scrollImageView = true ;
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        layoutBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        appBarLayout.setExpanded(true);
        // The counter runs first. Any load it starts reports back later on the main thread, after
        // FirstadManage below has attached the listener that shows the ad.
        adCountLogic();
        FirstadManage();

        // Recycler View Episode List Start Activity
        episodeList.addOnItemTouchListener(episodeTouchListener = new MyTouchListener(this, episodeList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {
                            try {
                            int oldEpisodeNo = 0;
                            try {
                                // Qualified to read the field, which
                                // getDataFromAllDataAndWebSeries may change (from "" to "1"),
                                // instead of the episodeNo parameter captured when this listener
                                // was created.
                                oldEpisodeNo = Integer.parseInt(webDetailActivity.this.episodeNo);
                            } catch (NumberFormatException nfe) {nfe.printStackTrace();
                            } catch (StringIndexOutOfBoundsException SIOBE) {SIOBE.printStackTrace();}
                            if (oldEpisodeNo > 0) {
                                int newEpisodeNo = position + 1;
                                if (oldEpisodeNo != newEpisodeNo) {
                            justAddedMessages movieList = episodeMessage.get(position);
                            if (movieList != null) {
                                startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                        movieList.getKey(),movieList.getPath(),Integer.toString(newEpisodeNo),true);
                            }}}
                            }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));

        seasonList.addOnItemTouchListener(seasonTouchListener = new MyTouchListener(this, seasonList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {
                            try {
                            justAddedMessages movieList = seasonMessage.get(position);
                            if (movieList != null) {
                                startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                        movieList.getKey(),movieList.getPath(),"1",true);
                            }
                            }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));

        recomendedList.addOnItemTouchListener(recommendTouchListener = new MyTouchListener(this, recomendedList,
                new MyTouchListener.OnTouchActionListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        if (position >= 0) {
                            try {
                            justAddedMessages movieList = randomList.get(position);
                            if (movieList != null) {
                                startEpisodeList(movieList.getImageUrlHorizontal(),movieList.getDriveImageUrlHorizontal(),
                                        movieList.getKey(),movieList.getPath(),"1",true);
                            }
                            }catch (NullPointerException npe) {npe.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException AIOBE) {AIOBE.printStackTrace(); }
                        }
                    }

                    @Override
                    public void onLeftSwipe(View view, int position) {

                    }

                    @Override
                    public void onRightSwipe(View view, int position) {

                    }
                }));

        // Post Delayed Get Data_____________________________________
        horizontalImage = imageUrlHorizontal;
        // Both posters follow the tapped item, so the Glide fallback below loads its poster.
        horizontalPoster = imageUrlHorizontal;
        // The Drive poster is the first source that Glide tries below.
        driveHorizontalPoster = DriveImageUrlHorizontal;
        // Takes the tapped item's key. For a recommendation this switches the whole screen to
        // another series.
        this.key = key;
        // The tapped entry's path becomes the season to show and is what the delayed getInnerKey
        // call receives.
        this.seasonName = path;
        // Position + 1 for episode taps and "1" for season and recommendation taps;
        // getDataFromAllDataAndWebSeries picks the entry whose 1-based match count equals this
        // number.
        this.episodeNo = episodeNo;
        // Set Images____________________________________
        try {
            Glide.with(this)
                    .load(driveHorizontalPoster)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!horizontalPoster.isEmpty()) {
                                try {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                } catch (IllegalArgumentException ex) {
                                    ex.printStackTrace();
                                } catch (NullPointerException npe) {
                                    npe.printStackTrace();
                                }
                            }
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalArgumentException e) {e.printStackTrace();
        } catch (NullPointerException npe) {npe.printStackTrace();}

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every caller passes true, so the cached catalogue is used when present and the
                // network is used only when the cache is empty.
                getInnerKey(1, seasonName, episodeClick);
                recommenderList();
            }
        }, 200);

    }


    /**
     * Fetches the config node, stores its path values in "AllValues" and then runs the action for
     * flag: 7 save, 8 delete, 9 check saved state, 1 nothing more, 2 reload the season. The
     * listener stays attached, so each later config change runs the same action again.
     */
    private void GetWebSeriesPath(final int flag, final String path) {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){e.printStackTrace();}
        Firebase ref = new Firebase("https://config-store.example/path");
        ref.keepSynced(true);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    String webSeries = snapshot.child("webSeries").getValue().toString();
                    String movie = snapshot.child("movie").getValue().toString();
                    String all = snapshot.child("all").getValue().toString();
                    String recent = snapshot.child("recent").getValue().toString();
                    String mixData = snapshot.child("mixData").getValue().toString();
                    String userDetail = snapshot.child("userDetail").getValue().toString();
                    SharedPreferences.Editor editor = webDetailActivity.this.getSharedPreferences("AllValues", MODE_PRIVATE).edit();
                    // Only this config fetch stores driveImageShowOrNot; whichDatabaseUse stores
                    // the other values but not this one.
                    editor.putString("driveImageShowOrNot",snapshot.child("driveImageShowOrNot").getValue().toString());
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("userDetail", userDetail);
                    editor.apply();
                }catch (NullPointerException e){e.printStackTrace();}
                // The switch runs even when reading a child failed and nothing was stored, so the
                // chosen action then sees the old preference values.
                switch (flag) {
                    case 7:saveVideotoDatabase();break;
                    case 8:deleteVideoToDatabase(path);break;
                    case 9:checkVideoSaveAlreadyORNot();break;
                    case 1: break;
                    case 2:getInnerKey(0, path, false);break;
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Builds the recommendation source from the cached catalogue. If the cache is missing, Gson
     * returns null for the null string and nothing is bound, so the loading overlay stays visible.
     */
    private void recommenderList(){
        SharedPreferences sharedPref = getSharedPreferences("AllValues", MODE_PRIVATE);
        final Gson gson = new Gson();
        String json = sharedPref.getString("webSeriesList", null);
        Type type = new TypeToken<List<justAddedMessages>>() {
        }.getType();
        List<justAddedMessages> messages = gson.fromJson(json, type);
        if (messages != null) {
            try {
                if (messages.size() > 0) {
                    List<justAddedMessages> newList = new ArrayList<>();
                    // Takes only the leading run of entries whose activity is "FALSE" and stops at
                    // the first other entry. For example, with activities "FALSE", "FALSE", "1",
                    // "FALSE", only the first two are kept.
                    for (int i = 0; i < messages.size(); i++) {
                        String activity = messages.get(i).getActivity();
                        // An entry with a null activity throws here; the catch skips
                        // getRandomList, so the grid and overlay stay as they were.
                        if (activity.equalsIgnoreCase("FALSE")) {
                            newList.add(messages.get(i));
                        } else {break;}
                    }
                    getRandomList(newList);
                }
            }catch (NullPointerException e){e.printStackTrace();}
        }
    }

    /**
     * Binds the grid and hides the loading overlay. Large lists are sampled, and small lists are
     * shown whole.
     */
    private void getRandomList(List<justAddedMessages> list) {
        randomList = new ArrayList<>();
        List<justAddedMessages> recommendedList = new ArrayList<>();
        // listSize is one less than the count, so indices run from 0 to listSize. For example, 40
        // items give indices 0 to 39.
        int listSize = list.size() - 1;
        // Sampling starts at 32 entries (listSize above 30). With 31 entries, listSize is 30 and
        // all 31 are shown, including the current series.
        if (listSize > 30) {
            try {
                ArrayList<Integer> numbers = new ArrayList<Integer>(listSize);
                for (int i = 0; i <= listSize; i++) {numbers.add(i);
                }
                int myCountList = 0;
                Random randomGenerator = new Random();
                // Stops after 30 kept picks or when the pool runs out. Each index is removed from
                // the pool when drawn, so no entry appears twice. Entries with the current key are
                // dropped without counting, so with 40 entries of which 5 share the key, at most
                // 30 of the other 35 are kept.
                while (numbers.size() > 0 && myCountList != 30) {
                    int index = randomGenerator.nextInt(numbers.size());
                    int myListSize = numbers.size();
                    if (myListSize > index) {
                        int random = numbers.remove(index);
                        try {
                            if (!list.get(random).getKey().equals((key))) {
                                recommendedList.add(list.get(random));
                                myCountList++;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {
                // randomList must match the adapter's list, because the grid's tap handler reads
                // randomList by position.
                randomList = recommendedList;
                adapter = new shortListAdapter(this, recommendedList,0);
                recomendedList.setAdapter(adapter);
            }catch (NullPointerException e){e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
        } else {
            try {
                randomList = list;
                adapter = new shortListAdapter(this, list,0);
                recomendedList.setAdapter(adapter);
            }catch (NullPointerException e){e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
        }
        // The overlay is hidden only here, so it stays up until the recommendation step has run.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Picks the source of catalogue data for a season path. After a tap, a non-empty cache is used
     * directly. Otherwise the "databaseUseOrNot" preference chooses Firebase ("false" or unset) or
     * the PHP endpoint. i only passes through to the config fetch.
     */
    private void getInnerKey(final int i,String path, boolean episodeClickFlag) {
        if (episodeClickFlag){
            List<justAddedMessages> messages = null;
            try {
                SharedPreferences sharedPref = getSharedPreferences("AllValues", MODE_PRIVATE);
                final Gson gson = new Gson();
                String fetchListjson = sharedPref.getString("webSeriesList", null);
                Type type = new TypeToken<List<justAddedMessages>>(){}.getType();
                // Any parse failure leaves messages null; it is then replaced by an empty list,
                // which falls through to a network fetch.
                if (fetchListjson != null) {messages = gson.fromJson(fetchListjson, type);}
            } catch (JsonSyntaxException err) {err.printStackTrace();
            } catch (NullPointerException NPE) {NPE.printStackTrace();
            } catch (IllegalArgumentException IAE) {IAE.printStackTrace();
            } catch (OutOfMemoryError OME) {OME.printStackTrace();}
            if (messages == null) {messages = new ArrayList<>();}
            if (messages.size() > 0){
                getDataFromAllDataAndWebSeries(path,messages);
            }else {
                SharedPreferences sharedPreferences = getSharedPreferences("AllValues", MODE_PRIVATE);
                String whichUseDatabase = sharedPreferences.getString("databaseUseOrNot","false");
                if (whichUseDatabase.equalsIgnoreCase("false")) {
                    getWebSeriesListFromFirebase(i,path);
                } else {
                    WebSeriesListFromOwnDatabase(i,path);
                }
            }
        }else {
            String whichUseDatabase = getSharedPreferences("AllValues", MODE_PRIVATE).getString("databaseUseOrNot", "false");
            if (whichUseDatabase.equalsIgnoreCase("false")) {
                getWebSeriesListFromFirebase(i, path);
            } else {
                WebSeriesListFromOwnDatabase(i, path);
            }
        }
    }

    /**
     * Builds the screen state from the catalogue. Matching entries become episodes, other paths of
     * the same key become season cards, and the requested episode's fields fill the per-episode
     * state. It then sets labels, binds both strips and checks the saved state. Every fetch
     * callback and the cached tap path end here.
     */
    private void getDataFromAllDataAndWebSeries(String path,List<justAddedMessages> webSeries){
        seasonMessage = new ArrayList<>();
        savePath = path;
        episodeMessage = new ArrayList<>();
        // Data has arrived, so the title spinner is hidden even if no entry matches.
        movieProgressBar.setVisibility(View.GONE);
        int index = 0;
        String latestEpisode = "";
        String seasonRating = "";
        String seasonName = "",rating = "";

        for (int j = 0; j < webSeries.size(); j++) {
            justAddedMessages movieMessage = webSeries.get(j);
            // Only entries whose latest field is not "FALSE" can count as episodes.
            if (!movieMessage.getLatest().equalsIgnoreCase("FALSE")) {
                if (movieMessage.getKey().equalsIgnoreCase(key) && movieMessage.getPath().equalsIgnoreCase(path)) {
                    // index is the 1-based count of matches so far, so the n-th match in catalogue
                    // order is episode n.
                    index++;
                    index = (short) index;
                    try {
                        latestEpisode = movieMessage.getLatest();
                        episodeMessage.add(webSeries.get(j));
                        seasonRating = path;
                        // With no episode number the first match supplies the fields; otherwise
                        // the match whose count equals episodeNo does. For example, episodeNo "3"
                        // takes the third match, and a number above the match count leaves the
                        // earlier values in place.
                        if (episodeNo.equalsIgnoreCase("")) {
                            if (index == 1){
                                activity = movieMessage.getActivity();
                                videoUrl = movieMessage.getVideoUrl();
                                videoUrlSecond = movieMessage.getVideoUrlSecond();
                                htmlFile = movieMessage.getHtmlFile();
                                horizontalImage = movieMessage.getImageUrlHorizontal();
                                verticalImage = movieMessage.getImageUrlVertical();
                                driveHorizontalImage = movieMessage.getDriveImageUrlHorizontal();
                                driveVerticalImage = movieMessage.getDriveImageUrlVertical();
                                catergory = movieMessage.getCatergory();
                                rating = movieMessage.getRating();
                                downloadUrlFirst = movieMessage.getDownloadUrlFirst();
                                downloadUrlSecond = movieMessage.getDownloadUrlSecond();
                                directLinkFirst = movieMessage.getDirectLinkFirst();
                                directLinkSecond = movieMessage.getDirectLinkSecond();
                            }
                        } else {
                            if (episodeNo.equalsIgnoreCase(Integer.toString(index))) {
                                activity = movieMessage.getActivity();
                                videoUrl = movieMessage.getVideoUrl();
                                videoUrlSecond = movieMessage.getVideoUrlSecond();
                                htmlFile = movieMessage.getHtmlFile();
                                horizontalImage = movieMessage.getImageUrlHorizontal();
                                verticalImage = movieMessage.getImageUrlVertical();
                                driveHorizontalImage = movieMessage.getDriveImageUrlHorizontal();
                                driveVerticalImage = movieMessage.getDriveImageUrlVertical();
                                catergory = movieMessage.getCatergory();
                                rating = movieMessage.getRating();
                                downloadUrlFirst = movieMessage.getDownloadUrlFirst();
                                downloadUrlSecond = movieMessage.getDownloadUrlSecond();
                                directLinkFirst = movieMessage.getDirectLinkFirst();
                                directLinkSecond = movieMessage.getDirectLinkSecond();
                            }
                        }
                    }catch (NullPointerException e){e.printStackTrace();}
                }
            }
            // Season cards are web series entries of the same key with videoUrl "FALSE" whose path
            // differs from the shown one and is not "Complete".
            if (movieMessage.getIndustry().equalsIgnoreCase("webSeries") && movieMessage.getVideoUrl().equalsIgnoreCase("FALSE")) {
                if (movieMessage.getKey().equalsIgnoreCase(key) && !movieMessage.getPath().equalsIgnoreCase(path) && !movieMessage.getPath().equalsIgnoreCase("Complete")) {
                    try {
                        seasonMessage.add(webSeries.get(j));
                    }catch (NullPointerException e){e.printStackTrace();}
                }
            }
        }
        episodeText.setVisibility(View.VISIBLE);
        if (index < 2){// If This Season Have Only one Eposide Than Hide The Eposide List
            episodeText.setVisibility(View.GONE);
            movieText.setTextSize(35);
            if (key.equalsIgnoreCase("GOT")) {movieText.setText("Game of Thrones");
            }else {movieText.setText(key);}
            // A complete release is named "key Complete". A rating other than "FALSE" or "" is
            // appended in brackets, for example "(Complete) [8.1]".
            if (latestEpisode.equalsIgnoreCase("Complete") || seasonRating.equalsIgnoreCase("Complete")) {
                saveMovieName = key + " " + "Complete";
                if (!rating.equalsIgnoreCase("FALSE") && !rating.equalsIgnoreCase("")) {
                    episodeNameText.setText("(Complete)"+ " " + "[" + rating + "]");
                } else {
                    episodeNameText.setText("(Complete)");
                }
            }else{
                if (path != null){
                    try {
                        if (path.length() > 0) {
                            try {StringBuilder stringBuilder = new StringBuilder(path);
                                // Turns a path such as "S2" into "Season-2" by inserting after the
                                // first character. A one-character path such as "S" gives
                                // "Season-".
                                stringBuilder.insert(1, "eason-");
                                seasonName = stringBuilder.toString();
                            } catch (StringIndexOutOfBoundsException sioob) {sioob.printStackTrace();
                            }}
                        saveMovieName = key + " " + seasonName + " " + "Episode 1";
                        seasonNameText.setText(seasonName);
                        if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                            episodeNameText.setText("Episode-" + "1");
                        } else {episodeNameText.setText("Episode-" + "1" + " " + "(" + rating + ")");
                        }}catch (NullPointerException e){e.printStackTrace();}}
                // Setting index to 2 makes the block below bind the episode adapter and scroll the
                // strip even for a single episode, while its header stays hidden.
                index = 2;
            }
        } else {// If This Season Have More Than one Eposide Than Show The Eposide List
            // Opened by season with no episode number: the first match was taken above, so it is
            // episode 1.
            if (episodeNo.equalsIgnoreCase("")) {episodeNo = "1";}
                if (key.equalsIgnoreCase("GOT")) {movieText.setText("Game of Thrones");
                } else {movieText.setText(key);}
                StringBuilder  builder = new StringBuilder(path);
                builder.insert(1, "eason-");
                String seasonNome = builder.toString();
                // For example, key "X", path "S2" and episode "3" give "X Season-2 Episode 3". The
                // Complete branch below overwrites this.
                saveMovieName = key + " " + seasonNome + " " + "Episode "+ episodeNo;
                seasonNameText.setText(seasonNome);
                if (episodeNo.equalsIgnoreCase("Complete")) {
                    episodeText.setVisibility(View.GONE);
                    saveMovieName = key + " " + seasonNome + " " + "Complete";
                    episodeNameText.setText("Complete");
                } else {
                    if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                        episodeNameText.setText("Episode-" + episodeNo);
                    } else {episodeNameText.setText("Episode-" + episodeNo + " " + "(" + rating + ")");
                    }}
        }

        downloadButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        // The strip is bound only for two or more matches (or the single-episode case above), and
        // never when episodeNo is "Complete".
        if (index > 1) {
            if (!episodeNo.equalsIgnoreCase("Complete")) {
                try {
                    adapter = new episodeAdapter(this,episodeMessage,episodeNo);
                    episodeList.setAdapter(adapter);
                }catch (NullPointerException e){e.printStackTrace();}
                int episode = 0;
                try {
                    // An episodeNo that is not a number, such as "", leaves episode at 0, so the
                    // strip scrolls to the start.
                    episode = Integer.parseInt(episodeNo);
                } catch (NumberFormatException e) {e.printStackTrace();}
                int positionScroll = 0;
                // Keeps the current episode near the left edge. Episode 6 scrolls to position 4,
                // and episodes 1 to 3 stay at position 0.
                if (episode > 3) {positionScroll = episode - 2;}
                if (episodeMessage != null) {
                    if (episodeMessage.size() > 0) {
                        episodeLayoutManager.scrollToPosition(positionScroll);
                        // This call replaces the pending position set by the call before it, using
                        // an offset in pixels equal to the episode count.
                        episodeLayoutManager.scrollToPositionWithOffset(positionScroll, episodeMessage.size());
                        episodeLayoutManager.setSmoothScrollbarEnabled(true);
                    }}
            }}
        //Set The Season List In This.
        if (seasonMessage != null) {
            if (seasonMessage.size() > 0) {
            seasonText.setVisibility(View.VISIBLE);
            try {
                adapter = new shortListAdapter(this, seasonMessage,1,true);
                seasonList.setAdapter(adapter);
            }catch (NullPointerException e){e.printStackTrace();}
            } else {seasonText.setVisibility(View.GONE);}
        }
        // Runs last so that htmlFile already belongs to the chosen episode when the playlist is
        // compared.
        checkVideoSaveAlreadyORNot();
    }

    /**
     * Reorders the season cards by the digit after the first character of each path. The number
     * array has ten slots, one per card.
     */
    private void sortSeasonList() {
        int[] number = new int[10];
        List<justAddedMessages> messageList = new ArrayList<>();
        if (seasonMessage.size() > 1) {
            for (int k = 0; k < seasonMessage.size(); k++) {
                justAddedMessages movieMessage = seasonMessage.get(k);
                // charAt(1) - '0' turns the second character into its digit value. For example,
                // "S3" gives 3.
                try {number[k] = movieMessage.getPath().charAt(1) - '0';
                } catch (NumberFormatException e) {e.printStackTrace();}
            }
            for (int i = 0; i < seasonMessage.size(); i++) {
                for (int j = i + 1; j < seasonMessage.size(); j++) {
                    // Exchange sort that leaves number in ascending order.
                    if (number[i] > number[j]) {
                        int a = number[i];
                        number[i] = number[j];
                        number[j] = a;
                    }
                }
            }
            // Keeps the card at position i only when its htmlFile equals "S" followed by the i-th
            // smallest number. For example, cards S1 and S3 in that order, with htmlFile "S1" and
            // "S3", are both kept.
            for (int i = 0; i < seasonMessage.size(); i++) {
                justAddedMessages movieMessage = seasonMessage.get(i);
                try {
                    String s = "S" + number[i];
                    if (movieMessage.getHtmlFile().equalsIgnoreCase(s)) {
                        messageList.add(seasonMessage.get(i));
                    }
                } catch (NumberFormatException e) {e.printStackTrace();}
            }
            try {adapter = new shortListAdapter(this, messageList,1,true);
                seasonList.setAdapter(adapter);
            }catch (NullPointerException e){e.printStackTrace();}
        } else {
            // With one card or none there is nothing to order, so the list is bound as it is.
            try {adapter = new shortListAdapter(this, seasonMessage,1,true);
                seasonList.setAdapter(adapter);
            }catch (NullPointerException e){e.printStackTrace();}
        }
    }

    /**
     * Opens the player chosen by the entry's activity code with the chosen URL and the episode's
     * details. A null or empty activity starts nothing.
     */
    private void playVideo(String url) {
        if (activity != null) {
            try {
                if (!activity.equalsIgnoreCase("")) {
                    // "1" opens VideoPlayer, "2" opens Youtube, and any other code opens
                    // DrivePlayer. All three receive the same extras.
                    switch (activity) {
                        case "1":
                            Intent intent = new Intent(this, VideoPlayer.class);
                            intent.putExtra("url", url);
                            intent.putExtra("movieName", saveMovieName);
                            intent.putExtra("flag", 0);
                            intent.putExtra("key", key);
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            // rating and latestCatergory are always sent as "false". latest and
                            // episode both carry the current episodeNo.
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", episodeNo);
                            intent.putExtra("htmlFile", htmlFile);
                            startActivity(intent);
                            break;
                        case "2":
                            Intent intentTwo = new Intent(this, Youtube.class);
                            intentTwo.putExtra("url", url);
                            intentTwo.putExtra("movieName", saveMovieName);
                            intentTwo.putExtra("flag", 0);
                            intentTwo.putExtra("key", key);
                            intentTwo.putExtra("path", savePath);
                            intentTwo.putExtra("episode", episodeNo);
                            intentTwo.putExtra("imageHorizontalPoster", horizontalImage);
                            intentTwo.putExtra("imageVericalPoster", verticalImage);
                            intentTwo.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intentTwo.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intentTwo.putExtra("Catergory", catergory);
                            intentTwo.putExtra("activity", activity);
                            intentTwo.putExtra("rating", "false");
                            intentTwo.putExtra("Industry", "webSeries");
                            intentTwo.putExtra("latestCatergory", "false");
                            intentTwo.putExtra("latest", episodeNo);
                            intentTwo.putExtra("htmlFile", htmlFile);
                            startActivity(intentTwo);
                            break;
                        default:
                            Intent intentThree = new Intent(this, DrivePlayer.class);
                            intentThree.putExtra("url", url);
                            intentThree.putExtra("movieName", saveMovieName);
                            intentThree.putExtra("flag", 0);
                            intentThree.putExtra("key", key);
                            intentThree.putExtra("path", savePath);
                            intentThree.putExtra("episode", episodeNo);
                            intentThree.putExtra("imageHorizontalPoster", horizontalImage);
                            intentThree.putExtra("imageVericalPoster", verticalImage);
                            intentThree.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intentThree.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intentThree.putExtra("Catergory", catergory);
                            intentThree.putExtra("activity", activity);
                            intentThree.putExtra("rating", "false");
                            intentThree.putExtra("Industry", "webSeries");
                            intentThree.putExtra("latestCatergory", "false");
                            intentThree.putExtra("latest", episodeNo);
                            intentThree.putExtra("htmlFile", htmlFile);
                            startActivity(intentThree);
                            break;
                    }
                }
            }catch (NullPointerException e){e.printStackTrace();}
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                if (videoUrl != null) {
                    // "FALSE" marks a missing stream on this server, so the toast points to the
                    // other server instead of starting a player.
                    if (videoUrl.equalsIgnoreCase("FALSE")) {
                        Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {
                        playVideo(videoUrl);
                    }
                } else {playVideo(videoUrl);
                }
                break;
            case R.id.button2:
                if (videoUrlSecond != null) {
                    if (videoUrlSecond.equalsIgnoreCase("FALSE")) {Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {playVideo(videoUrlSecond);}
                } else {playVideo(videoUrlSecond);}
                break;
            case R.id.playLayout:
            case R.id.BlurImageView:
                // The play area and the poster toggle the server chooser. While it is open, the
                // cross and play buttons are hidden.
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    crossButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.savegrey: if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            } if (saveGreyButton.getVisibility() == View.VISIBLE) {
                saveBlueButton.setVisibility(View.VISIBLE);
                saveGreyButton.setVisibility(View.GONE);
            } else {saveBlueButton.setVisibility(View.GONE);
                saveGreyButton.setVisibility(View.VISIBLE);
            }
                // Adds the current episode to the playlist, fetching the config first when the
                // playlist path is unknown.
                saveVideotoDatabase();
                break;
            case R.id.shareButton:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The dialog stays up until the short link callback either shares or fails.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                ShortLink(htmlFile);
                break;
            case R.id.saveblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGreyButton.getVisibility() == View.VISIBLE) {
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                } else {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                }
                // savePath only matters on the config detour; the entry to remove is found by the
                // current htmlFile.
                deleteVideoToDatabase(savePath);
                break;
            case R.id.likegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The like icons only swap visibility; nothing in this class stores a like.
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            case R.id.likeblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            // Goes through onBackPressed, so flag 5 also applies to the cross button.
            case R.id.crossButton:onBackPressed();break;
            case R.id.likelayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;
            case R.id.downloadIcon:
            if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                // Marks this ad as caused by a download, so the ad close handlers open the
                // download screen.
                downloadActivityFlag = true ;
                if(interstitialAd != null){
                    // If the Facebook ad is loaded it is shown, and its dismissal opens the
                    // download screen. Otherwise the screen opens at once with the same extras.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }else {
                        Intent intent = new Intent(webDetailActivity.this, InnerDownloadActivity.class);
                        intent.putExtra("movieName", saveMovieName);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("videoUrlSecond", videoUrlSecond);
                        intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                        intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                        intent.putExtra("directLinkFirst", directLinkFirst);
                        intent.putExtra("directLinkSecond", directLinkSecond);
                        intent.putExtra("activity", activity);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(webDetailActivity.this, InnerDownloadActivity.class);
                    intent.putExtra("movieName", saveMovieName);
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("videoUrlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("activity", activity);
                    startActivity(intent);
                }
            break;
        }
    }

    private void sendInvitation(String shareLink) {
        // Closes the wait dialog shown by the share tap before the chooser opens.
        if (progressDialog != null && progressDialog.isShowing()) {progressDialog.cancel();}
        String message;
        message = "Watch Amazing Movies & WebSeries from Ezone App \n" +
                "\nWebSeries Name : " + saveMovieName + "\n" + "Link : " +
                shareLink + " \n" + "\nUse this Link to Watch -" + saveMovieName;

        // Sends the same text as plain and HTML text through a chooser, so the user picks the
        // target app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Ezone App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, message);
        startActivity(Intent.createChooser(sendIntent, "Share With"));
    }

    /**
     * Builds a long link from the episode's htmlFile and asks for a short link. Success passes the
     * short link to sendInvitation. Failure closes the dialog and shows a toast.
     */
    private void ShortLink(String htmlFile) {
        String link = "https://share-link.example/?link=";
        String linkParams = "&apn=galvezo.alodtechde.ezone&amv=1&efr=1";
        // htmlFile is appended without URL encoding, so its characters go into the link query
        // unchanged.
        String finalLink = link + htmlFile + linkParams ;
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(finalLink))
                .setDomainUriPrefix("share-link.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    Uri shortLink = null;
                                    // Below API 19 both links stay null, so the success branch
                                    // shares nothing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                        shortLink  = Objects.requireNonNull(task.getResult()).getShortLink();
                                    }
                                    Uri previewLink = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                        previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                                    }
                                    // previewLink is fetched but not used. Only the short link
                                    // is shared.
                                    if (shortLink != null) {sendInvitation(shortLink.toString());
                                    }
                                } else {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    Toast.makeText(webDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                );
    }

    /**
     * Appends the current episode to the user's playlist at recent + "ezonePlaylist/" + refer
     * value. While "recent" is unset, the config is fetched first and GetWebSeriesPath calls this
     * method again.
     */
    private void saveVideotoDatabase() {
        SharedPreferences pref = this.getSharedPreferences("AllValues", MODE_PRIVATE);
        String referValue = pref.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            recent = pref.getString("recent", "false");
            if (recent.equalsIgnoreCase("false")) {
                flag = false;
                GetWebSeriesPath(7, "false");
            }
        } catch (NullPointerException e) {e.printStackTrace();}
        if (flag) {
            if (!recent.equalsIgnoreCase("false")) {
                final String pathName = recent;
                String data = pathName + "ezonePlaylist/" + referValue;
                final Firebase ref = new Firebase(data);
                // Read once: the callback removes itself at the end, using the handle assigned
                // here before any data can arrive.
                refListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        int i = 0;
                        String id = "false";
                        int childSize = (int) snapshot.getChildrenCount();
                        // Above 50 entries the first child key is removed and the new entry goes
                        // after the last. For example, keys "1" to "51" remove "1" and write "52".
                        if (childSize > 50) {
                            String[] keyList = new String[childSize];
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                id = dataSnapshot.getKey();
                                keyList[i] = id;
                                i++;
                                try {
                                    // id ends as the last child key plus 1. A key that is not a
                                    // number is kept as it is.
                                    id = Integer.toString(Integer.parseInt(id) + 1);
                                } catch (NumberFormatException e) {e.printStackTrace();}
                            }
                            Map<String, String> data = new HashMap<>();
                            data.put("catergory", catergory);
                            data.put("activity", activity);
                            data.put("htmlFile", htmlFile);
                            data.put("ImageUrlHorizontal", horizontalImage);
                            data.put("ImageUrlVerical", verticalImage);
                            data.put("driveImageUrlHorizontal", driveHorizontalImage);
                            data.put("driveImageUrlVertical", driveVerticalImage);
                            data.put("movieName", saveMovieName);
                            data.put("rating", "false");
                            data.put("videoUrl", videoUrl);
                            data.put("secondUrl", videoUrlSecond);
                            data.put("Industry", "webSeries");
                            data.put("latest", episodeNo);
                            data.put("latestCatergory", "");
                            data.put("key", key);
                            data.put("path", savePath);
                            StringBuilder stringBuilder = new StringBuilder(pathName);
                            // Drops the last character of recent, the separator that the prefix
                            // form above relies on, to get the URL for
                            // FirebaseDatabase.getInstance.
                            stringBuilder.deleteCharAt(pathName.length() - 1);
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                            databaseReference.child("ezonePlaylist").child(referValue).child(keyList[0]).removeValue();
                            databaseReference.child("ezonePlaylist").child(referValue).child(id).setValue(data)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        } else {
                            // Up to 50 entries: the new entry takes the last key plus 1. An empty
                            // playlist parses "0" and writes "1"; keys "1" to "3" write "4".
                            String moviePos = "0";
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                moviePos = dataSnapshot.getKey();
                            }
                            try {
                                moviePos = Integer.toString(Integer.parseInt(moviePos) + 1);
                            } catch (NumberFormatException e) {e.printStackTrace();}
                            Map<String, String> data = new HashMap<>();
                            data.put("catergory", catergory);
                            data.put("activity", activity);
                            data.put("htmlFile", htmlFile);
                            data.put("ImageUrlHorizontal", horizontalImage);
                            data.put("ImageUrlVerical", verticalImage);
                            data.put("driveImageUrlHorizontal", driveHorizontalImage);
                            data.put("driveImageUrlVertical", driveVerticalImage);
                            data.put("movieName", saveMovieName);
                            data.put("rating", "false");
                            data.put("videoUrl", videoUrl);
                            data.put("secondUrl", videoUrlSecond);
                            data.put("Industry", "webSeries");
                            data.put("latest", episodeNo);
                            data.put("latestCatergory", "");
                            data.put("key", key);
                            data.put("path", savePath);
                            StringBuilder stringBuilder = new StringBuilder(pathName);
                            stringBuilder.deleteCharAt(pathName.length() - 1);
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                            databaseReference.child("ezonePlaylist").child(referValue).child(moviePos).setValue(data)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        }
                        ref.removeEventListener(refListener);
                    }

                    public void onCancelled(FirebaseError firebaseError) {}
                });
            }
        }
    }

    /**
     * Removes the playlist entry whose htmlFile equals the current one exactly, case-sensitive.
     * The path argument is only forwarded to the config fetch when "recent" is unset.
     */
    private void deleteVideoToDatabase(String path) {
        SharedPreferences pref = this.getSharedPreferences("AllValues", MODE_PRIVATE);
        String referValue = pref.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            recent = pref.getString("recent", "false");
            if (recent.equalsIgnoreCase("false")) {
                flag = false;
                GetWebSeriesPath(8, path);
            }
        } catch (NullPointerException e) {e.printStackTrace();}
        if (flag) {
            if (!recent.equalsIgnoreCase("false")) {
                final String pathName = recent;
                String iPathWithKeyName = pathName + "ezonePlaylist/" + referValue;
                final Firebase ref = new Firebase(iPathWithKeyName);
                refDeleteListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            try {
                                String status = dataSnapshot.child("htmlFile").getValue().toString();
                                if (!status.equalsIgnoreCase("")) {
                                    if (status.equals(htmlFile)) {
                                        String key = dataSnapshot.getKey();
                                        StringBuilder stringBuilder = new StringBuilder(pathName);
                                        stringBuilder.deleteCharAt(pathName.length() - 1);
                                        DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                                        databaseReference.child("ezonePlaylist").child(referValue).child(key)
                                                .removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                saveGreyButton.setClickable(true);
                                                saveBlueButton.setClickable(true);
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                saveGreyButton.setClickable(true);
                                                saveBlueButton.setClickable(true);
                                                Toast.makeText(webDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        // Only the first matching entry is removed, even if the
                                        // same episode was saved more than once.
                                        break;
                                    }
                                }
                            } catch (NullPointerException e) {e.printStackTrace();}
                        }
                        snapshot.exists();
                        // Removes the listener after one delivery, so later playlist changes do
                        // not trigger more deletes.
                        ref.removeEventListener(refDeleteListener);
                    }

                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });
            }
        }
    }

    /**
     * Shows the blue save icon when any playlist entry's htmlFile matches the current episode's,
     * compared ignoring case. The listener stays attached, so later playlist changes re-check the
     * entries; the one added before is removed here, and the last one at onDestroy. It only ever
     * switches the icon to saved, never back to unsaved.
     */
    private void checkVideoSaveAlreadyORNot() {
        SharedPreferences pref = this.getSharedPreferences("AllValues", MODE_PRIVATE);
        String referValue = pref.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            recent = pref.getString("recent", "false");
            if (recent.equalsIgnoreCase("false")) {
                flag = false;
                // Flag 9 makes the config callback run this check again once "recent" is stored.
                GetWebSeriesPath(9, "false");
            }
        } catch (NullPointerException e) {e.printStackTrace();}
        if (flag && !recent.equalsIgnoreCase("false")) {
            String pathName = recent;
            String iPathWithKeyName = pathName + "ezonePlaylist/" + referValue;
            Firebase ref = new Firebase(iPathWithKeyName);
            listeners.listen("check", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        try {
                            String htmlPage = dataSnapshot.child("htmlFile").getValue().toString();
                            if (!htmlPage.equalsIgnoreCase("")) {
                                if (htmlPage.equalsIgnoreCase(htmlFile)) {
                                    saveBlueButton.setVisibility(View.VISIBLE);
                                    saveGreyButton.setVisibility(View.GONE);
                                }
                            }
                        } catch (NullPointerException e) {e.printStackTrace();}
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * Fetches and stores the config values, then loads the season through whichever source
     * "databaseUseOrNot" selects. getWebSeriesListFromFirebase reaches it when the "movie" path is
     * not yet known. The listener stays attached, so each config change reloads the season.
     */
    private void whichDatabaseUse(final int flag, final String savePath){
        try{Firebase.setAndroidContext(this);}catch (NullPointerException e){e.printStackTrace();}
        Firebase useDatabase = new Firebase("https://config-store.example/path");
        useDatabase.keepSynced(true);
        useDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    String webSeries = snapshot.child("webSeries").getValue().toString();
                    String movie = snapshot.child("movie").getValue().toString();
                    String all = snapshot.child("all").getValue().toString();
                    String recent = snapshot.child("recent").getValue().toString();
                    String mixData = snapshot.child("mixData").getValue().toString();
                    String userDetail = snapshot.child("userDetail").getValue().toString();
                    SharedPreferences pref = getSharedPreferences("AllValues", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("userDetail", userDetail);
                    editor.apply();
                    // databaseUseOrNot is not part of the config node, so this reads the value
                    // already stored in preferences.
                    String whichUseDatabase = pref.getString("databaseUseOrNot", "false");
                    if (whichUseDatabase.equalsIgnoreCase("false")) {
                        getWebSeriesListFromFirebase(flag, savePath);
                    } else {WebSeriesListFromOwnDatabase(flag,savePath);}
                }catch (NullPointerException e){e.printStackTrace();}
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {}
        });
    }

    /**
     * Listens to the web series node under the stored "movie" path, rebuilds the catalogue on
     * every delivery, caches it and refreshes the screen and the grid.
     */
    private void getWebSeriesListFromFirebase(int i, String path) {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){e.printStackTrace();}
        String mainFetchingPath ="false";
        try {
            SharedPreferences sharedPreferences = this.getSharedPreferences("AllValues", MODE_PRIVATE);
            mainFetchingPath = sharedPreferences.getString("movie", "false");
            // An unknown path hands off to whichDatabaseUse, which stores the path and calls back
            // here or the PHP loader.
            if (mainFetchingPath.equalsIgnoreCase("false")) {
                whichDatabaseUse(i,path);
            }
        }catch (NullPointerException e){e.printStackTrace();}
        if (!mainFetchingPath.equalsIgnoreCase("false")) {
            // For example, a stored prefix ending in a separator plus "webSeries" gives the node
            // that holds the episode entries.
            mainFetchingPath = mainFetchingPath + "webSeries";
            Firebase ref = new Firebase(mainFetchingPath);
            ref.keepSynced(true);
            // One listener per screen: the one added before is removed here, the last one at
            // onDestroy. Every later change under the path rebuilds the cache and reruns
            // getDataFromAllDataAndWebSeries for the season shown then (savePath), which rewrites
            // the episode and season lists on screen.
            savePath = path;
            listeners.listen("webSeries", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    int i = 0;
                    // Sized by child count. An entry with a missing field throws before it is
                    // added, while i still advances, so its name slot stays null and the two lists
                    // can differ in length.
                    String[] nameList = new String[(int) snapshot.getChildrenCount()];
                    List<justAddedMessages> allMovieList = new ArrayList<>();
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        try {
                            nameList[i] = dataSnapshot.child("movieName").getValue().toString();
                            allMovieList.add(
                                    new justAddedMessages(dataSnapshot.child("catergory").getValue().toString(),
                                            dataSnapshot.child("activity").getValue().toString(),
                                            dataSnapshot.child("ImageUrlHorizontal").getValue().toString(),
                                            dataSnapshot.child("ImageUrlVertical").getValue().toString(),
                                            dataSnapshot.child("movieName").getValue().toString(),
                                            dataSnapshot.child("rating").getValue().toString(),
                                            dataSnapshot.child("videoUrl").getValue().toString(),
                                            dataSnapshot.child("videoUrlSecond").getValue().toString(),
                                            dataSnapshot.child("downloadUrlOne").getValue().toString(),
                                            dataSnapshot.child("downloadUrlSecond").getValue().toString(),
                                            dataSnapshot.child("directOne").getValue().toString(),
                                            dataSnapshot.child("directSecond").getValue().toString(),
                                            dataSnapshot.child("htmlFile").getValue().toString(),
                                            dataSnapshot.child("Industry").getValue().toString(),
                                            dataSnapshot.child("latest").getValue().toString(),
                                            dataSnapshot.child("latestCatergory").getValue().toString(),
                                            dataSnapshot.child("keyName").getValue().toString(),
                                            dataSnapshot.child("pathName").getValue().toString(),
                                            dataSnapshot.child("driveImageUrlHorizontal").getValue().toString(),
                                            dataSnapshot.child("driveImageUrlVertical").getValue().toString()));
                        } catch (NullPointerException e) {e.printStackTrace();}
                        i++;
                    }
                    try {
                        SharedPreferences pref = webDetailActivity.this.getSharedPreferences("AllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        final Gson gson = new Gson();
                        String json = gson.toJson(allMovieList);
                        String searchList = gson.toJson(nameList);
                        // The cached JSON is what getInnerKey and recommenderList read on later
                        // taps, without a network round trip.
                        editor.putString("webSeriesList", json);
                        editor.putString("searchNameList", searchList);
                        editor.apply();
                        webSeriesDataOnlineLoadFirsTime = false;
                        getDataFromAllDataAndWebSeries(savePath,allMovieList);
                        recommenderList();
                    } catch (OutOfMemoryError e) {e.printStackTrace();
                    } catch (NullPointerException ne) {ne.printStackTrace();
                    } catch (NoSuchMethodError ne) {ne.printStackTrace();
                    } catch (JsonSyntaxException js) {js.printStackTrace();}
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /**
     * Loads the catalogue from a PHP endpoint under the "urlPath" preference on a background task,
     * then caches it and refreshes the screen the same way the Firebase listener does. A "false"
     * path or any failure returns null, and the screen stays as it is.
     */
    private void WebSeriesListFromOwnDatabase(final int i, final String seasonPath) {
        try {
            class webSeriesRequest extends AsyncTask<String, Void, String> {
                /**
                 * The field initializers run when the task is constructed on the main thread, so
                 * the URL prefix is read before the background work starts.
                 */
                private SharedPreferences sharedPref = Objects.requireNonNull(webDetailActivity.this).getSharedPreferences("AllValues", MODE_PRIVATE);
                private String path = sharedPref.getString("urlPath", "false");
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... arg0) {
                    String operation = "getAllMovieData";
                    String refer = "false";
                    // Only the "getAllMovieData" operation does any work; any other argument
                    // returns null.
                    if (arg0[0].equals(operation)) {
                        if (!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/webSeries.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(link);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Sends a single form field, referNo=false, URL-encoded in UTF-8.
                                String myRefer = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refer, "UTF-8");
                                bufferedWriter.write(myRefer);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String result = "";
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    // Lines are joined without separators, which is enough for the
                                    // one JSON object parsed below.
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result;
                            } catch (MalformedURLException muee) {
                                muee.printStackTrace();
                                return null;
                            } catch (IOException ie) {
                                ie.printStackTrace();
                                return null;
                            } catch (NullPointerException npee) {
                                npee.printStackTrace();
                                return null;
                            } catch (IllegalArgumentException iae) {
                                iae.printStackTrace();
                                return null;
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                        return null;
                    } else {
                        return null;
                    }
                }
                private JSONObject jsonObj;
                private JSONArray jArray;

                /**
                 * Runs on the main thread, so it can touch the views and preferences directly.
                 */
                protected void onPostExecute(String s) {
                    if (s != null) {
                        try {
                            jsonObj = new JSONObject(s);
                            // Expects a JSON object with a "webSeriesList" array whose items have
                            // the same field names as the Firebase entries.
                            jArray = jsonObj.getJSONArray("webSeriesList");
                            String[] nameList = new String[jArray.length()];
                            List<justAddedMessages> allMovieList = new ArrayList<>();
                            try {
                                int i = 0;
                                int length = jArray.length();
                                int j = 0;
                                while (j < length) {
                                    JSONObject obj = jArray.getJSONObject(j);
                                    try {
                                        // A missing field throws JSONException and that entry is
                                        // skipped, while i still advances, leaving a null name
                                        // slot.
                                        nameList[i] = obj.getString("movieName");
                                        allMovieList.add(
                                                new justAddedMessages(obj.getString("catergory"),
                                                        obj.getString("activity"),
                                                        obj.getString("ImageUrlHorizontal"),
                                                        obj.getString("ImageUrlVertical"),
                                                        obj.getString("movieName"),
                                                        obj.getString("rating"),
                                                        obj.getString("videoUrl"),
                                                        obj.getString("videoUrlSecond"),
                                                        obj.getString("downloadUrlOne"),
                                                        obj.getString("downloadUrlSecond"),
                                                        obj.getString("directOne"),
                                                        obj.getString("directSecond"),
                                                        obj.getString("htmlFile"),
                                                        obj.getString("Industry"),
                                                        obj.getString("latest"),
                                                        obj.getString("latestCatergory"),
                                                        obj.getString("keyName"),
                                                        obj.getString("pathName"),
                                                        obj.getString("driveImageUrlHorizontal"),
                                                        obj.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    i++;
                                    j++;
                                }
                                try {
                                    SharedPreferences pref = webDetailActivity.this.getSharedPreferences("AllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    final Gson gson = new Gson();
                                    String json = gson.toJson(allMovieList);
                                    String searchList = gson.toJson(nameList);
                                    editor.putString("webSeriesList", json);
                                    editor.putString("searchNameList", searchList);
                                    editor.apply();
                                    webSeriesDataOnlineLoadFirsTime = false;
                                    // Uses the season path passed in when the task was created,
                                    // not savePath.
                                    getDataFromAllDataAndWebSeries(seasonPath, allMovieList);
                                    recommenderList();
                                } catch (OutOfMemoryError ne) {ne.printStackTrace();
                                } catch (NullPointerException ne) {ne.printStackTrace();
                                } catch (NoSuchMethodError ne) {ne.printStackTrace();
                                } catch (JsonSyntaxException js) {js.printStackTrace();}
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }catch (NullPointerException ne){ne.printStackTrace();}
                        }catch (JSONException e2) {
                            e2.printStackTrace();
                        }catch (NullPointerException ne){ne.printStackTrace();}
                    }
                }
            }
            new webSeriesRequest().execute("getAllMovieData");
        }catch (NullPointerException npe) {npe.printStackTrace();}
    }
}
