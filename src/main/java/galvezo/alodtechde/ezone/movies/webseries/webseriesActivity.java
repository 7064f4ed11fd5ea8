/*
 * Shows a web-series screen with an auto-advancing poster slider, a fixed category list and a
 * three-column grid; the slider and the grid first show JSON cached in the "AllValues"
 * preferences. The "databaseUseOrNot" preference then picks Firebase or an HTTP POST to the own
 * server; each source parses items into justAddedMessages, writes them back to the cache, and the
 * grid receives them through moreData in pages of 51. Static lists and flags outlive the view, so
 * a recreated view rebuilds the grid from memory. When the base path "movie" is not yet stored,
 * GetWebSeriesPath fetches it and then repeats the load.
 */
package galvezo.alodtechde.ezone.movies.webseries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.CatergoryAdapter;
import galvezo.alodtechde.ezone.movies.movie.FilterActivity;
import galvezo.alodtechde.ezone.movies.movie.home.InfinitePagerAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.InfiniteViewPager;
import galvezo.alodtechde.ezone.movies.movie.home.ViewPagerAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.shortListAdapter;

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
 * Fragment whose views are rebuilt on each onCreateView while the item lists live in static
 * fields; startFlag decides whether a new view reads the cache and the network or only reuses
 * those lists.
 */
