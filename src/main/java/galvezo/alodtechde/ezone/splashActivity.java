/*
 * Runs the launch screen: it sets up messaging, ads and crash reporting, places the bottom
 * spinner, and then chooses which screen to open next. With no "key" extra, it starts a 30-second
 * fallback timer and listens on a fixed configuration node. That listener saves path strings in
 * the "AllValues" preferences and chains to getAdmobId, whose listener saves ad ids and opens
 * AppCloseActivity or playerActivity. With a "key" extra other than "false", it shows a progress
 * dialog and, two seconds later, treats the key as a video URL. It looks for that URL in two
 * Gson-cached lists, then in a remote movie list and a web-series list, each read from Firebase or
 * from an HTTP endpoint depending on "databaseUseOrNot". A match opens webDetailActivity or
 * detailActivity, and a miss in the web-series step opens playerActivity with a toast.
 */
package galvezo.alodtechde.ezone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.movies.AppCloseActivity;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import io.fabric.sdk.android.Fabric;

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

/**
 * Suppresses every warning in the class. The fields carry state between the lifecycle callbacks,
 * the delayed notification lookup, the database listeners and the background HTTP tasks.
 */
@SuppressWarnings("ALL")
public class splashActivity extends AppCompatActivity {

    /**
     * Set from the ad node's "bannerid" child in getAdmobId. Being static, it keeps the last value
     * received in this process, even after this screen finishes.
     */
    public static String ADMOB_BANNER_ID ="";
    /**
     * Gate between the two chained listeners. The configuration listener sets it to true before
     * calling getAdmobId, the ad listener launches a screen only while it is true, and
     * launchActivity resets it to false. Being static, it keeps its value across instances of this
     * screen within the process.
     */
    private static boolean loadActivityControlFlag = false;
    /**
     * Looked up in onCreate. onStart hides it on the notification path, where the progress dialog
     * replaces it.
     */
    private ProgressBar bar;
    /**
     * Called in three lifecycle callbacks: checkInternet in onStart, ondestory in onStop and
     * cancelDailogBox in onPause.
     */
    private networkError internetCheck = new networkError();
    /**
     * Created only on the notification path. Each later dismissal checks it for null first,
     * because the normal boot path never creates it.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned only on the boot path, so the notification path leaves it null. onStop and the ad
     * listener both cancel it, each after a null check.
     */
    private CountDownTimer loadCountDown;
    /** The listeners this splash has added, by the node they listen at. onStop and onDestroy remove them. */
    private final DatabaseListeners listeners = new DatabaseListeners();

