/*
 * Fills a vertical list of rows, each a titled, horizontally scrolling list of cards built from a
 * JSON list cached in the "AllValues" SharedPreferences. onBindViewHolder turns each row title
 * into a key and passes the row to one of two loaders. dataAdd handles movie rows, reading
 * "latestListShow". webSeriesLoad handles web-series rows, reading "webSeriesList". Each loader
 * picks the row's entries by position or key, shuffles some of them through randomList, hands them
 * to a fullListAdapter, shows the More label at ten or more entries and saves the chosen list
 * under a row-specific key. A click on the row's more area starts MoreActivity with a "name" extra
 * for that row, and the static per-row lists are shared by every instance and replaced on each
 * bind.
 */
package galvezo.alodtechde.ezone.movies.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.fullListAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds one horizontal row per entry of productList. Which data set and which filter apply
 * depends on moviesOrNot and on the row's position or title.
 */
public class CatergoryAdapter extends RecyclerView.Adapter<CatergoryAdapter.RecyclerViewHolder> {
    
    /**
     * Static, so every CatergoryAdapter instance shares and overwrites these lists on each bind of
     * the matching row; each keeps the last randomList result its row displayed. popularListView
     * is written both by the movie Popular row in dataAdd and by the web-series Popular row in
     * webSeriesLoad, so it holds whichever of those rows was bound last.
     */
    private static List<justAddedMessages> horrorListView,actionListView,comedyListView,dramaListView,motivationalListView,romanceListView,thrillerListView,bollywoodListView,
            animationListView,fantasyListView,hollywoodHindiListView,adultListView,hollywoodEnglishListView,punjabiListView,southListView,popularListView,allHDPrintListView,hotListView;
    
    /**
     * The host screen: it inflates the rows, supplies the SharedPreferences that dataAdd and
     * webSeriesLoad read and write, and starts MoreActivity from the row click handlers.
     */
    private Activity activity;
    /**
     * Row titles, one row per element; a null array gives zero rows, and a null element still gets
     * a row, but for movie rows no data is loaded into it.
     */
    private String productList[];
    /**
     * Handed unchanged to each RecyclerViewHolder constructor.
     */
    private int backFlag;
    /**
     * True selects dataAdd with the "latestListShow" data, false selects webSeriesLoad with the
     * "webSeriesList" data; the click handler in webSeriesLoad checks it again.
     */
    private boolean moviesOrNot;
    
    /**
     * backFlag is handed to each holder but not read by the adapter; moviesOrNot chooses
     * between the movie-style rows built by dataAdd and the rows built by webSeriesLoad.
     */
    public CatergoryAdapter(Activity activity, String[] productList, int backFlag,boolean moviesOrNot) {
        this.productList = productList;
        this.activity=activity;
        this.backFlag=backFlag;
        this.moviesOrNot=moviesOrNot;
    }
    
