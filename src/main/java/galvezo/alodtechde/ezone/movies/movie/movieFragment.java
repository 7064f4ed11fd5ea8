/*
 * Builds the movie home screen: a looping poster pager, a list area that is either a three-column
 * grid of the latest titles or a vertical list of categories, a collapsible message panel and an
 * optional download prompt. Each list's data comes from one of two sources: a realtime database
 * node, or a POST request to a server script. The "databaseUseOrNot" preference picks the source,
 * and "false" (the default) means the database. Results are cached as JSON in the "AllValues"
 * preferences, so the cached copy can be drawn first and then replaced when online data arrives.
 * Static lists and flags (movieMessageList, tempMessagesList, startFlag, imagePosition, loadmore)
 * carry state between the callbacks. A shared config node supplies the base paths that the other
 * loaders read back from preferences.
 */
package galvezo.alodtechde.ezone.movies.movie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.DownloadSongService;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.movie.home.InfinitePagerAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.InfiniteViewPager;
import galvezo.alodtechde.ezone.movies.movie.home.ViewPagerAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.shortListAdapter;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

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
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the movie home page. onCreateView sets up the views and the config-driven
 * listeners. onStart loads the poster banner and the full catalogue, and onStop and onDestroyView
 * remove the listeners kept in the registry.
 */
public class movieFragment extends Fragment {
    /**
     * Loading spinner for the list area. It is shown while a list is being set up, and hidden once
     * moreData or a category method binds an adapter, or when the slow-connection timer runs out.
     */
    private AVLoadingIndicatorView movieProgressBar;
    /**
     * Entries the grid actually shows. moreData appends copies from movieMessageList to it page by
     * page. It is static, so it outlives a single fragment instance.
     */
    private static List<justAddedMessages> tempMessagesList;
    /**
     * Source list for the list area. In grid mode it holds the latest titles, cached or online. In
     * category mode it is replaced by a list whose entries each wrap one category array.
     */
    private static List<justAddedMessages> movieMessageList;
    /**
     * Full catalogue built by the catalogue loaders and saved as "AllListData".
     */
    private static List<justAddedMessages> searchList;
    /**
     * Titles read from the catalogue, one slot per catalogue child in the database branch. They
     * are saved as "searchNameList" next to the catalogue.
     */
    private static String[] movieName;

    private RecyclerView recentList;
    /**
     * loadmore gates the category list: while it is false, collapsing the app bar adds the
     * shuffled categories, and moreData() then sets it true. loadmorelatest is set by the grid
     * scroll listener before it asks for a page, and moreData clears it again.
     */
    private static boolean loadmore = false, loadmorelatest = false;

    private RelativeLayout betweenLayout, moreListLayout,
            downLayout, scrollUpImage;
    /**
     * Hint overlay telling the user to pull down. It is shown after the first online list load
     * until the first manual refresh clears the "scrollDownInstruction" preference.
     */
    private RelativeLayout scrollInstructionLayout;
    /**
     * Adapter currently bound to recentList. moreData replaces it on a first page and notifies it
     * on later pages.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Category names most recently given to a category adapter. A repeat config event in category
     * mode rebuilds the adapter from this array instead of reloading.
     */
    private static String[] staticCatergoryList;
    /**
     * True until a list has been shown. The config listener uses it to choose between a full view
     * setup and only rebinding the adapter. Because it is static, a mode change must reset it,
     * which the listMode comparison does.
     */
    private static boolean startFlag = true;
    /** The list mode (the flag node's value) that this view was last set up for. */
    private Object listMode;

    /**
     * Poster pager. InfiniteViewPager adds setScrollDurationFactor, used below to slow page
     * animations.
     */
    private InfiniteViewPager viewPager;
    /**
     * Current poster page, shared by the page listener, the auto-scroll runnable and
     * AutoStopScroll. It is static, so showImageAdapter restores it when the pager is rebuilt.
     */
    private static int imagePosition;
    /**
     * Wrapped poster adapter. The auto-scroll runnable reads its count to decide when to wrap back
     * to page 0.
     */
    private PagerAdapter pageAdapter;
    /**
     * Layout manager field shared by two lists. messagesListDataShowOnTop stores the message
     * list's manager here, and the two list setups store recentList's manager. The grid scroll
     * listener reads this field, so it uses whichever manager was assigned last.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Most recent database reference created by a loader. Each of getBannerUrl, LatestList and
     * getDataFromFirebaseBase overwrites it.
     */
    private Firebase ref;
    /**
     * Listeners kept so each is added once: the banner and the catalogue while the fragment is
     * started, the config and the latest list while its view lives.
     */
    private final DatabaseListeners listeners = new DatabaseListeners();
    /**
     * Pull-to-refresh wrapper around the list. It is found again by each list setup method, so it
     * is null until one of them has run.
     */
    private SwipeRefreshLayout refreshPage;
    /**
     * countDownTimer is the 20-second slow-connection warning started on first setup.
     * loadDataTimer stops the refresh spinner if a manual refresh gets no data in time.
     */
    private CountDownTimer countDownTimer, loadDataTimer;
    /**
     * Handler and runnable driving poster auto-scroll. AutoStartScroll replaces both, and
     * AutoStopScroll removes the pending posts.
     */
    private Handler handler;
    private Runnable runnable;


    public static final int ITEM_PER_AD = 4;
    /**
     * Index where the next grid page starts. It begins at 51 to match the first page. moreData
     * moves it by 51 for scroll pages, and sets it to the requested end for a first page.
     */
    private int lastVisiableItemCount = 51;

    /**
     * Read only by the interstitial ad listener. When true, an ad error or a dismissed ad opens
     * MoreActivity on the "randomList" view.
     */
    private boolean moreButtonFlag = false;
    /**
     * Set false when the user taps the scroll-up button, so the collapsed-bar callback that the
     * scroll triggers does not show the button again at once. The next collapsed callback sets it
     * back to true.
     */
    private boolean scrollImageView = true;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public movieFragment() {}

    @SuppressLint({"NewApi"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built before any listener is added, because every setup method below looks
        // up its widgets from rootView.
        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);

        //Ad Check
        try {
            // Each exception is only logged, so a detached fragment or a rejected context does not
            // stop the view from being built.
            AudienceNetworkAds.isInAdsProcess(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        betweenLayout = rootView.findViewById(R.id.betweenLayout);
        // The "more" bar between the pager and the list stays hidden until grid mode is set up.
        betweenLayout.setVisibility(View.GONE);
        moreListLayout = rootView.findViewById(R.id.moreListLayout);
        recentList = rootView.findViewById(R.id.recentList);

        viewPager = rootView.findViewById(R.id.viewPager);
        movieProgressBar = rootView.findViewById(R.id.loadingBar);
        downLayout = rootView.findViewById(R.id.downLayout);
        scrollUpImage = rootView.findViewById(R.id.scrollUpImage);

        ImageView handImage = rootView.findViewById(R.id.handImage);
        // ABSOLUTE deltas are pixels, so the hand image slides 0 to 200 px downward. It repeats
        // every second from the start, as a pull-down hint.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,Animation.ABSOLUTE, 200);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        handImage.startAnimation(animation);

        LinearLayout topPosterLayout = rootView.findViewById(R.id.topPosterLayout);
        // Display.getWidth and getHeight return pixels. The width is used as-is, and the height is
        // turned into dp to scale the poster area.
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  // deprecated
        int height = display.getHeight();
        int heightDp = pxToDp(height);
        // Poster height is 200 dp per 640 dp of screen height. For example, a 1920 px screen at
        // density 3 is 640 dp tall and gives 200 dp (600 px). A 720 dp screen gives 225 dp.
        height = (int)(heightDp/640.f*200.f);
        topPosterLayout.setLayoutParams(new LinearLayout.LayoutParams(width, dpToPx(height)));

        // With clipping off and 40 px of side padding, the neighbouring posters peek in at the
        // edges. The pages are 20 px apart.
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(20);
        viewPager.setPadding(40,0,40,0);
        // A factor of 3.0 makes page changes, including the auto-scroll ones, animate three times
        // slower than the default.
        viewPager.setScrollDurationFactor(3.0);

        // The spinner and the scroll-up button start hidden. List setup shows the spinner, and a
        // collapsed app bar shows the button.
        movieProgressBar.setVisibility(View.GONE);
        scrollUpImage.setVisibility(View.GONE);

        /*Data Loading Appear After 20 Seconds if internet is very slow*/
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            // Runs 20 seconds after a first list setup starts the timer, unless data arrived first
            // and cancelled it. It warns about the connection and hides the spinner, and the list
            // setup keeps waiting for data.
            @Override
            public void onFinish() {
                try {
                    // getActivity can be null if the timer fires after the fragment is detached.
                    // requireNonNull then throws, and the catch skips the toast.
                    Toast.makeText(Objects.requireNonNull(getActivity()),"Your internet connection is very slow please check it and try again",
                            Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                movieProgressBar.setVisibility(View.GONE);
            }
        };

        /*Facebook Interstial Ad Code*/
        InterstitialAd interstitialAd = new InterstitialAd(Objects.requireNonNull(getActivity()), "YOUR_PLACEMENT_ID");
        // Both the error and the dismissal callbacks lead to the same navigation, so the "more"
        // screen opens whether or not an ad could be shown.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Extras "randomList" and flag 1 tell MoreActivity which list to open. They match
                // the dismissal branch below.
                if(moreButtonFlag) {
                    Intent intent = new Intent(Objects.requireNonNull(getActivity()),MoreActivity.class);
                    intent.putExtra("name", "randomList");
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if(moreButtonFlag) {
                    Intent intent = new Intent(Objects.requireNonNull(getActivity()), MoreActivity.class);
                    intent.putExtra("name", "randomList");
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }
            }
        });
        try {
            // A rejected load is logged and ignored. The listener then gets no callbacks.
            interstitialAd.loadAd();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The list-mode listener is added first. The download prompt and top message then read the
        // same "mixData" base path from preferences.
        whichListLoadOnlyLatestOrOther(rootView);
        CheckNewAppAvailableorNot(rootView);
        messagesListDataShowOnTop(rootView);

        // The six industry tiles are wired last. They need only the inflated view, not any loaded
        // data.
        catergoryLayoutButtonChange(rootView);

        return rootView;
    }

    /**
     * Multiplies by the system display density and truncates. At density 2.0, 100 dp gives 200 px,
     * and at 1.5, 101 dp gives 151 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncating. At density 3.0, 1919 px gives 639 dp, one dp short of
     * 1920 px.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /*this method call onStart Method and Show Poster OffLine Show*/
    @Override
    public void onStart() {
        // An empty adapter goes in first, so the pager never shows a stale adapter from before the
        // stop.
        super.onStart();
        List<justAddedMessages> messagesList = new ArrayList<>();
        InfinitePagerAdapter emptyAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(),messagesList,0));
        viewPager.setAdapter(emptyAdapter);

        // A missing preference defaults to "false", which selects the realtime database loaders.
        // Any other value selects the server-script loaders.
        if(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",Context.MODE_PRIVATE).
                getString("databaseUseOrNot","false")
                .equalsIgnoreCase("false")) {
            getBannerUrl();
            getDataFromFirebaseBase();
        } else {
            getBannerUrlFromOwnDatabase();
            getAllDataFromDatabase();
        }

        // The cached posters are drawn right away. The loaders above answer asynchronously and
        // replace them when data arrives.
        loadOfflineDataTopPoster();
    }