public class webseriesActivity extends Fragment {
    /**
     * recyclerView shows the category labels in a vertical list; mixRecyclerView is the item grid,
     * three columns wide.
     */
    private RecyclerView recyclerView,mixRecyclerView;
    private PagerAdapter pageAdapter;
    /**
     * The grid adapter that moreData builds when adapterNo is not 0; later pages appended with
     * adapterNo 0 only notify this one.
     */
    private RecyclerView.Adapter adapter;
    private InfiniteViewPager mSlideViewPager;
    private SwipeRefreshLayout refreshPage;
    private LinearLayout loadingLayout;
    private AppBarLayout appBarLayout;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager mixLayoutManager;
    /**
     * Firebase node reference shared by the series loader and the poster loader; each one
     * reassigns it, so it holds whichever node was set last.
     */
    private Firebase ref;
    /** The series listener, static as the lists are: a refresh or a reload replaces it. */
    private static final DatabaseListeners seriesListener = new DatabaseListeners();
    /** The poster listener that onStart adds and onStop removes. */
    private final DatabaseListeners posterListener = new DatabaseListeners();
    /**
     * The slider page listener from the last showImageAdapter call, null before the first call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * mixList is the order in which items go into the grid, tempMessages the part already handed
     * to the grid (grown by up to 51 per moreData call), and webListMessages the whole last loaded
     * list; being static, all three survive a recreated view.
     */
    private static List<justAddedMessages> tempMessages,webListMessages,mixList;
    /**
     * Poster items for the slider, replaced by each cache read and by each poster load from either
     * source.
     */
    private List<justAddedMessages> list;
    /**
     * Category labels set by AddRecylcerView; static, so a recreated view can rebuild the category
     * list without loading anything.
     */
    private static  String[] staticCatergoryList;
    /**
     * Exclusive end index of the next grid page. It starts at 51 because the first page covers
     * indices 0 to 50; each full collapse of the app bar asks moreData for the range from this
     * value to this value plus 51, e.g. 51 to 102, then 102 to 153.
     */
    private int lastVisiableItemCount = 51;
    /**
     * Slider page index, static so a recreated view returns to the same page; the auto-scroll
     * runnable moves it forward, page selection overwrites it and AutoStopScroll steps it back by
     * one.
     */
    private static int imagePosition;
    /**
     * Handler and runnable of the current auto-scroll cycle; AutoStartScroll replaces both, and
     * AutoStopScroll uses them to cancel the pending post.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Set false by the scroll-up button, so the next time the app bar reaches full collapse it
     * neither shows the button nor loads a page; that event sets it back to true.
     */
    private boolean scrollImageView = true;
    private RelativeLayout scrollUpImage;
    /**
     * loadDataTimer caps the pull-to-refresh spinner at 15 seconds; countDownTimer shows the
     * slow-connection toast after 20 seconds unless data arrives first and cancels it.
     */
    private CountDownTimer loadDataTimer,countDownTimer;
    private AVLoadingIndicatorView loadingBar;
    /**
     * True until AddRecylcerView first runs; static, so once a list has been shown, every later
     * view skips the cache and the network and reuses the static lists.
     */
    private static boolean startFlag = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_webseries, container, false);

        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        loadingBar = rootView.findViewById(R.id.loadingBar);
        mixRecyclerView = rootView.findViewById(R.id.mixRecyclerViewList);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshPage = rootView.findViewById(R.id.refreshPage);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        // Pull to refresh reloads the list; the loaded items replace mixList and the grid.
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*set to enable the refreshing image and if pass false it will disapper from the page*/
                refreshPage.setRefreshing(true);
                // Whatever happens to the load, the spinner goes off after 15 seconds;
                // AddRecylcerView and moreData with adapterNo not 0 cancel this timer sooner when
                // data arrives. Ticks are ignored, only onFinish acts.
                loadDataTimer = new CountDownTimer(15000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        refreshPage.setRefreshing(false);
                    }
                };
                // Each pull starts a new timer and the field then points at the newest one, which
                // is the one that the data handlers cancel.
                loadDataTimer.start();
                /*set the handle delay to the duration to show the loading screen until all the data should get retrieve*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // "databaseUseOrNot" set to "false", or not set at all, selects Firebase;
                        // any other value selects the own server. Once the screen is left there
                        // is no activity, and nothing loads.
                        try {
                        if(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot","false").equalsIgnoreCase("false")) {
                            WebSeriesListFromFirebaseDatabase(true);
                        }
                        else {
                            WebSeriesListFromOwnDatabase(true);
                        }
                        }catch (NullPointerException e){e.printStackTrace();}
                    }
                },2000);

            }
        });
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try {
            // Firebase needs the Android context before any Firebase reference is created in this
            // fragment; a missing activity is only logged here.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){e.printStackTrace();}
        LinearLayout topBannerLayout = rootView.findViewById(R.id.topBannerLayout);
        // Banner size: the width is the screen width in pixels, the height is the screen height in
        // dp scaled by 200/640 (the int divided by a float gives a float). Example: a 1920 px tall
        // screen at density 3 is 640 dp, result is 640 / 640 = 1.0, finalHeight is 200 dp, and
        // dpToPx turns that into 600 px.
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = pxToDp(display.getHeight());
        float actualWidth = 640.0f;
        float actualHeight = 200.0f;
        float result =  height / actualWidth;
        int finalHeight = (int)(result*actualHeight);


        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width,dpToPx(finalHeight));
        topBannerLayout.setLayoutParams(params);
        // On the very first run the preference flag is still unset, so this shows the loading
        // layout until moreData stores false.
        FirstTimeLoaderLayout();
        //application of recylcerview and its orientation
        try {
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // A GridLayoutManager with three columns fits the LinearLayoutManager field because it
            // extends that class.
            mixLayoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()),3);
            mixRecyclerView.setLayoutManager(mixLayoutManager);
        }catch (NullPointerException e){e.printStackTrace();}
        recyclerView.setHasFixedSize(true);
        // Fixed size plus no auto-measure on both lists, so adapter changes do not make them size
        // themselves to their content.
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);
        mixRecyclerView.setHasFixedSize(true);
        mixLayoutManager.setAutoMeasureEnabled(false);
        mixRecyclerView.setNestedScrollingEnabled(true);
        //check the internet speed if it's is slow then after 20 sec it will throw a message
        countDownTimer = new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    Toast.makeText(Objects.requireNonNull(getActivity()), "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                }catch (NullPointerException e){e.printStackTrace();}
            }
        };

        // Padding of 40 px on each side with clipToPadding false lets the neighbouring posters
        // show at the edges, 20 px apart.
        mSlideViewPager = rootView.findViewById(R.id.sliderView);
        mSlideViewPager.setClipToPadding(false);
        mSlideViewPager.setPageMargin(20);
        mSlideViewPager.setPadding(40,0,40,0);
        mSlideViewPager.setScrollDurationFactor(3);

        scrollUpImage = rootView.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the app bar expands, so the next full collapse neither loads a
                // page nor shows this button again.
                scrollImageView =false;
                scrollUpImage.setVisibility(View.GONE);
                // The jump to 0 comes first and the smooth scroll after it, so the grid lands at
                // the top even from far down the list.
                mixRecyclerView.scrollToPosition(0);
                mixRecyclerView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true,true);
            }
        });
        /*appbarlayout scrolling determine the recyclerview is scroll or not*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar is fully collapsed when the absolute offset equals its total scroll
                // range, which is taken here as the grid having reached its end.
                if(Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange()==0){
                    if(scrollImageView){
                        scrollUpImage.setVisibility(View.VISIBLE);
                        // Appends the next 51 items to the existing grid (adapterNo 0); with
                        // lastVisiableItemCount at 51 this adds indices 51 to 101 of mixList.
                        moreData(lastVisiableItemCount,lastVisiableItemCount + 51,0);
                    }
                    scrollImageView = true;
                }
                else {
                    // Any offset short of full collapse hides the button again.
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        //filter image clicking
        RelativeLayout filterImage = rootView.findViewById(R.id.filterImage);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FilterActivity with "name" set to "webSeries" and "flagName" set to 1.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("name","webSeries");
                intent.putExtra("flagName",1);
                startActivity(intent);
            }
        });
        // First view: start from an empty mixList, start the slow-connection timer, show the cache
        // and then load from the network. Later views: rebuild the category list from
        // staticCatergoryList and the grid's first page from the kept mixList, with no load.
        if (startFlag) {
            mixList = new ArrayList<>();
            countDownTimer.start();
            offlineDataShow();
        } else {
            // Nothing is loaded on this path, so the loading bar is hidden at once.
            loadingBar.setVisibility(View.GONE);
            recyclerView.setAdapter(new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, 0, false));
            // A fresh tempMessages is needed because moreData appends to it; the old one already
            // holds the first page, which would then appear twice.
            tempMessages = new ArrayList<>();
            try {
                mixRecyclerView.setAdapter(new shortListAdapter(Objects.requireNonNull(getActivity()), tempMessages, 1));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Refills indices 0 to 50 of the kept mixList and builds a new grid adapter, replacing
            // the one set just above.
            moreData(0, 51, 1);
        }
        return rootView;
    }
    /**
     * Converts with the system display density and truncates; at density 2.75, 200 dp gives 550 px
     * and 101 dp gives 277 px, as 277.75 is cut down.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);

    }
    /**
     * Reverse of dpToPx, also truncating: 1921 px at density 3 gives 640 dp.
     */
    private int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);

    }

    /**
     * Runs on every start: cached posters appear at once, then the chosen source is asked again;
     * onStop removes the poster listener, so each start adds one back.
     */
    @Override
    public void onStart() {
        super.onStart();
        topPosterOfflineShow();
        /*pick the data source: firebase or the own server*/
        if(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot","false").equalsIgnoreCase("false")) {
            homeBannerAndName();
        }
        else {
            topPosterFromOwnDatabase();
        }
    }
    /**
     * The default of true means first run: the loading layout replaces the app bar and the list
     * until moreData writes false to "webSeriesFirstTimeLoadDataComplete", after which content is
     * shown directly.
     */
    private void FirstTimeLoaderLayout() {
        loadingLayout.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        refreshPage.setVisibility(View.VISIBLE);
        if(Objects.requireNonNull(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE)).getBoolean("webSeriesFirstTimeLoadDataComplete",true)) {
            appBarLayout.setVisibility(View.GONE);
            refreshPage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setFocusable(true);
        }
    }
    /**
     * Reads cached posters from "webSeriesTopPoster"; a missing key or an unparsable value leaves
     * the empty list made first, and a null from Gson is replaced by an empty list. The slider is
     * built only when at least one poster was read.
     */
    private void topPosterOfflineShow() {
        list = new ArrayList<>();
        try {

            SharedPreferences sharedPreference = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreference.getString("webSeriesTopPoster", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    list = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch(JsonSyntaxException e){e.printStackTrace();}
            }

        }catch(NullPointerException e){e.printStackTrace();}
        if (list == null) {
            list = new ArrayList<>();}
         if (list.size()>0){
            showImageAdapter(list.size(),list);
        }
    }
    /**
     * Shows the cached series list, then asks the chosen source for a fresh one. show stays true
     * only when the cache gave no items, so the fresh result fills the grid; when the cache was
     * shown, the fresh result only updates webListMessages, the cache and the category list.
     */
    private void offlineDataShow() {
        tempMessages = new ArrayList<>();
        boolean show=true;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String listJson = sharedPreferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (listJson != null) {
                // Read into the static webListMessages; when the key is missing, whatever list the
                // field already held is used below.
                webListMessages = gson.fromJson(listJson, type);
            }}catch (JsonSyntaxException e){e.printStackTrace();}
        catch (NullPointerException e){e.printStackTrace();}
        catch (IllegalArgumentException e){e.printStackTrace();}
        catch (OutOfMemoryError e){e.printStackTrace();}
        // A null list becomes empty, so nothing below is shown from the cache and show stays true.
        if(webListMessages == null){webListMessages = new ArrayList<>(); }

        if(webListMessages.size()>0) {
            show=false;
            // Called as soon as cached items exist: it clears startFlag, hides the loading bar and
            // cancels both timers.
            AddRecylcerView();
            List<justAddedMessages> tempList = new ArrayList<>();
            // Only the leading run of items whose activity is "FALSE", ignoring case, is taken;
            // the loop stops at the first other value, so later items are left out even when they
            // are "FALSE". Example: FALSE, FALSE, TRUE, FALSE gives two items.
            for (int i=0; i<webListMessages.size() &&webListMessages.get(i).getActivity().equalsIgnoreCase("FALSE");i++){
                tempList.add(webListMessages.get(i));
            }
            // Shuffles tempList into mixList: random indices from 0 to size - 1 are drawn, an
            // index drawn before is skipped, and count rises only on a new index, so the loop ends
            // once each index has been used once. Example with 3 items: draws 2, 2, 0, 1 add items
            // 2, 0 and 1.
            List<Integer> duplicate = new ArrayList<>();
            for(int count =0;count< tempList.size();) {
                int randomNumber = getRandomInt(tempList.size() - 1);
                if(duplicate.contains(randomNumber)){}
                else {
                    if (randomNumber>= tempList.size()){randomNumber= tempList.size()-1;}
                    if (randomNumber>=0) {
                        mixList.add(tempList.get(randomNumber));
                    }
                    duplicate.add(randomNumber);
                    count++;
                }
            }
            // First page size is 51, or the whole mixList when it is shorter; 30 items give
            // moreData(0, 30, 1), and an empty mixList adds no page.
            int loadTimes = 51;
            if (mixList.size()<=51){loadTimes=mixList.size(); }
            if(loadTimes>0){ moreData(0,loadTimes,1);}
        }

        // The source choice is read again, with "false" or a missing value selecting Firebase.
        if (Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot","false").equalsIgnoreCase("false")) {
            WebSeriesListFromFirebaseDatabase(show);
        }
        else {
            WebSeriesListFromOwnDatabase(show);
        }
    }
    /**
     * Returns a value from 0 to maxRandomNumberSize inclusive; offlineDataShow calls it only while
     * tempList is non-empty, so the bound passed to nextInt is at least 1.
     */
    private static int getRandomInt(int maxRandomNumberSize) {
        Random r = new Random();
        return r.nextInt(maxRandomNumberSize + 1);
    }
    /**
     * Runs once list data is known: fixes the three category labels, hides the loading bar and the
     * refresh spinner, clears startFlag, cancels both timers and shows the labels through
     * CatergoryAdapter.
     */
    private void AddRecylcerView( ) {
        staticCatergoryList = new String[]{"Latest", "Popular", "Hot"};
        loadingBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if(loadDataTimer!=null){
            loadDataTimer.cancel();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        recyclerView.setAdapter(new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, 0,false));

    }
    /**
     * Loads the series list from Firebase. The base path comes from the "movie" preference; while
     * it is still "false", GetWebSeriesPath(1) fetches the path settings and calls
     * offlineDataShow, which comes back here. The argument decides whether a result replaces the
     * grid contents.
     */
    private void WebSeriesListFromFirebaseDatabase(final boolean firstRandomListShowOrNot) {

        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        }catch (NullPointerException e){e.printStackTrace();}
        // "false" is both the default and the value meaning no path yet; pathCheck turns false
        // when the path request was made, so nothing is attached here in that case, nor when
        // reading the preference threw.
        String pathRef="false";
        boolean pathCheck=true;
        try{
            pathRef = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if(pathRef.equalsIgnoreCase("false")) {
                GetWebSeriesPath(1);
                pathCheck =false;
            }
        }catch (NullPointerException e){e.printStackTrace();}
        if(pathCheck&&!pathRef.equalsIgnoreCase("false")){
            // The node name is appended directly, so the stored path must end with its own
            // separator.
            ref = new Firebase(pathRef+"webSeries");
            // keepSynced plus a value listener means onDataChange runs again on every change to
            // the node, not only once. The listener added before is removed, so one stays.
            ref.keepSynced(true);
            seriesListener.listen("series", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A new list on each change, so the cache mirrors the node instead of growing.
                    final List<justAddedMessages> tempList =new ArrayList<>();

                    // Each child must hold all twenty keys; for a missing one getValue() returns
                    // null and toString() throws, and only that child is skipped.
                    for(DataSnapshot snapshot:dataSnapshot.getChildren()){
                        try {
                            String catergory = snapshot.child("catergory").getValue().toString();
                            String activity = snapshot.child("activity").getValue().toString();
                            String ImageUrlHorizontal=snapshot.child("ImageUrlHorizontal").getValue().toString();
                            String ImageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                            String movieName=snapshot.child("movieName").getValue().toString();
                            String rating=snapshot.child("rating").getValue().toString();
                            String videoUrl= snapshot.child("videoUrl").getValue().toString();
                            String videoUrlSecond= snapshot.child("videoUrlSecond").getValue().toString();
                            String downloadUrlOne= snapshot.child("downloadUrlOne").getValue().toString();
                            String downloadUrlSecond= snapshot.child("downloadUrlSecond").getValue().toString();
                            String directOne= snapshot.child("directOne").getValue().toString();
                            String directSecond=snapshot.child("directSecond").getValue().toString();
                            String htmlFile=snapshot.child("htmlFile").getValue().toString();
                            String Industry=snapshot.child("Industry").getValue().toString();
                            String latest=snapshot.child("latest").getValue().toString();
                            String latestCatergory=snapshot.child("latestCatergory").getValue().toString();
                            String keyName=snapshot.child("keyName").getValue().toString();
                            String pathName=snapshot.child("pathName").getValue().toString();
                            String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                            tempList.add(new justAddedMessages(catergory,activity,ImageUrlHorizontal,ImageUrlVertical,movieName,rating,videoUrl,videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,htmlFile,Industry,latest,latestCatergory,keyName,pathName,driveImageUrlHorizontal,driveImageUrlVertical));
                        }catch (NullPointerException e){e.printStackTrace();}
                    }try {

                        // An empty result leaves webListMessages and the cached "webSeriesList" as
                        // they were, so the last good list stays.
                        if (tempList.size() > 0) {
                            webListMessages = tempList;
                            SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sf.edit();
                            Gson gson = new Gson();
                            try {
                                String listJson = gson.toJson(tempList);
                                editor.putString("webSeriesList", listJson);
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            // The static flag on webDetailActivity is cleared only when a
                            // non-empty list has arrived.
                            webDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                            if (firstRandomListShowOrNot) {
                                // The loaded list replaces what the grid showed, from its first
                                // page. Same leading-run rule as the cache: items are added in
                                // server order up to the first one whose activity is not "FALSE".
                                mixList = new ArrayList<>();
                                // New lists, so the first page is not appended after the items
                                // shown before.
                                tempMessages = new ArrayList<>();
                                // Reset to 51 because the page added just below covers indices 0
                                // to 50.
                                lastVisiableItemCount = 51;
                                for (int i = 0; i < webListMessages.size() && webListMessages.get(i).getActivity().equalsIgnoreCase("FALSE"); i++) {
                                    mixList.add(webListMessages.get(i));
                                }
                                int loadTimes = 51;
                                if (mixList.size() <= 51) {
                                    loadTimes = mixList.size();
                                }
                                if (loadTimes > 0) {
                                    moreData(0, loadTimes, 1);
                                }
                            }
                            // Runs for each non-empty result, also when the grid was not replaced,
                            // so it clears startFlag and stops the spinner and timers either way.
                            AddRecylcerView();



                    } }catch (OutOfMemoryError e){e.printStackTrace();}
                    catch (NullPointerException e){e.printStackTrace();}
                    catch (NoSuchMethodError e){e.printStackTrace();}
                    catch (JsonSyntaxException e){e.printStackTrace();}
                    catch (ClassCastException e){e.printStackTrace();}
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
    /**
     * Loads the series list from the own server through an AsyncTask. The request goes to the
     * "urlPath" preference plus "PhpFile/webSeries.php"; the answer must be a JSON object with a
     * "webSeriesList" array whose items carry the same twenty keys as the Firebase children. A
     * non-empty result is handled as in the Firebase loader.
     */
    private void WebSeriesListFromOwnDatabase(final boolean firstRandomListShowOrNot) {
        try {
            class webSeriesRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                /**
                 * These fields are set when the task is constructed on the calling thread, so
                 * getActivity() is needed there; a null activity throws at construction and is
                 * logged by the outer catch.
                 */
                private SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String path = sharedPref.getString("urlPath", "false");

                @Override
                protected String doInBackground(String... params) {
                    String title = params[0];

                    // Only the "getAllMovieData" title sends a request; any other title, a path
                    // still "false" or any failure ends in null, which onPostExecute ignores.
                    if (title.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/webSeries.php";
                            String data;
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The body is the single form field referNo=false, URL-encoded as
                                // UTF-8.
                                data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                // readLine drops the line breaks, so the lines are joined with
                                // nothing between them.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String result = "";
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return result;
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

                private JSONArray jsonArray;
                private JSONObject jsonObject;

                @Override
                protected void onPostExecute(String json) {
                    if (json != null) {
                        try {
                            // A body that is not a JSON object, or has no "webSeriesList" array,
                            // throws JSONException, which is logged below, leaving the lists and
                            // the cache as they were.
                            jsonObject = new JSONObject(json);
                            jsonArray = jsonObject.getJSONArray(("webSeriesList"));
                            List<justAddedMessages> tempList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        // getString throws JSONException for a missing key; only
                                        // that item is skipped.
                                        String catergory = jsonObject.getString("catergory");
                                        String activity = jsonObject.getString("activity");
                                        String ImageUrlHorizontal = jsonObject.getString("ImageUrlHorizontal");
                                        String ImageUrlVertical = jsonObject.getString("ImageUrlVertical");
                                        String movieName = jsonObject.getString("movieName");
                                        String rating = jsonObject.getString("rating");
                                        String videoUrl = jsonObject.getString("videoUrl");
                                        String videoUrlSecond = jsonObject.getString("videoUrlSecond");
                                        String downloadUrlOne = jsonObject.getString("downloadUrlOne");
                                        String downloadUrlSecond = jsonObject.getString("downloadUrlSecond");
                                        String directOne = jsonObject.getString("directOne");
                                        String directSecond = jsonObject.getString("directSecond");
                                        String htmlFile = jsonObject.getString("htmlFile");
                                        String Industry = jsonObject.getString("Industry");
                                        String latest = jsonObject.getString("latest");
                                        String latestCatergory = jsonObject.getString("latestCatergory");
                                        String keyName = jsonObject.getString("keyName");
                                        String pathName = jsonObject.getString("pathName");
                                        String driveImageUrlHorizontal = jsonObject.getString("driveImageUrlHorizontal");
                                        String driveImageUrlVertical = jsonObject.getString("driveImageUrlVertical");
                                        tempList.add(new justAddedMessages(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne, directSecond, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // As in the Firebase loader: an empty list changes nothing, a
                                    // non-empty one replaces webListMessages and the cache and,
                                    // when asked, the grid contents in server order.
                                    if (tempList.size() > 0) {
                                        webListMessages = tempList;
                                        SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sf.edit();

                                        Gson gson = new Gson();
                                        try {
                                            String listJson = gson.toJson(tempList);
                                            editor.putString("webSeriesList", listJson);
                                            editor.apply();
                                        } catch (ClassCastException e) {
                                            e.printStackTrace();
                                        }
                                        webDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        if (firstRandomListShowOrNot) {
                                            mixList = new ArrayList<>();
                                            tempMessages = new ArrayList<>();
                                            lastVisiableItemCount = 51;
                                            for (int i = 0; i < webListMessages.size() && webListMessages.get(i).getActivity().equalsIgnoreCase("FALSE"); i++) {
                                                mixList.add(webListMessages.get(i));
                                            }
                                            int loadTimes = 51;
                                            if (mixList.size() <= 51) {
                                                loadTimes = mixList.size();
                                            }
                                            if (loadTimes > 0) {
                                                moreData(0, loadTimes, 1);
                                            }
                                        }

                                        AddRecylcerView();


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
            // The request runs in doInBackground and the result is handled in onPostExecute on the
            // main thread.
            new webSeriesRequest().execute("getAllMovieData");
        }catch (NullPointerException e){e.printStackTrace();}
    }
    /**
     * Copies mixList indices from initial up to upTo, capped at mixList.size(), onto the end of
     * tempMessages, then shows the content views in place of the loading layout and records that
     * the first load is done. adapterNo 0 keeps the existing grid adapter; any other value builds
     * a new one over tempMessages and stops the spinner and both timers.
     */
    private void moreData(int initial,int upTo,int adapterNo) {
        int y = upTo;
        // Example: with 120 items and a request for 102 to 153, y becomes 120 and 18 items are
        // added; when initial is already at or beyond y, nothing is added.
        if (y> mixList.size()){y= mixList.size();}
            for (int i = initial; i < y; i++) {
                try {
                    tempMessages.add(mixList.get(i));

                }catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();}
            }
            try {
                SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sf.edit();
                // Writing false here is what makes FirstTimeLoaderLayout skip the loading layout
                // on later runs.
                editor.putBoolean("webSeriesFirstTimeLoadDataComplete",false);
                editor.apply();
                loadingLayout.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                refreshPage.setVisibility(View.VISIBLE);
                appBarLayout.setFocusable(true);
                loadingLayout.setFocusable(false);
                refreshPage.setFocusable(true);
            }catch (NullPointerException e){e.printStackTrace();}
            if(adapterNo==0) {
                // The adapter is notified only while lastVisiableItemCount is below
                // mixList.size(), but the count rises by 51 on each call. Example: 60 items and a
                // count of 51: notified, the count becomes 102; the next call adds nothing, is not
                // notified, and the count becomes 153.
                if(lastVisiableItemCount< mixList.size()) {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                lastVisiableItemCount += 51;
            }
            else {

                try {
                    // The adapter is built over tempMessages and kept in the field, so later calls
                    // with adapterNo 0 notify this one.
                    adapter = new shortListAdapter(Objects.requireNonNull(getActivity()),tempMessages,1);
                    mixRecyclerView.setAdapter(adapter);
                }
                catch (NullPointerException e){e.printStackTrace();}
                try {
                    loadingBar.setVisibility(View.GONE);
                    refreshPage.setRefreshing(false);
                    if(loadDataTimer!=null){
                        loadDataTimer.cancel();
                    }
                    if(countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                }
                catch (NullPointerException e){e.printStackTrace();}
            }
    }
    /**
     * Loads the slider posters from Firebase under the base path plus "webSeriesTopPoster". As
     * with the list, an unset "movie" path sends GetWebSeriesPath(2), which then calls the poster
     * loader picked by "databaseUseOrNot".
     */
    private void homeBannerAndName() {
        /*download the top posters from firebase, store them and show them in the slider*/
        String pathRef="false";
        boolean pathCheck=true;
        try{
            pathRef= Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",Context.MODE_PRIVATE).getString("movie", "false");
            if(pathRef.equalsIgnoreCase("false")) {
                GetWebSeriesPath(2);
                pathCheck=false;
            }
        }catch (NullPointerException e){e.printStackTrace();}
        if(pathCheck&&!pathRef.equalsIgnoreCase("false")) {
            ref = new Firebase(pathRef + "webSeriesTopPoster");
            ref.keepSynced(true);
            posterListener.listen("poster", ref, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Rebuilt on each change of the node; a child missing any of the twenty keys
                    // is skipped.
                    list = new ArrayList<>();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            String catergory = snapshot.child("catergory").getValue().toString();
                            String activity = snapshot.child("activity").getValue().toString();
                            String ImageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                            String ImageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                            String movieName = snapshot.child("movieName").getValue().toString();
                            String rating = snapshot.child("rating").getValue().toString();
                            String videoUrl = snapshot.child("videoUrl").getValue().toString();
                            String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                            String downloadUrlOne = snapshot.child("downloadUrlOne").getValue().toString();
                            String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                            String directOne = snapshot.child("directOne").getValue().toString();
                            String directSecond = snapshot.child("directSecond").getValue().toString();
                            String htmlFile = snapshot.child("htmlFile").getValue().toString();
                            String Industry = snapshot.child("Industry").getValue().toString();
                            String latest = snapshot.child("latest").getValue().toString();
                            String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                            String keyName = snapshot.child("keyName").getValue().toString();
                            String pathName = snapshot.child("pathName").getValue().toString();
                            String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                            list.add(new justAddedMessages(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne, directSecond, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sf.edit();
                        Gson gson = new Gson();
                        // Unlike the series list, the poster cache and the slider are replaced
                        // even when no child could be read, so an empty node clears both.
                        String listJson = gson.toJson(list);
                        editor.putString("webSeriesTopPoster", listJson);
                        editor.apply();
                        showImageAdapter(list.size(), list);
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
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }
    /**
     * Loads the slider posters from the own server: a POST of referNo=false to "urlPath" plus
     * "PhpFile/webSeriesTopBanner.php", expecting a JSON object with a "webSeriesTopBannerList"
     * array.
     */
    private void topPosterFromOwnDatabase() {
        try {
            class webSeriesTopBannerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }
                private SharedPreferences sharedPref =Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String path =sharedPref.getString("urlPath","false");
                @Override
                protected String doInBackground(String... params) {
                    String title=params[0];

                    if(title.equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path+"PhpFile/webSeriesTopBanner.php";
                            String data;
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String result = "";
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                return result;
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
                private JSONArray jsonArray;
                private JSONObject jsonObject;
                @Override
                protected void onPostExecute(String json) {
                    if (json != null) {
                        try {
                            jsonObject = new JSONObject(json);
                            jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");
                            // A new list is started only after the body has parsed as a JSON
                            // object holding the array; otherwise the posters shown before stay.
                            list= new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        // All twenty keys are read inline; a missing one throws
                                        // JSONException before add, so that item is skipped, but
                                        // the cache write and slider rebuild below still run.
                                        list.add(new justAddedMessages( jsonObject.getString("catergory"), jsonObject.getString( "activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("movieName"), jsonObject.getString("rating"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"),jsonObject.getString("driveImageUrlVertical")));
                                    }catch (NullPointerException e){e.printStackTrace();}
                                    catch (JSONException e){e.printStackTrace();}
                                    // the stored posters and the slider are refreshed after every item
                                    try {
                                        // Example: a five-item answer saves and rebuilds the
                                        // slider five times, with one to five posters; an empty
                                        // array does neither, so the previous posters stay.
                                        SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sf.edit();
                                        Gson gson = new Gson();
                                        String listJson = gson.toJson(list);
                                        editor.putString("webSeriesTopPoster",listJson);
                                        editor.apply();
                                        showImageAdapter(list.size(),list);
                                    }catch (OutOfMemoryError e){e.printStackTrace(); }
                                    catch (NullPointerException e){e.printStackTrace();}
                                    catch (NoSuchMethodError e){e.printStackTrace();}
                                    catch (JsonSyntaxException e){e.printStackTrace();}
                                    catch (ClassCastException e){e.printStackTrace();}
                                }
                            }catch (JSONException e){e.printStackTrace();}
                            catch (NullPointerException e){e.printStackTrace();}
                        } catch (JSONException e) {e.printStackTrace();}
                        catch (NullPointerException e){e.printStackTrace();}
                    }
                }
            }
            new webSeriesTopBannerRequest().execute("getAllMovieData");
        }catch (NullPointerException e){e.printStackTrace();}
    }
    /**
     * Wraps a ViewPagerAdapter over the posters, with 1 as its third argument, in
     * InfinitePagerAdapter, sets it on the slider, returns to the stored page, swaps in a new page
     * listener and restarts the auto-scroll cycle.
     */
    private void showImageAdapter(int listLength,List<justAddedMessages> Imagelist) {

        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(),Imagelist,1));
            mSlideViewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){e.printStackTrace();}
        try {
            // imagePosition is static, so a rebuilt slider or a recreated view returns to the page
            // last reached.
            mSlideViewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException e){e.printStackTrace();} catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();}
        // The listener added before is removed, so a drag stops and restarts the cycle once.
        mSlideViewPager.removeOnPageChangeListener(pageChangeListener);
        mSlideViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records each selected page, whether it was reached by a swipe or by the
                // auto-scroll.
                imagePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                // A touch pauses auto-scroll and the release restarts it.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (i == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }

            }
        });

        AutoStartScroll();
    }
    /**
     * Starts the five-second cycle: AutoStopScroll runs first so that no earlier runnable keeps
     * posting, then a new handler and runnable are made. Each run moves imagePosition forward by
     * one, wraps to 0 once it equals the adapter count, and posts itself again.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // Example with a count of 10: imagePosition 9 becomes 10 and is set, and the
                    // next run turns 10 into 0.
                    if ((pageAdapter.getCount()) == imagePosition) {
                        imagePosition=0;
                    } else {
                        imagePosition++;
                    }
                    mSlideViewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException e){e.printStackTrace();} catch (ArrayIndexOutOfBoundsException e){e.printStackTrace();}
                // Reposting from inside run keeps the cycle going until AutoStopScroll removes the
                // pending post.
                handler.postDelayed(this, 5000);
            }
        };
        //repeat this loop after every 5 seconds.
        handler.postDelayed(runnable, 5000);

    }
    /**
     * Cancels the cycle and steps imagePosition back by one, never below 0. As AutoStartScroll
     * calls it, a restart followed by one tick lands on the same stored value: 4 becomes 3, then 4
     * again.
     */
    private void AutoStopScroll() {
        imagePosition--;
        if(imagePosition<0){
            imagePosition=0;
        }
        try{
            // removeCallbacksAndMessages(null) removes every pending callback and message of this
            // handler, which covers the removals before it.
            if(handler!=null && runnable!=null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){e.printStackTrace();}
    }
        /**
         * Reads the path settings node now and on each later change, stores seven string values in
         * "AllValues", including "movie", the base path both Firebase loaders read, then continues
         * the load that asked for it.
         */
        private void GetWebSeriesPath(final int flag){
            try {
                Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
            }catch (NullPointerException e){e.printStackTrace();}
            Firebase ref = new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/path");
            ref.keepSynced(true);
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {

                            // A missing child throws here and nothing is stored, yet the follow-up
                            // call below still runs.
                            String webSeriesPath = dataSnapshot.child("webSeries").getValue().toString();
                            String movie = dataSnapshot.child("movie").getValue().toString();
                            String all = dataSnapshot.child("all").getValue().toString();
                            String recent = dataSnapshot.child("recent").getValue().toString();
                            String mixData = dataSnapshot.child("mixData").getValue().toString();
                            String userDetail = dataSnapshot.child("userDetail").getValue().toString();
                            String driveImageShowOrNot = dataSnapshot.child("driveImageShowOrNot").getValue().toString();

                            SharedPreferences sharedPreferences=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor =sharedPreferences.edit();
                            editor.putString("driveImageShowOrNot",driveImageShowOrNot);
                            editor.putString("webSeriesPath",webSeriesPath);
                            editor.putString("all",all);
                            editor.putString("recent",recent);
                            editor.putString("movie",movie);
                            editor.putString("mixData",mixData);
                            editor.putString("userDetail",userDetail);
                            editor.apply();

                    }catch (NullPointerException e){e.printStackTrace();}
                    // flag 1 comes from the series loader and reruns offlineDataShow; 2 comes from
                    // the poster loader and asks the source picked by "databaseUseOrNot" for
                    // posters again.
                    if(flag==1){
                        offlineDataShow();
                    }
                    else {
                            if(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot","false").equalsIgnoreCase("false")) {
                                homeBannerAndName();
                            }
                            else {
                                topPosterFromOwnDatabase();
                            }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
	/**
	 * Stops the slider cycle, the poster listener (onStart adds it again) and the slow-connection
	 * toast while the fragment is not visible.
	 */
	@Override
    public void onStop() {
        super.onStop();
        try {
            // AutoStopScroll also steps the static imagePosition back by one; the next onStart
            // rebuilds the slider at that page.
            AutoStopScroll();
            posterListener.removeAll();

            // Cancelling here keeps the slow-connection toast from appearing after the screen is
            // left.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }catch (NullPointerException e){e.printStackTrace();}
    }
}