    /**
     * Builds the screen in four separate try blocks, so a failure in one step does not skip the
     * later ones. Each block catches only the exception types it lists; anything else thrown here
     * ends onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView further down, so the layout is inflated with
        // it.
        setTheme(R.style.splashTime);


        // Only a NullPointerException is caught here. Any other exception from these SDK
        // initialisers propagates out of onCreate.
        try {
            Firebase.setAndroidContext(this);
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // Subscribes this install to the "ezoneAll" messaging topic, so messages sent to that
            // topic reach the device.
            FirebaseMessaging.getInstance().subscribeToTopic("ezoneAll");
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
            Fabric.with(this, new Crashlytics());
            Fabric.isInitialized();

            AudienceNetworkAds.initialize(this);
            AudienceNetworkAds.isInAdsProcess(this);

            Fabric.with(
                    new Fabric.Builder(this).kits(new Crashlytics()).debuggable(true).build());

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // requestWindowFeature must run before setContentView. Called after content has been
            // added, it throws an AndroidRuntimeException, which is one of the types caught below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (AndroidRuntimeException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }


        try {
            // scale the spinner offsets relative to a 360x640 dp reference screen
            Display newDisplay = getWindowManager().getDefaultDisplay();
            int initialSpinnerhight = 30;
            // The height offset scales with the screen's dp height against 640. For example,
            // 1080x2340 px at density 3 is 360x780 dp, which gives (780 / 640) * 30 = 36.56,
            // truncated to 36 dp.
            int spinnerHight = (int) ((pxToDp(newDisplay.getHeight()) / 640.0f) * initialSpinnerhight);
            int initialSpinnerWidht = 60;
            // The width offset scales the same way against 360. A 360 dp wide screen keeps 60 dp,
            // and a 411 dp wide screen gets (411 / 360) * 60 = 68.5, truncated to 68.
            int spinnerWidht = (int) ((pxToDp(newDisplay.getWidth()) / 360.0f) * initialSpinnerWidht);
            bar = findViewById(R.id.progress_bar);
            bar.setVisibility(View.VISIBLE);
            // MULTIPLY tints the indeterminate spinner drawable with the dark primary colour
            // instead of replacing its pixels, so its shape and alpha are kept.
            bar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
            RelativeLayout bottomLayout = findViewById(R.id.bottomLayout);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only the left and bottom margins are set, converted back to pixels. With 36 dp and
            // 68 dp at density 3, the bottom margin is 108 px and the left margin is 204 px.
            layoutParams.setMargins(dpToPx(spinnerWidht), 0, 0, dpToPx(spinnerHight));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout.setLayoutParams(layoutParams);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            // Called after setContentView so the decor view already exists when its system UI
            // flags are changed.
            FullScreencall();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Multiplies by the system display density and truncates. For example, 30 dp at density 2.625
     * is 78.75, which becomes 78 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx, also truncated, so a round trip can lose a pixel: 100 px at density 3
     * becomes 33 dp, which becomes 99 px.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Chooses the launch path from the intent on every start. A "key" extra means the screen was
     * opened to resolve a video link; without it, the configuration is fetched to choose the home
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, before either launch path, so the connectivity helper is active
        // again after each onStop.
        internetCheck.checkInternet(this);

        if (this.getIntent().hasExtra("key")) {
            bar.setVisibility(View.GONE);
            // A present "key" extra must be a non-null String. Otherwise requireNonNull throws
            // here, and onStart does not catch it. The value "false", compared case-insensitively,
            // skips the lookup and opens the player directly.
            if (!Objects.requireNonNull(this.getIntent().getStringExtra("key")).equalsIgnoreCase("false")) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait video fetching...");
                progressDialog.setCanceledOnTouchOutside(false);
                // Dismissing the dialog with back does not remove the delayed lookup posted below,
                // which still runs and may still open a screen.
                progressDialog.setCancelable(true);
                progressDialog.show();
                // The no-argument Handler posts to the looper of the calling thread, which is the
                // main thread in onStart. The runnable reads the extra again when it fires, 2000
                // ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchNotificationActivity(splashActivity.this.getIntent().getStringExtra("key"));
                    }
                }, 2000);
            } else {
                // Finishing right after startActivity removes the splash from the back stack, so
                // back from the player does not return here. The other launches follow the same
                // pattern.
                startActivity(new Intent(splashActivity.this, playerActivity.class));
                finish();
            }
        } else {
            // fall back to the player if the remote configuration does not arrive in time
            loadCountDown = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                @SuppressWarnings("NullableProblems")
                public void onFinish() {
                    // Reached only if neither the ad listener nor onStop cancelled the timer
                    // within 30 seconds. It then opens the player, even though no configuration
                    // arrived.
                    Toast.makeText(splashActivity.this, "Your Internet is Very Slow Please Check and Try Again", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(splashActivity.this, playerActivity.class);
                    splashActivity.this.startActivity(intent);
                    finish();
                }
            };
            // The timer starts before the listener is registered, so the 30 seconds also cover the
            // time spent attaching it.
            loadCountDown.start();
            GetWebSeriesPath();
        }
    }

    @Override
    protected void onStop() {

        // Notifies the connectivity helper before the framework's own onStop runs.
        internetCheck.ondestory(this);

        // If the first super.onStop throws IllegalArgumentException, it is called once more, and a
        // second throw propagates out of onStop.
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }

        // Stopping the timer and the listeners here keeps them from opening a screen after the
        // user has left or the splash has finished. onStart creates them again.
        if (loadCountDown != null) {
            loadCountDown.cancel();
        }
        listeners.removeAll();
    }

    /** Listens at ref, in place of this splash's earlier listener there. */
    private void listen(Firebase ref, ValueEventListener listener) {
        // A destroyed screen adds none, as nothing would remove it.
        if (isDestroyed()) {
            return;
        }
        listeners.listen(ref, ref, listener);
    }

    @Override
    protected void onPause() {
        // super.onPause runs first, then the helper's dialog is closed, so no dialog is left
        // showing while the activity is paused.
        super.onPause();

        internetCheck.cancelDailogBox();
    }