    /**
     * Inflates one row with attachToRoot false because RecyclerView attaches the view itself; the
     * holder does the one-time view lookups and styling.
     */
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.catergory_list_layout, parent, false);
        return new RecyclerViewHolder(v,activity,productList,backFlag);
    }
    
    /**
     * Sets the title from productList first, then dataAdd or webSeriesLoad may overwrite it, fill
     * the inner list and attach the More click handler for this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        holder.text.setText(productList[position]);
        // Maps the display title to the key dataAdd uses as filter, preference key and More
        // target. Most titles map to themselves; "Hollywood in Hindi" becomes "Hollywood" and
        // "Hollywood in English" becomes "HollywoodEnglish". Any other title leaves the key empty.
        // Rows at positions 0 to 3 choose their data by position, not by this key.
        if (moviesOrNot){
            String catergory="";
            if (productList[position]!=null){
                switch (productList[position]){
                    case "Bollywood":
                        catergory="Bollywood";
                        break;
                    case "Action":
                        catergory="Action";
                        break;
                    case "Comedy":
                        catergory="Comedy";
                        break;
                    case "Drama":
                        catergory="Drama";
                        break;
                    case "Horror":
                        catergory="Horror";
                        break;
                    case "Motivational":
                        catergory="Motivational";
                        break;
                    case "Romance":
                        catergory="Romance";
                        break;
                    case "Thriller":
                        catergory="Thriller";
                        break;
                    case "Animated":
                        catergory="Animated";
                        break;
                    case "Fantasy":
                        catergory="Fantasy";
                        break;
                    case "Hollywood in Hindi":
                        catergory="Hollywood";
                        break;
                    case "Adult":
                        catergory="Adult";
                        break;
                    case "Hollywood in English":
                        catergory="HollywoodEnglish";
                        break;
                    case "Punjabi":
                        catergory="Punjabi";
                        break;
                    case "South":
                        catergory="South";
                        break;
                }
                // Reached only for a non-null title, so a null title leaves the row's inner list
                // without an adapter.
                dataAdd(holder.recyclerView,position,catergory,holder.text,holder.more,holder.moreListLayout);
            }
        }else {
            // Web-series titles are mapped the same way, but webSeriesLoad chooses its row data by
            // position alone and reads the key only inside its movie branch, which this path skips
            // because moviesOrNot is false.
            String catergory="";
            if (productList[position]!=null){
                switch (productList[position]){
                    case "Latest":
                        catergory="Latest";
                        break;
                    case "Popular":
                        catergory="Popular";
                        break;
                    case "Hot":
                        catergory="Hot";
                        break;
                }
            }
            // Unlike the movie branch, this runs even for a null title, with an empty key.
            webSeriesLoad(activity,holder.recyclerView,position,catergory,holder.text,holder.more,holder.moreListLayout);
        }
    }
    
    @Override
    public int getItemCount() {
        // A null productList yields zero rows instead of failing.
        return productList==null?0:productList.length;
    }
    
    /**
     * Holds the row title, the More label, the clickable more area and the inner horizontal list,
     * all looked up once when the row is created and reused on every bind.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout moreListLayout;
        private TextView text,more;
        private RecyclerView recyclerView;
        /**
         * activity must be non-null here: it supplies the tint colour and the context of the inner
         * layout manager.
         */
        public RecyclerViewHolder(View itemView,Activity activity,String[]productList,int backFlag) {
            super(itemView);
            text=itemView.findViewById(R.id.text);
            more=itemView.findViewById(R.id.more);
            // The row's loading overlay is hidden from the start; its progress bar is only tinted,
            // never shown by this adapter.
            RelativeLayout loading=itemView.findViewById(R.id.loadingBar);
            loading.setVisibility(View.GONE);
            ProgressBar bar = itemView.findViewById(R.id.bar);
            // Tints the spinner by multiplying its drawable with movieTextColor.
            bar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.movieTextColor), PorterDuff.Mode.MULTIPLY);
            moreListLayout=itemView.findViewById(R.id.moreListLayout);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Each inner list scrolls sideways; webSeriesLoad replaces this layout manager with an
            // identical new one on every bind that has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(activity), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(false);
            // With nested scrolling off, the inner list does not pass its scroll events to an
            // enclosing nested-scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
    
    /**
     * Loads the whole movie list and binds one row. Positions 0 to 3 are fixed rows chosen by
     * position: stored order, a "yes" latest-category flag, a "yes" latest flag, and an HD rating.
     * Any other position filters by the catergory key. The click handler at the end is attached in
     * every case, even with no data.
     */
    private void dataAdd(RecyclerView recyclerView,int postion, String catergory, TextView textView, TextView moreText,RelativeLayout moreListLayout) {
        // Stays null when the key is missing or the JSON is unreadable, then becomes an empty list
        // so the row is skipped instead of failing.
        List<justAddedMessages> allData = null;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonText = sharedPreferences.getString("latestListShow", null);
            // The anonymous TypeToken subclass captures the full List<justAddedMessages> type,
            // which Gson needs to build element objects rather than generic maps.
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if (jsonText!=null){
                try {
                    // A parse error is only logged and leaves allData null, which is handled
                    // below.
                    allData= gson.fromJson(jsonText, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }
        if (allData==null) allData=new ArrayList<>();
        
        // With nothing stored, no adapter is set and the More label keeps its previous visibility;
        // only the click listener is still attached.
        if (allData.size()>0){
            
            // Latest row: the first ten entries in stored order, without filtering or shuffling.
            if (postion==0){
                int size=10;
                // E.g. 7 stored entries give a size of 7 and 25 give 10.
                if (allData.size()>10) size=10; else size=allData.size();
                // A fresh copy, so the row adapter never receives allData itself.
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<size; i++){
                    list.add(allData.get(i));
                }
                boolean viewTextOrNot;
                // More appears at ten or more entries, so exactly 10 entries shows all ten cards
                // plus More.
                if (allData.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    // Saves the full unfiltered list under "latestList", the name the position-0
                    // click sends to MoreActivity; it is written only when More is visible.
                    SharedPreferences.Editor editor = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(allData);
                        editor.putString("latestList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                // The row adapter gets only the first ten entries, plus viewTextOrNot and the
                // row's tag.
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(activity), list,0,true,viewTextOrNot,"Latest"));
            }else if (postion==1){
                // Popular row: entries whose getLatestCatergory equals "yes" in any letter case.
                List<justAddedMessages> popularList=new ArrayList<>();
                for (int i=0; i<allData.size(); i++){
                    if (allData.get(i).getLatestCatergory().equalsIgnoreCase("yes")) popularList.add(allData.get(i));
                }
                boolean viewTextOrNot;
                if (popularList.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        // The full match list is saved unshuffled, while the row shows at most ten
                        // shuffled picks from it.
                        String jsonValue = gson.toJson(popularList);
                        editor.putString("popularList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                popularListView=randomList(popularList);
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(activity), popularListView,0,true,viewTextOrNot,"popular"));
            }else if (postion==2){
                // Row 2: entries whose getLatest equals "yes" in any case; unlike rows 1 and 3 it
                // shows the first ten in stored order without shuffling, and saves all matches
                // under "latestHDPrintList".
                List<justAddedMessages> hotList=new ArrayList<>();
                for (int i=0; i<allData.size(); i++){
                    if (allData.get(i).getLatest().equalsIgnoreCase("yes")) hotList.add(allData.get(i));
                }
                int size=10;
                // E.g. 14 matches give 10 cards plus More and save all 14; 4 matches give 4 cards
                // and no More.
                if (hotList.size()>10) size=10; else size=hotList.size();
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<size; i++){
                    list.add(hotList.get(i));
                }
                boolean viewTextOrNot;
                if (hotList.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(hotList);
                        editor.putString("latestHDPrintList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(activity), list,0,true,viewTextOrNot,"latestHDPrint"));
            }else if (postion==3){
                // Row 3: entries whose getRating equals "HD 1080p" or "HD 720p", ignoring case;
                // "hd 720P" is kept, "HD 480p" is not.
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<allData.size(); i++){
                    justAddedMessages messages= allData.get(i);
                    if (messages.getRating().equalsIgnoreCase("HD 1080p") || messages.getRating().equalsIgnoreCase("HD 720p"))
                        list.add(allData.get(i));
                }
                boolean viewTextOrNot;
                // More and saving depend on the count of all HD matches, not on the ten shown.
                if (list.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(list);
                        editor.putString("allHDPrintList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                // Shuffled and capped at ten before display, while the saved list keeps every
                // match.
                allHDPrintListView=randomList(list);
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(activity),allHDPrintListView, 0,true,viewTextOrNot,"allHDPrint"));
            } else{
                // Category rows replace the title with the key; an empty key, from a title the
                // mapping does not know, clears the title.
                textView.setText(catergory);
                List<justAddedMessages> popularList=new ArrayList<>();
                for (int i=0; i<allData.size(); i++){
                    justAddedMessages messages= allData.get(i);
                    // An entry matches on either its category or its industry. With key
                    // "Bollywood", an entry whose industry is Bollywood and category Drama is kept
                    // here and also in the Drama row.
                    if (messages.getCatergory().equalsIgnoreCase(catergory)||messages.getIndustry().equalsIgnoreCase(catergory))
                        popularList.add(allData.get(i));
                }
                // Unlike rows 0 to 3, the matches are saved on every bind, under the key itself,
                // whatever their count and even when empty.
                SharedPreferences.Editor editor = Objects.requireNonNull(activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String jsonValue = gson.toJson(popularList);
                editor.putString(catergory, jsonValue);
                editor.apply();
                
                // Turns the two internal Hollywood keys back into their display titles.
                if (catergory.equalsIgnoreCase("Hollywood")){
                    textView.setText("Hollywood in Hindi");
                }else if (catergory.equalsIgnoreCase("HollywoodEnglish")){
                    textView.setText("Hollywood in English");
                }
                
                // A key not listed below keeps this filtered list as it is, unshuffled and
                // uncapped.
                List<justAddedMessages> mainList =popularList;
                    
                    // Each listed key stores its shuffled picks in its own static field and
                    // displays that same list.
                    switch (catergory) {
                        case "Bollywood":
                            bollywoodListView=randomList(popularList);
                            mainList=bollywoodListView;
                            break;
                        case "Action":
                            actionListView=randomList(popularList);
                            mainList=actionListView;
                            break;
                        case "Comedy":
                            comedyListView=randomList(popularList);
                            mainList=comedyListView;
                            break;
                        case "Drama":
                            dramaListView=randomList(popularList);
                            mainList=dramaListView;
                            break;
                        case "Horror":
                            horrorListView=randomList(popularList);
                            mainList=horrorListView;
                            break;
                        case "Motivational":
                            motivationalListView=randomList(popularList);
                            mainList=motivationalListView;
                            break;
                        case "Romance":
                            romanceListView=randomList(popularList);
                            mainList=romanceListView;
                            break;
                        case "Thriller":
                            thrillerListView=randomList(popularList);
                            mainList=thrillerListView;
                            break;
                        case "Animated":
                            animationListView=randomList(popularList);
                            mainList=animationListView;
                            break;
                        case "Fantasy":
                            fantasyListView=randomList(popularList);
                            mainList=fantasyListView;
                            break;
                        case "Hollywood":
                            hollywoodHindiListView=randomList(popularList);
                            mainList=hollywoodHindiListView;
                            break;
                        case "Adult":
                            adultListView =randomList(popularList);
                            mainList=adultListView;
                            break;
                        case "HollywoodEnglish":
                            hollywoodEnglishListView =randomList(popularList);
                            mainList=hollywoodEnglishListView;
                            break;
                        case "Punjabi":
                            punjabiListView =randomList(popularList);
                            mainList=punjabiListView;
                            break;
                        case "South":
                            southListView =randomList(popularList);
                            mainList=southListView;
                            break;
                    }
                    
               if (mainList!=null){
                    boolean viewTextOrNot;
                    // For listed keys mainList holds at most ten after randomList, so More shows
                    // only when ten or more entries matched: 14 matches become 10 cards plus More,
                    // 9 matches become 9 cards and no More.
                    if (mainList.size()<10){
                        moreText.setVisibility(View.GONE);
                        viewTextOrNot=false;
                    }else {
                        moreText.setVisibility(View.VISIBLE);
                        viewTextOrNot=true;
                    }
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(activity), mainList,0,true,viewTextOrNot,catergory));
                }
            }
            
        }
        
        // Set on every bind, replacing the listener of a recycled row. It checks the position
        // first, then the key, and each match starts MoreActivity with a "name" extra.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 0 to 3 send the same names their lists were saved under above.
                switch (postion) {
                    case 0:
                        Intent latestIntent=new Intent(activity, MoreActivity.class);
                        latestIntent.putExtra("name","latestList");
                        activity.startActivity(latestIntent);
                        break;
                    case 1:
                        Intent popularIntent=new Intent(activity, MoreActivity.class);
                        popularIntent.putExtra("name","popularList");
                        activity.startActivity(popularIntent);
                        break;
                    case 2:
                        Intent latestHDPrintIntent=new Intent(activity, MoreActivity.class);
                        latestHDPrintIntent.putExtra("name","latestHDPrintList");
                        activity.startActivity(latestHDPrintIntent);
                        break;
                    case 3:
                        Intent allHDPrintIntent=new Intent(activity, MoreActivity.class);
                        allHDPrintIntent.putExtra("name","allHDPrintList");
                        activity.startActivity(allHDPrintIntent);
                        break;
                }
                // Category rows send a fixed name per key, e.g. "Hollywood" sends "hollywood"; an
                // empty or unknown key sends nothing.
                switch (catergory) {
                    case "Bollywood":
                        Intent intent=new Intent(activity, MoreActivity.class);
                        intent.putExtra("name","bollywood");
                        activity.startActivity(intent);
                        break;
                    case "Action":
                        Intent ationIntent=new Intent(activity, MoreActivity.class);
                        ationIntent.putExtra("name","action");
                        activity.startActivity(ationIntent);
                        break;
                    case "Comedy":
                        Intent comedyIntent=new Intent(activity, MoreActivity.class);
                        comedyIntent.putExtra("name","comedy");
                        activity.startActivity(comedyIntent);
                        break;
                    case "Drama":
                        Intent dramaIntent=new Intent(activity, MoreActivity.class);
                        dramaIntent.putExtra("name","drama");
                        activity.startActivity(dramaIntent);
                        break;
                    case "Horror":
                        Intent horrorIntent=new Intent(activity, MoreActivity.class);
                        horrorIntent.putExtra("name","horror");
                        activity.startActivity(horrorIntent);
                        break;
                    case "Motivational":
                        Intent motivationalIntent=new Intent(activity, MoreActivity.class);
                        motivationalIntent.putExtra("name","motivational");
                        activity.startActivity(motivationalIntent);
                        break;
                    case "Romance":
                        Intent romanceIntent=new Intent(activity, MoreActivity.class);
                        romanceIntent.putExtra("name","romance");
                        activity.startActivity(romanceIntent);
                        break;
                    case "Thriller":
                        Intent thrillerIntent=new Intent(activity, MoreActivity.class);
                        thrillerIntent.putExtra("name","thriller");
                        activity.startActivity(thrillerIntent);
                        break;
                    case "Animated":
                        Intent animationIntent=new Intent(activity, MoreActivity.class);
                        animationIntent.putExtra("name","animation");
                        activity.startActivity(animationIntent);
                        break;
                    case "Fantasy":
                        Intent fantasyIntent=new Intent(activity, MoreActivity.class);
                        fantasyIntent.putExtra("name","fantasy");
                        activity.startActivity(fantasyIntent);
                        break;
                    case "Hollywood":
                        Intent hollywoodHindiIntent=new Intent(activity, MoreActivity.class);
                        hollywoodHindiIntent.putExtra("name","hollywood");
                        activity.startActivity(hollywoodHindiIntent);
                        break;
                    case "Adult":
                        Intent adultIntent=new Intent(activity, MoreActivity.class);
                        adultIntent.putExtra("name","adult");
                        activity.startActivity(adultIntent);
                        break;
                    case "HollywoodEnglish":
                        Intent hollywoodIntent=new Intent(activity, MoreActivity.class);
                        hollywoodIntent.putExtra("name","hollywoodEnglish");
                        activity.startActivity(hollywoodIntent);
                        break;
                    case "Punjabi":
                        Intent punjabiIntent=new Intent(activity, MoreActivity.class);
                        punjabiIntent.putExtra("name","punjabi");
                        activity.startActivity(punjabiIntent);
                        break;
                    case "South":
                        Intent southIntent=new Intent(activity, MoreActivity.class);
                        southIntent.putExtra("name","south");
                        activity.startActivity(southIntent);
                        break;
                }
            }
        });
        
    }
    
    /**
     * Loads the web-series list and fills rows 0 to 2 by position: Latest, Popular and Hot.
     * onBindViewHolder passes the field in, so both activity references are the same object. The
     * parameter is used for the layout manager and the click intents, and the field for
     * preferences and row adapters. Positions above 2 get no data, only the click listener.
     */
    private void webSeriesLoad(Activity activity,RecyclerView recyclerView, int postion, String catergory, TextView textView, TextView moreText,RelativeLayout moreListLayout){
        List<justAddedMessages> allData = null;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(this.activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonText = sharedPreferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {}.getType();
            if (jsonText!=null){
                try {
                    allData= gson.fromJson(jsonText, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }
        // A missing or unparsable list becomes empty, and the row is then left without an adapter.
        if (allData==null) allData=new ArrayList<>();
        
        if (allData.size()>0) {
            // Gives the holder a new horizontal layout manager on each bind that has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(activity), LinearLayoutManager.HORIZONTAL, false));
    
            // Latest row: entries whose getActivity equals "FALSE" in any case, ordered newest
            // first.
            if (postion == 0) {
                textView.setText("Latest");
                List<justAddedMessages> listA = new ArrayList<>();
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getActivity().equalsIgnoreCase("FALSE")) listA.add(allData.get(i));
                }
                List<justAddedMessages> messages = new ArrayList<>();
                
                // Counts copied entries so the loop below can stop at 30.
                int k=0;
                if (listA.size() > 0) {
                    // Walks listA from newest (last) to oldest and keeps at most 30 entries.
                    for (int j = listA.size() - 1; j >= 0; j--) {
                        messages.add(listA.get(j));
                        k++;
                        if (k == 30) break;
                    }
                }
    

                // messages runs newest first, so the row shows the last ten matches. E.g. 45
                // matches put indexes 44 down to 15 into messages and show 44 down to 35.
                int value=10;
                if (messages.size()>10) value=10; else value=messages.size();
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<value; i++) {
                    list.add(messages.get(i));
                }
                
                boolean viewTextOrNot;
                // More depends on the up-to-30 list, and that whole list, not just the ten shown,
                // is saved under "webSerieslatestList".
                if (messages.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(this.activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(messages);
                        editor.putString("webSerieslatestList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(this.activity), list,0,true,viewTextOrNot,"WebSeriesLatest"));
            } else if (postion == 1) {
                // Popular row: entries whose getLatestCatergory is "P" or "PA" in any case, shown
                // as at most ten shuffled picks, with the full match list saved once it reaches
                // ten.
                textView.setText("Popular");
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<allData.size(); i++){
                    justAddedMessages messages= allData.get(i);
                    if (messages.getLatestCatergory().equalsIgnoreCase("P") || messages.getLatestCatergory().equalsIgnoreCase("PA"))
                        list.add(allData.get(i));
                }
                boolean viewTextOrNot;
                if (list.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(this.activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(list);
                        editor.putString("webSeriespopularList", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                // Overwrites the same static list that the Popular row in dataAdd uses.
                popularListView=randomList(list);
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(this.activity), popularListView,0,true,viewTextOrNot,"webSeriespopular"));
            }else if (postion == 2) {
                // Hot row: entries whose getLatest is "A" or whose getLatestCatergory is "PA", so
                // a "PA" entry appears in both Popular and Hot.
                textView.setText("Hot");
                List<justAddedMessages> hotList = new ArrayList<>();
                for (int i = 0; i < allData.size(); i++) {
                    justAddedMessages messages=allData.get(i);
                    if (messages.getLatest().equalsIgnoreCase("A")|| messages.getLatestCatergory().equalsIgnoreCase("PA")) {
                        hotList.add(allData.get(i));
                    }
                }
                int value=10;
                // Keeps the first ten matches in stored order; only those ten are shuffled below.
                if (hotList.size()>10) value=10; else value=hotList.size();
                List<justAddedMessages> list=new ArrayList<>();
                for (int i=0; i<value; i++) {
                    list.add(hotList.get(i));
                }
                
                boolean viewTextOrNot;
                // More and saving depend on the full hotList, so 12 matches show ten shuffled
                // cards plus More and save all 12 under "webSeriesHot".
                if (hotList.size()<10){
                    moreText.setVisibility(View.GONE);
                    viewTextOrNot=false;
                }else {
                    moreText.setVisibility(View.VISIBLE);
                    viewTextOrNot=true;
                    SharedPreferences.Editor editor = Objects.requireNonNull(this.activity).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String jsonValue = gson.toJson(hotList);
                        editor.putString("webSeriesHot", jsonValue);
                        editor.apply();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
                // Shuffles only the first ten matches, so this row shows at most ten.
                hotListView=randomList(list);
                recyclerView.setAdapter(new fullListAdapter(Objects.requireNonNull(this.activity), hotListView,0,true,viewTextOrNot,"webSeriesHot"));
            }
            
        }

        // Set on every bind; with moviesOrNot false, each web-series row opens MoreActivity with
        // the same tag it gave its fullListAdapter.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the adapter flag again, so the movie-style keys in the first branch are
                // reached only if a moviesOrNot adapter gets here. The "Bollywood" case in that
                // branch opens "latestList", not "bollywood".
                if (moviesOrNot){
                    switch (postion) {
                        case 0:
                            Intent latestIntent=new Intent(activity, MoreActivity.class);
                            latestIntent.putExtra("name","latestList");
                            activity.startActivity(latestIntent);
                            break;
                        case 1:
                            Intent popularIntent=new Intent(activity, MoreActivity.class);
                            popularIntent.putExtra("name","popularList");
                            activity.startActivity(popularIntent);
                            break;
                        case 2:
                            Intent latestHDPrintIntent=new Intent(activity, MoreActivity.class);
                            latestHDPrintIntent.putExtra("name","latestHDPrintList");
                            activity.startActivity(latestHDPrintIntent);
                            break;
                        case 3:
                            Intent allHDPrintIntent=new Intent(activity, MoreActivity.class);
                            allHDPrintIntent.putExtra("name","allHDPrintList");
                            activity.startActivity(allHDPrintIntent);
                            break;
                    }
                    switch (catergory) {
                        case "Bollywood":
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name","latestList");
                            activity.startActivity(intent);
                            break;
                        case "Action":
                            Intent ationIntent=new Intent(activity, MoreActivity.class);
                            ationIntent.putExtra("name","action");
                            activity.startActivity(ationIntent);
                            break;
                        case "Comedy":
                            Intent comedyIntent=new Intent(activity, MoreActivity.class);
                            comedyIntent.putExtra("name","comedy");
                            activity.startActivity(comedyIntent);
                            break;
                        case "Drama":
                            Intent dramaIntent=new Intent(activity, MoreActivity.class);
                            dramaIntent.putExtra("name","drama");
                            activity.startActivity(dramaIntent);
                            break;
                        case "Horror":
                            Intent horrorIntent=new Intent(activity, MoreActivity.class);
                            horrorIntent.putExtra("name","horror");
                            activity.startActivity(horrorIntent);
                            break;
                        case "Motivational":
                            Intent motivationalIntent=new Intent(activity, MoreActivity.class);
                            motivationalIntent.putExtra("name","motivational");
                            activity.startActivity(motivationalIntent);
                            break;
                        case "Romance":
                            Intent romanceIntent=new Intent(activity, MoreActivity.class);
                            romanceIntent.putExtra("name","romance");
                            activity.startActivity(romanceIntent);
                            break;
                        case "Thriller":
                            Intent thrillerIntent=new Intent(activity, MoreActivity.class);
                            thrillerIntent.putExtra("name","thriller");
                            activity.startActivity(thrillerIntent);
                            break;
                        case "Animated":
                            Intent animationIntent=new Intent(activity, MoreActivity.class);
                            animationIntent.putExtra("name","animation");
                            activity.startActivity(animationIntent);
                            break;
                        case "Fantasy":
                            Intent fantasyIntent=new Intent(activity, MoreActivity.class);
                            fantasyIntent.putExtra("name","fantasy");
                            activity.startActivity(fantasyIntent);
                            break;
                        case "Hollywood":
                            Intent hollywoodHindiIntent=new Intent(activity, MoreActivity.class);
                            hollywoodHindiIntent.putExtra("name","hollywood");
                            activity.startActivity(hollywoodHindiIntent);
                            break;
                        case "Adult":
                            Intent adultIntent=new Intent(activity, MoreActivity.class);
                            adultIntent.putExtra("name","adult");
                            activity.startActivity(adultIntent);
                            break;
                        case "HollywoodEnglish":
                            Intent hollywoodIntent=new Intent(activity, MoreActivity.class);
                            hollywoodIntent.putExtra("name","hollywoodEnglish");
                            activity.startActivity(hollywoodIntent);
                            break;
                        case "Punjabi":
                            Intent punjabiIntent=new Intent(activity, MoreActivity.class);
                            punjabiIntent.putExtra("name","punjabi");
                            activity.startActivity(punjabiIntent);
                            break;
                        case "South":
                            Intent southIntent=new Intent(activity, MoreActivity.class);
                            southIntent.putExtra("name","south");
                            activity.startActivity(southIntent);
                            break;
                    }
                }else {
                    // Positions 0 to 2 send their row tags; any other position opens nothing.
                    switch (postion) {
                        case 0:
                            Intent webSeriesLatestIntent=new Intent(activity, MoreActivity.class);
                            webSeriesLatestIntent.putExtra("name","WebSeriesLatest");
                            activity.startActivity(webSeriesLatestIntent);
                            break;
                        case 1:
                            Intent webSeriesPopularIntent=new Intent(activity, MoreActivity.class);
                            webSeriesPopularIntent.putExtra("name","webSeriespopular");
                            activity.startActivity(webSeriesPopularIntent);
                            break;
                        case 2:
                            Intent webSeriesHotIntent=new Intent(activity, MoreActivity.class);
                            webSeriesHotIntent.putExtra("name","webSeriesHot");
                            activity.startActivity(webSeriesHotIntent);
                            break;
                    }
                }
                
            }
        });
        
    }
    
    /**
     * Returns up to 10 entries of fullList in the order given by
     * movieFragment.getRandomNonRepeatingIntegers; for 25 inputs, 25 indexes are read and the
     * first 10 kept.
     */
    private List<justAddedMessages> randomList(List<justAddedMessages> fullList){
        // Collects the items in the order the indexes give, before the cut to ten.
        List<justAddedMessages> list=new ArrayList<>();

        // Asks for fullList.size() distinct indexes in the range 0..size-1 and reads them all, so
        // every item is kept before the cut to 10.
        ArrayList<Integer> indexes=movieFragment.getRandomNonRepeatingIntegers(fullList.size(),0,fullList.size()-1);
        // Reads one item per returned index, so this list grows to indexes.size() entries.
        for (int i=0; i<indexes.size(); i++) {
            int index=indexes.get(i);
            // The indexes are always below size, so this never applies.
            if (index>=fullList.size())  index=fullList.size()-2;
            // Items are only read by index, so fullList itself is left unchanged.
            list.add(fullList.get(index));
        }

        int value;
        // Caps the shuffled result at 10 so a row never shows more than ten cards; e.g. 3 inputs
        // give 3 picks, 40 inputs give 10.
        if (list.size()<=10) value=list.size();
        else value=10;
        
        // A new list, so callers can store the result in a static field without sharing it with
        // fullList.
        List<justAddedMessages> list1=new ArrayList<>();
        for (int i=0; i<value; i++) {
            list1.add(list.get(i));
        }
        
        return list1;
    }

}
