/*
 * Runs a search screen over a movie and web-series catalogue cached in shared preferences under
 * "AllValues", with autocomplete suggestions, voice input and a saved search history that is
 * trimmed to five entries and shown as chips. Loading is a loop. readDataFromDatabase rebuilds
 * suggestions from the cache, and when the cache is incomplete or a first online load is still
 * pending it calls whichDatabaseUse. That method reads the data paths from a Firebase root node
 * and picks Firebase nodes or an HTTP server by the "databaseUseOrNot" preference. Each source
 * caches the full list, then the web-series list, then calls readDataFromDatabase again. Picking a
 * suggestion runs SearchItem, which needs searchList and productList index-aligned.
 */
package galvezo.alodtechde.ezone.movies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.ExpandableListAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;
import galvezo.alodtechde.ezone.networkError;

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
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the view listeners set up in onCreate, the Firebase value
 * callbacks and the AsyncTask callbacks, so each reload replaces fields such as productList,
 * arrayList, searchList and adapter that the others then read.
 */
public class searchActivity extends AppCompatActivity {
    private LinearLayout searchLayout;
    /**
     * recyclerView shows the catalogue or the results of one search. searchRecylerList shows the
     * history chips in a wrapping flexbox limited to three rows.
     */
    private RecyclerView recyclerView,searchRecylerList;
    /**
     * Suggestion names from the last successful readDataFromDatabase, sized to the full entry
     * list. Index i matches productList index i, and slots after the last stored name stay null.
     * It stays null until a cache read finds both lists.
     */
    private String []searchList;
    private networkError internetCheck=new networkError();
    private AppCompatAutoCompleteTextView searchText;
    private ShimmerLayout shimmer_layout;
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Lets the app-bar listener skip showing the scroll-up button once, right after the button
     * itself was tapped. The listener sets it back to true on the next fully collapsed offset.
     */
    private boolean scrollImageView = true;
    private RelativeLayout scrollUpImage;
    /**
     * Suggestion items handed to CustomerAdapter, one for each name stored in searchList and in
     * the same order.
     */
    private ArrayList<searchList> arrayList=null;
    private RelativeLayout macButton,CrossButton;
    /**
     * Request code sent with the speech intent and matched in onActivityResult, so other results
     * are ignored.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * productList holds catalogue entries aligned with searchList. MessageList holds the search
     * history, which is saved as JSON under "searchHistory".
     */
    private List<justAddedMessages> productList,MessageList;
    /**
     * Only the timer from the most recent refresh is held here, and that is the only one onDestroy
     * cancels.
     */
    private CountDownTimer loadDataTimer;
    private ProgressBar loadingBar;
    /**
     * Pull-to-refresh reloads from the network only while this is true. Otherwise the spinner is
     * turned off at once.
     */
    private boolean scrollToDataLoadOrNot = true;
    private TextView commentText;
    /**
     * The listeners this screen has added, by the node they listen at and whether their reload
     * shows the history reversed (the two reloads differ). onDestroy removes them.
     */
    private final DatabaseListeners listeners = new DatabaseListeners();