    @Override
    public void onDestroy() {
        // Only an OutOfMemoryError from the framework's onDestroy is caught. Listener removal runs
        // after it whether or not that error occurred.
        try {
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Also those added while the splash was stopped, for example by the delayed lookup.
        listeners.removeAll();
    }

    /**
     * Opens the next screen after the configuration arrives. "true", in any case, opens
     * AppCloseActivity, and any other value opens playerActivity. Resetting the static flag first
     * means a later change to the ad node alone cannot launch again; the configuration listener
     * must fire first. A null flag throws inside the try, and nothing opens.
     */
    private void launchActivity(String flag) {
        loadActivityControlFlag = false;
        Intent i;
        try {
            if (flag.equalsIgnoreCase("true")) {
                i = new Intent(splashActivity.this, AppCloseActivity.class);
                startActivity(i);
                finish();
            } else {
                i = new Intent(splashActivity.this, playerActivity.class);
                startActivity(i);
                finish();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    // look up the shared video in the cached lists first, otherwise query the remote sources
    private void launchNotificationActivity(String key) {
        // Both lists start empty, so a missing preference leaves them empty rather than null.
        List<justAddedMessages> itemList = new ArrayList<>();
        List<justAddedMessages> webSeriesList = new ArrayList<>();
        try {
            SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Reads a JSON array of cached entries from the "AllValues" preferences under
            // "AllListData". A missing key skips parsing.
            String json = mPrefs.getString("AllListData", null);
            // The anonymous TypeToken subclass keeps the generic type List<justAddedMessages>, so
            // Gson builds typed elements instead of generic maps.
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                itemList = gson.fromJson(json, type);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            // Same decode for the web-series cache under "webSeriesList". This block also catches
            // OutOfMemoryError, in case the cached string is very large.
            SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mPrefs.getString("webSeriesList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                webSeriesList = gson.fromJson(json, type);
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

        // Gson returns null when the stored JSON is the literal null, so both lists are replaced
        // with empty ones before their sizes are read.
        if (webSeriesList == null) {
            webSeriesList = new ArrayList<>();
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        // The cache is searched only when both lists are non-empty. If itemList has 5 entries and
        // webSeriesList is empty, the key goes straight to whichDatabaseUse without either list
        // being scanned.
        if (itemList.size() > 0 && webSeriesList.size() > 0) {
            boolean checkKey = false;
            for (int i = 0; i < itemList.size(); i++) {
                justAddedMessages Message = itemList.get(i);
                // Compares the key with each entry's video URL, ignoring case. An entry with a
                // null URL never matches, because equalsIgnoreCase(null) is false.
                if (key.equalsIgnoreCase(Message.getVideoUrl())) {

                    String activity = Message.getActivity();
                    String url = Message.getVideoUrl();
                    String urlSecond = Message.getVideoUrlSecond();
                    String downloadUrlFirst = Message.getDownloadUrlFirst();
                    String downloadUrlSecond = Message.getDownloadUrlSecond();
                    String directLinkFirst = Message.getDirectLinkFirst();
                    String directLinkSecond = Message.getDirectLinkSecond();
                    String fulllName = Message.getMovieName();
                    String keyName = Message.getKey();
                    String pathName = Message.getPath();
                    String latest = Message.getLatest();
                    String catergory = Message.getCatergory();
                    String imageUrlHorizontal = Message.getImageUrlHorizontal();
                    String imageUrlVertical = Message.getImageUrlVertical();
                    String rating = Message.getRating();
                    String htmlFile = Message.getHtmlFile();
                    String Industry = Message.getIndustry();
                    String driveImageUrlHorizontal = Message.getDriveImageUrlHorizontal();
                    String driveImageUrlVertical = Message.getDriveImageUrlVertical();

                    // A movie name equal to "FALSE", in any case, is passed on as an empty string.
                    // A null name would throw here, and that exception is not caught in this
                    // method.
                    if (fulllName.equalsIgnoreCase("FALSE")) {
                        fulllName = "";
                    }
                    // The entry's latest value is passed in the parameter named episode. The same
                    // argument order is used at every call site.
                    movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                            downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                            keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                            rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);

                    // Stops at the first match, so among entries with the same URL the earliest in
                    // the list wins, and the web-series list is then skipped.
                    checkKey = true;
                    break;
                }
            }


            // The web-series cache is scanned only when the movie cache had no match, using the
            // same matching and field handling.
            if (!checkKey) {
                for (int i = 0; i < webSeriesList.size(); i++) {
                    justAddedMessages Message = webSeriesList.get(i);
                    if (key.equalsIgnoreCase(Message.getVideoUrl())) {

                        String activity = Message.getActivity();
                        String url = Message.getVideoUrl();
                        String urlSecond = Message.getVideoUrlSecond();
                        String downloadUrlFirst = Message.getDownloadUrlFirst();
                        String downloadUrlSecond = Message.getDownloadUrlSecond();
                        String directLinkFirst = Message.getDirectLinkFirst();
                        String directLinkSecond = Message.getDirectLinkSecond();
                        String fulllName = Message.getMovieName();
                        String keyName = Message.getKey();
                        String pathName = Message.getPath();
                        String latest = Message.getLatest();
                        String catergory = Message.getCatergory();
                        String imageUrlHorizontal = Message.getImageUrlHorizontal();
                        String imageUrlVertical = Message.getImageUrlVertical();
                        String rating = Message.getRating();
                        String htmlFile = Message.getHtmlFile();
                        String Industry = Message.getIndustry();
                        String driveImageUrlHorizontal = Message.getDriveImageUrlHorizontal();
                        String driveImageUrlVertical = Message.getDriveImageUrlVertical();

                        if (fulllName.equalsIgnoreCase("FALSE")) {
                            fulllName = "";
                        }
                        movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                                downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                                rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);

                        checkKey = true;
                        break;
                    }
                }
            }
            // Neither cached list matched, so the key is resolved remotely, starting from the
            // configuration node.
            if (!checkKey) {
                whichDatabaseUse(key);
            }
        } else {
            whichDatabaseUse(key);
        }

    }

    /**
     * Listens on the configuration node. It stores its paths in the "AllValues" preferences, then
     * fetches the ad configuration. The listener fires on every change until onStop removes it.
     */
    private void GetWebSeriesPath() {
        try {
            // Sets the Android context on the Firebase client again before a reference is built. A
            // NullPointerException from this call is caught and logged.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Firebase mRef = new Firebase("https://app-data.example/path");
        // keepSynced keeps this location synchronised locally even when it has no active listener,
        // so later reads can be served from the local copy.
        mRef.keepSynced(true);
        listen(mRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    // All eight children are required. If any is missing, requireNonNull throws
                    // before apply, so nothing is saved, but the flag and the ad fetch below still
                    // run on previously saved paths.
                    String webSeries = Objects.requireNonNull(snapshot.child("webSeries").getValue()).toString();
                    String movie = Objects.requireNonNull(snapshot.child("movie").getValue()).toString();
                    String allData = Objects.requireNonNull(snapshot.child("all").getValue()).toString();
                    String recentData = Objects.requireNonNull(snapshot.child("recent").getValue()).toString();
                    String mixData = Objects.requireNonNull(snapshot.child("mixData").getValue()).toString();
                    String shareLink = Objects.requireNonNull(snapshot.child("shareLink").getValue()).toString();
                    String userDetail = Objects.requireNonNull(snapshot.child("userDetail").getValue()).toString();
                    String driveImageshowOrnot = Objects.requireNonNull(snapshot.child("driveImageShowOrNot").getValue()).toString();
                    SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    editor.putString("driveImageShowOrNot", driveImageshowOrnot);
                    // The "webSeries" child is saved under "webSeriesPath". The other seven
                    // children are saved under their own names.
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", allData);
                    editor.putString("recent", recentData);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("shareLink", shareLink);
                    editor.putString("userDetail", userDetail);
                    // apply updates the in-memory preferences immediately and writes to disk
                    // later, so getAdmobId can read the new "mixData" value on the next line.
                    editor.apply();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Set outside the try, so it is set even when reading the children failed. The ad
                // listener may then launch a screen.
                loadActivityControlFlag = true;
                // Runs on every configuration change. Each call registers the ad listener again,
                // in place of the earlier one at the same node.
                getAdmobId();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }



    private void getAdmobId() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // "false" is the sentinel for a missing path. When "mixData" was never saved, no ad
        // listener is registered, and only the 30-second timer can move the screen on.
        String mixDataPath = "false";
        try {
            mixDataPath = getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


            if (!mixDataPath.equalsIgnoreCase("false")) {
                // The child name is appended directly, so the saved path must end with a
                // separator. A value ending in "/" yields a child of that node called
                // "ezoneadmob".
                Firebase mRef = new Firebase(mixDataPath + "ezoneadmob");
                mRef.keepSynced(true);
                listen(mRef, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            String admobinterstitialId = Objects.requireNonNull(snapshot.child("interstitialld").getValue()).toString();
                            String admobvideoId = Objects.requireNonNull(snapshot.child("videold").getValue()).toString();
                            String appodealld = Objects.requireNonNull(snapshot.child("appodealld").getValue()).toString();
                            String bannerId = Objects.requireNonNull(snapshot.child("bannerid").getValue()).toString();
                            String nativeId = Objects.requireNonNull(snapshot.child("nativeid").getValue()).toString();
                            String appClose = Objects.requireNonNull(snapshot.child("appClose").getValue()).toString();
                            String urlPath = Objects.requireNonNull(snapshot.child("urlPath").getValue()).toString();
                            String databaseUse = Objects.requireNonNull(snapshot.child("databaseUse").getValue()).toString();
                            // All eight ad children must be present. A missing one throws before
                            // anything is saved, the timer is not cancelled, and the fallback
                            // fires after 30 seconds.
                            SharedPreferences.Editor editor = Objects.requireNonNull(splashActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                            editor.putString("admobinterstitialId", admobinterstitialId);
                            editor.putString("admobvideoId", admobvideoId);
                            editor.putString("appodealld", appodealld);
                            editor.putString("bannerId", bannerId);
                            editor.putString("nativeId", nativeId);
                            editor.putString("urlPath", urlPath);
                            // Saved as "databaseUseOrNot". whichDatabaseUse and the later lookups
                            // read this key to choose between Firebase and the HTTP endpoints.
                            editor.putString("databaseUseOrNot", databaseUse);
                            editor.apply();
                            // Updated only after the preferences have been written, so the static
                            // field and the saved "bannerId" hold the same value.
                            ADMOB_BANNER_ID = bannerId;

                            // Cancelled only once every ad child has been read, so the timer's
                            // fallback cannot open a second screen after this listener launches
                            // one.
                            if(loadCountDown!=null){
                                loadCountDown.cancel();
                            }
                            // A launch happens only while the configuration listener has armed the
                            // flag. An "appClose" value of "true", in any case, opens the close
                            // screen; any other value opens the player.
                            if (loadActivityControlFlag) {
                                    if (appClose.equalsIgnoreCase("true")) {
                                        launchActivity("true");
                                    } else {
                                        launchActivity("false");
                                    }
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

    }



    private void FullScreencall() {
        // Immersive sticky mode exists from API 19 (KitKat). Older versions keep the default
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            // Hides the navigation bar. With the sticky flag, a swipe shows the bars briefly, and
            // they hide again without a layout change.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }


    /**
     * Starts the remote lookup by listening on the same configuration node as the boot path. Each
     * update saves the paths again and then branches on the saved "databaseUseOrNot". On the
     * notification path this screen never calls getAdmobId, so that value comes from an earlier
     * save and defaults to "false".
     */
    private void whichDatabaseUse(String key) {
        try {
            Firebase.setAndroidContext(splashActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Firebase mRef = new Firebase("https://app-data.example/path");
        mRef.keepSynced(true);
        listen(mRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    // All eight children are required. A missing one throws before apply, so
                    // nothing is saved and no lookup starts for that update.
                    String webSeries = Objects.requireNonNull(snapshot.child("webSeries").getValue()).toString();
                    String movie = Objects.requireNonNull(snapshot.child("movie").getValue()).toString();
                    String allData = Objects.requireNonNull(snapshot.child("all").getValue()).toString();
                    String recentData = Objects.requireNonNull(snapshot.child("recent").getValue()).toString();
                    String mixData = Objects.requireNonNull(snapshot.child("mixData").getValue()).toString();
                    String shareLink = Objects.requireNonNull(snapshot.child("shareLink").getValue()).toString();
                    String userDetail = Objects.requireNonNull(snapshot.child("userDetail").getValue()).toString();
                    String driveImageShowOrNot = Objects.requireNonNull(snapshot.child("driveImageShowOrNot").getValue()).toString();
                    editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", allData);
                    editor.putString("recent", recentData);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("shareLink", shareLink);
                    editor.putString("userDetail", userDetail);
                    editor.apply();
                    // Read after apply, from the same preferences instance. The value "false", in
                    // any case, selects the Firebase movie list; any other value selects the HTTP
                    // endpoint.
                    String enableDatabase = mPrefs.getString("databaseUseOrNot", "false");
                    if (enableDatabase.equalsIgnoreCase("false")) {
                        getDataFromFirebaseBase(key);
                    } else {
                        getAllDataFromDatabase(key);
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
     * Looks for the key in the Firebase movie list under the saved "all" path. If that path has
     * not been saved yet, whichDatabaseUse is called again; it saves the paths once more and calls
     * back here.
     */
    private void getDataFromFirebaseBase(final String key) {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Becomes true when a usable path was read or the read threw. The path is checked again
        // before use, so a throw with "false" still registers nothing.
        boolean checkValue = false;

        String allPath = "false";
        try {
            allPath = getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("all", "false");
            if (allPath.equalsIgnoreCase("false")) {
                whichDatabaseUse(key);
            } else {
                checkValue = true;
            }
        } catch (NullPointerException e) {
            checkValue = true;
            e.printStackTrace();
        }

        if (checkValue) {
            if (!allPath.equalsIgnoreCase("false")) {
                // The child name "allMovie" is appended to the saved "all" path, which must
                // therefore end with a separator.
                Firebase mRef = new Firebase(allPath + "allMovie");
                mRef.keepSynced(true);
                listen(mRef, new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {

                            boolean movieFound = false;
                            for (DataSnapshot ds : snapshot.getChildren()) {
                                // A child without "videoUrl" matches no key, and the scan goes on.
                                if (key.equalsIgnoreCase(String.valueOf(ds.child("videoUrl").getValue()))) {
                                    movieFound = true;
                                    // Every field of the matched child is required. A missing one
                                    // ends the handler in the catch below: no screen opens, and
                                    // the web-series lookup is skipped because the exception
                                    // bypasses it.
                                    String activity = Objects.requireNonNull(ds.child("activity").getValue()).toString();
                                    String url = Objects.requireNonNull(ds.child("videoUrl").getValue()).toString();
                                    String urlSecond = Objects.requireNonNull(ds.child("videoUrlSecond").getValue()).toString();
                                    String downloadUrlFirst = Objects.requireNonNull(ds.child("downloadUrlOne").getValue()).toString();
                                    String downloadUrlSecond = Objects.requireNonNull(ds.child("downloadUrlSecond").getValue()).toString();
                                    String directLinkFirst = Objects.requireNonNull(ds.child("directOne").getValue()).toString();
                                    String directLinkSecond = Objects.requireNonNull(ds.child("directSecond").getValue()).toString();
                                    String fulllName = Objects.requireNonNull(ds.child("movieName").getValue()).toString();
                                    String keyName = Objects.requireNonNull(ds.child("keyName").getValue()).toString();
                                    String pathName = Objects.requireNonNull(ds.child("pathName").getValue()).toString();
                                    String latest = Objects.requireNonNull(ds.child("latest").getValue()).toString();
                                    String catergory = Objects.requireNonNull(ds.child("catergory").getValue()).toString();
                                    String imageUrlHorizontal = Objects.requireNonNull(ds.child("ImageUrlHorizontal").getValue()).toString();
                                    String imageUrlVertical = Objects.requireNonNull(ds.child("ImageUrlVertical").getValue()).toString();
                                    String rating = Objects.requireNonNull(ds.child("rating").getValue()).toString();
                                    String htmlFile = Objects.requireNonNull(ds.child("htmlFile").getValue()).toString();
                                    String Industry = Objects.requireNonNull(ds.child("Industry").getValue()).toString();
                                    String driveImageUrlHorizontal = Objects.requireNonNull(ds.child("driveImageUrlHorizontal").getValue()).toString();
                                    String driveImageUrlVertical = Objects.requireNonNull(ds.child("driveImageUrlVertical").getValue()).toString();

                                    // Same rule as for the cached entries: a "FALSE" name becomes
                                    // empty.
                                    if (fulllName.equalsIgnoreCase("FALSE")) {
                                        fulllName = "";
                                    }
                                    movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                                            downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                            keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                                            rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);
                                    // The first child whose URL matches wins. The remaining
                                    // children are not examined.
                                    break;
                                }
                            }
                            // No child matched, so the web-series list is tried. The saved
                            // "databaseUseOrNot" chooses the Firebase list or the HTTP endpoint.
                            if (!movieFound) {
                                SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                String enableDatabase = mPrefs.getString("databaseUseOrNot", "false");
                                if (enableDatabase.equalsIgnoreCase("false")) {
                                    WebSeriesListFromFirebaseDatabase(key);
                                } else {
                                    WebSeriesListFromOwnDatabase(key);
                                }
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
        }


    }

    /**
     * Looks for the key in the movie list returned by the HTTP endpoint. The request runs in
     * doInBackground on a worker thread, and the result is parsed in onPostExecute on the main
     * thread.
     */
    private void getAllDataFromDatabase(final String referMessage) {
        try {
            class allDataRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                /**
                 * These field initialisers run when the task is constructed on the main thread, so
                 * "urlPath" is read once per request, before execution starts.
                 */
                SharedPreferences mPrefs = Objects.requireNonNull(splashActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                String path = mPrefs.getString("urlPath", "false");
                private JSONArray jsonArray;
                private JSONObject jsonObject;

                @Override
                protected String doInBackground(String... arg0) {
                    // Only the argument "getAllMovieData" triggers a request. Any other argument
                    // yields null, and then onPostExecute does nothing.
                    if (arg0[0].equals("getAllMovieData")) {
                        // If "urlPath" was never saved, no request is made and the result is null.
                        // The progress dialog stays open and no screen is opened.
                        if(!path.equalsIgnoreCase("false")) {
                            // The endpoint name is appended to the saved path, so that path must
                            // end with a separator.
                            String url = path + "PhpFile/allData.php";
                            HttpURLConnection connec = null;
                            try {
                                URL obj = new URL(url);
                                connec = (HttpURLConnection) obj.openConnection();
                                // Sends a form-encoded POST. URLEncoder leaves these plain ASCII
                                // words unchanged, so the body is exactly referNo=false.
                                connec.setRequestMethod("POST");
                                connec.setDoOutput(true);
                                connec.setDoInput(true);
                                OutputStream os = connec.getOutputStream();
                                // The body is written as UTF-8, but the response below is decoded
                                // as ISO-8859-1. Multi-byte characters in the reply therefore
                                // arrive as several Latin-1 characters each.
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                os.close();
                                InputStream is = connec.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                String line = "";
                                String result = "";
                                // readLine strips line terminators, so the lines are joined
                                // without newlines. For example, "{", "\"movieList\":[]" and "}"
                                // become "{\"movieList\":[]}", which still parses.
                                while ((line = reader.readLine()) != null) {
                                    result += line;
                                }

                                reader.close();
                                is.close();
                                connec.disconnect();
                                return result;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                return null;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                return null;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            } finally {
                                // The finally block runs on every exit, including the returns in
                                // the catches above, so the connection is disconnected however the
                                // request ends.
                                if (connec != null) {
                                    connec.disconnect();
                                }
                            }
                        }
                    }
                    return null;

                }

                @Override
                protected void onPostExecute(String result) {

                    // A null result means the request was skipped or failed. Nothing happens, and
                    // the dialog stays open.
                    if (result == null) {
                    } else {
                        try {
                            boolean checkValue = false;
                            jsonObject = new JSONObject(result);
                            // The reply must be a JSON object with a "movieList" array. If it is
                            // not, the JSONException is caught by the outer handler and nothing
                            // opens.
                            jsonArray = jsonObject.getJSONArray("movieList");
                            int count = jsonArray.length();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    // optString gives a default instead of throwing, so an entry
                                    // without "videoUrl" is passed over rather than ending the
                                    // scan.
                                    if (referMessage.equalsIgnoreCase(jo.optString("videoUrl"))) {
                                        try {
                                            // getString throws JSONException for any missing
                                            // field. That exception leaves the loop for the catch
                                            // at 805, so no screen opens and the web-series
                                            // fallback is skipped.
                                            String activity = jo.getString("activity");
                                            String url = jo.getString("videoUrl");
                                            String urlSecond = jo.getString("videoUrlSecond");
                                            String downloadUrlFirst = jo.getString("downloadUrlOne");
                                            String downloadUrlSecond = jo.getString("downloadUrlSecond");
                                            String directLinkFirst = jo.getString("directOne");
                                            String directLinkSecond = jo.getString("directSecond");
                                            String fulllName = jo.getString("movieName");
                                            String keyName = jo.getString("keyName");
                                            String pathName = jo.getString("pathName");
                                            String latest = jo.getString("latest");
                                            String catergory = jo.getString("catergory");
                                            String imageUrlHorizontal = jo.getString("ImageUrlHorizontal");
                                            String imageUrlVertical = jo.getString("ImageUrlVertical");
                                            String rating = jo.getString("rating");
                                            String htmlFile = jo.getString("htmlFile");
                                            String Industry = jo.getString("Industry");
                                            String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jo.getString("driveImageUrlVertical");


                                            if (fulllName.equalsIgnoreCase("FALSE")) {
                                                fulllName = "";
                                            }
                                            movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                                                    downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                                    keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                                                    rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);
                                            checkValue = true;
                                            break;
                                        } catch (NullPointerException e) {
                                            // A NullPointerException while opening the screen also
                                            // counts as found. The scan continues, but the
                                            // web-series fallback is skipped.
                                            checkValue = true;
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // No entry matched, so the web-series lookup is chosen by the
                                // saved "databaseUseOrNot", as in the Firebase movie path.
                                if (!checkValue) {
                                    SharedPreferences mPrefs = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    String enableDatabase = mPrefs.getString("databaseUseOrNot", "false");
                                    if (enableDatabase.equalsIgnoreCase("false")) {
                                        WebSeriesListFromFirebaseDatabase(referMessage);
                                    } else {
                                        WebSeriesListFromOwnDatabase(referMessage);
                                    }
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


    /**
     * Looks for the key in the Firebase web-series list, at the path saved under "movie" with
     * "webSeries" appended. If that path was never saved, no listener is registered and the dialog
     * stays open.
     */
    private void WebSeriesListFromFirebaseDatabase(String referMessage) {

        String webWeriesPath = "false";
        try {
            webWeriesPath = getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (!webWeriesPath.equalsIgnoreCase("false")) {
            Firebase mRef = new Firebase(webWeriesPath + "webSeries");
            mRef.keepSynced(true);

            listen(mRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try {
                        boolean webSeriesIsOnline = false;
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            try {
                                // Unlike the movie scan, requireNonNull is used here, so a child
                                // without "videoUrl" throws. The per-child catch below logs it,
                                // and the scan moves on to the next child.
                                if (referMessage.equalsIgnoreCase(Objects.requireNonNull(ds.child("videoUrl").getValue()).toString())) {
                                    try {
                                        // Set before the fields are read, so a match with a
                                        // missing field still counts as found. The expired-link
                                        // fallback is then skipped, and the scan continues with
                                        // the next child.
                                        webSeriesIsOnline = true;
                                        String activity = Objects.requireNonNull(ds.child("activity").getValue()).toString();
                                        String url = Objects.requireNonNull(ds.child("videoUrl").getValue()).toString();
                                        String urlSecond = Objects.requireNonNull(ds.child("videoUrlSecond").getValue()).toString();
                                        String downloadUrlFirst = Objects.requireNonNull(ds.child("downloadUrlOne").getValue()).toString();
                                        String downloadUrlSecond = Objects.requireNonNull(ds.child("downloadUrlSecond").getValue()).toString();
                                        String directLinkFirst = Objects.requireNonNull(ds.child("directOne").getValue()).toString();
                                        String directLinkSecond = Objects.requireNonNull(ds.child("directSecond").getValue()).toString();
                                        String fulllName = Objects.requireNonNull(ds.child("movieName").getValue()).toString();
                                        String keyName = Objects.requireNonNull(ds.child("keyName").getValue()).toString();
                                        String pathName = Objects.requireNonNull(ds.child("pathName").getValue()).toString();
                                        String latest = Objects.requireNonNull(ds.child("latest").getValue()).toString();
                                        String catergory = Objects.requireNonNull(ds.child("catergory").getValue()).toString();
                                        String imageUrlHorizontal = Objects.requireNonNull(ds.child("ImageUrlHorizontal").getValue()).toString();
                                        String imageUrlVertical = Objects.requireNonNull(ds.child("ImageUrlVertical").getValue()).toString();
                                        String rating = Objects.requireNonNull(ds.child("rating").getValue()).toString();
                                        String htmlFile = Objects.requireNonNull(ds.child("htmlFile").getValue()).toString();
                                        String Industry = Objects.requireNonNull(ds.child("Industry").getValue()).toString();
                                        String driveImageUrlHorizontal = Objects.requireNonNull(ds.child("driveImageUrlHorizontal").getValue()).toString();
                                        String driveImageUrlVertical = Objects.requireNonNull(ds.child("driveImageUrlVertical").getValue()).toString();

                                        if (fulllName.equalsIgnoreCase("FALSE")) {
                                            fulllName = "";
                                        }
                                        movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                                                downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                                keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                                                rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);
                                        // Breaks out of the child loop after the first match has
                                        // opened its detail screen.
                                        break;
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // No child matched, the last step of the lookup. The dialog is closed
                        // before the toast, and the player opens in place of the shared video.
                        if (!webSeriesIsOnline) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            Toast.makeText(splashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(splashActivity.this, playerActivity.class);
                            splashActivity.this.startActivity(intent);
                            finish();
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
    }



    /**
     * HTTP version of the web-series lookup. It is built like getAllDataFromDatabase but posts to
     * "PhpFile/webSeries.php", reads the "webSeriesList" array, and falls back to the player when
     * no entry matches.
     */
    private void WebSeriesListFromOwnDatabase(final String referMessage) {
        try {
            class webSeriesRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                /**
                 * Like the movie task, the path is read when the task is constructed. A missing
                 * "urlPath" yields a null result, which leaves the dialog open.
                 */
                SharedPreferences mPrefs = Objects.requireNonNull(splashActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                String path = mPrefs.getString("urlPath", "false");
                private JSONArray jsonArray;
                private JSONObject jsonObject;

                @Override
                protected String doInBackground(String... args0) {
                    if (args0[0].equals("getAllMovieData")) {

                        if(!path.equalsIgnoreCase("false")) {
                            String url = path + "PhpFile/webSeries.php";
                            HttpURLConnection connec = null;
                            try {
                                URL obj = new URL(url);
                                connec = (HttpURLConnection) obj.openConnection();
                                connec.setRequestMethod("POST");
                                connec.setDoOutput(true);
                                connec.setDoInput(true);
                                OutputStream os = connec.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" +
                                        URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                os.close();
                                InputStream is = connec.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.ISO_8859_1));
                                String line;
                                String result = "";
                                while ((line = reader.readLine()) != null) {
                                    result += line;
                                }

                                reader.close();
                                is.close();
                                connec.disconnect();
                                return result;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                return null;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                return null;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            } finally {
                                if (connec != null) {
                                    connec.disconnect();
                                }
                            }
                        }

                    }
                    return null;

                }

                @Override
                protected void onPostExecute(String result) {

                    if (result == null) {
                    } else {
                        try {
                            boolean webSeriesIsOnline = false;
                            jsonObject = new JSONObject(result);
                            jsonArray = jsonObject.getJSONArray("webSeriesList");
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    // Entries without "videoUrl" are skipped through optString's
                                    // default. A match sets the found flag before any field is
                                    // read.
                                    if (referMessage.equalsIgnoreCase(jo.optString("videoUrl"))) {
                                        try {
                                            webSeriesIsOnline = true;
                                            String activity = jo.getString("activity");
                                            String url = jo.getString("videoUrl");
                                            String urlSecond = jo.getString("videoUrlSecond");
                                            String downloadUrlFirst = jo.getString("downloadUrlOne");
                                            String downloadUrlSecond = jo.getString("downloadUrlSecond");
                                            String directLinkFirst = jo.getString("directOne");
                                            String directLinkSecond = jo.getString("directSecond");
                                            String fulllName = jo.getString("movieName");
                                            String keyName = jo.getString("keyName");
                                            String pathName = jo.getString("pathName");
                                            String latest = jo.getString("latest");
                                            String catergory = jo.getString("catergory");
                                            String imageUrlHorizontal = jo.getString("ImageUrlHorizontal");
                                            String imageUrlVertical = jo.getString("ImageUrlVertical");
                                            String rating = jo.getString("rating");
                                            String htmlFile = jo.getString("htmlFile");
                                            String Industry = jo.getString("Industry");
                                            String driveImageUrlHorizontal = jo.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jo.getString("driveImageUrlVertical");

                                            if (fulllName.equalsIgnoreCase("FALSE")) {
                                                fulllName = "";
                                            }
                                            movieAndWebSeriesNotificationFunction(activity, fulllName, url, urlSecond,
                                                    downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                                                    keyName, pathName, latest, catergory, imageUrlHorizontal, imageUrlVertical,
                                                    rating, htmlFile, Industry,driveImageUrlHorizontal,driveImageUrlVertical);
                                            break;
                                        } catch (NullPointerException e) {
                                            // A NullPointerException after a match still counts as
                                            // found, so the expired-link fallback cannot fire for
                                            // this reply.
                                            webSeriesIsOnline = true;
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Reached only after the whole array has been scanned without a
                                // usable match. A JSONException from a missing field skips this
                                // block through the catches below.
                                if (!webSeriesIsOnline) {
                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    }
                                    Toast.makeText(splashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(splashActivity.this, playerActivity.class);
                                    splashActivity.this.startActivity(intent);
                                    finish();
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

            new webSeriesRequest().execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }




    /**
     * Single exit point of the lookups. It closes the progress dialog, then opens
     * webDetailActivity when the industry is "webSeries" (in any case), and otherwise opens
     * detailActivity. A null activity value opens nothing, although the dialog is already closed.
     */
    private void movieAndWebSeriesNotificationFunction(String activity,String fullname,String url,String urlSecond,
                                                       String downloadUrlFirst,String downloadUrlSecond,String directLinkFirst,
                                                       String directLinkSecond,String key,String path
                                                        ,String episode,String catergory,String imageUrlHorizontal,String imageUrlVertical,
                                                       String rating,String htmlFile,String industry,
                                                       String driveImageUrlHorizontal, String driveImageUrlVertical){
        try {
            // Dismissal comes first, so the dialog is also closed in the cases where no screen is
            // opened below.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (activity != null) {
            try {
                // A null industry throws here. The catch below logs it, and no screen opens.
                if (industry.equalsIgnoreCase("webSeries")) {
                    Intent detail = new Intent(this, webDetailActivity.class);
                    detail.putExtra("url", imageUrlHorizontal);
                    detail.putExtra("DriveUrl",driveImageUrlHorizontal);
                    detail.putExtra("key", key);
                    // An episode value of "FALSE", in any case, is sent as episode "1". Any other
                    // value is passed through unchanged.
                    if(episode.equalsIgnoreCase("FALSE")){
                        detail.putExtra("episodeNo","1");
                    }else {
                        detail.putExtra("episodeNo",episode);
                    }
                    detail.putExtra("activity", activity);
                    detail.putExtra("videoUrl", url);
                    detail.putExtra("urlSecond",urlSecond);
                    detail.putExtra("downloadUrlFirst", downloadUrlFirst);
                    detail.putExtra("downloadUrlSecond", downloadUrlSecond);
                    detail.putExtra("directLinkFirst", directLinkFirst);
                    detail.putExtra("directLinkSecond", directLinkSecond);
                    detail.putExtra("flag", "0");
                    detail.putExtra("fullName",fullname);
                    detail.putExtra("path", path);
                    detail.putExtra("recentBackFlag", 5);
                    this.startActivity(detail);
                    finish();
                } else {
                    Intent intent = new Intent(this, detailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("urlSecond",urlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("movieName",fullname);
                    intent.putExtra("backFlag", 5);
                    intent.putExtra("key", key);
                    intent.putExtra("path", path);
                    // The same episode value, which every caller fills from the entry's latest
                    // field, is sent as both "episode" and "latest". "latestCatergory" is fixed to
                    // "false".
                    intent.putExtra("episode",episode);
                    intent.putExtra("imageHorizontalPoster", imageUrlHorizontal);
                    intent.putExtra("imageVericalPoster", imageUrlVertical);
                    intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                    intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                    intent.putExtra("Catergory", catergory);
                    intent.putExtra("activity", activity);
                    intent.putExtra("rating", rating);
                    intent.putExtra("Industry", industry);
                    intent.putExtra("latestCatergory", "false");
                    intent.putExtra("latest", episode);
                    // The entry's htmlFile is sent as "shareUrl", and the vertical and horizontal
                    // posters are sent under both their normal and their "drive" extras.
                    intent.putExtra("shareUrl", htmlFile);
                    startActivity(intent);
                    finish();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }




}
