package galvezo.alodtechde.ezone.movies.movie.shortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.ExpandableListAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shortMoviesActivity extends Fragment {

    private SwipeRefreshLayout refreshPage;
    private RecyclerView list;
    private RelativeLayout scrollUpImage;
    /**
     * Static, so it is shared by every instance of this fragment; onScrolled sets it just before
     * calling moreData, and moreData clears it as its first step.
     */
    private static boolean loadmore = false;
    private ShimmerLayout shimmer_layout;
    /**
     * Indices of the first page in the order they were drawn, at most 30 since every draw loop
     * stops at min(offset, 30); onStart replays them when startFlag is false.
     */
    private static int[] oldNumberSave = new int[30];
    /**
     * dublicated lists the indices handed out since its last reset and randomOffset is how many of
     * its slots are in use; lastVisiableItemCount starts at 30 for the first page and grows by 30
     * with each page moreData adds.
     */
    private int randomOffset=0, dublicated[], lastVisiableItemCount=30;
    /**
     * Starts true so the first onStart loads data; every successful build of the list sets it
     * false, after which onStart replays the saved picks instead.
     */
    private static boolean startFlag=true;
    private RecyclerView.Adapter adapter;
    /**
     * Rows handed to the adapter; each full load and each replay in onStart replaces it with a new
     * list.
     */
    private static List<justAddedMessages> messagesList;
    /**
     * Parallel arrays: index i in each one describes the same short movie, and only indices 0 to
     * offset-1 are filled, even when an array was sized to the whole catalogue.
     */
    private static String[]  MoreCatergory,Moreactivity,MoreMovieName,MoreImageUrlHorizontal,MoreDriveImageUrlHorizontal, MoreVideoUrl,MoreShareUrl;
    /**
     * Number of short movies stored in the parallel arrays and the exclusive upper bound for
     * getRandomNumber.
     */
    private static int offset;
    private LinearLayoutManager layoutManager;
    private RelativeLayout rootLayout;
    /**
     * Holds the Firebase listeners this fragment adds, so onDestroyView can remove them all at
     * once.
     */
    private final DatabaseListeners listeners = new DatabaseListeners();

    public shortMoviesActivity() {
        // Required empty public constructor
    }


    /**
     * Sets up the list, pull-to-refresh, banner, paging listener and scroll-to-top button; data is
     * loaded in onStart, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_short_movies, container, false);
        list=view.findViewById(R.id.shortMovieRecyclerView);
        list.setNestedScrollingEnabled(false);
        try {
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()),LinearLayoutManager.VERTICAL,false);
            list.setLayoutManager(layoutManager);
            // Tells the RecyclerView that changes to its items do not change its own size.
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(true);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        layoutManager.setAutoMeasureEnabled(false);
        shimmer_layout = view.findViewById(R.id.shimmer_layout);
        refreshPage = view.findViewById(R.id.refreshPage);
        SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        // The key defaults to true, so until a load has stored data the shimmer runs and an
        // ExpandableListAdapter over an empty list holds the RecyclerView.
        if(Objects.requireNonNull(sharedPref).getBoolean("shortmovieFirstTimeLoadDataComplete", true)){
            shimmer_layout.startShimmerAnimation();
            ArrayList<String> catergory=new ArrayList<>();
            adapter = new ExpandableListAdapter(catergory,getActivity(),2);
            list.setAdapter(adapter);
        }
        refreshPage.setRefreshing(false);
        // A pull resets the page counter to the first page and rebuilds from the cached copy;
        // offlineDataShow goes to the network only when that cache is empty.
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastVisiableItemCount=30;
                offlineDataShow();
            }
        });
        rootLayout = view.findViewById(R.id.latestFirstLayout);

        AdView adView = new AdView(Objects.requireNonNull(getActivity()), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // Pages in more data once the user nears the end of what is shown, and toggles the
        // scroll-to-top button by direction.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int itemCount, lastVisiblePosition;
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // moreData runs synchronously and clears loadmore before returning, so the flag
                // only blocks a second call during the same one.
                if (!loadmore)
                {
                    // Fires when the last visible row is within five of the end: with 30 items and
                    // last visible position 25, 30 <= 30 loads the next page.
                    if ((itemCount)<=(lastVisiblePosition+5))
                    {
                        loadmore = true;
                        moreData(lastVisiableItemCount, lastVisiableItemCount+50,0);
                    }
                }
                // Scrolling back toward the top (dy < 0) hides the button and scrolling further
                // down (dy > 0) shows it; dy == 0 leaves it as it is.
                if(dy<0){
                    scrollUpImage.setVisibility(View.GONE);
                } else if(dy>0){
                    scrollUpImage.setVisibility(View.VISIBLE);
                }
            }
        });
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.smoothScrollToPosition(0);
                list.scrollToPosition(0);
            }
        });
        try {
            // The Firebase client library needs an Android context before references are built;
            // the loading methods set it again themselves before they create references.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
         return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The database listeners fill this view, so they go with it.
        listeners.removeAll();
    }
    /**
     * Chooses between a full load and a replay each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A fresh 500-slot record is made on each start, so indices handed out during an earlier
        // visit do not block this one.
        dublicated = new int[500];
        randomOffset=0;
        if(startFlag) {
            /*
             *Offline data showing
             */
            offlineDataShow();
        } else {
            // Static arrays and oldNumberSave still hold the last load, so the first page is
            // rebuilt from them; with offset 12 the replay adds 12 rows.
            messagesList=new ArrayList<>();
            moreData(0,30,1);
        }
    }

    /**
     * For showing Offline data of movies
     */
    private void offlineDataShow() {
        // The list is replaced first, so the rows built below are the only ones shown.
        messagesList=new ArrayList<>();
        List<justAddedMessages> JustAddedDataBackup = new ArrayList<>();
        try {
            SharedPreferences sharedPref = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // An absent key leaves the backup empty, which sends the method to the online branch
            // below.
            String json = sharedPref.getString("AllListData", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if (json != null){
                try {
                    JustAddedDataBackup = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Gson can return null, for example for the JSON text null, so a null result is treated as
        // an empty cache.
        if(JustAddedDataBackup==null){
            JustAddedDataBackup=new ArrayList<>();
        }
        // Any cached entry counts, even if none of them is a short movie; then offset stays 0,
        // nothing is drawn and an empty list is shown.
        if(JustAddedDataBackup.size()>0){
            // Marks the data as present so the next onCreateView skips the shimmer placeholder.
            SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shortmovieFirstTimeLoadDataComplete",false );
            editor.apply();
            if (shimmer_layout !=null){
                try {
                    shimmer_layout.stopShimmerAnimation();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Copies only the entries whose Industry matches "short movie" ignoring case; the copy
            // sets the image-related and last flags to "false".
            List<justAddedMessages> messages = new ArrayList<>();
            for(int i=0;i<JustAddedDataBackup.size();i++){
                justAddedMessages item=JustAddedDataBackup.get(i);
                try {
                    // An entry with a null Industry throws here and is skipped alone.
                    if (item.getIndustry().equalsIgnoreCase("short movie")) {
                        messages.add(new justAddedMessages(item.getIndustry(),item.getActivity(),item.getImageUrlHorizontal(), "false",  item.getMovieName(),"false",item.getVideoUrl(), item.getVideoUrlSecond(),  item.getDownloadUrlFirst(), item.getDownloadUrlSecond(),  item.getDirectLinkFirst(), item.getDirectLinkSecond(),  item.getHtmlFile(), item.getIndustry(), item.getLatest(), item.getLatestCatergory(), item.getKey(), item.getPath(), item.getDriveImageUrlHorizontal(), "false"));
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Sized exactly to the matching entries, so every slot from 0 to offset-1 is filled by
            // the loop below.
            MoreCatergory=new String[messages.size()];
            Moreactivity=new String[messages.size()];
            MoreImageUrlHorizontal=new String[messages.size()];
            MoreDriveImageUrlHorizontal=new String[messages.size()];
            MoreMovieName=new String[messages.size()];
            MoreVideoUrl=new String[messages.size()];
            MoreShareUrl=new String[messages.size()];
            offset=0;
            for (int i=0;i<messages.size();i++){
                justAddedMessages item=messages.get(i);
                MoreCatergory[offset]=item.getIndustry();
                Moreactivity[offset]=item.getActivity();
                MoreImageUrlHorizontal[offset]=item.getImageUrlHorizontal();
                MoreDriveImageUrlHorizontal[offset]=item.getDriveImageUrlHorizontal();
                MoreMovieName[offset]=item.getMovieName();
                MoreVideoUrl[offset]=item.getVideoUrl();
                MoreShareUrl[offset]=item.getHtmlFile();
                offset++;
            }
            try {
                // limit is min(offset, 30): with 45 short movies it is 30, with 12 it is 12, with
                // none the loop does not run and getRandomNumber is never called with a zero
                // bound.
                int more=30;
                int limit=offset;
                if(offset>more){
                    limit=more;
                }
                // The draws must start from an empty record, otherwise picks from an earlier load
                // would be refused and with a small offset no index might be left.
                dublicated = new int[500];
                randomOffset=0;
                int num;
                for(int y=0;y<limit;y++){
                    num=getRandomNumber();
                    if (num!=-1) {
                        try {
                            // Saved so onStart can rebuild this same page later without drawing
                            // again.
                            oldNumberSave[y]=num;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        justAddedMessages message = new justAddedMessages(MoreCatergory[num], Moreactivity[num], MoreImageUrlHorizontal[num], "false", MoreMovieName[num],"false", MoreVideoUrl[num], MoreShareUrl[num], MoreDriveImageUrlHorizontal[num], "false");
                        messagesList.add(message);
                    } else {
                        y--;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            try {
                /*
                 *adapter
                 */
                adapter = new shortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList,21);
                // A new adapter is set because messagesList is a new list.
                list.setAdapter(adapter);
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
                // From now on onStart replays oldNumberSave instead of loading again.
                startFlag=false;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        else {
            /*
             * get data online
             */
            final Handler handler=new Handler();
            // The online load starts 2000 ms later on the thread that created the Handler, which
            // here is the one running onStart or the refresh callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    whichDatabaseUse();
                }
            },2000);
        }
    }

    /**
     * for get data online before checking database use or not
     */
    private void whichDatabaseUse(){
        // Every Firebase reference below needs the context set first.
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
            // The screen was left before the delayed load began.
            return;
        }
        // This node holds the server paths and the base addresses other loads use.
        Firebase reference = new Firebase("https://movies-project.example/path");
        reference.keepSynced(true);
        // A value listener fires again on every change at this node, so the whole load and list
        // rebuild runs again each time. A refresh replaces the listener added before.
        listeners.listen("path", reference, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing child makes getValue return null, so toString throws and the whole
                    // update is skipped: no path is saved and no load starts.
                    String path = dataSnapshot.child("webSeries").getValue().toString();
                    String movie = dataSnapshot.child("movie").getValue().toString();
                    String allPath = dataSnapshot.child("all").getValue().toString();
                    String recentPath = dataSnapshot.child("recent").getValue().toString();
                    String mixPath = dataSnapshot.child("mixData").getValue().toString();
                    String userDetail = dataSnapshot.child("userDetail").getValue().toString();
                    SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // The paths are saved before the load choice so getDataFromFirebaseBase can
                    // read "all" from preferences right away.
                    editor.putString("webSeriesPath", path);
                    editor.putString("all", allPath);
                    editor.putString("recent",recentPath);
                    editor.putString("movie",movie);
                    editor.putString("userDetail",userDetail);
                    editor.putString("mixData",mixPath);
                    editor.apply();
                    // True when the stored value is "false" or absent, which selects the Firebase
                    // load; any other value selects the HTTP load.
                    boolean databaseUseOrNot=sharedPref.getString("databaseUseOrNot","false").equalsIgnoreCase("false");
                    if (databaseUseOrNot) {
                        getDataFromFirebaseBase();
                    } else {
                        getAllDataFromDatabase();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * for get data from firebase database
     */
    private void getDataFromFirebaseBase(){
        // The context must be set before the reference to allMovie is created below.
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // "false" serves as the marker for no saved path, the same default the preference read
        // uses.
        String allPath = "false";
        boolean get = false;
        try {
            allPath = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("all", "false");
            // With no saved path, GetWebSeriesPath fetches and stores the paths and then calls
            // back into this method or the HTTP load.
            if (allPath.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                get = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            get = true;
        }
        // Both checks are needed: get is also set on a caught exception, when allPath may still be
        // the "false" marker.
        if(get && !allPath.equalsIgnoreCase("false")){
            // The node read is the saved base path with "allMovie" appended.
            Firebase reference = new Firebase(allPath + "allMovie");
            reference.keepSynced(true);
            // Each change of the path node calls this again, so the listener added before goes.
            listeners.listen("movies", reference, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getChildrenCount returns a long; the cast assumes the catalogue fits in an
                    // int.
                    int totalCount = (int) dataSnapshot.getChildrenCount();
                    //MoreData Arrays initialized here
                    MoreCatergory=new String[totalCount];
                    Moreactivity=new String[totalCount];
                    MoreImageUrlHorizontal=new String[totalCount];
                    MoreDriveImageUrlHorizontal=new String[totalCount];
                    MoreMovieName=new String[totalCount];
                    MoreVideoUrl=new String[totalCount];
                    MoreShareUrl=new String[totalCount];
                    offset=0;
                    // Cleared here so the rows built below replace those of an earlier update of
                    // this listener.
                    messagesList=new ArrayList<>();
                    // Holds the name of every entry, short movie or not, in snapshot order.
                    String[] searchName = new String[totalCount];
                    int child=0;
                    List<justAddedMessages> DataBackup=new ArrayList<>();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            // The index is taken before the value is read, so a child whose
                            // movieName is missing still uses up a slot and leaves it null.
                            searchName[child++]=snapshot.child("movieName").getValue().toString();
                            // Every field is read with toString, so a child lacking any of them
                            // throws and is left out of the backup and the parallel arrays.
                            DataBackup.add(new justAddedMessages(snapshot.child("id").getValue().toString(),snapshot.child("catergory").getValue().toString(),snapshot.child("activity").getValue().toString(),snapshot.child("ImageUrlHorizontal").getValue().toString(),snapshot.child("ImageUrlVertical").getValue().toString(), snapshot.child("movieName").getValue().toString(),snapshot.child("rating").getValue().toString(),snapshot.child("videoUrl").getValue().toString(), snapshot.child("videoUrlSecond").getValue().toString(),  snapshot.child("downloadUrlOne").getValue().toString(), snapshot.child("downloadUrlSecond").getValue().toString(),  snapshot.child("directOne").getValue().toString(), snapshot.child("directSecond").getValue().toString(),  snapshot.child("htmlFile").getValue().toString(),  snapshot.child("Industry").getValue().toString(), snapshot.child("latest").getValue().toString(),  snapshot.child("latestCatergory").getValue().toString(),  snapshot.child("keyName").getValue().toString(), snapshot.child("pathName").getValue().toString(), snapshot.child("driveImageUrlHorizontal").getValue().toString(),  snapshot.child("driveImageUrlVertical").getValue().toString()));
                            // Only short movies reach the parallel arrays; the backup above keeps
                            // every entry so other categories can be filtered from the cache.
                            if(snapshot.child("Industry").getValue().toString().equalsIgnoreCase("short movie")) {
                                //MoreData Arrays stored here
                                MoreCatergory[offset]=snapshot.child("Industry").getValue().toString();
                                Moreactivity[offset]=snapshot.child("activity").getValue().toString();
                                MoreImageUrlHorizontal[offset]=snapshot.child("ImageUrlHorizontal").getValue().toString();
                                MoreDriveImageUrlHorizontal[offset]=snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                MoreMovieName[offset]=snapshot.child("movieName").getValue().toString();
                                MoreVideoUrl[offset]=snapshot.child("videoUrl").getValue().toString();
                                MoreShareUrl[offset]=snapshot.child("htmlFile").getValue().toString();
                                offset++;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    /*
                     *Shared Preference
                     */
                    try {
                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                        // The data is now loaded, so the next onCreateView skips the shimmer
                        // placeholder.
                        editor.putBoolean("shortmovieFirstTimeLoadDataComplete",false);
                        editor.apply();
                        if (shimmer_layout !=null){
                            try {
                                shimmer_layout.stopShimmerAnimation();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    try {
                        SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        Gson gson = new Gson();
                        // The full catalogue is cached under AllListData so offlineDataShow can
                        // rebuild the list on the next start without the network.
                        String json = gson.toJson(DataBackup);
                        String searchStore = gson.toJson(searchName);
                        editor.putString("AllListData", json);
                        editor.putString("searchNameList", searchStore);
                        editor.apply();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    try {
                        int more=30;
                        // Same first-page rule as the offline path: up to 30 random short movies,
                        // none repeated.
                        int limit=offset;
                        if(offset>more){
                            limit=more;
                        }
                        dublicated = new int[500];
                        randomOffset=0;
                        // Reset to the first page so the paging listener counts from 30 again.
                        lastVisiableItemCount=30;
                        int num;
                        for(int i=0;i<limit;i++){
                            num=getRandomNumber();
                            if (num!=-1) {
                                try {
                                    oldNumberSave[i]=num;
                                } catch(ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                                messagesList.add(new justAddedMessages(MoreCatergory[num],Moreactivity[num],MoreImageUrlHorizontal[num],"false", MoreMovieName[num], "false",MoreVideoUrl[num], MoreShareUrl[num], MoreDriveImageUrlHorizontal[num], "false"));
                            } else {
                                i--;
                            }
                        }
                        try {
                            /*
                             *adapter
                             */
                            adapter = new shortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList,21);
                            list.setAdapter(adapter);
                            rootLayout.setVisibility(View.VISIBLE);
                            refreshPage.setRefreshing(false);
                            // Both static flags are cleared once the list is built; the second one
                            // belongs to webDetailActivity.
                            shortMoviesActivity.startFlag=false;
                            webDetailActivity.MovieDataOnlineLoadFirstTime=false;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e){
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
     * get all Data From Database
     */
    private void getAllDataFromDatabase() {
        // Loads the catalogue over HTTP on a background thread and builds the list the same way
        // the Firebase load does.
        try {
            // A local AsyncTask class: doInBackground runs on a worker thread and onPostExecute
            // back on the main thread.
            class allDataRequest extends AsyncTask<String, Void, String> {
                /**
                 * The field initializers run when the task is built at the execute call, so a
                 * detached fragment throws there and the catch at the end of this method skips the
                 * load.
                 */
                private SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                /**
                 * With no saved urlPath the marker "false" remains and doInBackground returns
                 * null, so nothing is loaded.
                 */
                private String path = sharedPref.getString("urlPath","false");
                private JSONObject jsonObject;
                private JSONArray jsonArray;
                @SuppressWarnings("deprecation")
                @Override
                protected void onPreExecute() {
                }
                @SuppressWarnings("deprecation")
                @Override
                protected String doInBackground(String... params) {
                    // Only the "getAllMovieData" action is handled; any other value gives null.
                    if (params[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path+"PhpFile/allData.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(link);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                // The request body is written before the response is read, which
                                // is why output and input are both enabled.
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // A form-encoded body with the single field referNo set to
                                // "false".
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The response is decoded as ISO-8859-1.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                String result = "", line;
                                // Lines are joined without separators, which leaves a JSON body
                                // unchanged in meaning.
                                while ((line = bufferedReader.readLine()) != null) {
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                // The finally block still runs after this return and calls
                                // disconnect again.
                                return result;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch(IllegalArgumentException e){
                                e.printStackTrace();
                            } finally {
                                // On a failure this releases the connection and its streams.
                                if (httpURLConnection != null) httpURLConnection.disconnect();
                            }
                            // Reached after any caught failure, so onPostExecute gets null.
                            return null;
                        }
                    }
                    return null;
                }
                @SuppressWarnings("deprecation")
                @Override
                protected void onPostExecute(String result) {
                    // A null result means a failed or skipped request; the list and shimmer are
                    // then left as they were.
                    if(result!=null) {
                        List<justAddedMessages> DataBackup=new ArrayList<>();
                        try {
                            jsonObject = new JSONObject(result);
                            // A body without a movieList array throws JSONException, caught at the
                            // end, so nothing is stored or shown.
                            jsonArray = jsonObject.getJSONArray("movieList");
                            int totalCount = jsonArray.length();
                            //MoreData Arrays initialized here
                            MoreCatergory=new String[totalCount];
                            Moreactivity=new String[totalCount];
                            MoreImageUrlHorizontal=new String[totalCount];
                            MoreDriveImageUrlHorizontal=new String[totalCount];
                            MoreMovieName=new String[totalCount];
                            MoreVideoUrl=new String[totalCount];
                            MoreShareUrl=new String[totalCount];
                            offset=0;
                            messagesList=new ArrayList<>();
                            // Holds every entry's name, short movie or not.
                            String[] searchName = new String[totalCount];
                            for (int m = 0; m < jsonArray.length(); m++) {
                                JSONObject jo = jsonArray.getJSONObject(m);
                                try {
                                    // Indexed by array position, so names keep their place from
                                    // the response even if a later read in this entry fails.
                                    searchName[m]=jo.getString("movieName");
                                    // JSONObject.getString throws JSONException on a missing key,
                                    // which skips this entry alone.
                                    DataBackup.add(new justAddedMessages(jo.getString("id"), jo.getString("catergory"),jo.getString("activity"),jo.getString("ImageUrlHorizontal"),jo.getString("ImageUrlVertical"),jo.getString("movieName"),jo.getString("rating"),jo.getString("videoUrl"),jo.getString("videoUrlSecond"), jo.getString("downloadUrlOne"),jo.getString("downloadUrlSecond"),jo.getString("directOne"),jo.getString("directSecond"),jo.getString("htmlFile"),jo.getString("Industry"), jo.getString("latest"),jo.getString("latestCatergory"),jo.getString("keyName"), jo.getString("pathName"),jo.getString("driveImageUrlHorizontal"),jo.getString("driveImageUrlVertical")));
                                    // Only short movies reach the parallel arrays; the backup
                                    // keeps every entry.
                                    if(jo.getString("Industry").equalsIgnoreCase("short movie")) {
                                        //MoreData Arrays stored here
                                        MoreCatergory[offset]=jo.getString("Industry");
                                        Moreactivity[offset]=jo.getString("activity");
                                        MoreImageUrlHorizontal[offset]=jo.getString("ImageUrlHorizontal");
                                        MoreDriveImageUrlHorizontal[offset]=jo.getString("driveImageUrlHorizontal");
                                        MoreMovieName[offset]=jo.getString("movieName");
                                        MoreVideoUrl[offset]=jo.getString("videoUrl");
                                        MoreShareUrl[offset]=jo.getString("htmlFile");
                                        offset++;
                                    }
                                } catch (NullPointerException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // The data is now loaded, so the next onCreateView skips the
                                // shimmer placeholder.
                                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("shortmovieFirstTimeLoadDataComplete",false);
                                editor.apply();
                                if (shimmer_layout !=null){
                                    try {
                                        shimmer_layout.stopShimmerAnimation();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            try {
                                SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                Gson gson = new Gson();
                                // Cached under the same keys as the Firebase load, so
                                // offlineDataShow reads either source alike.
                                String json = gson.toJson(DataBackup);
                                String searchStore = gson.toJson(searchName);
                                editor.putString("AllListData", json);
                                editor.putString("searchNameList", searchStore);
                                editor.apply();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Same first-page rule as the other loads: up to 30 random short
                                // movies, none repeated.
                                int more=30;
                                int limit=offset;
                                if(offset>more){
                                    limit=more;
                                }
                                dublicated = new int[500];
                                randomOffset=0;
                                // Reset to the first page so the paging listener counts from 30
                                // again.
                                lastVisiableItemCount=30;
                                int num;
                                for(int b=0;b<limit;b++){
                                    num=getRandomNumber();
                                    if (num!=-1) {
                                        try {
                                            oldNumberSave[b]=num;
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }
                                        messagesList.add(new justAddedMessages(MoreCatergory[num],Moreactivity[num],MoreImageUrlHorizontal[num], "false",MoreMovieName[num], "false",MoreVideoUrl[num], MoreShareUrl[num], MoreDriveImageUrlHorizontal[num], "false"));
                                    } else {
                                        b--;
                                    }
                                }
                                try {
                                    /*
                                     * adapter
                                     */
                                    adapter = new shortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList,21);
                                    list.setAdapter(adapter);
                                    rootLayout.setVisibility(View.VISIBLE);
                                    refreshPage.setRefreshing(false);
                                    // Both static flags are cleared once the list is built, as in
                                    // the Firebase load.
                                    shortMoviesActivity.startFlag=false;
                                    webDetailActivity.MovieDataOnlineLoadFirstTime=false;
                                } catch (NullPointerException e){
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e){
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
            // The single argument selects the branch in doInBackground.
            new allDataRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * get path of movie details
     */
    private void GetWebSeriesPath(){
        // Unlike whichDatabaseUse, a missing context does not stop this method; it goes on to
        // create the reference.
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Same fixed node of server paths that whichDatabaseUse reads.
        Firebase reference = new Firebase("https://movies-project.example/path");
        reference.keepSynced(true);
        // Registered under the same "path" key as the listener in whichDatabaseUse.
        listeners.listen("path", reference, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A missing child throws on toString and the update is skipped, so nothing is
                    // stored and no load starts.
                    String path = dataSnapshot.child("webSeries").getValue().toString();
                    String movie = dataSnapshot.child("movie").getValue().toString();
                    String allPath = dataSnapshot.child("all").getValue().toString();
                    String recentPath = dataSnapshot.child("recent").getValue().toString();
                    String mixPath = dataSnapshot.child("mixData").getValue().toString();
                    String userDetail = dataSnapshot.child("userDetail").getValue().toString();
                    SharedPreferences sharedPref=Objects.requireNonNull(getActivity()).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("webSeriesPath", path);
                    editor.putString("all", allPath);
                    editor.putString("recent",recentPath);
                    editor.putString("movie",movie);
                    editor.putString("userDetail",userDetail);
                    editor.putString("mixData",mixPath);
                    editor.apply();
                    // True when the stored value is "false" or absent, which selects the Firebase
                    // load; any other value selects the HTTP load.
                    boolean databaseUseOrNot=sharedPref.getString("databaseUseOrNot","false").equalsIgnoreCase("false");
                    if (databaseUseOrNot) {
                        getDataFromFirebaseBase();
                    } else {
                        getAllDataFromDatabase();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * for scrolling loding more data
     */
    private void moreData(int start, int last, int checkFlag){
        // Cleared first, so the paging listener may call again as soon as this call returns.
        loadmore=false;
        try {
            // checkFlag 1 is the replay from onStart; 0 is a page added while scrolling.
            if (checkFlag==1) {
                // oldNumberSave holds 30 slots, but the last load drew only as many as it had
                // short movies (at most 30); the slots past those are left over. The replayed
                // picks are recorded as handed out, so paging does not add them again.
                for(int i=0;i<Math.min(offset,30);i++){
                    justAddedMessages message = new justAddedMessages(MoreCatergory[oldNumberSave[i]],Moreactivity[oldNumberSave[i]],MoreImageUrlHorizontal[oldNumberSave[i]],"false", MoreMovieName[oldNumberSave[i]], "false",MoreVideoUrl[oldNumberSave[i]], MoreShareUrl[oldNumberSave[i]],  MoreDriveImageUrlHorizontal[oldNumberSave[i]], "false");
                    messagesList.add(message);
                    dublicated[randomOffset++]=oldNumberSave[i];
                }
            } else {
                // Up to 30 indices not yet handed out, in ascending order, with -1 in the unused
                // slots.
                int[] arraySerial = getSerialWiseNumber();
                justAddedMessages model;
                for(int j=0;j<30;j++) {
                    // -1 marks an empty slot from getSerialWiseNumber.
                    if (arraySerial[j] != -1) {
                        model = new justAddedMessages(MoreCatergory[arraySerial[j]], Moreactivity[arraySerial[j]], MoreImageUrlHorizontal[arraySerial[j]], "false", MoreMovieName[arraySerial[j]], "false", MoreVideoUrl[arraySerial[j]], MoreShareUrl[arraySerial[j]], MoreDriveImageUrlHorizontal[arraySerial[j]], "false");
                        messagesList.add(model);
                    }
                }
            }
            // Notifies only for scrolling pages while the counter is below the catalogue: with
            // offset 100 pages notify at counts 30, 60 and 90, and at 120 nothing remains to add.
            if(lastVisiableItemCount<offset && checkFlag==0){
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The counter grows by 30 for every scrolling page, even one that added fewer rows.
            if (checkFlag==0) {
                lastVisiableItemCount += 30;
            } else {
                // The replay sets the counter to the passed end, 30 from onStart, and needs a new
                // adapter because messagesList was replaced in onStart.
                lastVisiableItemCount=last;
                try {
                    adapter = new shortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList,21);
                    list.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            messagesList=new ArrayList<>();
        }
    }

    /**
     * Picks a random index in 0..offset-1 that has not been handed out since dublicated was last
     * reset, and records it in dublicated. offset must be above zero, since Random.nextInt throws
     * on a zero bound. A repeat is undone (randomOffset--) and the method calls itself again, so
     * each call adds exactly one new entry. dublicated starts with 500 slots, and
     * getSerialWiseNumber grows it when more indices are recorded.
     */
    private int getRandomNumber(){
        // Callers draw at most offset times after resetting dublicated, so a free index always
        // remains and the recursion below ends.
        Random r = new Random();
        //nextInt excludes the top value, so every stored index from 0 to offset-1 can come up
        int randomNumber = r.nextInt(offset);
        int exitLoop=0;
        // The pick is recorded before the check; a repeat is taken back out below.
        dublicated[randomOffset++]=randomNumber;
        if(randomOffset>0) {
            // Compares against every earlier entry but not the slot just written: with dublicated
            // [2], randomOffset 1 and a draw of 2, the new slot is 1 and slot 0 matches, so
            // randomOffset falls back to 1 and another draw follows.
            for(int i=0;i<randomOffset-1;i++) {
                if (dublicated[i] == randomNumber) {
                    exitLoop=1;
                    break;
                }
            }
            if (exitLoop==1){
                randomOffset--;
                return getRandomNumber();
            } else {
                return randomNumber;
            }
        } else {
            return randomNumber;
        }
    }

    /* Offset wise number*/
    private int[] getSerialWiseNumber(){
        // 100 slots filled with -1, of which at most 30 are used; moreData reads only the first
        // 30.
        int arr[]=new int[100];
        Arrays.fill(arr,-1);
        int l=0,candidate;
        boolean find=false;
        // Scans indices 0 to offset-1 in order, so the page comes out ascending: with offset 40
        // and 30 random picks already made, it returns the 10 left over.
        for(int i=0;i<offset;i++){
            candidate=i;
            // Only the first randomOffset slots of dublicated are in use, so only those are
            // searched.
            for(int y=0;y<randomOffset;y++) {
                if (dublicated[y] == candidate) {
                    find=true;
                    break;
                }
            }
            if(!find) {
                arr[l++] = candidate;
            }
            // Stops after 30 indices, the size of one page.
            if(l>=30){
                break;
            }
            // find is only ever set to true inside the search, so it must be cleared before the
            // next candidate.
            find=false;
        }
        // Adding the returned indices to dublicated keeps the next call from returning them again.
        // It grows when more indices are handed out than it has slots.
        if(randomOffset+l>dublicated.length) dublicated=Arrays.copyOf(dublicated,randomOffset+l);
        for(int i=0;i<l;i++) {
            dublicated[randomOffset++]=arr[i];
        }
        // Slots past l still hold -1, which moreData skips.
        return arr;
    }
}
