/*
 * Shows a home screen of recently added movie entries: a horizontal row of up to ten entries
 * marked latest, and a two-column grid filled fifty at a time as the user scrolls. On start it
 * first draws the list cached as JSON in shared preferences, then fetches a fresh one either from
 * a Firebase node or by an HTTP POST, chosen by the stored databaseUseOrNot flag. Both fetch paths
 * parse entries the same way, replace the static list, save it back to the cache and call
 * moreData, which fills the row and the grid and stops the refresh spinner. The entry list, the
 * paging flag and the start counters are static, so they outlive one fragment instance, and the
 * config listener can rewrite stored paths and start another fetch whenever its node changes.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.fullListAdapter;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class home extends Fragment
{
    /**
     * Adapter for the grid; moreData replaces it whenever it is called with ss equal to 1, and
     * otherwise only notifies it after appending a page.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView mixList;
    private LinearLayoutManager layoutManager;
    /**
     * Index one past the last entry appended to the grid so far; the scroll listener asks moreData
     * for the next fifty from here. It starts at 50 to match the first page and is reset to that
     * page's end whenever the grid is rebuilt.
     */
    private int lastVisiableItemCount = 50;
    /**
     * Full entry list from the cache or the latest fetch; static, so a later fragment instance can
     * redraw it without reading the cache again.
     */
    private static List<justAddedMessages> listMessage;
    /**
     * Entries whose latest field equals yes, ignoring case, rebuilt from listMessage before each
     * full redraw; it feeds the horizontal row.
     */
    private static List<justAddedMessages> newPrintTemp;
    /**
     * Entries currently backing the grid adapter; moreData appends slices of listMessage to it, so
     * it must be a fresh list before each full redraw or entries would repeat.
     */
    private static List<justAddedMessages> tempMessagesList;
    /**
     * Counts onStart calls across all instances of this fragment; from the third one on, the
     * scroll-down instruction overlay may be shown.
     */
    private static int countInstructionFlag;
    /**
     * True only while a scroll-triggered page request is being handled; moreData clears it.
     */
    private static boolean loadmore;
    private RelativeLayout newPrintMoreText;
    private RecyclerView newPrintList;
    private TextView newPrintText;
    private SwipeRefreshLayout refreshLayout;
    private CoordinatorLayout rootLayout;
    private LinearLayout loadinglayout;
    /**
     * True until the first full redraw by moreData; while true, onStart reads the cache and
     * fetches, afterwards it only redraws from memory.
     */
    private static boolean startFlag =true;
    private RelativeLayout topTextLayout;
    private RelativeLayout scrollUpImage;
    private RelativeLayout scrollInstructionLayout;
    private LinearLayout downLayout;
    /**
     * Lets one collapsed-app-bar callback pass without showing the scroll-up button right after
     * the button was tapped.
     */
    private boolean scrollImageView = true;
    private TextView justaddedText;
    /**
     * Fallback that stops the refresh spinner after 15 seconds if no fetch completes; moreData
     * cancels it on a full redraw.
     */
    private CountDownTimer loadDataTimer;
    /** The config and latest-list listeners, kept so each is added once and removed with the view. */
    private final DatabaseListeners listeners = new DatabaseListeners();
    /**
     * Gives every item the same padding on all four sides, so two neighbouring items end up twice
     * the offset apart while items at the border get a single offset.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration
    {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset)
        {
            mItemOffset = itemOffset;
        }

        /**
         * Converts a dimension resource to whole pixels and delegates to the pixel constructor.
         */
        public  ItemOffsetDecoration(Context context, int itemOffsetId)
        {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    /**
     * Empty public constructor; the Android fragment manager needs one to recreate the fragment
     * after a configuration change.
     */
    public home()
    {

    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_movies_home, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshList);
        newPrintList = rootView.findViewById(R.id.newPrintList);
        // The top row scrolls sideways; the grid below is vertical with two columns.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);

        newPrintList.addItemDecoration(new ItemOffsetDecoration(Objects.requireNonNull(getActivity()), R.dimen.item_space));
        newPrintList.setLayoutManager(llm);
        newPrintList.setHasFixedSize(true);
        newPrintList.setNestedScrollingEnabled(true);

        mixList = rootView.findViewById(R.id.mixList);
        // Two columns per row; its item count and last visible position drive paging in the scroll
        // listener below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mixList.addItemDecoration(new ItemOffsetDecoration(Objects.requireNonNull(getActivity()), R.dimen.item_space));
        mixList.setLayoutManager(layoutManager);
        mixList.setHasFixedSize(true);
        mixList.setNestedScrollingEnabled(true);

        newPrintMoreText = rootView.findViewById(R.id.newPrintMore);
        newPrintMoreText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent moreList = new Intent(Objects.requireNonNull(getActivity()), MoreActivity.class);
                // Only this name extra is passed; the list to show is saved to preferences
                // beforehand by NewPrintListLoad, and only when ten or more entries are marked.
                moreList.putExtra("name", "NewPrintList");
                startActivity(moreList);
            }
        });

        newPrintText = rootView.findViewById(R.id.newPrintText);
        justaddedText = rootView.findViewById(R.id.justaddedText);
        // The grid heading and the row header stay hidden until moreData and NewPrintListLoad find
        // entries to show.
        justaddedText.setVisibility(View.GONE);
        topTextLayout = rootView.findViewById(R.id.topTextLayout);
        topTextLayout.setVisibility(View.GONE);

        loadinglayout = rootView.findViewById(R.id.loadinglayout);
        rootLayout = rootView.findViewById(R.id.latestFirstLayout);


        SharedPreferences someData = Objects.requireNonNull(Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE));
        // The flag defaults to true, so on a fresh install the loading layout covers the content;
        // a fetch that returns at least one entry saves false and swaps the two layouts.
        Boolean showorNot = someData.getBoolean("justAddedFirstTimeLoadDataComplete", true);
        if(showorNot)
        {
            loadinglayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
        else
        {
            loadinglayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }

        // Spinner off until the user pulls; moreData clears it again after a full redraw.
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refreshLayout.setRefreshing(true);
                // Pulling to refresh also dismisses the scroll-down instruction for good once it
                // has become eligible, by restoring the dimmed layout and saving false.
                if(countInstructionFlag>2)
                {
                    final SharedPreferences loadData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loadData.edit();
                    Boolean showInstructionOrNot = loadData.getBoolean("justAddedScrollDownInstruction", true);
                    if(showInstructionOrNot)
                    {
                        downLayout.setAlpha(1f);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        editor.putBoolean("justAddedScrollDownInstruction",false);
                        editor.apply();
                    }
                }
                // 15 s total with 1 s ticks that do nothing; only onFinish matters, as a cap on
                // how long the spinner can run when a fetch returns nothing or fails.
                loadDataTimer = new CountDownTimer(15000, 1000)
                {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish()
                    {
                        refreshLayout.setRefreshing(false);
                    }

                };
                loadDataTimer.start();
                // The 2 s delay runs on the main thread. getActivity() inside it is null if the
                // fragment was detached by then, and nothing is loaded.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (getActivity() == null)
                        {
                            return;
                        }
                        final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        // Same source choice as offlineDataShow: any value other than false,
                        // ignoring case, goes to the HTTP fetch.
                        String data = str.getString("databaseUseOrNot","false");
                        if (data.equalsIgnoreCase("false"))
                        {
                            getData();
                        }
                        else
                        {
                            getLatestDataFromDatabase();
                        }
                    }
                }, 2000);

            }
        });
        mixList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // When the last visible position comes within 5 of the end, the next 50 are requested.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if(!loadmore)
                {
                    // Example: with 50 rows loaded and the last visible position 45, 50 <= 50
                    // holds and rows 50 to 99 are requested.
                    if(totalItemCount <= (lastVisibleItem+5))
                    {
                        // Set before the call and cleared by moreData within it, so the next
                        // scroll event can ask again; moreData caps the end at the list size, so
                        // requests past the end append nothing.
                        loadmore = true;
                        moreData(lastVisiableItemCount, lastVisiableItemCount+50, 0);

                    }
                }
            }
        });
        final AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // Zero only when the app bar is fully collapsed, that is when the offset magnitude
                // equals the total scroll range; then the scroll-up button appears unless a tap
                // just suppressed it.
                if (Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange() == 0)
                {
                    if(scrollImageView)
                    {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }
                    // Re-armed after one suppressed callback, so later full collapses show the
                    // button again.
                    scrollImageView = true;
                }
                else
                {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });

        // A banner 50 dp high is created, added to its container and starts loading each time the
        // view is built.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Objects.requireNonNull(getActivity()), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        ImageView handImage = rootView.findViewById(R.id.handImage);
        // Moves the hand image 200 pixels down from its place over one second at constant speed,
        // restarting forever; ABSOLUTE values are in pixels.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 200);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        handImage.startAnimation(animation);

        downLayout = rootView.findViewById(R.id.downLayout);
        scrollUpImage = rootView.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cleared before scrolling so the next collapsed-offset callback does not show the
                // button again.
                scrollImageView = false;
                scrollUpImage.setVisibility(View.GONE);
                // Both scroll calls target position 0; the app bar is then expanded with animation
                // so the header shows again.
                mixList.smoothScrollToPosition(0);
                mixList.scrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        });

        scrollInstructionLayout = rootView.findViewById(R.id.ScrollInstruction);
        // Hidden here; onStart shows it from the third start onward while the stored flag is still
        // true.
        scrollInstructionLayout.setVisibility(View.GONE);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Static counter, so starts of any instance add up; for example the third start makes it
        // 3, which passes the greater-than-2 check.
        countInstructionFlag++;
        if(countInstructionFlag>2)
        {
            final SharedPreferences someData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Boolean showorNot = someData.getBoolean("justAddedScrollDownInstruction", true);
            if (showorNot)
            {
                // Dims the content to 30% behind the overlay until a pull-to-refresh restores it.
                downLayout.setAlpha(0.3f);
                scrollInstructionLayout.setVisibility(View.VISIBLE);
            }
        }
        // Before the first full redraw, read the cache and fetch; after it, rebuild the grid from
        // the static list kept in memory, without fetching.
        if(startFlag)
        {
            offlineDataShow();
        }
        else
        {
            // Fresh backing list and adapter, so moreData appends to an empty grid rather than to
            // the previous view's entries.
            tempMessagesList = new ArrayList<>();
            try
            {
                adapter = new fullListAdapter( Objects.requireNonNull(getActivity()), tempMessagesList,1);
                mixList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // First page of up to 50; moreData caps the end at the list size and resets
            // lastVisiableItemCount to 50.
            moreData(0, 50,1);
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
    @Override
    public void onStop()
    {
        super.onStop();
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaches both database listeners so their callbacks stop reaching widgets of this
        // destroyed view.
        listeners.removeAll();
    }
    @Override
    public void onPause()
    {
        super.onPause();
    }
    private void aLLListener()
    {
    }
    /* shows the cached list first, then fetches fresh data */
    private void offlineDataShow()
    {
        // Both lists start empty, so a missing or unreadable cache leaves listMessage empty rather
        // than holding an earlier list.
        tempMessagesList = new ArrayList<>();
        listMessage = new ArrayList<>();
        try
        {
            final SharedPreferences loadData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The cache is the JSON the last successful fetch wrote under justAdded; it is null
            // before any fetch has succeeded.
            String json = loadData.getString("justAdded", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if(json != null)
            {
                try
                {
                    // Parse failures are logged and leave the empty list in place; a JSON literal
                    // null yields null, which is handled below.
                    listMessage = gson.fromJson(json, type);

                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();

                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                catch (IncompatibleClassChangeError e)
                {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        if (listMessage == null)
        {
            listMessage = new ArrayList<>();
        }
        newPrintTemp = new ArrayList<>();
        // With an empty cache nothing is drawn here, and on first run the loading layout stays up
        // until a fetch delivers entries.
        if(listMessage.size()>0)
        {
            for(int s=0;s<listMessage.size();s++)
            {
                // Entries marked yes in their latest field, ignoring case, go to the top row; the
                // grid gets every entry.
                if(listMessage.get(s).getLatest().equalsIgnoreCase("yes"))
                {
                    newPrintTemp.add(listMessage.get(s));
                }
            }
            int num;
            // First page size is the whole list capped at 50, for example 30 cached entries give
            // 30 and 120 give 50.
            if (listMessage.size() <= 50)
            {
                num = listMessage.size();
            }
            else
            {
                num = 50;
            }
            moreData(0, num,1);
        }

        final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        // The fetch starts after the cache is drawn; false, the default, chooses the Firebase path
        // and anything else the HTTP path.
        String data = str.getString("databaseUseOrNot","false");
        if (data.equalsIgnoreCase("false"))
        {
            getData();
        }
        else
        {
            getLatestDataFromDatabase();
        }
    }
    private void GetWebSeriesPath()
    {
        try
        {
            // The Firebase client needs the Android context before any reference is created; a
            // null activity is logged and setup continues.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        Firebase pathRef = new Firebase("https://movies-db.example/path");
        pathRef.keepSynced(true);
        // This is a persistent listener: each change of the config node saves again and starts
        // another fetch. The one added before is removed first.
        listeners.listen("path", pathRef, new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                try
                {
                    // Each child must exist: a missing one makes getValue() return null and
                    // toString throw, which the catch logs, so nothing is saved and no fetch
                    // starts.
                    String webData = dataSnapshot.child("webSeries").getValue().toString();
                    String moviePath = dataSnapshot.child("movie").getValue().toString();
                    String all = dataSnapshot.child("all").getValue().toString();
                    String recent = dataSnapshot.child("recent").getValue().toString();
                    String mixData =dataSnapshot.child("mixData").getValue().toString();
                    String userDetail = dataSnapshot.child("userDetail").getValue().toString();

                    // The paths are stored for later calls; getData reads the movie entry to build
                    // its list reference.
                    final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = str.edit();
                    editor.putString("driveImageShowOrNot", dataSnapshot.child("driveImageShowOrNot").getValue().toString());
                    editor.putString("webSeriesPath", webData);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", moviePath);
                    editor.putString("mixData", mixData);
                    editor.putString("userDetail",userDetail);
                    editor.apply();

                    // Redoes the fetch with the stored paths; on the Firebase side getData now
                    // finds movie set and attaches its listener, unless the stored value is itself
                    // the text false.
                    String data = str.getString("databaseUseOrNot","false");
                    if (data.equalsIgnoreCase("false"))
                    {
                        getData();
                    }
                    else
                    {
                        getLatestDataFromDatabase();
                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError)
            {

            }
        });

    }
    private void getData()
    {
        // Becomes true when a movie path is stored; when it is not, the config listener is set up
        // instead and re-enters this method once paths arrive.
        boolean getData = false;
        String data = "false";
        try
        {
            final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            data = str.getString("movie", "false");
            if (data.equalsIgnoreCase("false"))
            {
                GetWebSeriesPath();
            }
            else
            {
                getData = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null activity lands here with data still false, so the check below attaches
            // nothing.
            getData = true;
        }
        if(getData)
        {
            if (!data.equalsIgnoreCase("false"))
            {
                // The list node is the stored movie path with latest appended directly, with no
                // separator added.
                Firebase latestRef = new Firebase(data+"latest");
                latestRef.keepSynced(true);
                // Fires with the whole node at once and again on each change, each time rebuilding
                // the list from all children.
                listeners.listen("latest", latestRef, new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        List<justAddedMessages> newlistMessage = new ArrayList<>();

                        for (DataSnapshot fruitSnapshot : dataSnapshot.getChildren())
                        {
                            try
                            {
                                 // Any missing field turns into a NullPointerException caught per
                                 // child, so only that entry is dropped and the others still load.
                                 String  catergory = fruitSnapshot.child("catergory").getValue().toString();
                                 String activity = fruitSnapshot.child("activity").getValue().toString();
                                 String ImageUrlHorizontal = fruitSnapshot.child("ImageUrlHorizontal").getValue().toString();
                                 String ImageUrlVertical = fruitSnapshot.child("ImageUrlVertical").getValue().toString();
                                 String movieName = fruitSnapshot.child("movieName").getValue().toString();
                                 String rating = fruitSnapshot.child("rating").getValue().toString();
                                 String videoUrl = fruitSnapshot.child("videoUrl").getValue().toString();
                                 String videoUrlSecond =fruitSnapshot.child("videoUrlSecond").getValue().toString();
                                 String downloadUrlOne = fruitSnapshot.child("downloadUrlOne").getValue().toString();
                                 String downloadUrlSecond = fruitSnapshot.child("downloadUrlSecond").getValue().toString();
                                 String directOne = fruitSnapshot.child("directOne").getValue().toString();
                                 String directSecond = fruitSnapshot.child("directSecond").getValue().toString();
                                 String htmlFile = fruitSnapshot.child("htmlFile").getValue().toString();
                                 String Industry  = fruitSnapshot.child("Industry").getValue().toString();
                                 String latest = fruitSnapshot.child("latest").getValue().toString();
                                 String latestCatergory =  fruitSnapshot.child("latestCatergory").getValue().toString();
                                 String keyName = fruitSnapshot.child("keyName").getValue().toString();
                                 String pathName = fruitSnapshot.child("pathName").getValue().toString();

                                String driveImageUrlHorizontal = fruitSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = fruitSnapshot.child("driveImageUrlVertical").getValue().toString();

                                 justAddedMessages singleMessages = new justAddedMessages(catergory,activity,
                                        ImageUrlHorizontal,ImageUrlVertical,movieName,rating,videoUrl,
                                        videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,htmlFile,
                                        Industry,latest,latestCatergory,
                                        keyName,pathName,driveImageUrlHorizontal,driveImageUrlVertical);

                                 newlistMessage.add(singleMessages);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        try
                        {
                            if (listMessage == null)
                            {
                                listMessage = new ArrayList<>();
                            }

                            // An empty result keeps the current list and screen as they are,
                            // including the loading layout on first run.
                            if (newlistMessage.size() > 0)
                            {
                                // Fresh lists before the redraw, because moreData appends to
                                // tempMessagesList and the row is rebuilt from newPrintTemp.
                                tempMessagesList = new ArrayList<>();
                                newPrintTemp = new ArrayList<>();
                                try
                                {
                                    final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = str.edit();
                                    // Records that a first load has delivered data, so later
                                    // launches skip the loading layout.
                                    editor.putBoolean("justAddedFirstTimeLoadDataComplete",false);
                                    editor.apply();
                                    loadinglayout.setVisibility(View.GONE);
                                    rootLayout.setVisibility(View.VISIBLE);

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                try
                                {
                                    // Replaces the static list and overwrites the cache, which
                                    // offlineDataShow reads on the next start.
                                    listMessage = newlistMessage;
                                    final SharedPreferences loadData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = loadData.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(newlistMessage);
                                    editor.putString("justAdded", json);
                                    editor.apply();
                                    if (listMessage.size() > 0)
                                    {
                                        for (int s = 0; s < listMessage.size(); s++)
                                        {
                                            if (listMessage.get(s).getLatest().equalsIgnoreCase("yes"))
                                            {
                                                newPrintTemp.add(listMessage.get(s));
                                            }
                                        }
                                        int num;
                                        if (listMessage.size() <= 50)
                                        {
                                            num = listMessage.size();
                                        }
                                        else
                                        {
                                            num = 50;
                                        }
                                        // Full redraw: fills the row, rebuilds the grid from index
                                        // 0 and stops the spinner.
                                        moreData(0, num,1);
                                    }
                                }
                                catch (OutOfMemoryError e)
                                {
                                    e.printStackTrace();
                                }
                                catch (NullPointerException e)
                                {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                }
                                catch (JsonSyntaxException e)
                                {
                                    e.printStackTrace();
                                }
                                catch (ClassCastException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError firebaseError)
                    {

                    }
                });



            }
        }
    }

    private void getLatestDataFromDatabase()
    {
        try
        {
            // Local AsyncTask: its fields are set when it is constructed on the main thread,
            // doInBackground runs on a worker thread and onPostExecute runs back on the main
            // thread.
            class justAddedRequest extends AsyncTask<String,Void,String>
            {
                private JSONObject jsonObject;
                private JSONArray jsonArray;
                /**
                 * The stored base URL is read when the task is built; false, the default, means no
                 * base is known and no request is made.
                 */
                private SharedPreferences sharedPref = Objects.requireNonNull(home.this.getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String path = sharedPref.getString("urlPath", "false");
                @Override
                protected void onPreExecute()
                {
                }
                @Override
                protected String doInBackground(String... params)
                {
                    String fetchedData = null;
                    // Only the getAllMovieData command makes a request; any other command yields
                    // null.
                    if (params[0].equals("getAllMovieData"))
                    {
                        if (!path.equalsIgnoreCase("false"))
                        {
                            // The endpoint is the stored base with a fixed script path appended.
                            String link = path+"PhpFile/justAdded.php";

                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(link);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                                // Form-encoded body with a single field, written and closed before
                                // the response is read.
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReaderIncoming = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String response = "";
                                String line;
                                // Lines are concatenated without separators; for JSON this only
                                // drops whitespace between tokens.
                                while ((line = bufferedReaderIncoming.readLine()) != null) {
                                    response += line;
                                }
                                bufferedReaderIncoming.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                // Any caught failure leaves fetchedData null, which onPostExecute
                                // ignores; the finally block disconnects in every case.
                                fetchedData = response;

                            } catch (MalformedURLException e) {
                                e.printStackTrace();

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }

                    }
                    return fetchedData;
                }
                @Override
                protected void onPostExecute(String s)
                {
                    // Null means no base URL or a failed request; nothing changes and the 15 s
                    // timer ends any spinner.
                    if (s != null)
                    {
                        try
                        {
                            jsonObject = new JSONObject(s);
                            // The response must be an object holding the justAddedList array;
                            // otherwise a JSONException is logged and nothing changes.
                            jsonArray = jsonObject.getJSONArray("justAddedList");
                            List<justAddedMessages> newlistMessage = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                final JSONObject object = jsonArray.getJSONObject(i);
                                try
                                {
                                    // getString throws JSONException when a key is missing; as in
                                    // the Firebase path, only that entry is skipped.
                                    String catergory = object.getString("catergory");
                                    String activity = object.getString("activity");
                                    String ImageUrlHorizontal = object.getString("ImageUrlHorizontal");
                                    String ImageUrlVertical = object.getString("ImageUrlVertical");
                                    String movieName = object.getString("movieName");
                                    String rating = object.getString("rating");
                                    String videoUrl = object.getString("videoUrl");
                                    String videoUrlSecond = object.getString("videoUrlSecond");
                                    String downloadUrlOne = object.getString("downloadUrlOne");
                                    String downloadUrlSecond = object.getString("downloadUrlSecond");
                                    String directOne = object.getString("directOne");
                                    String directSecond = object.getString("directSecond");
                                    String htmlFile = object.getString("htmlFile");
                                    String Industry = object.getString("Industry");
                                    String latest = object.getString("latest");
                                    String latestCatergory = object.getString("latestCatergory");
                                    String keyName = object.getString("keyName");
                                    String pathName = object.getString("pathName");
                                    String driveImageUrlHorizontal = object.getString("driveImageUrlHorizontal");
                                    String driveImageUrlVertical = object.getString("driveImageUrlVertical");

                                    justAddedMessages singleMessages = new justAddedMessages(catergory,activity,
                                            ImageUrlHorizontal,ImageUrlVertical,movieName,rating,videoUrl,
                                            videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,htmlFile,
                                            Industry,latest,latestCatergory,
                                            keyName,pathName,driveImageUrlHorizontal,driveImageUrlVertical);

                                    newlistMessage.add(singleMessages);
                                }
                                catch (NullPointerException | JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            try
                            {
                                if (listMessage == null)
                                {
                                    listMessage = new ArrayList<>();
                                }

                                // Same steps as the Firebase path: an empty result changes
                                // nothing; otherwise mark the first load done, swap the layouts,
                                // replace and cache the list, rebuild the top-row list and redraw
                                // the first page.
                                if (newlistMessage.size() > 0)
                                {
                                    tempMessagesList = new ArrayList<>();
                                    newPrintTemp = new ArrayList<>();
                                    try
                                    {
                                        final SharedPreferences str = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = str.edit();
                                        editor.putBoolean("justAddedFirstTimeLoadDataComplete",false);
                                        editor.apply();
                                        loadinglayout.setVisibility(View.GONE);
                                        rootLayout.setVisibility(View.VISIBLE);

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                    try
                                    {
                                        listMessage = newlistMessage;
                                        final SharedPreferences loadData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = loadData.edit();
                                        Gson gson = new Gson();
                                        String json = gson.toJson(newlistMessage);
                                        editor.putString("justAdded", json);
                                        editor.apply();
                                        if (listMessage.size() > 0)
                                        {
                                            for (int i = 0; i < listMessage.size(); i++)
                                            {
                                                if (listMessage.get(i).getLatest().equalsIgnoreCase("yes"))
                                                {
                                                    newPrintTemp.add(listMessage.get(i));
                                                }
                                            }

                                            int num;
                                            if (listMessage.size() <= 50)
                                            {
                                                num = listMessage.size();
                                            }
                                            else
                                            {
                                                num = 50;
                                            }
                                            moreData(0, num,1);
                                        }
                                    }
                                    catch (OutOfMemoryError e)
                                    {
                                        e.printStackTrace();
                                    }
                                    catch (NullPointerException e)
                                    {
                                        e.printStackTrace();
                                    } catch (NoSuchMethodError e) {
                                        e.printStackTrace();
                                    }
                                    catch (JsonSyntaxException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    catch (ClassCastException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            catch (NullPointerException e)
                            {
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
            // Runs the task with the one command doInBackground acts on.
            new justAddedRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    private void NewPrintListLoad()
    {
        // Called only from full redraws; with an empty list the header and row stay as they were.
        if(listMessage.size()>0)
        {
            topTextLayout.setVisibility(View.VISIBLE);
            try {
                // No marked entries: the row heading, the row and its more link are all hidden.
                if(newPrintTemp.size()<1)
                {
                    newPrintText.setVisibility(View.GONE);
                    newPrintList.setVisibility(View.GONE);
                    newPrintMoreText.setVisibility(View.GONE);
                }
                else
                {
                    newPrintText.setVisibility(View.VISIBLE);
                    newPrintList.setVisibility(View.VISIBLE);
                    ArrayList<justAddedMessages> trendingPrint =new ArrayList<>();
                    int length;
                    // The row shows at most the first ten marked entries, for example 14 marked
                    // give 10 and 6 give 6.
                    if(newPrintTemp.size()>10)
                    {
                        length = 10;
                    }
                    else
                    {
                        length = newPrintTemp.size();
                    }
                    for(int s=0;s<length;s++)
                    {
                        trendingPrint.add(newPrintTemp.get(s));
                    }
                    newPrintList.setAdapter(new fullListAdapter(Objects.requireNonNull(getActivity()), trendingPrint,0,false,
                            true,"justAddedNewList"));


                    // The "more" link is hidden below 10 entries. At 10 or more it is shown and
                    // the full marked list is saved as "JustAddedNewHDPrintList", which
                    // MoreActivity can read for "NewPrintList".
                    if(newPrintTemp.size()<10)
                    {
                        newPrintMoreText.setVisibility(View.GONE);
                    }
                    else
                    {
                        newPrintMoreText.setVisibility(View.VISIBLE);
                        final SharedPreferences loadData = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = loadData.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(newPrintTemp);
                        editor.putString("JustAddedNewHDPrintList", json);
                        editor.apply();
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Appends listMessage from start up to end, end capped at the list size, to the grid's list
     * and keeps lastVisiableItemCount as the next start. ss equal to 1 is a full redraw: the row
     * is rebuilt and a new grid adapter set, which ends refreshing; ss equal to 0 is a scroll page
     * that notifies the existing adapter. Example with 120 entries: (0,50,1) adds 0 to 49 and sets
     * 50; (50,100,0) adds 50 to 99 and sets 100; (100,150,0) adds 100 to 119 and sets 150; the
     * next call adds nothing.
     */
    private void moreData(int start, int end, int ss) {
        justaddedText.setVisibility(View.VISIBLE);
        if(ss==1)
        {
            NewPrintListLoad();
        }

        // Cleared here so the scroll listener may request the next page.
        loadmore = false;
        int num;
        // Caps the end at the list size so get() stays in range; a start at or past the size
        // appends nothing.
        if (end > listMessage.size())
        {
            num = listMessage.size();
        }
        else
        {
            num = end;
        }
        for (int st = start; st < num; st++)
        {
            tempMessagesList.add(listMessage.get(st));
        }
        // Notifies only while the previous page end lies inside the list; once it reaches the
        // size, later scroll pages add nothing to show.
        if (lastVisiableItemCount < listMessage.size()) {
            try {
                if (adapter != null) {

                    adapter.notifyDataSetChanged();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (ss == 0) {
            // Scroll pages advance by a fixed 50 even when fewer entries were appended at the end
            // of the list.
            lastVisiableItemCount = lastVisiableItemCount + 50;
        }
        else {
            // A full redraw resets the next start to its own end, for example 30 for a list of 30
            // entries.
            lastVisiableItemCount = end;
            try {
                adapter = new fullListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList,1);
                mixList.setAdapter(adapter);
                // Data has arrived, so the spinner stops now and the 15 s fallback timer is
                // cancelled.
                refreshLayout.setRefreshing(false);
                if(loadDataTimer!=null)
                {
                    loadDataTimer.cancel();
                }
                // From now on onStart redraws from memory instead of reading the cache and
                // fetching again.
                startFlag = false;

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