    /**
     * Wires every view listener before the final readDataFromDatabase(true), so the text watcher,
     * the item-click handler and the result list are in place when cached data is applied.
     * scrollUpImage is looked up after the app-bar listener is registered. That listener reads the
     * field only when it fires, not when it is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchLayout=findViewById(R.id.searchLayout1);
        RelativeLayout clearAllText=findViewById(R.id.clear_text);
        AppBarLayout appBarLayout=findViewById(R.id.appBarLayout);
        refreshLayout=findViewById(R.id.refreshList);
        macButton=findViewById(R.id.mac);
        CrossButton=findViewById(R.id.crossButton);
        RelativeLayout MainLayout=findViewById(R.id.betweenLayout);
        commentText=findViewById(R.id.recontNotFoundText);
        commentText.setVisibility(View.GONE);
        loadingBar=findViewById(R.id.loadingBar);
        loadingBar.setVisibility(View.VISIBLE);
        searchText=findViewById(R.id.enterTxt);
        RelativeLayout backButton=findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView=findViewById(R.id.searchRecylerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        searchRecylerList=findViewById(R.id.searchRecylerList);
        searchRecylerList.setHasFixedSize(true);
        searchRecylerList.setNestedScrollingEnabled(true);
        // Chips flow left to right, wrap onto new rows, and at most three rows are laid out.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this,FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setMaxLine(3);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchRecylerList.setLayoutManager(flexboxLayoutManager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner goes off at whichever comes first: the ten-second timer ending,
                // onStop, or the else branch below. The timer ticks every second but acts only
                // when it finishes.
                refreshLayout.setRefreshing(true);
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                // A refresh asks for the reversed history, like the first load at the end of
                // onCreate.
                if (scrollToDataLoadOrNot)
                    whichDatabaseUse(true);
                else{
                    refreshLayout.setRefreshing(false);
                }
            }

        });

        refreshLayout.setColorScheme(R.color.holo_light_primary);

        // Touches on the middle layout, the result list and the text field all hide the keyboard
        // and return false, so each touch still reaches the view's own handling, such as
        // scrolling.
        MainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(searchActivity.this);
                return false;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(searchActivity.this);
                return false;
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from zero down to minus the total scroll range, which it
                // reaches when the bar is fully collapsed. For example, with a range of 168 px an
                // offset of -168 gives 168-168=0 and shows the button, while any smaller collapse
                // hides it.
                if(Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange()==0){
                    if(scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }
                    scrollImageView =true;
                }else {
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
        clearAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history panel hides at once, before the stored list is cleared below.
                searchLayout.setVisibility(View.GONE);
                SharedPreferences prefs= getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                Gson gson = new Gson();
                try{
                    Toast.makeText(searchActivity.this,"Clear All Search History",Toast.LENGTH_LONG).show();
                    // Gson writes null as the text "null". searchHistoryList later parses that
                    // back to null and replaces it with an empty list, so no history shows.
                    // MessageList is emptied here too, so addSearchHistory starts from nothing.
                    editor.putString("searchHistory", gson.toJson(null));
                    editor.apply();
                    MessageList=new ArrayList<justAddedMessages>();
                }catch (ClassCastException e){
                    e.printStackTrace();
                }
            }
        });
        macButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The microphone opens the system speech recogniser. Its text arrives later in
                // onActivityResult.
                promptSpeechInput();
            }
        });
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideSoftKeyboard(searchActivity.this);
                return false;
            }
        });
        CrossButton.setVisibility(View.GONE);
        CrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which sees an empty field and reloads the
                // catalogue and history with the stored order.
                searchText.setText("");
                macButton.setVisibility(View.VISIBLE);
                CrossButton.setVisibility(View.GONE);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count){
                // Every edit first installs an empty result list, which drops the results of the
                // previous search. Suggestions come from the CustomerAdapter set on the field, not
                // from this list.
                List<justAddedMessages> productList = new ArrayList<>();
                try{
                    adapter=new MoreListAdapter(searchActivity.this,productList,22);
                    recyclerView.setAdapter(adapter);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                // An empty field swaps the cross for the microphone, hides the not-found text and
                // calls readDataFromDatabase(false), which shows the history in its stored order
                // instead of reversing it.
                if(searchText.getText().toString().toLowerCase().isEmpty()){
                    macButton.setVisibility(View.VISIBLE);
                    CrossButton.setVisibility(View.GONE);
                    commentText.setVisibility(View.GONE);
                    readDataFromDatabase(false);
                }else {
                    macButton.setVisibility(View.GONE);
                    CrossButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchText.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
        MessageList=new ArrayList<justAddedMessages>();
        // Consumes the keyboard's search action, so pressing it does nothing more here. Any other
        // action returns false and keeps its default behaviour.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent event) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When this fires the field already holds the picked suggestion. The text is
                // lowercased before SearchItem. Matching ignores case, so lowercasing only affects
                // the form saved in the history, while the field shows the toCamelCase form.
                searchLayout.setVisibility(View.GONE);
                String stringValue="";
                try{
                    stringValue = searchText.getText().toString().toLowerCase();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                SearchItem(stringValue,searchActivity.this,true);
            }
        });
        scrollUpImage=findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Cleared before the app bar expands, so an offset callback that still reports the
               // collapsed state does not show the button again right away.
               scrollImageView =false;
                scrollUpImage.setVisibility(View.GONE);
                // scrollToPosition stops the smooth scroll just started and jumps straight to the
                // first item. The app bar then expands with animation.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                appBarLayout.setExpanded(true,true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, once index 8 (the ninth item) is the last visible one the button
                // appears, and at index 7 or lower it hides. This listener and the app-bar
                // listener both set the same button, and the one that runs last wins.
                if(layoutManager.findLastVisibleItemPosition()>7){
                    scrollUpImage.setVisibility(View.VISIBLE);
                }else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        shimmer_layout = findViewById(R.id.shimmer_layout);
        // The flag defaults to true and is written false once both catalogue lists are cached.
        // This shows the shimmer placeholder only until the first complete load.
        SharedPreferences pref = Objects.requireNonNull(getSharedPreferences("AllValues", Context.MODE_PRIVATE));
        boolean firstTimeLoadDataComplete=pref.getBoolean("searchlayoutFirstTimeLoadDataComplete",true);

        if(firstTimeLoadDataComplete) {
            loadingBar.setVisibility(View.GONE);
            shimmer_layout.startShimmerAnimation();
            ArrayList<String> mlist = new ArrayList<>();
            // An empty list leaves the placeholder adapter blank while the shimmer runs.
            // readDataFromDatabase replaces the adapter once the lists are ready.
            adapter = new ExpandableListAdapter(mlist, searchActivity.this,1);
            recyclerView.setAdapter(adapter);
        }

        // A 50-high banner is added to its container and loaded each time the screen is created.
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The first load reverses the history. Later reloads from the text watcher pass false.
        readDataFromDatabase(true);
    }
    /**
     * Appends searchString unless an entry already equals it ignoring case, then redraws and saves
     * the chips even for a duplicate. For example, with "batman" stored, "Batman" is not added
     * again, but a redraw with showReverseList true still flips the order. Nothing happens while
     * MessageList is null.
     */
    private void addSearchHistory(String searchString, boolean showReverseList){
        if(MessageList!=null){
            boolean textNot=true;
            for(int i=0;i<MessageList.size();i++){
                if(MessageList.get(i).getSearchText().equalsIgnoreCase(searchString)){
                    textNot=false;
                    break;
                }
            }
            if(textNot){
                MessageList.add(new justAddedMessages(searchString));
            }
            SearchListAddAdapter(showReverseList);
        }
    }
    /**
     * A missing "searchHistory" key keeps the current MessageList. A parse failure is printed and
     * also keeps it. A stored "null" becomes an empty list below. A non-empty history shows the
     * panel and is redrawn through SearchListAddAdapter, which also writes it back.
     */
    private void searchHistoryList(boolean showReversList) {
        try {
            SharedPreferences prefs = this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("searchHistory", null);
            Type type = new TypeToken<List<justAddedMessages>>(){}.getType();
            if (json != null) {
                try {
                    MessageList = gson.fromJson(json, type);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (NoSuchMethodError e){
            e.printStackTrace();
        }
        if(MessageList==null){
            MessageList=new ArrayList<justAddedMessages>();
        }
        if(MessageList.size()>0){
            searchLayout.setVisibility(View.VISIBLE);
            SearchListAddAdapter(showReversList);
        }else{
            searchLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Trims MessageList to its first five entries by removing index 5 until the size is five or
     * less. i is never changed and only serves as that bound. For example, seven entries lose the
     * sixth, then the former seventh, which has moved up to index 5.
     */
    private void DeleteSearchText(){
        int i=5;
        while (i<MessageList.size()){
            MessageList.remove(5);
        }
    }
    //----List Search Adapter
    private void SearchListAddAdapter(boolean showReveseList){
        // With showReveseList true the history is reversed and the reversed copy replaces
        // MessageList, so that order is also what gets saved. Otherwise product is MessageList
        // itself. Either way DeleteSearchText trims that same list. For example, [a,b,c,d,e,f]
        // reversed is [f,e,d,c,b,a] and is trimmed to [f,e,d,c,b].
        List<justAddedMessages> product,labels;
        product = new ArrayList<>();
        if(showReveseList){
            for(int i=MessageList.size()-1;i>=0;--i){
                product.add(MessageList.get(i));
            }
            MessageList=product;
        }else {
            product=MessageList;
        }
        // Below four entries no trimming is attempted. Four or five entries pass through
        // DeleteSearchText unchanged, since it removes only what lies past index 4.
        if(product.size()>=4){
            DeleteSearchText();
        }
        // searchTexts holds the full search texts and labels the display labels, built index by
        // index. The adapter relies on both lists having the same order and length.
        List<justAddedMessages> searchTexts=MessageList;
        labels = new ArrayList<>();
        for(int i=0;i<searchTexts.size();i++){
            String label = toCamelCase(searchTexts.get(i).getSearchText());
            // Labels longer than 15 characters are cut to their first 15 plus "...". For example,
            // a 22-character title becomes 18 characters on screen. The full text in searchTexts is
            // unchanged.
            if(label.length()>15){
                String shortLabel="";
                for(int k=0;k<15;k++){
                    shortLabel += label.charAt(k);
                }
                shortLabel +="...";
                label=shortLabel;
            }
            labels.add(new justAddedMessages(label));
        }
        // The adapter gets the trimmed history, its labels, the chip list, the panel and the text
        // field. The list it shows is the same one saved below.
        adapter=new SearchHistoryAdapter(this,searchTexts,labels,searchRecylerList,searchLayout,searchText);
        searchRecylerList.setAdapter(adapter);
        SharedPreferences prefs= getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        try{
            // The history is written back after every redraw, so the stored order and length match
            // what is on screen.
            editor.putString("searchHistory", gson.toJson(searchTexts));
            editor.apply();
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }
    //ItemSearchListener
    private void SearchItem(String stringValue, Activity activity, boolean showReverseList) {
        // Hides the keyboard and puts the title-cased text in the field first. That setText fires
        // the text watcher, which installs an empty result list, so the results must be set after
        // it or they would be wiped.
        hideSoftKeyboard(activity);
        searchText.setText(toCamelCase(stringValue));
        List<justAddedMessages> results= new ArrayList<>();
        // Needs searchList filled by readDataFromDatabase. The loop stops at the first name equal
        // to stringValue ignoring case, and null slots never match. Only a match adds the text to
        // the history.
        for(int i=0;i< searchList.length;i++){
            if(stringValue.equalsIgnoreCase(searchList[i])){
                // productList.get(i) yields the right entry only because productList holds the
                // same entries in the same order as the names in searchList.
                justAddedMessages m = productList.get(i);
                try{
                    // Builds a copy of the entry that uses the name from searchList, so results
                    // holds at most one item.
                    justAddedMessages bean = new justAddedMessages(m.getCatergory(),m.getActivity(),
                            m.getImageUrlHorizontal(), m.getImageUrlVertical(),
                            searchList[i], m.getRating(), m.getVideoUrl(),
                            m.getVideoUrlSecond(), m.getDownloadUrlFirst(),
                            m.getDownloadUrlSecond(),m.getDirectLinkFirst(), m.getDirectLinkSecond(),
                            m.getHtmlFile(),m.getIndustry(),m.getLatest(),m.getLatestCatergory(),
                            m.getKey(),m.getPath(),m.getDriveImageUrlHorizontal(),m.getDriveImageUrlVertical()
                    );
                    results.add(bean);
                    addSearchHistory(stringValue,showReverseList);
                    break;
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        }
        try{
            // Shows the single match, or an empty list when nothing matched.
            adapter=new MoreListAdapter(activity,results,22);;
            recyclerView.setAdapter(adapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Capitalises the first letter of each space-separated word and lowercases the rest, and null
     * stays null. A space is added after a word while the result is still shorter than the input.
     * For example, "the DARK knight" (15 characters) builds "The " (4), then "The Dark " (9), then
     * "The Dark Knight" (15); that equals the input length, so no space trails.
     */
    private String toCamelCase(String s) {
        if(s == null) {
            return null;
        }

        final StringBuilder result = new StringBuilder(s.length());
        String[] words = s.split(" ");
        for(int i = 0; i < words.length; i++) {
            if(!words[i].isEmpty()) {
                result.append(Character.toUpperCase(words[i].charAt(0)));
                result.append(words[i].substring(1).toLowerCase());
            }
            if(result.length() != s.length()) {
                result.append(" ");
            }
        }
        return result.toString();
    }
    /**
     * Asks the system speech recogniser for free-form text in the device's default language tag. A
     * device without a recogniser throws ActivityNotFoundException, and a toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported),Toast.LENGTH_SHORT).show();
        }
    }
    //--------Speech input result-----
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a successful result that carries data is used. The first match goes into
                // the field, which fires the text watcher and swaps the microphone for the cross
                // but does not run a search.
                if (resultCode == RESULT_OK && null != data) {
                    List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if(result!=null){
                        String text=result.get(0);
                        searchText.setText(text);
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with internetCheck.ondestory in onStop, so each start and stop of the screen
        // calls the two once each.
        internetCheck.checkInternet(this);
    }
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            // A refresh spinner still running when the screen stops is turned off. If that throws
            // IllegalArgumentException, the catch still calls super.onStop.
            if (refreshLayout != null) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer from the latest refresh is held, so it is the only one cancelled.
        // removeAll then drops every Firebase listener that was added through listen.
        if (loadDataTimer != null)
            loadDataTimer.cancel();
        listeners.removeAll();
    }
    /** Listens at ref, in place of this screen's earlier listener there for the same reload. */
    private void listen(Firebase ref, boolean showTheReverseList, ValueEventListener listener) {
        // A destroyed screen adds none, as nothing would remove it.
        if (isDestroyed())
            return;
        // The key is a two-element list of the reference and the reload flag, so one node can hold
        // one listener for a reversed reload and one for a stored-order reload.
        listeners.listen(Arrays.asList(ref, showTheReverseList), ref, listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void hideSoftKeyboard(Activity activity) {
       try {
           // With no focused view, requireNonNull throws NullPointerException, which the catch
           // absorbs, so the call then does nothing. Below KITKAT nothing is hidden.
           InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
           if (inputMethodManager != null) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                   inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
               }
           }
       }catch (NullPointerException e){
           e.printStackTrace();
       }
    }


    /**
     * Refreshes the history first, then rebuilds suggestions from the cached catalogue. arrayList
     * and productList are reset here, so a call that finds no cache leaves them empty until a
     * later call succeeds.
     */
    private void readDataFromDatabase(boolean showTheReverseList) {
        searchHistoryList(showTheReverseList);

        arrayList = new ArrayList<>();
        productList = new ArrayList<>();
        // The MessageList field holds search history, while these hold catalogue entries.
        List<justAddedMessages> entries=new ArrayList<>();
        List<justAddedMessages> webSeriesEntries=new ArrayList<>();

        //--------------all---------------
        try {
            // Reads the full catalogue that either source caches under "AllListData". A missing
            // key keeps the empty list, and unreadable JSON is printed and skipped.
            SharedPreferences prefs = this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("AllListData", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                entries = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        //-------------webSeries------------
        try {
            // Reads the web-series list cached under "webSeriesList" the same way.
            SharedPreferences prefs = this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("webSeriesList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                webSeriesEntries = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Gson returns null for the stored text "null", so both lists are made non-null before the
        // size check.
        if (entries == null) {
            entries = new ArrayList<>();
        }
        if (webSeriesEntries == null) {
            webSeriesEntries = new ArrayList<>();
        }
        // Both lists must be non-empty to rebuild. Otherwise nothing on screen changes and a
        // network load is retried after two seconds.
        if(entries.size()>0 && webSeriesEntries.size()>0){
            SharedPreferences prefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Marks the first complete load as done, so a later onCreate skips the shimmer
            // placeholder.
            editor.putBoolean("searchlayoutFirstTimeLoadDataComplete", false);
            editor.apply();
            if(shimmer_layout!=null) {
                try {
                    shimmer_layout.stopShimmerAnimation();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            // true when no entry has its activity set to "FALSE"
            boolean onlyTrue=true;
            // For example, a single entry whose activity is "false" in any letter case stops the
            // loop and keeps the web-series list out of the merge below.
            for(int k=0;k<entries.size();k++){
                if(entries.get(k).getActivity().equalsIgnoreCase("FALSE")){
                    onlyTrue=false;
                    break;
                }
            }
            // When some entry is marked "FALSE", only the cached full list is used. Otherwise the
            // web-series list is appended first, and searchList is sized for both.
            if(!onlyTrue) {
                searchList=new String[entries.size()];
                // For example, entries A (Industry "movie"), B (Industry "webSeries", videoUrl
                // "FALSE") and C (Industry "webSeries", any other videoUrl) give searchList [A, B,
                // null], productList [A, B] and arrayList [A, B]. C stays only in entries.
                int p = 0, q=0;
                // p walks every index of entries. q counts only the names actually stored,
                // so searchList can end with unused null slots after q.
                while (p < entries.size()) {
                    justAddedMessages bean = entries.get(p);
                    // Entries go into productList by the same rule as their names into
                    // searchList, so SearchItem finds each name's item at the name's index.
                    if(!bean.getIndustry().equals("webSeries") || bean.getVideoUrl().equals("FALSE")) {
                        productList.add(entries.get(p));
                    }
                    // Non-web-series titles are always offered as suggestions. Web-series titles
                    // are offered only when their videoUrl is exactly "FALSE".
                    if(!bean.getIndustry().equals("webSeries")) {
                        searchList[q]=bean.getMovieName();
                        arrayList.add(new searchList(bean.getMovieName()));
                        ++q;
                    }else{
                        if(bean.getIndustry().equals("webSeries")){
                            if(bean.getVideoUrl().equals("FALSE")){
                                searchList[q]=bean.getMovieName();
                                arrayList.add(new searchList(bean.getMovieName()));
                                ++q;
                            }
                        }
                    }
                    ++p;
                }
            }else{
                // addAll changes entries itself, so the result list set below also shows the
                // web-series entries.
                entries.addAll(webSeriesEntries);
                searchList=new String[entries.size()];
                int p = 0, q=0;
                while (p < entries.size()) {
                    justAddedMessages bean = entries.get(p);
                    if(!bean.getIndustry().equals("webSeries") || bean.getVideoUrl().equals("FALSE")) {
                        productList.add(entries.get(p));
                    }
                    if(!bean.getIndustry().equals("webSeries")) {
                        searchList[q]=bean.getMovieName();
                        arrayList.add(new searchList(bean.getMovieName()));
                        ++q;
                    }else{
                        if(bean.getIndustry().equals("webSeries")){
                            if(bean.getVideoUrl().equals("FALSE")){
                                searchList[q]=bean.getMovieName();
                                arrayList.add(new searchList(bean.getMovieName()));
                                ++q;
                            }
                        }
                    }
                    ++p;
                }
            }
            // Suggestions appear after a single typed character.
            searchText.setThreshold(1);
            try{
                CustomerAdapter customerAdapter = new CustomerAdapter(this, arrayList, commentText);
                searchText.setAdapter(customerAdapter);
                // The result list shows every entry in entries, including web-series entries whose
                // names were not offered as suggestions.
                adapter=new MoreListAdapter(this,entries,22);;
                recyclerView.setAdapter(adapter);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            // The loading bar hides only when the lists were built. With an incomplete cache it
            // stays until a later call succeeds.
            loadingBar.setVisibility(View.GONE);
        }else {
            // new Handler() binds to this thread's looper, so the retry runs on the main thread
            // two seconds later. listen replaces the earlier listener for the same reload, so
            // repeated retries do not stack listeners on the root node.
            new Handler().postDelayed(new Runnable
                    () {
                @Override
                public void run()  {
                    whichDatabaseUse(showTheReverseList);
                }
            },2000);
        }
        // These static flags on webDetailActivity are cleared only after a successful cache write.
        // Until then every call also starts a network load, even when the cache alone was enough
        // to rebuild.
        if(webDetailActivity.MovieDataOnlineLoadFirstTime){
            whichDatabaseUse(showTheReverseList);
        }else if(webDetailActivity.webSeriesDataOnlineLoadFirsTime){
            whichDatabaseUse(showTheReverseList);
        }
    }

    /**
     * Reads the root node that names the data paths, stores them in preferences and dispatches to
     * the Firebase or HTTP loader. keepSynced has the client keep this node cached locally.
     */
    private void whichDatabaseUse(boolean showTheReverseList){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        Firebase reference = new Firebase("https://movie-db.example/path");
        reference.keepSynced(true);
        // A value listener fires again on every change at this node, so each remote update reruns
        // the whole load chain. Each node keeps one listener per kind of reload.
        listen(reference, showTheReverseList, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // If any of the six children is missing, getValue() returns null and toString
                    // throws. The catch then skips the whole update, so no path is stored and no
                    // loader runs.
                    String getWebSeries = dataSnapshot.child("webSeries").getValue().toString();
                    String getMovie = dataSnapshot.child("movie").getValue().toString();
                    String getAllData = dataSnapshot.child("all").getValue().toString();
                    String getRecent = dataSnapshot.child("recent").getValue().toString();
                    String getMixData = dataSnapshot.child("mixData").getValue().toString();
                    String userDetailPath = dataSnapshot.child("userDetail").getValue().toString();

                    SharedPreferences prefs = getSharedPreferences("AllValues", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("webSeriesPath", getWebSeries);
                    editor.putString("all", getAllData);
                    editor.putString("recent", getRecent);
                    editor.putString("movie", getMovie);
                    editor.putString("mixData", getMixData);
                    editor.putString("userDetail",userDetailPath);
                    editor.apply();

                    SharedPreferences sharedPreferencesData = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    // A missing "databaseUseOrNot" counts as "false" and picks the Firebase
                    // loaders. Any other value picks the HTTP loaders, which use the base under
                    // "urlPath".
                    String dataValueUseOrNot=sharedPreferencesData.getString("databaseUseOrNot","false");
                    if(dataValueUseOrNot.equalsIgnoreCase("false"))
                        getDataFromFirebaseBase(showTheReverseList);
                    else
                        getAllDataFromDatabase(showTheReverseList);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            // A cancelled read is ignored, so this call starts no loader.
            @Override
            public void onCancelled(FirebaseError databaseError) {
            }
        });
    }
    //---------------------------------FireBase database---------------------------------
    private void getDataFromFirebaseBase(boolean showTheReverseList) {
        // Reads the full catalogue from the stored "all" path. When that preference is missing or
        // "false", nothing is read and the load chain stops here.
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        SharedPreferences prefs = null;
        String getData="false";
        try {
            prefs = getSharedPreferences("AllValues", MODE_PRIVATE);
            getData=prefs.getString("all", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (!getData.equalsIgnoreCase("false")) {
            // "allMovie" is appended to the stored path with no separator added in between.
            Firebase mFirebaseDatabase = new Firebase(getData + "allMovie");
            mFirebaseDatabase.keepSynced(true);
            listen(mFirebaseDatabase, showTheReverseList, new ValueEventListener() {
                public void onDataChange(DataSnapshot dataSnapshot) {
                    arrayList = new ArrayList<>();
                    productList = new ArrayList<>();
                    // list has one slot per child, and p advances for every child. A child that
                    // fails to read keeps its slot, and the slot is null when its movieName is
                    // missing. entries holds only fully read children, so list can be longer than
                    // entries.
                    String[] list = new String[(int) dataSnapshot.getChildrenCount()];
                    int p=0;
                    List<justAddedMessages> entries=new ArrayList<>();
                    for (DataSnapshot movieProfile : dataSnapshot.getChildren()) {
                        try {
                            // All 21 fields must be present. One missing value throws
                            // NullPointerException, and that child is left out of entries.
                            list[p]=movieProfile.child("movieName").getValue().toString();
                            entries.add(new justAddedMessages(
                                    movieProfile.child("id").getValue().toString(),
                                    movieProfile.child("catergory").getValue().toString(),
                                    movieProfile.child("activity").getValue().toString(),
                                    movieProfile.child("ImageUrlHorizontal").getValue().toString(),
                                    movieProfile.child("ImageUrlVertical").getValue().toString(),
                                    movieProfile.child("movieName").getValue().toString(),
                                    movieProfile.child("rating").getValue().toString(),
                                    movieProfile.child("videoUrl").getValue().toString(),
                                    movieProfile.child("videoUrlSecond").getValue().toString(),
                                    movieProfile.child("downloadUrlOne").getValue().toString(),
                                    movieProfile.child("downloadUrlSecond").getValue().toString(),
                                    movieProfile.child("directOne").getValue().toString(),
                                    movieProfile.child("directSecond").getValue().toString(),
                                    movieProfile.child("htmlFile").getValue().toString(),
                                    movieProfile.child("Industry").getValue().toString(),
                                    movieProfile.child("latest").getValue().toString(),
                                    movieProfile.child("latestCatergory").getValue().toString(),
                                    movieProfile.child("keyName").getValue().toString(),
                                    movieProfile.child("pathName").getValue().toString(),
                                    movieProfile.child("driveImageUrlHorizontal").getValue().toString(),
                                    movieProfile.child("driveImageUrlVertical").getValue().toString()
                            ));
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                        }
                        ++p;
                    }
                    try {
                        SharedPreferences prefs=getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(entries);
                        String jsonName = gson.toJson(list);
                        // The full list and the names are cached and the first-load flags cleared
                        // before the web-series step starts. That step is chosen again by
                        // "databaseUseOrNot".
                        editor.putString("AllListData", json);
                        editor.putString("searchNameList",jsonName);
                        editor.putBoolean("searchlayoutFirstTimeLoadDataComplete", false);
                        editor.apply();
                        webDetailActivity.MovieDataOnlineLoadFirstTime=false;
                        SharedPreferences sharedPreferencesData = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                        String dataValueUseOrNot=sharedPreferencesData.getString("databaseUseOrNot","false");
                        if(dataValueUseOrNot.equalsIgnoreCase("false"))
                            WebSeriesListFromFirebaseDatabase(showTheReverseList);
                        else
                            WebSeriesListFromOwnDatabase(showTheReverseList);
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }catch (NoSuchMethodError e){
                        e.printStackTrace();
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onCancelled(FirebaseError databaseError) {
                }
            });
        }
    }
    /**
     * Reads web series from the stored "movie" path plus "webSeries". Only a reload with
     * showTheReverseList true does this. With false, or with no stored path, nothing is read and
     * readDataFromDatabase is not called again from here.
     */
    private void WebSeriesListFromFirebaseDatabase(boolean showTheReverseList) {
        SharedPreferences prefs=null;
        String moviePath="false";
        List<justAddedMessages> entries=new ArrayList<>();
        try {
            prefs = getSharedPreferences("AllValues", MODE_PRIVATE);
            moviePath=prefs.getString("movie", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (showTheReverseList) {
            if(!moviePath.equalsIgnoreCase("false")) {
                // The listener refills the same list each time it fires, so a later change at this
                // node replaces the entries collected before.
                List<justAddedMessages> webSeriesEntries=entries;
                Firebase reference;
                reference = new Firebase(moviePath + "webSeries");
                reference.keepSynced(true);
                listen(reference, showTheReverseList, new ValueEventListener() {
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        webSeriesEntries.clear();
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            try {
                                // Each child needs all 20 fields. One missing value leaves only
                                // that child out.
                                webSeriesEntries.add(new justAddedMessages(
                                        ds.child("catergory").getValue().toString(),
                                        ds.child("activity").getValue().toString(),
                                        ds.child("ImageUrlHorizontal").getValue().toString(),
                                        ds.child("ImageUrlVertical").getValue().toString(),
                                        ds.child("movieName").getValue().toString(),
                                        ds.child("rating").getValue().toString(),
                                        ds.child("videoUrl").getValue().toString(),
                                        ds.child("videoUrlSecond").getValue().toString(),
                                        ds.child("downloadUrlOne").getValue().toString(),
                                        ds.child("downloadUrlSecond").getValue().toString(),
                                        ds.child("directOne").getValue().toString(),
                                        ds.child("directSecond").getValue().toString(),
                                        ds.child("htmlFile").getValue().toString(),
                                        ds.child("Industry").getValue().toString(),
                                        ds.child("latest").getValue().toString(),
                                        ds.child("latestCatergory").getValue().toString(),
                                        ds.child("keyName").getValue().toString(),
                                        ds.child("pathName").getValue().toString(),
                                        ds.child("driveImageUrlHorizontal").getValue().toString(),
                                        ds.child("driveImageUrlVertical").getValue().toString()
                                ));
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                        try {
                            // An empty node writes nothing and ends the chain, so a web-series
                            // list cached earlier stays in use.
                            if(webSeriesEntries.size()>0) {
                                SharedPreferences prefs=getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                Gson gson = new Gson();
                                try {
                                    String json = gson.toJson(webSeriesEntries);
                                    editor.putString("webSeriesList", json);
                                    editor.apply();
                                    webDetailActivity.webSeriesDataOnlineLoadFirsTime=false;
                                }catch (ClassCastException e){
                                    e.printStackTrace();
                                }
                                // Closes the loop. The fresh cache is rebuilt into suggestions,
                                // and with the static flags now cleared, that call starts another
                                // network load only if the cache is still incomplete.
                                readDataFromDatabase(showTheReverseList);
                            }
                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }catch (NoSuchMethodError e){
                            e.printStackTrace();
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }catch (ClassCastException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError databaseError) {
                    }
                });
            }
        }
    }
    //---------------------------------Own database called---------------------------------
    private void getAllDataFromDatabase(boolean showTheReverseList) {
        // Fetches the full catalogue from the HTTP server whose base is stored under "urlPath",
        // using a local AsyncTask. doInBackground sends the request off the main thread, and
        // onPostExecute parses and caches the result on the main thread.
        try {
            class allDataRequest extends AsyncTask<String, Void, String> {
                private JSONArray jsonArray;
                private JSONObject jsonObject;
                /**
                 * The preference is read when the task object is created on the main thread, so
                 * doInBackground only reads the resulting string.
                 */
                private SharedPreferences sharedPref = Objects.requireNonNull(searchActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String path=sharedPref.getString("urlPath","false");
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... arg0) {
                    // The task acts only on the argument "getAllMovieData" and a stored path other
                    // than "false". In any other case it returns null and onPostExecute does
                    // nothing.
                    if (arg0[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            String link = path+"PhpFile/allData.php";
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
                                String  referNo="false";
                                // Sends a single form field, referNo=false, URL-encoded as UTF-8
                                // in the POST body.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode(referNo, "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                // The response is decoded as ISO-8859-1, and its lines are joined
                                // with no separator because readLine drops line ends. For example,
                                // "{" and "\"movieList\":[]}" on two lines become
                                // "{\"movieList\":[]}".
                                BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                String osStr = "";
                                String inputLine;
                                while ((inputLine = in.readLine()) != null) {
                                    osStr += inputLine;
                                }
                                in.close();
                                is.close();
                                conn.disconnect();
                                return osStr;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }catch (IllegalArgumentException e){
                                e.printStackTrace();
                            }finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            // The response must be an object with a "movieList" array. Anything
                            // else throws JSONException, which is printed and leaves the cache
                            // unchanged.
                            jsonArray = jsonObject.getJSONArray("movieList");
                            arrayList = new ArrayList<>();
                            productList = new ArrayList<>();
                            String[] list = new String[jsonArray.length()];
                            try {
                                List<justAddedMessages> entries=new ArrayList<>();
                                int j=0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        // getString throws JSONException for a missing key; it is
                                        // caught per item, so only that entry is left out.
                                        list[j]=jsonObject.getString("movieName");
                                        entries.add(new justAddedMessages(
                                                jsonObject.getString("id"),
                                                jsonObject.getString("catergory"),
                                                jsonObject.getString("activity"),
                                                jsonObject.getString("ImageUrlHorizontal"),
                                                jsonObject.getString("ImageUrlVertical"),
                                                jsonObject.getString("movieName"),
                                                jsonObject.getString("rating"),
                                                jsonObject.getString("videoUrl"),
                                                jsonObject.getString("videoUrlSecond"),
                                                jsonObject.getString("downloadUrlOne"),
                                                jsonObject.getString("downloadUrlSecond"),
                                                jsonObject.getString("directOne"),
                                                jsonObject.getString("directSecond"),
                                                jsonObject.getString("htmlFile"),
                                                jsonObject.getString("Industry"),
                                                jsonObject.getString("latest"),
                                                jsonObject.getString("latestCatergory"),
                                                jsonObject.getString("keyName"),
                                                jsonObject.getString("pathName"),
                                                jsonObject.getString("driveImageUrlHorizontal"),
                                                jsonObject.getString("driveImageUrlVertical")
                                        ));
                                    }catch (NullPointerException | JSONException e){
                                        e.printStackTrace();
                                    }catch (OutOfMemoryError e){
                                        e.printStackTrace();
                                    }
                                    // j advances for every element, so list keeps one slot per
                                    // element even when that element was left out of entries.
                                    ++j;
                                }
                                try {
                                    SharedPreferences prefs=getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(entries);
                                    String jsonName = gson.toJson(list);
                                    // Uses the same cache keys and flag updates as the Firebase
                                    // loader, so readDataFromDatabase reads both sources' data the
                                    // same way.
                                    editor.putString("AllListData", json);
                                    editor.putString("searchNameList",jsonName);
                                    editor.putBoolean("searchlayoutFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                    webDetailActivity.MovieDataOnlineLoadFirstTime=false;
                                    SharedPreferences sharedPreferencesData = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    String dataValueUseOrNot=sharedPreferencesData.getString("databaseUseOrNot","false");
                                    if(dataValueUseOrNot.equalsIgnoreCase("false"))
                                        WebSeriesListFromFirebaseDatabase(showTheReverseList);
                                    else
                                        WebSeriesListFromOwnDatabase(showTheReverseList);
                                }catch (OutOfMemoryError e){
                                    e.printStackTrace();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }catch (NoSuchMethodError e){
                                    e.printStackTrace();
                                }catch (JsonSyntaxException e){
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Starts the request. This method returns at once, and the chain continues in
            // onPostExecute.
            new allDataRequest().execute("getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * HTTP counterpart of WebSeriesListFromFirebaseDatabase, fetching web series from
     * "PhpFile/webSeries.php" under the stored base. Unlike the Firebase version it runs for both
     * values of showTheReverseList.
     */
    private void WebSeriesListFromOwnDatabase(boolean showTheReverseList) {
        try {
            class webSeriesRequest extends AsyncTask<String, Void, String> {
                private JSONArray jsonArray;
                private JSONObject jsonObject;
                private SharedPreferences sharedPref = Objects.requireNonNull(searchActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String path=sharedPref.getString("urlPath","false");
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... arg0) {
                    // Checks for the same "getAllMovieData" argument as the full-list task, which
                    // is what the execute call below passes.
                    if (arg0[0].equals("getAllMovieData")) {
                        if(!path.equalsIgnoreCase("false")) {
                            // A stored base that is missing or "false" makes doInBackground return
                            // null, so nothing is cached and the chain ends.
                            String link = path+"PhpFile/webSeries.php";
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
                                String  referNo="false";
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode(referNo, "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                String osStr = "";
                                String inputLine;
                                while ((inputLine = in.readLine()) != null) {
                                    osStr += inputLine;
                                }
                                in.close();
                                is.close();
                                conn.disconnect();
                                return osStr;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }catch (IllegalArgumentException e){
                                e.printStackTrace();
                            }finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            // The response must carry a "webSeriesList" array. An element that
                            // lacks one of the 20 keys is left out.
                            jsonArray = jsonObject.getJSONArray("webSeriesList");
                            List<justAddedMessages> webSeriesEntries=new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try{
                                        webSeriesEntries.add(new justAddedMessages(
                                                jsonObject.getString("catergory"),
                                                jsonObject.getString("activity"),
                                                jsonObject.getString("ImageUrlHorizontal"),
                                                jsonObject.getString("ImageUrlVertical"),
                                                jsonObject.getString("movieName"),
                                                jsonObject.getString("rating"),
                                                jsonObject.getString("videoUrl"),
                                                jsonObject.getString("videoUrlSecond"),
                                                jsonObject.getString("downloadUrlOne"),
                                                jsonObject.getString("downloadUrlSecond"),
                                                jsonObject.getString("directOne"),
                                                jsonObject.getString("directSecond"),
                                                jsonObject.getString("htmlFile"),
                                                jsonObject.getString("Industry"),
                                                jsonObject.getString("latest"),
                                                jsonObject.getString("latestCatergory"),
                                                jsonObject.getString("keyName"),
                                                jsonObject.getString("pathName"),
                                                jsonObject.getString("driveImageUrlHorizontal"),
                                                jsonObject.getString("driveImageUrlVertical")
                                        ));
                                    }catch (NullPointerException | JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // Only a non-empty list is cached and triggers
                                    // readDataFromDatabase. An empty array ends the chain with the
                                    // old cache in place.
                                    if(webSeriesEntries.size()>0) {
                                        SharedPreferences prefs=getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String json = gson.toJson(webSeriesEntries);
                                            editor.putString("webSeriesList", json);
                                            editor.apply();
                                            webDetailActivity.webSeriesDataOnlineLoadFirsTime=false;
                                        }catch (ClassCastException e){
                                            e.printStackTrace();
                                        }
                                        readDataFromDatabase(showTheReverseList);
                                    }
                                }catch (OutOfMemoryError e){
                                    e.printStackTrace();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }catch (NoSuchMethodError e){
                                    e.printStackTrace();
                                }catch (JsonSyntaxException e){
                                    e.printStackTrace();
                                }catch (ClassCastException e){
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Starts the request. The chain continues in onPostExecute on the main thread.
            new webSeriesRequest().execute("getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