    @Override
    public void onStop() {
        // Stopping auto-scroll here matters: the runnable reposts itself every 5 s and would keep
        // paging a hidden pager.
        super.onStop();
        try {
            // Both steps share one try, so an exception from AutoStopScroll also skips cancelling
            // the timer.
            AutoStopScroll();
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // onStart adds these two again.
        listeners.remove("banner");
        listeners.remove("all");
    }

    @Override
    public void onDestroyView() {
        // The view-scoped listeners are removed with the view, along with any started-scope ones
        // still registered.
        super.onDestroyView();
        listeners.removeAll();
    }

    /**
     * Each of the six tiles opens FilterActivity with a "name" extra that selects the industry.
     * Only that extra string differs between tiles.
     */
    private void catergoryLayoutButtonChange(View view) {
        RelativeLayout bollywoodLayout  = view.findViewById(R.id.bollywood);
        RelativeLayout hollywoodHindiLayout  = view.findViewById(R.id.hollywoodHindi);
        RelativeLayout hollywoodEnglishLayout  = view.findViewById(R.id.hollywoodEnglish);
        RelativeLayout southLayout  = view.findViewById(R.id.south);
        RelativeLayout punjabiLayout  = view.findViewById(R.id.punjabi);
        RelativeLayout adultLayout  = view.findViewById(R.id.adult);

        bollywoodLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","bollywood");
            startActivity(intent);
        });

        hollywoodHindiLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","hollywood");
            startActivity(intent);
        });

        hollywoodEnglishLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","hollywoodEnglish");
            startActivity(intent);
        });

        southLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","south");
            startActivity(intent);
        });

        punjabiLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","punjabi");
            startActivity(intent);
        });

        adultLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),FilterActivity.class);
            intent.putExtra("name","adult");
            startActivity(intent);
        });
    }

    /*this method decide to show Only Latest List or All Catergory List*/
    private void whichListLoadOnlyLatestOrOther(View rootView) {
        //Firebase Setup
        try {
            // Reads the list-mode node and sets up either the latest grid or the category list. If
            // no "mixData" base path has been stored yet, no listener is added and neither list is
            // set up in this view.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // "mixData" is written by the config loaders (whichDatabaseUse and GetWebSeriesPath). With
        // a null activity the value falls back to "false", which skips the listener.
        String referUrl;
        try {
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                    Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            referUrl = "false";
        }
        if(!referUrl.equalsIgnoreCase("false")) {
            // The listener is added straight on the reference, so it stays subscribed to every
            // later change of the mode node.
            Firebase refer = new Firebase(referUrl + "ezoneonlyLatestList");
            refer.keepSynced(true);
            refer.addValueEventListener(new ValueEventListener() {
                // A missing "value" child makes toString throw. The catch then skips setup for
                // that event, but listMode has already been updated.
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The first event, and any that changes the mode, sets up the view; later
                    // events of the same mode take the else branches below.
                    Object mode = dataSnapshot.child("value").getValue();
                    if(!Objects.equals(listMode, mode)) {
                        startFlag = true;
                    }
                    listMode = mode;
                    try {
                        // A value of "true" (any case) selects the latest grid. Any other value
                        // selects the category list.
                        if(dataSnapshot.child("value").getValue().toString().equalsIgnoreCase("true")) {
                            if(startFlag) {
                                // The first event starts the slow-connection warning and does the
                                // full grid setup. Data arriving later cancels the timer.
                                countDownTimer.start();
                                onlyLatestCatergoryOfflineShow(rootView);
                            } else {
                                // Re-showing the grid in the same mode starts from an empty shown
                                // list and a new adapter. Then moreData(0,51,1) copies the first
                                // page again from the static movieMessageList. With 30 entries
                                // stored, the clamp makes that 30.
                                tempMessagesList = new ArrayList<>();
                                try {
                                    adapter = new shortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList,1);
                                    recentList.setAdapter(adapter);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                moreData(0,51,1);
                            }
                        } else if(startFlag) {
                            countDownTimer.start();
                            // The first category-mode event builds the vertical list and its
                            // listeners.
                            alllistOfflineDataShow(rootView);
                        } else {
                            // A repeat category-mode event only rebinds an adapter over the last
                            // stored category names. If none was stored, the adapter gets null.
                            CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()),
                                    staticCatergoryList,0,true);
                            recentList.setAdapter(catergoryAdapter);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*Show Poster Offline in Splash screen like we click last time in Home Page*/
    private void loadOfflineDataTopPoster() {
        // Draws posters cached under "MovieHomePoster" by either banner loader. A missing, null or
        // unparsable cache leaves the empty adapter that onStart installed.
        List<justAddedMessages> messagesList = new ArrayList<>();

        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("MovieHomePoster", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            // Gson reads JSON produced by the same Gson.toJson calls. A cache the parser rejects
            // is caught and ignored.
            if (json != null) {
                //Offline Data Show
                try {
                    messagesList = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IncompatibleClassChangeError e) {
            e.printStackTrace();
        }
        // Gson returns null for the JSON text "null", so this guard keeps the size check from
        // throwing.
        if(messagesList == null) {
            messagesList = new ArrayList<>();
        }
        // An empty list keeps the pager's empty adapter, and auto-scroll is not started.
        if(messagesList.size() > 0) {
            showImageAdapter(messagesList.size(),messagesList);
        }
    }

    /*Home Page Poster Online and convert it into poster and save in session and send this list to Show Poster List*/
    private void getBannerUrl() {
        //Firebase Setup
        try {
            // Loads the poster banner from the database under the stored "movie" base path. If
            // that path has not been stored, it asks GetWebSeriesPath(0) to fetch the config,
            // which then calls a banner loader again.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        try {
            // If getActivity is null here, referUrl keeps "false". The listen step below is then
            // skipped even though the catch sets checkUrl.
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if(referUrl.equalsIgnoreCase("false")) {
                checkUrl = false;
                GetWebSeriesPath(0);
            } else {
                checkUrl = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }
        //Get Data from folder
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            // Registered as "banner", so onStop can remove it and onStart can add it again.
            ref = new Firebase(referUrl + "movieBanner");
            ref.keepSynced(true);
            listeners.listen("banner", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<justAddedMessages> messagesList = new ArrayList<>();
                    // Each child must have all twenty fields. One missing field makes toString
                    // throw, and only that child is skipped.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        try {
                            String catergory = ds.child("catergory").getValue().toString();
                            String activity = ds.child("activity").getValue().toString();
                            String imageUrlHorizontal = ds.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = ds.child("ImageUrlVertical").getValue().toString();
                            String movieName = ds.child("movieName").getValue().toString();
                            String rating = ds.child("rating").getValue().toString();
                            String videoUrl = ds.child("videoUrl").getValue().toString();
                            String videoUrlSecond= ds.child("videoUrlSecond").getValue().toString();

                            String downloadOne = ds.child("downloadUrlOne").getValue().toString();
                            String downloadSecond= ds.child("downloadUrlSecond").getValue().toString();
                            String directOne = ds.child("directOne").getValue().toString();
                            String directSecond = ds.child("directSecond").getValue().toString();

                            String htmlFile = ds.child("htmlFile").getValue().toString();
                            String Industry = ds.child("Industry").getValue().toString();
                            String latest = ds.child("latest").getValue().toString();
                            String latestCatergory = ds.child("latestCatergory").getValue().toString();
                            String key = ds.child("keyName").getValue().toString();
                            String path = ds.child("pathName").getValue().toString();

                            String driveImageUrlHorizontal = ds.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = ds.child("driveImageUrlVertical").getValue().toString();

                            messagesList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                    imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond,downloadOne, downloadSecond, directOne,
                                    directSecond,htmlFile,Industry,latest,latestCatergory,key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Each event overwrites the cache and rebuilds the pager, so the cache always
                    // matches the last event shown.
                    try {
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        Gson gson = new Gson();
                        // An empty list is also cached, and an empty cache means
                        // loadOfflineDataTopPoster shows nothing on the next start.
                        String json = gson.toJson(messagesList);
                        editor.putString("MovieHomePoster", json);
                        editor.apply();

                        showImageAdapter(messagesList.size(),messagesList);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*Home Page Poster Online and convert it into poster and save in session and send this list to Show Poster List*/
    private void getBannerUrlFromOwnDatabase() {
        // Banner loader for the server-script source. It fetches the same twenty fields as JSON
        // and then caches and shows them exactly as the database version does.
        try {
            // The field initialisers run when the task is constructed, on the calling thread, so
            // the base path is read once per request.
            @SuppressLint("StaticFieldLeak") class movieTopBannerRequest extends AsyncTask<String,Void,String> {
                @SuppressLint("WrongThread")
                SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                        Context.MODE_PRIVATE);
                String path = sharedPref.getString("urlPath","false");

                @Override
                protected void onPreExecute() {}; //By overriding this method, the code is executed before performing the task in the background.

                /*-------------- BACKGROUND THREAD --------------*/
                //This method runs in a background thread, it accepts multiple parameters as input.
                //Here we have the php scripts located on the server, that receive a request
                //and return a response
                @Override
                protected String doInBackground(String... params) {
                    // Only the "getAllMovieData" command sends a request. Any other command, or a
                    // base path of "false", returns null and onPostExecute does nothing.
                    if (params[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            // The script path is appended to the base path, so the stored
                            // "urlPath" must end with a separator.
                            String link = path + "PhpFile/movieTopBanner.php";
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // The body is a single form field, referNo=false, URL-encoded as
                                // UTF-8.
                                String data = URLEncoder.encode("referNo", "UTF-8") +"="+
                                        URLEncoder.encode("false","UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                //checking the response
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                String response = "";
                                String line;
                                // Lines are joined without separators. Line breaks inside the JSON
                                // text are dropped, which does not change how it parses.
                                while ((line = reader.readLine()) != null) {
                                    response += line;
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                // The finally block still runs after this return and disconnects
                                // again. A second disconnect does no harm.
                                return response;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                // Reached on every path. Failures fall through to return null.
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                //this method receives the String which was returned in the doInBackground method
                //as parameter. We can use this String to do what we want with it.
                private JSONObject jsonObject;
                /**
                 * Cached on the task only between parsing steps. Each task instance runs once, as
                 * AsyncTask requires.
                 */
                private JSONArray jsonArray;
                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread once doInBackground returns. A null result (failed
                    // request or no path) leaves the pager as it was.
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            // The response must be an object holding an array
                            // "movieTopBannerList". A missing array throws JSONException, which
                            // the outer catch logs.
                            jsonArray = jsonObject.getJSONArray("movieTopBannerList");

                            try {
                                List<justAddedMessages> messagesList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // getString throws JSONException for a missing key, so an
                                    // entry lacking any field is skipped and the rest still load.
                                    try {
                                        String catergory = object.getString("catergory");
                                        String activity = object.getString("activity");
                                        String imageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = object.getString("ImageUrlVertical");
                                        String movieName = object.getString("movieName");
                                        String rating = object.getString("rating");
                                        String videoUrl = object.getString("videoUrl");
                                        String videoUrlSecond = object.getString("videoUrlSecond");

                                        String downloadOne = object.getString("downloadUrlOne");
                                        String downloadSecond = object.getString("downloadUrlSecond");
                                        String directOne = object.getString("directOne");
                                        String directSecond = object.getString("directSecond");

                                        String htmlFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String latest = object.getString("latest");
                                        String latestCatergory = object.getString("latestCatergory");
                                        String key = object.getString("keyName");
                                        String path = object.getString("pathName");

                                        String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                        messagesList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                                imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne, downloadSecond,
                                                directOne,directSecond,htmlFile,Industry,latest,latestCatergory
                                                ,key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                                    }
                                    catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Caches under the same "MovieHomePoster" key as the database
                                // loader, so the offline pager does not depend on which source
                                // last answered.
                                try {
                                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();

                                    Gson gson = new Gson();
                                    String json = gson.toJson(messagesList);
                                    editor.putString("MovieHomePoster", json);
                                    editor.apply();

                                    showImageAdapter(messagesList.size(),messagesList);
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The task is created and run at once. Its result arrives after onStart has already
            // drawn the cached posters.
            new movieTopBannerRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*this method set All Details of Home Page Slider*/
    private void showImageAdapter(int messagesListSize, List<justAddedMessages> messagesList) {
        // The page list is wrapped in InfinitePagerAdapter, and the pager pages through the
        // wrapper. Its count is what the auto-scroll runnable compares against.
        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(),messagesList,0));
            viewPager.setAdapter(pageAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The static imagePosition survives adapter swaps and fragment restarts, so a rebuilt
            // pager reopens near the last page.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Listeners are cleared first because this method runs on every banner event. Without the
        // clear, each event would stack another listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                imagePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // A user drag stops the timer. SETTLING restarts it once the page is released, so
                // auto-scroll waits 5 s after each manual swipe.
                if(i == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if(i == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });
        // Auto-scroll starts once the adapter is set. Any earlier chain is stopped inside
        // AutoStartScroll.
        AutoStartScroll();
    }

    /*This method Auto runs Slider Poster of Home Page*/
    private void AutoStartScroll() {
        // Stops the previous chain before making a new handler, so at most one runnable chain is
        // scheduled.
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Wraps to page 0 when the position equals the adapter count, and otherwise
                    // moves one page on. With a count of 10, page 9 becomes 10, and on the next
                    // tick 10 equals the count and wraps to 0.
                    if(pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition+1;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // The runnable reposts itself, so it keeps running every 5 s until AutoStopScroll
                // removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /*this method stop Home Page Slider*/
    public void AutoStopScroll() {
        // Each call lowers the shared position by one, never below 0. For example 5 becomes 4 and
        // 0 stays 0. The page listener or the next tick then sets the next page from there.
        --imagePosition;
        if(imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            // Passing null removes every callback and message on this handler, not only the
            // auto-scroll runnable.
            if(handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*this method Show Only All Latest List*/
    private void onlyLatestCatergoryOfflineShow(View rootView) {
        // Sets up grid mode: a three-column paged grid of the latest titles, drawn first from the
        // "latestList" cache and then refreshed through whichDatabaseUse. loadmore is set true so
        // category extension stays off.
        loadmore = true;
        final AppBarLayout layout = rootView.findViewById(R.id.appBarLayout);
        scrollInstructionLayout = rootView.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);

        //Refresh values
        refreshPage = rootView.findViewById(R.id.refreshPage);
        // The refresh listener and the timers below refer to this field, so it must be found
        // before they are set.
        refreshPage.setColorScheme(R.color.holo_light_primary);

        //GridLayout Show of Latest Data
        try {
            // A grid with three columns. Its item count and last visible position drive the paging
            // check in the scroll listener.
            layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            // Keeps up to 20 off-screen item views, and gives the grid a fresh view pool so it
            // shares no recycled views with other lists.
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);
            recentList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The "more" bar opens the full latest list in MoreActivity. It becomes visible once
        // moreData shows a first page.
        moreListLayout.setOnClickListener(this::openLatestList);

        betweenLayout.setVisibility(View.VISIBLE);
        movieProgressBar.setVisibility(View.VISIBLE);

        recentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when the user is within 5 items of the end.
                int totalItemCount = layoutManager.getItemCount();
                // The loadmorelatest check keeps several scroll callbacks from requesting the same
                // page. With 51 items loaded and item 46 visible, 51 ≤ 51, so items 51 to 101 are
                // asked for.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!(loadmorelatest)) {
                    if ((totalItemCount) <= (lastVisibleItem+5)) {
                        loadmorelatest = true;
                        // The start index is the counter, not the item count, so pages stay in
                        // step with lastVisiableItemCount even after the list is rebuilt.
                        moreData(lastVisiableItemCount,lastVisiableItemCount+51,0);
                    }
                }
            }
        });

        //Post Refresh Page Code
        refreshPage.setRefreshing(true);
        // The first manual refresh hides the pull-down hint for good by storing
        // "scrollDownInstruction" as false.
        refreshPage.setOnRefreshListener(() -> {
            refreshPage.setRefreshing(true);
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).
                    getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                downLayout.setAlpha(1.0f);
                scrollInstructionLayout.setVisibility(View.GONE);
                editor.putBoolean("scrollDownInstruction", false);
                editor.apply();
            }

            //Timer Start
            loadDataTimer = new CountDownTimer(10000,1000) {
                // If no data arrives within 10 s, this timer clears the spinner. A successful
                // first page cancels it in moreData.
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    refreshPage.setRefreshing(false);
                }
            };
            loadDataTimer.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 2 s delay leaves the spinner visible before the config listener is
                    // re-registered and its event reloads the latest list.
                    whichDatabaseUse();
                }
            }, 2000);


        });

        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar is fully collapsed when the absolute offset equals the total scroll
                // range. Only then does the scroll-up button appear.
                if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                    if(scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }
                    scrollImageView = true;
                    //collapsed
                } else {
                    //expanded
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        // The smooth scroll is followed by an immediate jump, so the list ends at the top even if
        // the smooth scroll is cut short, and the bar expands with animation.
        scrollUpImage.setOnClickListener(view -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            layout.setExpanded(true, true);
        });
        // All three static lists are replaced, so moreData appends to an empty shown list rather
        // than to entries left from an earlier view.
        tempMessagesList = new ArrayList<>();
        movieMessageList = new ArrayList<>();
        searchList = new ArrayList<>();
        try {
            // The adapter first wraps the empty source list. moreData swaps in an adapter over
            // tempMessagesList once a page is copied.
            adapter = new shortListAdapter(Objects.requireNonNull(getActivity()), movieMessageList,1);
            recentList.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).
                    getSharedPreferences("AllValues",Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("latestList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if (json != null) {
                //Offline Data Show
                try {
                    // Gson may return null for the text "null", or throw for bad JSON. The null
                    // check below handles both.
                    movieMessageList = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        if(movieMessageList == null) {
            movieMessageList = new ArrayList<>();
        }

        // With a cached list, the grid is shown at once, before any network reply.
        if(movieMessageList.size() > 0) {
            try {
                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                        Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String json = gson.toJson(movieMessageList);
                // The cached list is also written as "randomAllList". The online loaders write the
                // same key when they replace it.
                editor.putString("randomAllList", json);
                editor.apply();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

            startFlag = false;
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The first page is at most 51 entries. A cache of 120 shows 51, and a cache of 30
            // shows 30.
            int repeatFor = movieMessageList.size();
            if(movieMessageList.size() > 51) {
                repeatFor = 51;
            }

            moreData(0,repeatFor,1);
        }
        // Always asks for online data, whether or not the cache was shown. The online reply
        // replaces the grid if it holds any entries.
        whichDatabaseUse();
    }

    /**
     * Opens MoreActivity on the "latestList" view. It is bound as the "more" bar's click handler
     * in grid mode.
     */
    private void openLatestList(View view) {
        Intent intent = new Intent(getActivity(),MoreActivity.class);
        intent.putExtra("name","latestList");
        startActivity(intent);
    }

    /*this method decide to Use Which Database Firebase or Own Database*/
    private void whichDatabaseUse() {
        //Firebase Setup
        try {
            // Reads the shared config node, stores its five base paths in preferences, and then
            // loads the latest list from the selected source. It is registered as "path", so
            // removeAll drops it with the view.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The config node holds the base paths. Every "movie", "all" and "mixData" lookup
        // elsewhere reads values stored from it.
        Firebase refer = new Firebase("https://movies-db.example/path");
        refer.keepSynced(true);
        listeners.listen("path", refer, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing child makes toString throw. The catch then skips both the
                    // preference write and the list load for that event.
                    final String movieWebSeriesPath = dataSnapshot.child("webSeries").getValue().toString();          //Movie WebSeries Path
                    final String movieHomePath = dataSnapshot.child("movie").getValue().toString();          //Movie Home Path
                    final String allPath = dataSnapshot.child("all").getValue().toString();    //All Path
                    final String tabPath = dataSnapshot.child("recent").getValue().toString();               //Tab Path Latest and Popular Path

                    final String mixData = dataSnapshot.child("mixData").getValue().toString();               //Mix Data Path

                    //Shared Preferences UseData
                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The "webSeries" child is stored under the "webSeriesPath" key, while the
                    // other children keep their own names as keys.
                    editor.putString("webSeriesPath", movieWebSeriesPath);
                    editor.putString("all", allPath);
                    editor.putString("recent",tabPath);
                    editor.putString("movie",movieHomePath);
                    editor.putString("mixData",mixData);
                    editor.apply();

                    // Re-read from preferences on each event, so a change of source takes effect
                    // on the next config event.
                    boolean checkDatabaseUse = sharedPreferences
                            .getString("databaseUseOrNot","false").equalsIgnoreCase("false");

                    if(checkDatabaseUse) {
                        LatestList();
                    } else {
                        LatestListFromOwnDatabse();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {}
        });
    }

    /*this method get All Latest Data Online*/
    private void LatestList() {
        //Firebase Setup
        try {
            // Loads the latest titles from the database under the stored "movie" path. If the path
            // is missing, it calls GetWebSeriesPath(1), which only stores the config and does not
            // retry this load.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        try {
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if(referUrl.equalsIgnoreCase("false")) {
                checkUrl = false;
                GetWebSeriesPath(1);
            } else {
                checkUrl = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }
        //Get Data from folder
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            // Registered as "latest", the same key the boolean overload uses.
            ref = new Firebase(referUrl + "latestTab");
            ref.keepSynced(true);
            listeners.listen("latest", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A new list for each event, so an update replaces the entries.
                    final List<justAddedMessages> tempList = new ArrayList<>();
                    // Children missing any of the twenty fields are skipped one by one, as in the
                    // banner loader.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        try {
                            String catergory = ds.child("catergory").getValue().toString();
                            String activity = ds.child("activity").getValue().toString();
                            String imageUrlHorizontal = ds.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = ds.child("ImageUrlVertical").getValue().toString();
                            String movieName = ds.child("movieName").getValue().toString();
                            String rating = ds.child("rating").getValue().toString();
                            String videoUrl = ds.child("videoUrl").getValue().toString();
                            String videoUrlSecond= ds.child("videoUrlSecond").getValue().toString();

                            String downloadOne = ds.child("downloadUrlOne").getValue().toString();
                            String downloadSecond= ds.child("downloadUrlSecond").getValue().toString();
                            String directOne = ds.child("directOne").getValue().toString();
                            String directSecond = ds.child("directSecond").getValue().toString();

                            String htmlFile = ds.child("htmlFile").getValue().toString();
                            String Industry = ds.child("Industry").getValue().toString();
                            String latest = ds.child("latest").getValue().toString();
                            String latestCatergory = ds.child("latestCatergory").getValue().toString();
                            String key = ds.child("keyName").getValue().toString();
                            String path = ds.child("pathName").getValue().toString();

                            String driveImageUrlHorizontal = ds.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = ds.child("driveImageUrlVertical").getValue().toString();

                            tempList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                    imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne
                                    ,directSecond,htmlFile,Industry,latest,latestCatergory,key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        if(movieMessageList == null) {
                            movieMessageList = new ArrayList<>();
                        }

                        // An empty reply is ignored, so the cached grid stays on screen instead of
                        // being cleared.
                        if(tempList.size() > 0) {
                            // The shown list is emptied before moreData rebuilds the first page
                            // from the new source list. Otherwise the new entries would be
                            // appended after the old ones.
                            tempMessagesList = new ArrayList<>();
                            movieMessageList = tempList;

                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                editor.putString("randomAllList", json);
                                editor.putString("latestList", json);
                                // "latestList" is also what the offline grid reads.
                                editor.putBoolean("firstTimeLoadDataComplete", false);
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            // The pull-down hint is shown, and the list dimmed to 0.3 alpha, until
                            // the user's first manual refresh clears the preference.
                            if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                                downLayout.setAlpha(0.3f);
                                scrollInstructionLayout.setVisibility(View.VISIBLE);
                            }
                            startFlag = false;
                            // Same first-page rule as the offline path: at most 51 entries, so 200
                            // titles show 51 and 12 titles show 12.
                            int repeatFor = movieMessageList.size();
                            if(movieMessageList.size() > 51) {
                                repeatFor = 51;
                            }

                            moreData(0,repeatFor,1);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*this method get All Latest Data from Own Database*/
    private void LatestListFromOwnDatabse() {
        // Server-script version of LatestList. It posts to "PhpFile/latest.php", reads the array
        // "latestList", and then caches and shows the result in the same way.
        try {
            @SuppressLint("StaticFieldLeak") class latestRequest extends AsyncTask<String,Void,String> {
                @SuppressLint("WrongThread")
                SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                        Context.MODE_PRIVATE);
                String path = sharedPref.getString("urlPath","false");

                @Override
                protected void onPreExecute() {}; //By overriding this method, the code is executed before performing the task in the background.

                /*-------------- BACKGROUND THREAD --------------*/
                //This method runs in a background thread, it accepts multiple parameters as input.
                //Here we have the php scripts located on the server, that receive a request
                //and return a response
                @Override
                protected String doInBackground(String... params) {
                    // The command check and the "false" path guard make the task return null, in
                    // which case nothing is changed on screen.
                    if (params[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/latest.php";
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") +"="+
                                        URLEncoder.encode("false","UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                //checking the response
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                // The response body is built by joining lines without separators,
                                // and the same task instance cannot be run twice.
                                String response = "";
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    response += line;
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return response;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                //this method receives the String which was returned in the doInBackground method
                //as parameter. We can use this String to do what we want with it.

                private JSONObject jsonObject;
                private JSONArray jsonArray;

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread. Without a result, the cached grid stays.
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            // The array key matches the preference key "latestList" under which
                            // the parsed list is cached below.
                            jsonArray = jsonObject.getJSONArray("latestList");

                            try {
                                final List<justAddedMessages> tempList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // An entry missing any field throws JSONException and is
                                    // skipped alone.
                                    try {
                                        String catergory = object.getString("catergory");
                                        String activity = object.getString("activity");
                                        String imageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = object.getString("ImageUrlVertical");
                                        String movieName = object.getString("movieName");
                                        String rating = object.getString("rating");
                                        String videoUrl = object.getString("videoUrl");
                                        String videoUrlSecond = object.getString("videoUrlSecond");

                                        String downloadOne = object.getString("downloadUrlOne");
                                        String downloadSecond = object.getString("downloadUrlSecond");
                                        String directOne = object.getString("directOne");
                                        String directSecond = object.getString("directSecond");

                                        String htmlFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String latest = object.getString("latest");
                                        String latestCatergory = object.getString("latestCatergory");
                                        String key = object.getString("keyName");
                                        String path = object.getString("pathName");

                                        String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                        tempList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                                imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne,
                                                downloadSecond, directOne, directSecond, htmlFile,Industry,latest,latestCatergory,
                                                key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                                    }
                                    catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    if(movieMessageList == null) {
                                        movieMessageList = new ArrayList<>();
                                    }

                                    // As in the database loader, an empty array changes nothing.
                                    if(tempList.size() > 0) {
                                        tempMessagesList = new ArrayList<>();
                                        movieMessageList = tempList;
                                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();

                                        try {
                                            String json = gson.toJson(tempList);
                                            // Both cache keys are written from one serialisation,
                                            // so the offline grid and the random list stay
                                            // identical.
                                            editor.putString("randomAllList", json);
                                            editor.putString("latestList", json);
                                            editor.putBoolean("firstTimeLoadDataComplete",false);
                                            editor.apply();
                                        } catch (ClassCastException e) {
                                            e.printStackTrace();
                                        }

                                        if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                                            downLayout.setAlpha(0.3f);
                                            scrollInstructionLayout.setVisibility(View.VISIBLE);
                                        }
                                        startFlag = false;
                                        int repeatFor = movieMessageList.size();
                                        if(movieMessageList.size() > 51) {
                                            repeatFor = 51;
                                        }
                                        // moreData with flag 1 binds a new adapter, shows the
                                        // "more" bar and cancels both timers.
                                        moreData(0,repeatFor,1);
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new latestRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*this method adds Latest Data from firstNumber up to lastNumber to the shown list;
     * flag 1 sets a new adapter for the list, flag 0 only advances the shown count by 51*/
    private void moreData(int firstNumber, int lastNumber, int flag) {
        // Copies entries firstNumber up to lastNumber, clamped to the source size, into the shown
        // list, then advances the page counter. Cleared first so the scroll listener can ask for
        // the next page once this one is added.
        loadmorelatest = false;
        movieProgressBar.setVisibility(View.GONE);
        // The end is clamped to the list size. With 120 entries, moreData(102,153,0) copies 102 to
        // 119. A start at or past the size copies nothing.
        int last = lastNumber;
        if(last > movieMessageList.size()) {
            last = movieMessageList.size();
        }
        for(int i=firstNumber; i<last; i++) {
            justAddedMessages currentlist = movieMessageList.get(i);
            // Copies use the fifteen-argument constructor. The second video URL and the download
            // and direct URLs are not passed to the copies.
            tempMessagesList.add(new justAddedMessages(currentlist.getCatergory(), currentlist.getActivity()
                    , currentlist.getImageUrlHorizontal(), currentlist.getImageUrlVertical()
                    , currentlist.getMovieName(), currentlist.getRating(), currentlist.getVideoUrl(), currentlist.getHtmlFile()
                    , currentlist.getIndustry(), currentlist.getLatest(), currentlist.getLatestCatergory()
                    , currentlist.getKey(), currentlist.getPath(), currentlist.getDriveImageUrlHorizontal(), currentlist.getDriveImageUrlVertical()));
        }
        // The adapter is notified only while the counter is still below the source size. For
        // example, with 120 entries, counters of 51 and 102 notify and 153 does not.
        if(lastVisiableItemCount < movieMessageList.size()) {
            if(adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        // flag 0 is a scroll page and adds 51, whatever range was passed. Any other flag is a
        // first page: the counter is set to the requested end (unclamped), and a new adapter is
        // bound.
        if(flag == 0) {
            lastVisiableItemCount += (51);
        } else {
            try {
                lastVisiableItemCount  = lastNumber;
                try {
                    adapter = new shortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList,1);
                    recentList.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // refreshPage is set by the list setup, and a null here is caught, skipping the
                // rest of this block.
                refreshPage.setRefreshing(false);
                moreListLayout.setVisibility(View.VISIBLE);
                startFlag = false;
                if(loadDataTimer != null) {
                    loadDataTimer.cancel();
                }
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /*this method Load All Data in RecylerviewList*/
    private void alllistOfflineDataShow(View rootView) {
        // Sets up category mode: a vertical list of categories. The first full collapse of the app
        // bar adds the shuffled categories, since loadmore starts false.
        loadmore = false;
        final AppBarLayout layout = rootView.findViewById(R.id.appBarLayout);

        scrollInstructionLayout = rootView.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);

        //Refresh values
        refreshPage = rootView.findViewById(R.id.refreshPage);
        // Same refresh colours as grid mode. The refresh listener set below differs in its 15 s
        // timeout and the boolean loader.
        refreshPage.setColorScheme(R.color.holo_light_primary);

        //Vertical List of Catergories
        try {
            // A vertical, non-reversed list, with the same cache size and fresh view pool as the
            // grid.
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL,false);
            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);
            recentList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // On a full collapse, the scroll-up button shows, and the category list is
                // extended once while loadmore is false. moreData() sets loadmore true, so later
                // collapses only toggle the button.
                if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                    if(scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                        if(!loadmore) {
                            moreData();
                        }
                    }
                    scrollImageView = true;
                    //collapsed
                } else {
                    //expanded
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        // Same scroll-to-top sequence as grid mode. It sets scrollImageView false so the collapse
        // that follows does not extend the list.
        scrollUpImage.setOnClickListener(view -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            layout.setExpanded(true, true);
        });

        //Post Refresh Page Code
        refreshPage.setOnRefreshListener(() -> {
            // The refresh hides the hint on first use, then reloads through the boolean config
            // path after a 2 s delay.
            refreshPage.setRefreshing(true);
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).
                    getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                downLayout.setAlpha(1.0f);
                scrollInstructionLayout.setVisibility(View.GONE);
                editor.putBoolean("scrollDownInstruction", false);
                editor.apply();
            }
            //Timer Start
            loadDataTimer = new CountDownTimer(15000,1000) {
                // Category mode allows 15 s before the spinner is cleared, against 10 s in grid
                // mode.
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    refreshPage.setRefreshing(false);
                }
            };
            loadDataTimer.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passing false makes the reply rebuild the category list through
                    // AddRecylcerView.
                    whichDatabaseUse(false);
                }
            }, 2000);

        });

        // The between bar belongs to grid mode, so it is hidden here and the spinner shows until
        // categories are bound.
        betweenLayout.setVisibility(View.GONE);
        movieProgressBar.setVisibility(View.VISIBLE);

        //Do with pre load Data and Show it
        movieMessageList = new ArrayList<>();

        // The "latestListShow" cache only decides whether categories can be shown at once.
        // AddRecylcerView replaces movieMessageList, so the cached entries themselves are not
        // displayed.
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).
                    getSharedPreferences("AllValues",Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("latestListShow", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if (json != null) {
                //Offline Data Show
                try {
                    movieMessageList = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        if(movieMessageList == null) {
            movieMessageList = new ArrayList<>();
        }

        // A non-empty cache shows the four fixed categories immediately. An empty cache leaves the
        // spinner until the online reply.
        if(movieMessageList.size() > 0) {
            AddRecylcerView();
        }
        // Always fetches online. With the cache shown, the reply rebinds the same four categories
        // and clears the spinner again.
        whichDatabaseUse(false);
    }

    /*this method decide to use which Database using Online Parameter*/
    private void whichDatabaseUse(boolean onlineData) {
        //Firebase Setup
        try {
            // Boolean version of the config loader for category mode. It also stores "userDetail",
            // and passes onlineData on to the latest-list loaders. It shares the "path" key with
            // the no-argument version.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Firebase refer = new Firebase("https://movies-db.example/path");
        refer.keepSynced(true);
        listeners.listen("path", refer, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    final String movieWebSeriesPath = dataSnapshot.child("webSeries").getValue().toString();          //Movie WebSeries Path
                    final String movieHomePath = dataSnapshot.child("movie").getValue().toString();          //Movie Home Path
                    final String allPath = dataSnapshot.child("all").getValue().toString();    //All Path
                    final String tabPath = dataSnapshot.child("recent").getValue().toString();               //Tab Path Latest and Popular Path

                    final String mixData = dataSnapshot.child("mixData").getValue().toString();  //Mix Data Path
                    // A missing "userDetail" child throws like any other. Config without it stops
                    // this loader while the no-argument version still works.
                    final String userDetails = dataSnapshot.child("userDetail").getValue().toString(); //User Detail Refer Path

                    //Shared Preferences UseData
                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("webSeriesPath", movieWebSeriesPath);
                    editor.putString("all", allPath);
                    editor.putString("recent",tabPath);
                    editor.putString("movie",movieHomePath);
                    editor.putString("mixData",mixData);
                    editor.putString("userDetail",userDetails);
                    editor.apply();


                    // Same source choice as elsewhere: "false" or a missing preference means the
                    // database.
                    boolean checkDatabaseUse = sharedPreferences.
                            getString("databaseUseOrNot","false").equalsIgnoreCase("false");

                    if(checkDatabaseUse) {
                        LatestList(onlineData);
                    } else {
                        LatestListFromOwnDatabse(onlineData);
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {}
        });
    }

    /*this method get All Latest Data Online*/
    private void LatestList(boolean onlineData) {
        //Firebase Setup
        try {
            // Category-mode latest loader from the database. It caches the list under
            // "latestListShow", then rebuilds the categories or, when onlineData is true, only
            // stops the refresh spinner.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        try {
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if(referUrl.equalsIgnoreCase("false")) {
                checkUrl = false;
                // Unlike the no-argument version, a missing path calls GetWebSeriesPath(0). After
                // storing the config, that reloads the banner rather than this list.
                GetWebSeriesPath(0);
            } else {
                checkUrl = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }
        //Get Data from folder
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            ref = new Firebase(referUrl + "latestTab");
            ref.keepSynced(true);
            // Shares the "latest" registry key with LatestList().
            listeners.listen("latest", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // As in LatestList(), a new list for each event.
                    final List<justAddedMessages> tempList = new ArrayList<>();
                    // Each event builds its list from scratch, and children missing a field are
                    // skipped.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        try {
                            String catergory = ds.child("catergory").getValue().toString();
                            String activity = ds.child("activity").getValue().toString();
                            String imageUrlHorizontal = ds.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = ds.child("ImageUrlVertical").getValue().toString();
                            String movieName = ds.child("movieName").getValue().toString();
                            String rating = ds.child("rating").getValue().toString();
                            String videoUrl = ds.child("videoUrl").getValue().toString();
                            String videoUrlSecond= ds.child("videoUrlSecond").getValue().toString();

                            String downloadOne = ds.child("downloadUrlOne").getValue().toString();
                            String downloadSecond= ds.child("downloadUrlSecond").getValue().toString();
                            String directOne = ds.child("directOne").getValue().toString();
                            String directSecond = ds.child("directSecond").getValue().toString();

                            String htmlFile = ds.child("htmlFile").getValue().toString();
                            String Industry = ds.child("Industry").getValue().toString();
                            String latest = ds.child("latest").getValue().toString();
                            String latestCatergory = ds.child("latestCatergory").getValue().toString();
                            String key = ds.child("keyName").getValue().toString();
                            String path = ds.child("pathName").getValue().toString();

                            String driveImageUrlHorizontal = ds.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = ds.child("driveImageUrlVertical").getValue().toString();

                            tempList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                    imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne
                                    ,directSecond,htmlFile,Industry,latest,latestCatergory,key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // An empty reply leaves the cache and the list untouched.
                        if(tempList.size() > 0) {
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                // Only "latestListShow" is written here. The grid-mode keys
                                // "latestList" and "randomAllList" stay as they were.
                                editor.putString("latestListShow", json);
                                editor.putBoolean("firstTimeLoadDataComplete", false);
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                                downLayout.setAlpha(0.3f);
                                scrollInstructionLayout.setVisibility(View.VISIBLE);
                            }
                            // With onlineData false the categories are rebound, and
                            // AddRecylcerView stops the spinner and both timers. With true, only
                            // the refresh timer and spinner are stopped.
                            if(!onlineData) {
                                AddRecylcerView();
                            } else {
                                if(loadDataTimer != null) {
                                    loadDataTimer.cancel();
                                }
                                refreshPage.setRefreshing(false);
                            }

                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*this method get All Latest Data from Own Database*/
    @SuppressLint("StaticFieldLeak")
    private void LatestListFromOwnDatabse(boolean onlineData) {
        // Server-script version of LatestList(boolean). It posts to the same "PhpFile/latest.php"
        // as grid mode and reads the same "latestList" array.
        try {
            @SuppressLint("StaticFieldLeak") class latestRequest extends AsyncTask<String,Void,String> {
                @SuppressLint("WrongThread")
                SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                        Context.MODE_PRIVATE);
                String path = sharedPref.getString("urlPath","false");

                @Override
                protected void onPreExecute() {}; //By overriding this method, the code is executed before performing the task in the background.

                /*-------------- BACKGROUND THREAD --------------*/
                //This method runs in a background thread, it accepts multiple parameters as input.
                //Here we have the php scripts located on the server, that receive a request
                //and return a response
                @Override
                protected String doInBackground(String... params) {
                    // Returns null unless the command matches and a base path is stored, so
                    // onPostExecute then does nothing.
                    if (params[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/latest.php";
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") +"="+
                                        URLEncoder.encode("false","UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                //checking the response
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                String response = "";
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    response += line;
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return response;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                //this method receives the String which was returned in the doInBackground method
                //as parameter. We can use this String to do what we want with it.

                private JSONObject jsonObject;
                private JSONArray jsonArray;

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread. Each parsed entry needs all twenty keys or is
                    // skipped.
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            jsonArray = jsonObject.getJSONArray("latestList");

                            try {
                                final List<justAddedMessages> tempList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        String catergory = object.getString("catergory");
                                        String activity = object.getString("activity");
                                        String imageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = object.getString("ImageUrlVertical");
                                        String movieName = object.getString("movieName");
                                        String rating = object.getString("rating");
                                        String videoUrl = object.getString("videoUrl");
                                        String videoUrlSecond = object.getString("videoUrlSecond");

                                        String downloadOne = object.getString("downloadUrlOne");
                                        String downloadSecond = object.getString("downloadUrlSecond");
                                        String directOne = object.getString("directOne");
                                        String directSecond = object.getString("directSecond");

                                        String htmlFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String latest = object.getString("latest");
                                        String latestCatergory = object.getString("latestCatergory");
                                        String key = object.getString("keyName");
                                        String path = object.getString("pathName");

                                        String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                        tempList.add(new justAddedMessages(catergory,activity,imageUrlHorizontal,
                                                imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne,
                                                downloadSecond, directOne, directSecond, htmlFile,Industry,latest,latestCatergory,
                                                key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                                    }
                                    catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                try {
                                    // As in the database branch, an empty array changes nothing.
                                    if(tempList.size() > 0) {
                                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();

                                        Gson gson = new Gson();
                                        try {
                                            String json = gson.toJson(tempList);
                                            // The same "latestListShow" key that
                                            // alllistOfflineDataShow reads on the next setup.
                                            editor.putString("latestListShow", json);
                                            editor.putBoolean("firstTimeLoadDataComplete", false);
                                            editor.apply();
                                        } catch (ClassCastException e) {
                                            e.printStackTrace();
                                        }
                                        if(sharedPreferences.getBoolean("scrollDownInstruction",true)) {
                                            downLayout.setAlpha(0.3f);
                                            scrollInstructionLayout.setVisibility(View.VISIBLE);
                                        }

                                        // Same branch as the database loader: false rebuilds the
                                        // categories, true only ends the refresh.
                                        if(!onlineData) {
                                            AddRecylcerView();
                                        } else {
                                            if(loadDataTimer != null) {
                                                loadDataTimer.cancel();
                                            }
                                            refreshPage.setRefreshing(false);
                                        }
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new latestRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full catalogue from the database under the stored "all" path and caches it as
     * "AllListData", with the titles as "searchNameList". It is registered as "all", which onStop
     * removes and onStart adds again.
     */
    @SuppressLint("NewApi")
    private void getDataFromFirebaseBase() {
        searchList = new ArrayList<>();
        //Firebase Setup
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        try {
            // Without an "all" path, GetWebSeriesPath(1) stores the config only, so the catalogue
            // loads on a later start.
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("all", "false");
            if(referUrl.equalsIgnoreCase("false")) {
                checkUrl = false;
                GetWebSeriesPath(1);
            } else {
                checkUrl = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }
        //Get Data from folder
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            ref = new Firebase(referUrl + "allMovie");
            ref.keepSynced(true);
            listeners.listen("all", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    int i = 0;
                    // The title array has one slot per child. The title is stored before the other
                    // fields are read, so a child missing a later field keeps its title but adds
                    // no catalogue entry. With three children and the second lacking "rating", the
                    // array holds three titles and searchList two entries.
                    movieName = new String[(int)dataSnapshot.getChildrenCount()];
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        try {
                            // A child without a title throws here. Its slot stays null, and i
                            // still advances below.
                            movieName[i] = ds.child("movieName").getValue().toString();

                            String id = ds.child("id").getValue().toString();
                            String catergory = ds.child("catergory").getValue().toString();
                            String activity = ds.child("activity").getValue().toString();
                            String imageUrlHorizontal = ds.child("ImageUrlHorizontal").getValue().toString();
                            String imageUrlVertical = ds.child("ImageUrlVertical").getValue().toString();
                            String movieName = ds.child("movieName").getValue().toString();
                            String rating = ds.child("rating").getValue().toString();
                            String videoUrl = ds.child("videoUrl").getValue().toString();
                            String videoUrlSecond= ds.child("videoUrlSecond").getValue().toString();

                            String downloadOne = ds.child("downloadUrlOne").getValue().toString();
                            String downloadSecond= ds.child("downloadUrlSecond").getValue().toString();
                            String directOne = ds.child("directOne").getValue().toString();
                            String directSecond = ds.child("directSecond").getValue().toString();

                            String htmlFile = ds.child("htmlFile").getValue().toString();
                            String Industry = ds.child("Industry").getValue().toString();
                            String latest = ds.child("latest").getValue().toString();
                            String latestCatergory = ds.child("latestCatergory").getValue().toString();
                            String key = ds.child("keyName").getValue().toString();
                            String path = ds.child("pathName").getValue().toString();

                            String driveImageUrlHorizontal = ds.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = ds.child("driveImageUrlVertical").getValue().toString();

                            searchList.add(new justAddedMessages(id, catergory,activity,imageUrlHorizontal,
                                    imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne, downloadSecond, directOne
                                    ,directSecond,htmlFile,Industry,latest,latestCatergory,key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Incremented outside the try, so titles stay at the same index as their
                        // child even when a child fails.
                        i++;
                    }
                    try {
                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).
                                getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                        Gson gson = new Gson();
                        String allListJson = gson.toJson(searchList);
                        String searchNameListJson = gson.toJson(movieName);
                        editor.putString("AllListData", allListJson);
                        editor.putString("searchNameList", searchNameListJson);
                        editor.apply();

                        // Marks catalogue data as present: loadmore false re-enables category
                        // extension. The static flag on webDetailActivity is cleared as well.
                        loadmore = false;
                        webDetailActivity.MovieDataOnlineLoadFirstTime = false;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*this method get All Data from Own Database*/
    private void getAllDataFromDatabase() {
        // Server-script catalogue loader, posting to "PhpFile/allData.php" and reading the array
        // "movieList". The result is cached and flagged as in getDataFromFirebaseBase.
        searchList = new ArrayList<>();
        try {
            @SuppressLint("StaticFieldLeak") class allDataRequest extends AsyncTask<String,Void,String> {
                @SuppressLint("WrongThread")
                SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                        Context.MODE_PRIVATE);
                /**
                 * Read when the task is constructed, on the calling thread. "false" means no
                 * request is made.
                 */
                String path = sharedPref.getString("urlPath","false");

                @Override
                protected void onPreExecute() {}; //By overriding this method, the code is executed before performing the task in the background.

                /*-------------- BACKGROUND THREAD --------------*/
                //This method runs in a background thread, it accepts multiple parameters as input.
                //Here we have the php scripts located on the server, that receive a request
                //and return a response
                @Override
                protected String doInBackground(String... params) {
                    if (params[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/allData.php";
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") +"="+
                                        URLEncoder.encode("false","UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                //checking the response
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                String response = "";
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    response += line;
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return response;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                //this method receives the String which was returned in the doInBackground method
                //as parameter. We can use this String to do what we want with it.

                private JSONObject jsonObject;
                private JSONArray jsonArray;

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread. A null result leaves the existing catalogue cache
                    // in place.
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            jsonArray = jsonObject.getJSONArray("movieList");

                            int i = 0;
                            // Sized to the array, so each entry has a title slot.
                            movieName = new String[jsonArray.length()];
                            try {
                                for (i=0; i<jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // This read sits outside the inner try. An entry without
                                    // "movieName" throws JSONException to the outer handler, which
                                    // ends the loop and skips saving the catalogue.
                                    movieName[i] = object.getString("movieName");
                                    try {
                                        // Entries missing any other key are skipped, but their
                                        // title has already been stored above.
                                        String id = object.getString("id");
                                        String catergory = object.getString("catergory");
                                        String activity = object.getString("activity");
                                        String imageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = object.getString("ImageUrlVertical");
                                        String movieName = object.getString("movieName");
                                        String rating = object.getString("rating");
                                        String videoUrl = object.getString("videoUrl");
                                        String videoUrlSecond = object.getString("videoUrlSecond");
                                        String downloadOne = object.getString("downloadUrlOne");
                                        String downloadSecond = object.getString("downloadUrlSecond");
                                        String directOne = object.getString("directOne");
                                        String directSecond = object.getString("directSecond");

                                        String htmlFile = object.getString("htmlFile");
                                        String Industry = object.getString("Industry");
                                        String latest = object.getString("latest");
                                        String latestCatergory = object.getString("latestCatergory");
                                        String key = object.getString("keyName");
                                        String path = object.getString("pathName");

                                        String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                        searchList.add(new justAddedMessages(id, catergory,activity,imageUrlHorizontal,
                                                imageUrlVertical, movieName,rating,videoUrl, videoUrlSecond, downloadOne,
                                                downloadSecond, directOne, directSecond, htmlFile,Industry,latest,latestCatergory,
                                                key,path, driveImageUrlHorizontal,driveImageUrlVertical));
                                    }
                                    catch (NullPointerException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).
                                            getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String allListJson = gson.toJson(searchList);
                                    String searchNameListJson = gson.toJson(movieName);
                                    editor.putString("AllListData", allListJson);
                                    editor.putString("searchNameList", searchNameListJson);
                                    editor.apply();
                                    // Set only after the preference write, and skipped if the
                                    // write throws.
                                    loadmore = false;
                                    webDetailActivity.MovieDataOnlineLoadFirstTime = false;


                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            new allDataRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*this method get web series path for this Activity and some shared preferences*/
    private void GetWebSeriesPath(final int flag) {
        //Firebase Setup
        try {
            // Fetches the shared config node, stores all its paths plus "driveImageShowOrNot" and
            // "userDetail", and with flag 0 reloads the banner from the selected source. The
            // listener is added directly, so every later config change repeats this.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Firebase refer = new Firebase("https://movies-db.example/path");
        refer.keepSynced(true);
        refer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    final String movieWebSeriesPath = dataSnapshot.child("webSeries").getValue().toString();          //Movie WebSeries Path
                    final String movieHomePath = dataSnapshot.child("movie").getValue().toString();          //Movie Home Path
                    final String allPath = dataSnapshot.child("all").getValue().toString();    //All Path
                    final String tabPath = dataSnapshot.child("recent").getValue().toString();               //Tab Path Latest and Popular Path

                    final String mixData = dataSnapshot.child("mixData").getValue().toString();               //Mix Data Path
                    final String userDetail = dataSnapshot.child("userDetail").getValue().toString(); //User Detail Refer Path

                    //Shared Preferences UseData
                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).
                            getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // Read first. A config without this child throws before apply, so none of the
                    // paths below are stored either.
                    editor.putString("driveImageShowOrNot", dataSnapshot.child("driveImageShowOrNot").getValue().toString());

                    editor.putString("webSeriesPath", movieWebSeriesPath);
                    editor.putString("all", allPath);
                    editor.putString("recent",tabPath);
                    editor.putString("movie",movieHomePath);
                    editor.putString("mixData",mixData);
                    editor.putString("userDetail",userDetail);
                    editor.apply();
                    // Only flag 0 (the banner loaders and the boolean latest loader) triggers a
                    // follow-up load. Flag 1 only stores the paths.
                    if(flag == 0) {
                        boolean checkDatabaseUse = sharedPreferences.
                                getString("databaseUseOrNot","false").equalsIgnoreCase("false");

                        // The follow-up banner loader now finds the "movie" path stored above, so
                        // it does not call back here.
                        if(checkDatabaseUse) {
                            getBannerUrl();
                        } else {
                            getBannerUrlFromOwnDatabase();
                        }

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {}
        });
    }

    /*this method add Recylcerview Catergory Page use and Other Work also*/
    private void AddRecylcerView() {
        // Shows the four fixed categories. The name array is stored as staticCatergoryList in the
        // same expression, so a later config event in this mode can rebuild the adapter from it.
        movieMessageList = new ArrayList<>();
        movieMessageList.add(new justAddedMessages(staticCatergoryList = new String[] { "Latest",
                "Popular","Latest HD Print","All HD Print" }));
        // The spinner, the refresh indicator and both timers are stopped here, so category mode
        // ends its loading state without going through moreData.
        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if(loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Bound straight to recentList, leaving the adapter field pointing at whatever was bound
        // before.
        CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0,true);
        recentList.setAdapter(catergoryAdapter);
    }

    /*this method shows the Latest catergories followed by the other catergories in random order*/
    private void moreData() {
        // Extends the category list to the four fixed names followed by fifteen genre and industry
        // names in random order. It sets loadmore so this runs once per collapse cycle.
        loadmore = true;
        String[] fixedCatergories = new String[] { "Latest",
                "Popular","Latest HD Print","All HD Print" };

        String[] catergoryList = { "Bollywood", "Action", "Comedy", "Drama",
                "Horror", "Motivational", "Romance", "Thriller", "Animated", "Fantasy", "Hollywood in Hindi", "Adult", "Hollywood in English", "Punjabi","South" };
        String[] shuffledCatergories = new String[catergoryList.length];
        // Holds 4 + 15 = 19 names: indexes 0 to 3 are fixed and 4 to 18 are shuffled.
        String[] allCatergories = new String[fixedCatergories.length + shuffledCatergories.length];

        // Asks for 15 distinct values in 0..14, which is a random permutation of every index into
        // catergoryList.
        ArrayList<Integer> integers = getRandomNonRepeatingIntegers(catergoryList.length,0,catergoryList.length - 1);
        for(int i = 0; i < integers.size(); i++) {
            int j = integers.get(i);
            if(j >= catergoryList.length) {
                j = catergoryList.length;
            }
            try {
                // Each draw picks one name. If the permutation starts 7 then 0, slot 0 gets
                // "Thriller" and slot 1 gets "Bollywood".
                shuffledCatergories[i] = catergoryList[j];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        int k = 0;
        // The fixed four are copied first. The loop then places the shuffled names from index 4,
        // with k counting through the shuffled array.
        System.arraycopy(fixedCatergories, 0, allCatergories, 0, fixedCatergories.length);
        for (int i = fixedCatergories.length; i < shuffledCatergories.length + fixedCatergories.length; i++, k++) {
            try {
                allCatergories[i] = shuffledCatergories[k];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // Stored so a repeat config event in category mode reuses this order instead of shuffling
        // again.
        staticCatergoryList = allCatergories;
        movieMessageList.add(new justAddedMessages(allCatergories));

        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if(loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unlike AddRecylcerView, this also updates the adapter field.
        adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), allCatergories,0,true);
        recentList.setAdapter(adapter);
    }

    /*this method check New App Available to Download in this Activity to download at top*/
    private void CheckNewAppAvailableorNot(View rootView) {
        // Shows a download prompt when the "ezonedownloadOtherApkFile" node under the "mixData"
        // path says "true". The button starts a download service for the named file.
        final RelativeLayout downloadLayout = rootView.findViewById(R.id.apkDownloadLayout);
        final RelativeLayout downloadButton = rootView.findViewById(R.id.downloadButton);
        TextView textView = rootView.findViewById(R.id.textView);
        downloadLayout.setVisibility(View.GONE);

        //Firebase Setup
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        // A null activity keeps "false". The check below then sets checkUrl from referUrl,
        // overriding the catch.
        try {
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                    Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }

        if(referUrl.equalsIgnoreCase("false")) {
            checkUrl = false;
        } else {
            checkUrl = true;
        }
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            Firebase refer = new Firebase(referUrl + "ezonedownloadOtherApkFile");
            refer.keepSynced(true);
            // Added directly, so the prompt follows every change of the node while the listener
            // lives.
            refer.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    //Show Data One
                    try {
                        // All four children must exist. A missing one throws, and the prompt keeps
                        // its previous visibility.
                        final String check = dataSnapshot.child("value").getValue().toString();
                        final String downloadUrl = dataSnapshot.child("apkUrl").getValue().toString();
                        final String showText = dataSnapshot.child("text").getValue().toString();
                        final String APKName = dataSnapshot.child("appName").getValue().toString();

                        if(check.equalsIgnoreCase("true")) {
                            downloadLayout.setVisibility(View.VISIBLE);
                            textView.setText(showText);

                            downloadButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Toast.makeText(Objects.requireNonNull(getActivity()),"Downloading start",Toast.LENGTH_LONG).show();
                                        // The intent comes from
                                        // DownloadSongService.getDownloadService, given the file
                                        // URL, a "DownloadManager/" folder and the app name. The
                                        // service is then started with it.
                                        Intent intent = DownloadSongService.getDownloadService
                                                (Objects.requireNonNull(getActivity()), downloadUrl, "DownloadManager" + "/", APKName);
                                        Objects.requireNonNull(getActivity()).startService(intent);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Any value other than "true" (any case) hides the prompt again.
                            downloadLayout.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /*this method show Messege in Home Activity at Top after splash screen*/
    private void messagesListDataShowOnTop(View rootView) {
        // Shows a collapsible message panel when the "ezoneTopMessages" node under the "mixData"
        // path says "true". The message text is split into rows, and the arrows and header toggle
        // the row list.
        final LinearLayout messagesListView = rootView.findViewById(R.id.messagesLayout);
        final TextView topText = rootView.findViewById(R.id.topTextTopic);
        final RelativeLayout messageLayout = rootView.findViewById(R.id.messegesLayout);
        final ImageView downIcon = rootView.findViewById(R.id.downArrowButton);
        final ImageView upIcon = rootView.findViewById(R.id.upperArrowButton);
        RecyclerView recyclerViewList = rootView.findViewById(R.id.recyclerViewList);
        // This assigns the shared layoutManager field, which the grid scroll listener also reads.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewList.setLayoutManager(layoutManager);
        // The panel and the up arrow start hidden. The down arrow and header text start visible,
        // ready for the first event.
        messagesListView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        upIcon.setVisibility(View.GONE);
        downIcon.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);

        //Firebase Setup
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        boolean checkUrl = false;
        String referUrl = "false";
        try {
            referUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",
                    Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            checkUrl = true;
        }

        if(referUrl.equalsIgnoreCase("false")) {
            checkUrl = false;
        } else {
            checkUrl = true;
        }
        //Get Data from folder
        if(checkUrl && !referUrl.equalsIgnoreCase("false")) {
            // Node under the same "mixData" base as the mode and download nodes.
            Firebase refer = new Firebase(referUrl + "ezoneTopMessages");
            refer.keepSynced(true);
            refer.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The "value", "text" and "message" children are all required. A missing
                        // one throws and leaves the panel as it was.
                        final String topMessageCheck = dataSnapshot.child("value").getValue().toString();
                        final String text = dataSnapshot.child("text").getValue().toString();
                        final String message = dataSnapshot.child("message").getValue().toString();

                        if(topMessageCheck.equalsIgnoreCase("true")) {
                            messageLayout.setVisibility(View.VISIBLE);
                            downIcon.setVisibility(View.VISIBLE);
                            topText.setVisibility(View.VISIBLE);
                            topText.setText(text);
                            ArrayList<String> messagesList = new ArrayList<>();
                            try {
                                // An empty message produces no rows, and then no adapter is set.
                                if(!(message.equalsIgnoreCase("")) && message.length() > 0) {
                                    String messages = "";
                                    // Splits on '\n'; text after the last newline is the last row.
                                    // For example, "a\nb" and "a\nb\n" both give ["a", "b"].
                                    for(int i=0; i<message.length(); i++) {
                                        // Splits on '\n'. Text after the last newline is added as
                                        // the last row, and a trailing newline adds nothing. For
                                        // example "a\n\nb" gives three rows: "a", an empty row,
                                        // and "b".
                                        char c = message.charAt(i);
                                        if(c == '\n') {
                                            messagesList.add(messages);
                                            messages = "";
                                        } else {
                                            messages = messages + c;
                                        }
                                    }
                                    if(messages.length() > 0) {
                                        messagesList.add(messages);
                                    }

                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            try {
                                if(messagesList.size() > 0) {
                                    // Rows are shown only when at least one was found. Otherwise
                                    // the previous adapter, if any, stays.
                                    recyclerViewList.setAdapter(new ExpandableListAdapter(messagesList, Objects.requireNonNull(getActivity()),0));
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                            // The header toggles the row list and swaps the arrows. The arrows
                            // below each set one fixed state.
                            messageLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(messagesListView.getVisibility() == View.VISIBLE) {
                                        messagesListView.setVisibility(View.GONE);
                                        upIcon.setVisibility(View.GONE);
                                        downIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        upIcon.setVisibility(View.VISIBLE);
                                        downIcon.setVisibility(View.GONE);
                                        messagesListView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            downIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    upIcon.setVisibility(View.VISIBLE);
                                    downIcon.setVisibility(View.GONE);
                                    messagesListView.setVisibility(View.VISIBLE);
                                }
                            });

                            upIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    upIcon.setVisibility(View.GONE);
                                    downIcon.setVisibility(View.VISIBLE);
                                    messagesListView.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            // When the flag is not "true", the whole panel is hidden. The click
                            // handlers already set stay attached.
                            messageLayout.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {}
            });
        }
    }

    /**
     * Returns a value from min to max inclusive. For (0, 14), nextInt(15) gives 0 to 14. A new
     * Random is made on each call.
     */
    private static int getRandomInt(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws values until size distinct ones are collected, rejecting repeats. size must not exceed
     * max − min + 1, or the loop never ends. For (15, 0, 14) the result is a permutation of 0 to
     * 14.
     */
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<>();
        int n = 0;
        // The outer loop runs only once because of the break after the inner loop.
        for( ; ; ) {
            while (n < size) {
                int random = getRandomInt(min, max);
                // contains is a linear scan, so each draw costs up to size comparisons. Draws grow
                // more frequent as the set fills.
                if (!numbers.contains(random)) {
                    numbers.add(random);
                    n++;
                }
            }
            break;
        }
        return numbers;
    }
}
