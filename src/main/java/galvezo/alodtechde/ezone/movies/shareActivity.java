/*
 * Resolves one movie or web-series entry, either from a shared dynamic link or from a video URL
 * passed in the "activity" extra, then opens a player or detail screen for it. onCreate fixes the
 * mode in the url field and starts the chain. whichDatabaseUse reads a config node into the
 * "AllValues" preferences, and the stored databaseUseOrNot flag then picks a Firebase scan or an
 * HTTP POST whose JSON reply is scanned. Each route searches the movie list first and the
 * web-series list second. The first match goes to startActivity, which cancels the wait dialog and
 * removes every listener.
 */
package galvezo.alodtechde.ezone.movies;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import galvezo.alodtechde.ezone.DatabaseListeners;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;
import galvezo.alodtechde.ezone.networkError;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shareActivity extends AppCompatActivity {
    /**
     * Empty unless the launching intent carries an "activity" extra. Empty selects the shared-link
     * mode: entries are matched on htmlFile and a player opens. Non-empty selects the url mode:
     * entries are matched on videoUrl and a detail screen opens. onCreate is the only writer, so
     * every scan and startActivity see the same mode for the whole lookup.
     */
    private String                                         url                 =       "";
    /**
     * Shown in onCreate before any lookup starts, so each later cancel call finds it set. It is
     * cancelled when a match is opened, when both lists miss, or when the dynamic-link request
     * fails. Cancelling it by hand does not stop lookups or remove listeners.
     */
    private ProgressDialog                                 progressDialog;
    /**
     * Connectivity helper tied to the lifecycle: checkInternet runs in onStart, cancelDailogBox in
     * onPause and ondestory in onStop.
     */
    private networkError                                   internetCheck =       new networkError();
    /**
     * The listeners the lookup has added, by the node they listen at. They are removed when an
     * entry is opened and at onDestroy.
     */
    private final DatabaseListeners                        listeners     =       new DatabaseListeners();

    /**
     * Sets the splash layout, reads the mode from the intent, shows the wait dialog and starts the
     * lookup that matches the mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // Firebase.setAndroidContext must run before any Firebase reference is built. A
            // NullPointerException here is printed and startup goes on.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }

        final Bundle extra = getIntent().getExtras();
        if (extra != null) {
            try {
                // Bundle.getString with a default returns "" when the key is absent, holds null or
                // holds another type. So url is never null afterwards, and the equalsIgnoreCase
                // checks on it cannot throw.
                url = extra.getString("activity", "");
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
            }
        }
        try {




            // The layout's progress bar is hidden, because the dialog below shows progress
            // instead, but its indeterminate drawable is still tinted. A missing view makes
            // findViewById return null. The resulting NullPointerException is a RuntimeException,
            // caught below, so a layout without this bar does not stop the lookup.
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            progressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark),

                    android.graphics.PorterDuff.Mode.MULTIPLY);


        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (RuntimeException e) {
            e.printStackTrace();

        }
        // The dialog can be dismissed with Back but not by a touch outside it. Dismissing it
        // leaves any running request or listener in place.
        progressDialog = new ProgressDialog(shareActivity.this);
        progressDialog.setMessage("Please Wait video fetching...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Empty url: the key has to come from the dynamic link in the launching intent, and it is
        // compared with htmlFile. Otherwise url itself is the key, and it is compared with
        // videoUrl.
        if (url.equalsIgnoreCase("")) {
            getShareLink();
        } else {
            whichDatabaseUse(url);
        }
    }
    /**
     * Runs the connectivity check on each start, not only at creation, so returning to this screen
     * checks again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(shareActivity.this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }
    @Override
    protected void onStop() {

        // ondestory runs before super.onStop. If super.onStop throws IllegalArgumentException it
        // is called once more, and a second throw of that kind leaves this method.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listeners.removeAll();
    }
    /** Listens at ref, in place of this screen's earlier listener there. */
    private void listen(Firebase ref, ValueEventListener listener) {
        // A destroyed screen adds none, as nothing would remove it.
        if (isDestroyed())
            return;
        listeners.listen(ref, ref, listener);
    }
    /**
     * Asks FirebaseDynamicLinks to resolve any link in the launching intent. Both listeners are
     * registered with this activity, so the Tasks API drops them when the activity stops and a
     * late result is not delivered after that.
     */
    private void getShareLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A null result means the intent held no dynamic link. Nothing is looked
                        // up then, and the wait dialog stays until the user cancels it.
                        if (pendingDynamicLinkData != null) {
                            // The whole deep link, as a string, becomes the key compared with each
                            // entry's htmlFile. requireNonNull throws if the data carries no link.
                            String content = Objects.requireNonNull(pendingDynamicLinkData.getLink()).toString();
                            whichDatabaseUse(content);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed resolution ends the lookup: the dialog is cancelled, a toast is
                        // shown, and nothing is retried.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.cancel();
                        Toast.makeText(shareActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Listens at the config node. On each snapshot it stores eight children in "AllValues" before
     * branching, because both routes read their base paths from those preferences and not from the
     * snapshot. shareUrl is passed unchanged down the whole chain.
     */
    private void whichDatabaseUse(final String shareUrl) {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }

        Firebase configRef  =
                new Firebase("https://your-project-id.firebaseio.com/path");


        // keepSynced keeps this node cached on the device. A later listener added here, such as
        // the one added when the "all" path is missing, can then be answered from the cache.
        configRef.keepSynced(true);
        // The listener fires again on every change to the node and restarts the lookup chain,
        // until an entry is opened or this activity is destroyed.
        listen(configRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    SharedPreferences sharedPref = getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // getValue() returns null for a missing child, so toString throws
                    // NullPointerException. The catch below then ends this callback before apply,
                    // so no preference is written and no lookup starts. The dialog stays up.
                    String webSeries = dataSnapshot.child("webSeries").getValue().toString();
                    String movie = dataSnapshot.child("movie").getValue().toString();
                    String all = dataSnapshot.child("all").getValue().toString();
                    String recent = dataSnapshot.child("recent").getValue().toString();
                    String mixData = dataSnapshot.child("mixData").getValue().toString();
                    String shareLink = dataSnapshot.child("shareLink").getValue().toString();
                    String userDetail = dataSnapshot.child("userDetail").getValue().toString();
                    String driveImageShowOrNot = dataSnapshot.child("driveImageShowOrNot").getValue().toString();
                    editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                    // The webSeries child is stored under the key webSeriesPath. The other seven
                    // are stored under their own child names.
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("mixData", mixData);
                    editor.putString("shareLink", shareLink);
                    editor.putString("userDetail", userDetail);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. The reads of "all" and "movie" further down the chain therefore
                    // already see these values.
                    editor.apply();
                    // databaseUseOrNot is not among the keys written above, so it holds whatever
                    // was stored there before, or "false" when absent. "false" in any letter case
                    // picks the Firebase route; any other value picks the HTTP route.
                    String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                        getDataFromFirebaseBase(shareUrl);
                    } else {
                        getAllDataFromDatabase(shareUrl);
                    }
                } catch (NullPointerException ignored) {

                    ignored.printStackTrace();
                }
            }

            // A cancelled read does nothing: no lookup runs and the dialog stays up.
            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }
    /**
     * Firebase route for the movie list. It reads the base path stored under "all", listens at
     * that path plus "allMovie" and scans every child for the key. Without a match it moves on to
     * the web-series source that databaseUseOrNot picks.
     */
    private void getDataFromFirebaseBase(final String shareUrl) {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        String path = "false";

        // sharePreferenceError is set true both when a usable base path was read and when the
        // preference read threw. The check below requires it together with a path other than
        // "false", so a read that threw before a path was read builds no reference.
        boolean sharePreferenceError = false;
        try {
            SharedPreferences sharedPref = this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            path = sharedPref.getString("all", "false");
            if (path.equalsIgnoreCase("false")) {
                // With no stored "all" path, the config listener is set up again. That rewrites
                // the preferences and branches once more, and this call then adds no listener of
                // its own.
                whichDatabaseUse(shareUrl);
            } else {
                sharePreferenceError = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            sharePreferenceError = true;
        }

        if (sharePreferenceError && !path.equalsIgnoreCase("false")) {
            // Plain concatenation, so the stored path must already end with the separator the node
            // name needs. Example: a stored path "p/" gives "p/allMovie".
            Firebase firebase = new Firebase(path +
                    "allMovie");

            firebase.keepSynced(true);
            listen(firebase, new ValueEventListener() {
                // The first call brings the current children, and later changes call it again.
                // Each call rescans, until startActivity removes the listener or the activity is
                // destroyed.
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        // Reset per snapshot, so a snapshot without a match falls through to the
                        // web-series step again.
                        boolean videoFound = false;
                        // Children are visited in the order the snapshot gives them. The first
                        // match wins, and the break stops the scan, so one snapshot opens at most
                        // one screen.
                        for (DataSnapshot movieList : dataSnapshot.getChildren()) {
                            // url is read at callback time, but only onCreate writes it, so every
                            // child takes the same branch.
                            if (url.equalsIgnoreCase("")) {
                                // An entry missing htmlFile or videoUrl matches nothing, and the
                                // scan goes on.
                                if (shareUrl.equalsIgnoreCase(String.valueOf(movieList.child("htmlFile").getValue()))) {
                                    // Each field is read with getValue().toString(). A matching
                                    // entry missing any of these children throws
                                    // NullPointerException, and the catch at the end takes it. The
                                    // scan then ends with no screen opened, no web-series fallback
                                    // and the dialog still shown.
                                    String activity = movieList.child("activity").getValue().toString();
                                    String videoUrlNew = movieList.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = movieList.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlFirst = movieList.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = movieList.child("downloadUrlSecond").getValue().toString();
                                    String directLinkFirst = movieList.child("directOne").getValue().toString();
                                    String directLinkSecond = movieList.child("directSecond").getValue().toString();
                                    String moviename = movieList.child("movieName").getValue().toString();
                                    String key = movieList.child("keyName").getValue().toString();
                                    String path = movieList.child("pathName").getValue().toString();
                                    String latest = movieList.child("latest").getValue().toString();
                                    String Catergory = movieList.child("catergory").getValue().toString();
                                    String imageHorizontalPoster = movieList.child("ImageUrlHorizontal").getValue().toString();
                                    String imageVericalPoster = movieList.child("ImageUrlVertical").getValue().toString();
                                    String rating = movieList.child("rating").getValue().toString();
                                    // This local shadows the captured shareUrl parameter until the
                                    // block ends. It holds the entry's own htmlFile, which is the
                                    // value startActivity receives.
                                    String shareUrl = movieList.child("htmlFile").getValue().toString();
                                    String Industry = movieList.child("Industry").getValue().toString();
                                    String driveImageHorizontalPoster = movieList.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageVericalPoster = movieList.child("driveImageUrlVertical").getValue().toString();
                                    String latestCatergory = movieList.child("latestCatergory").getValue().toString();
                                    // A movieName stored as the text FALSE, in any letter case, is
                                    // passed on as an empty name.
                                    if (moviename.equalsIgnoreCase("FALSE"))
                                        moviename = "";
                                    videoFound = true;
                                    startActivity(activity, moviename, videoUrlNew, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                            imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                    break;
                                }
                            } else {
                                // In the url mode the key is compared with videoUrl, ignoring
                                // letter case. String.valueOf turns a missing videoUrl into the
                                // text "null", so such an entry matches no ordinary URL and the
                                // scan goes on.
                                if (shareUrl.equalsIgnoreCase(String.valueOf(movieList.child("videoUrl").getValue()))) {
                                    String activity = movieList.child("activity").getValue().toString();
                                    String videoUrlNew = movieList.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = movieList.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlFirst = movieList.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = movieList.child("downloadUrlSecond").getValue().toString();
                                    String directLinkFirst = movieList.child("directOne").getValue().toString();
                                    String directLinkSecond = movieList.child("directSecond").getValue().toString();
                                    String moviename = movieList.child("movieName").getValue().toString();
                                    String key = movieList.child("keyName").getValue().toString();
                                    String path = movieList.child("pathName").getValue().toString();
                                    String latest = movieList.child("latest").getValue().toString();
                                    String Catergory = movieList.child("catergory").getValue().toString();
                                    String imageHorizontalPoster = movieList.child("ImageUrlHorizontal").getValue().toString();
                                    String imageVericalPoster = movieList.child("ImageUrlVertical").getValue().toString();
                                    String rating = movieList.child("rating").getValue().toString();
                                    String shareUrl = movieList.child("htmlFile").getValue().toString();
                                    String Industry = movieList.child("Industry").getValue().toString();
                                    String driveImageHorizontalPoster = movieList.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageVericalPoster = movieList.child("driveImageUrlVertical").getValue().toString();
                                    String latestCatergory = movieList.child("latestCatergory").getValue().toString();
                                    if (moviename.equalsIgnoreCase("FALSE"))
                                        moviename = "";
                                    videoFound = true;
                                    // Same hand-off as the htmlFile branch. Only the compared
                                    // field differs, and the entry's htmlFile is still what is
                                    // sent on.
                                    startActivity(activity, moviename, videoUrlNew, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                            imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                    break;
                                }
                            }
                        }
                        // No match in the movie list. The flag is read again from preferences to
                        // pick the web-series source. shareUrl here is the captured parameter
                        // again, since the shadowing local was only in scope inside a matched
                        // block.
                        if (!videoFound) {
                            SharedPreferences sharedPref = shareActivity.this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                WebSeriesListFromFirebaseDatabase(shareUrl);
                            } else {
                                WebSeriesListFromOwnDatabase(shareUrl);
                            }
                        }
                    } catch (NullPointerException ignored) {
                        ignored.printStackTrace();
                    }
                }


                // A cancelled read leaves the dialog up and starts no fallback.
                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }
    /**
     * HTTP route for the movie list. An AsyncTask posts to the stored urlPath, then on the main
     * thread parses the "movieList" array and scans it the same way as the Firebase route. The
     * request is made once, so unlike the listeners nothing rescans when the server data changes.
     */
    private void getAllDataFromDatabase(final String shareUrl) {
        try {
            @SuppressLint("StaticFieldLeak")
            class allDataRequest extends AsyncTask<String, Void, String> {
                private JSONObject      jsonObject;
                private JSONArray       jsonArray;
                /**
                 * Both fields are set when the task is constructed on the calling thread, so
                 * urlPath is read before the request starts. A missing urlPath reads as "false",
                 * which makes doInBackground skip the request.
                 */
                private SharedPreferences sharedPref = Objects.requireNonNull(shareActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                private String          path         =       sharedPref.getString("urlPath", "false");

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... arrays) {
                    // The request is made only for the action string "getAllMovieData", the one
                    // passed to execute below. Any other argument, or a path of "false", returns
                    // null.
                    if (arrays[0].equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            // Plain concatenation. Example: a urlPath of "h/" gives
                            // "h/PhpFile/allData.php".
                            String website = path + "PhpFile/allData.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(website);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                // A POST whose form-encoded body is a single field, referNo=false.
                                // setDoOutput must be set before getOutputStream, or the body
                                // cannot be written.
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The reply is decoded as ISO-8859-1, which maps each byte to one
                                // character.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                String result = "";
                                String line;
                                // readLine drops line breaks, so a multi-line reply is joined with
                                // no separator. A JSON string value cannot hold a raw line break,
                                // so the JSON keeps its meaning.
                                while ((line = bufferedReader.readLine()) != null) {
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                // The finally block also runs after this return, so disconnect is
                                // reached on success and on every caught failure.
                                return result;
                            } catch (MalformedURLException ignored) {
                                ignored.printStackTrace();
                            } catch (IOException ignored) {
                                ignored.printStackTrace();
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();

                            } catch (IllegalArgumentException ignored) {
                                ignored.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result, from a skipped or failed request, ends the lookup silently:
                    // the dialog stays up and no fallback runs.
                    if (result != null) {
                        try {
                            // The reply must be a JSON object holding a "movieList" array.
                            // Otherwise a JSONException reaches the outer catch and the lookup
                            // ends with the dialog still showing.
                            jsonObject = new JSONObject(result);
                            jsonArray = jsonObject.getJSONArray("movieList");
                            boolean videoFound = false;

                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonInner = jsonArray.getJSONObject(i);
                                    if (url.equalsIgnoreCase("")) {
                                        // optString returns "" for a missing htmlFile, so such an
                                        // entry never matches a non-empty key.
                                        if (shareUrl.equalsIgnoreCase(jsonInner.optString("htmlFile"))) {
                                            try {
                                                // getString throws JSONException for a missing
                                                // field. That exception escapes the
                                                // NullPointerException catch here and reaches the
                                                // handler after the loop, so the scan stops and no
                                                // fallback runs.
                                                String activity = jsonInner.getString("activity");
                                                String videoUrl = jsonInner.getString("videoUrl");
                                                String videoUrlSecond = jsonInner.getString("videoUrlSecond");
                                                String downloadUrlFirst = jsonInner.getString("downloadUrlOne");
                                                String downloadUrlSecond = jsonInner.getString("downloadUrlSecond");
                                                String directLinkFirst = jsonInner.getString("directOne");
                                                String directLinkSecond = jsonInner.getString("directSecond");
                                                String moviename = jsonInner.getString("movieName");
                                                String key = jsonInner.getString("keyName");
                                                String path = jsonInner.getString("pathName");
                                                String latest = jsonInner.getString("latest");
                                                String Catergory = jsonInner.getString("catergory");
                                                String imageHorizontalPoster = jsonInner.getString("ImageUrlHorizontal");
                                                String imageVericalPoster = jsonInner.getString("ImageUrlVertical");
                                                String rating = jsonInner.getString("rating");
                                                // Shadows shareUrl within this try block. The
                                                // entry's own htmlFile is what goes to
                                                // startActivity.
                                                String shareUrl = jsonInner.getString("htmlFile");
                                                String Industry = jsonInner.getString("Industry");
                                                String driveImageHorizontalPoster = jsonInner.getString("driveImageUrlHorizontal");
                                                String driveImageVericalPoster = jsonInner.getString("driveImageUrlVertical");
                                                String latestCatergory = jsonInner.getString("latestCatergory");
                                                if (moviename.equalsIgnoreCase("FALSE"))
                                                    moviename = "";
                                                videoFound = true;
                                                startActivity(activity, moviename, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                        directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                                        imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                                break;
                                            } catch (NullPointerException ignored) {
                                                ignored.printStackTrace();
                                                videoFound = true;
                                            }
                                        }
                                    } else {
                                        // In the url mode the key is compared with videoUrl.
                                        // optString makes a missing one "", which cannot equal the
                                        // non-empty url.
                                        if (shareUrl.equalsIgnoreCase(jsonInner.optString("videoUrl"))) {
                                            try {
                                                String activity = jsonInner.getString("activity");
                                                String videoUrl = jsonInner.getString("videoUrl");
                                                String videoUrlSecond = jsonInner.getString("videoUrlSecond");
                                                String downloadUrlFirst = jsonInner.getString("downloadUrlOne");
                                                String downloadUrlSecond = jsonInner.getString("downloadUrlSecond");
                                                String directLinkFirst = jsonInner.getString("directOne");
                                                String directLinkSecond = jsonInner.getString("directSecond");
                                                String moviename = jsonInner.getString("movieName");
                                                String key = jsonInner.getString("keyName");
                                                String path = jsonInner.getString("pathName");
                                                String latest = jsonInner.getString("latest");
                                                String Catergory = jsonInner.getString("catergory");
                                                String imageHorizontalPoster = jsonInner.getString("ImageUrlHorizontal");
                                                String imageVericalPoster = jsonInner.getString("ImageUrlVertical");
                                                String rating = jsonInner.getString("rating");
                                                String shareUrl = jsonInner.getString("htmlFile");
                                                String Industry = jsonInner.getString("Industry");
                                                String driveImageHorizontalPoster = jsonInner.getString("driveImageUrlHorizontal");
                                                String driveImageVericalPoster = jsonInner.getString("driveImageUrlVertical");
                                                String latestCatergory = jsonInner.getString("latestCatergory");
                                                if (moviename.equalsIgnoreCase("FALSE"))
                                                    moviename = "";
                                                videoFound = true;
                                                startActivity(activity, moviename, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                        directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                                        imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                                break;
                                            } catch (NullPointerException ignored) {
                                                ignored.printStackTrace();
                                                videoFound = true;
                                            }
                                        }
                                    }
                                }
                                // Same fallback as the Firebase route: the flag picks the
                                // web-series source, and the original key is passed on.
                                if (!videoFound) {
                                    SharedPreferences sharedPref = shareActivity.this.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                                    String databaseUseOrNot = sharedPref.getString("databaseUseOrNot", "false");
                                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                        WebSeriesListFromFirebaseDatabase(shareUrl);
                                    } else {
                                        WebSeriesListFromOwnDatabase(shareUrl);
                                    }
                                }
                            } catch (JSONException ignored) {
                                ignored.printStackTrace();
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();
                            }
                        } catch (JSONException ignored) {
                            ignored.printStackTrace();
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            }
            // execute runs doInBackground off the main thread. onPostExecute runs on the main
            // thread, so startActivity, the dialog and any toast are all handled there.
            new allDataRequest().execute("getAllMovieData");
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * Web-series step of the Firebase chain. It reads the base stored under "movie", listens at
     * that base plus "webSeries" and scans in the same two modes. No list is left after this one,
     * so a miss ends with a toast.
     */
    private void WebSeriesListFromFirebaseDatabase(final String shareUrl) {
        String path = "false";
        try {
            SharedPreferences sharedPref = Objects.
                    requireNonNull(this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            // A missing "movie" key leaves path as "false". No listener is added then, and the
            // dialog stays up.
            path = sharedPref.getString("movie", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (!path.equalsIgnoreCase("false")) {
            ArrayList<String> urlList = new ArrayList<>();
            // Plain concatenation. Example: a stored "movie" value of "m/" gives "m/webSeries".
            Firebase firebase = new Firebase(path +
                    "webSeries");
            firebase.keepSynced(true);
            listen(firebase, new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        boolean videoFound = false;
                        // The first match wins and breaks. Fields are read as in the movie scan,
                        // so a matching entry missing any of them ends this callback in the catch
                        // below, with the dialog still shown.
                        for (DataSnapshot movieList : dataSnapshot.getChildren()) {
                            if (url.equalsIgnoreCase("")) {
                                if (shareUrl.equalsIgnoreCase(String.valueOf(movieList.child("htmlFile").getValue()))) {
                                    String activity = movieList.child("activity").getValue().toString();
                                    String videoUrlNew = movieList.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = movieList.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlFirst = movieList.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = movieList.child("downloadUrlSecond").getValue().toString();
                                    String directLinkFirst = movieList.child("directOne").getValue().toString();
                                    String directLinkSecond = movieList.child("directSecond").getValue().toString();
                                    String moviename = movieList.child("movieName").getValue().toString();
                                    String key = movieList.child("keyName").getValue().toString();
                                    String path = movieList.child("pathName").getValue().toString();
                                    String latest = movieList.child("latest").getValue().toString();
                                    String Catergory = movieList.child("catergory").getValue().toString();
                                    String imageHorizontalPoster = movieList.child("ImageUrlHorizontal").getValue().toString();
                                    String imageVericalPoster = movieList.child("ImageUrlVertical").getValue().toString();
                                    String rating = movieList.child("rating").getValue().toString();
                                    String shareUrl = movieList.child("htmlFile").getValue().toString();
                                    String Industry = movieList.child("Industry").getValue().toString();
                                    String driveImageHorizontalPoster = movieList.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageVericalPoster = movieList.child("driveImageUrlVertical").getValue().toString();
                                    String latestCatergory = movieList.child("latestCatergory").getValue().toString();
                                    if (moviename.equalsIgnoreCase("FALSE"))
                                        moviename = "";
                                    videoFound = true;
                                    startActivity(activity, moviename, videoUrlNew, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                            imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                    break;
                                }
                            } else {
                                if (shareUrl.equalsIgnoreCase(String.valueOf(movieList.child("videoUrl").getValue()))) {
                                    String activity = movieList.child("activity").getValue().toString();
                                    String videoUrlNew = movieList.child("videoUrl").getValue().toString();
                                    String videoUrlSecond = movieList.child("videoUrlSecond").getValue().toString();
                                    String downloadUrlFirst = movieList.child("downloadUrlOne").getValue().toString();
                                    String downloadUrlSecond = movieList.child("downloadUrlSecond").getValue().toString();
                                    String directLinkFirst = movieList.child("directOne").getValue().toString();
                                    String directLinkSecond = movieList.child("directSecond").getValue().toString();
                                    String moviename = movieList.child("movieName").getValue().toString();
                                    String key = movieList.child("keyName").getValue().toString();
                                    String path = movieList.child("pathName").getValue().toString();
                                    String latest = movieList.child("latest").getValue().toString();
                                    String Catergory = movieList.child("catergory").getValue().toString();
                                    String imageHorizontalPoster = movieList.child("ImageUrlHorizontal").getValue().toString();
                                    String imageVericalPoster = movieList.child("ImageUrlVertical").getValue().toString();
                                    String rating = movieList.child("rating").getValue().toString();
                                    String shareUrl = movieList.child("htmlFile").getValue().toString();
                                    String Industry = movieList.child("Industry").getValue().toString();
                                    String driveImageHorizontalPoster = movieList.child("driveImageUrlHorizontal").getValue().toString();
                                    String driveImageVericalPoster = movieList.child("driveImageUrlVertical").getValue().toString();
                                    String latestCatergory = movieList.child("latestCatergory").getValue().toString();
                                    if (moviename.equalsIgnoreCase("FALSE"))
                                        moviename = "";
                                    videoFound = true;
                                    startActivity(activity, moviename, videoUrlNew, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                            imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                    break;
                                }
                            }
                        }
                        // Both lists were searched without a match, so the dialog goes and a toast
                        // says the link has expired. The listener stays registered, so a later
                        // change at this node rescans and can still open a match.
                        if (!videoFound) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.cancel();
                            Toast.makeText(shareActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException ignored) {
                        ignored.printStackTrace();
                    }
                }

                // A cancelled read does nothing: no toast is shown and the dialog stays up.
                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }
    /**
     * HTTP web-series step. It posts to urlPath plus "PhpFile/webSeries.php", parses the
     * "webSeriesList" array and scans it in the same two modes. Like the Firebase web-series step
     * it is the last one, so a miss ends with the expiry toast.
     */
    private void WebSeriesListFromOwnDatabase(final String shareUrl) {

        try {

            @SuppressLint("StaticFieldLeak")
            class webSeriesRequest extends AsyncTask<String, Void, String> {
                private JSONObject jsonObject;
                private JSONArray jsonArray;
                private SharedPreferences sharedPref = Objects.requireNonNull(shareActivity.this).getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                /**
                 * Read when the task is built. A missing urlPath reads as "false", and then no
                 * request is made.
                 */
                private String path = sharedPref.getString("urlPath", "false");

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... arrays) {
                    // The action string is the same "getAllMovieData" the movie task uses, and
                    // execute below passes exactly that.
                    if (arrays[0].equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            // Example: a urlPath of "h/" gives "h/PhpFile/webSeries.php".
                            String website = path + "PhpFile/webSeries.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(website);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                String result = "";
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    result += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result;
                            } catch (MalformedURLException ignored) {
                                ignored.printStackTrace();
                            } catch (IOException ignored) {
                                ignored.printStackTrace();
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();

                            } catch (IllegalArgumentException ignored) {
                                ignored.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result ends the lookup silently. Unlike a miss, no expiry toast is
                    // shown and the dialog stays up.
                    if (result != null) {
                        try {
                            jsonObject = new JSONObject(result);
                            // A reply without a "webSeriesList" array throws JSONException, which
                            // the outer catch takes, so no toast is shown.
                            jsonArray = jsonObject.getJSONArray("webSeriesList");
                            boolean videoFound = false;
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonInner = jsonArray.getJSONObject(i);
                                    if (url.equalsIgnoreCase("")) {
                                        // optString gives "" for a missing htmlFile, so such an
                                        // entry is skipped.
                                        if (shareUrl.equalsIgnoreCase(jsonInner.optString("htmlFile"))) {
                                            try {
                                                // A missing field throws JSONException to the
                                                // handler after the loop. The scan stops there and
                                                // no expiry toast is shown.
                                                String activity = jsonInner.getString("activity");
                                                String videoUrl = jsonInner.getString("videoUrl");
                                                String videoUrlSecond = jsonInner.getString("videoUrlSecond");
                                                String downloadUrlFirst = jsonInner.getString("downloadUrlOne");
                                                String downloadUrlSecond = jsonInner.getString("downloadUrlSecond");
                                                String directLinkFirst = jsonInner.getString("directOne");
                                                String directLinkSecond = jsonInner.getString("directSecond");
                                                String moviename = jsonInner.getString("movieName");
                                                String key = jsonInner.getString("keyName");
                                                String path = jsonInner.getString("pathName");
                                                String latest = jsonInner.getString("latest");
                                                String Catergory = jsonInner.getString("catergory");
                                                String imageHorizontalPoster = jsonInner.getString("ImageUrlHorizontal");
                                                String imageVericalPoster = jsonInner.getString("ImageUrlVertical");
                                                String rating = jsonInner.getString("rating");
                                                String shareUrl = jsonInner.getString("htmlFile");
                                                String Industry = jsonInner.getString("Industry");
                                                String driveImageHorizontalPoster = jsonInner.getString("driveImageUrlHorizontal");
                                                String driveImageVericalPoster = jsonInner.getString("driveImageUrlVertical");
                                                String latestCatergory = jsonInner.getString("latestCatergory");
                                                if (moviename.equalsIgnoreCase("FALSE"))
                                                    moviename = "";
                                                videoFound = true;
                                                startActivity(activity, moviename, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                        directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                                        imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                                break;
                                            } catch (NullPointerException ignored) {

                                                ignored.printStackTrace();
                                                videoFound = true;

                                            }
                                        }
                                    } else {
                                        // In the url mode the key is compared with videoUrl,
                                        // ignoring letter case.
                                        if (shareUrl.equalsIgnoreCase(jsonInner.optString("videoUrl"))) {
                                            try {
                                                String activity = jsonInner.getString("activity");
                                                String videoUrl = jsonInner.getString("videoUrl");
                                                String videoUrlSecond = jsonInner.getString("videoUrlSecond");
                                                String downloadUrlFirst = jsonInner.getString("downloadUrlOne");
                                                String downloadUrlSecond = jsonInner.getString("downloadUrlSecond");
                                                String directLinkFirst = jsonInner.getString("directOne");
                                                String directLinkSecond = jsonInner.getString("directSecond");
                                                String moviename = jsonInner.getString("movieName");
                                                String key = jsonInner.getString("keyName");
                                                String path = jsonInner.getString("pathName");
                                                String latest = jsonInner.getString("latest");
                                                String Catergory = jsonInner.getString("catergory");
                                                String imageHorizontalPoster = jsonInner.getString("ImageUrlHorizontal");
                                                String imageVericalPoster = jsonInner.getString("ImageUrlVertical");
                                                String rating = jsonInner.getString("rating");
                                                String shareUrl = jsonInner.getString("htmlFile");
                                                String Industry = jsonInner.getString("Industry");
                                                String driveImageHorizontalPoster = jsonInner.getString("driveImageUrlHorizontal");
                                                String driveImageVericalPoster = jsonInner.getString("driveImageUrlVertical");
                                                String latestCatergory = jsonInner.getString("latestCatergory");
                                                if (moviename.equalsIgnoreCase("FALSE"))
                                                    moviename = "";
                                                videoFound = true;
                                                startActivity(activity, moviename, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                        directLinkFirst, directLinkSecond, key, path, latest, Catergory, imageHorizontalPoster,
                                                        imageVericalPoster, rating, shareUrl, Industry, driveImageHorizontalPoster, driveImageVericalPoster, latestCatergory);
                                                break;
                                            } catch (NullPointerException ignored) {
                                                ignored.printStackTrace();
                                                videoFound = true;
                                            }
                                        }
                                    }
                                }
                                // Only a full scan that set no match reaches the toast. An
                                // exception caught below skips it.
                                if (!videoFound) {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.cancel();
                                    Toast.makeText(shareActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException ignored) {
                                ignored.printStackTrace();
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();
                            }
                        } catch (JSONException ignored) {
                            ignored.printStackTrace();
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
            }
            // Runs the request off the main thread. The scan and the toast follow on the main
            // thread in onPostExecute.
            new webSeriesRequest().execute("getAllMovieData");
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * Opens the screen for one matched entry and ends the lookup. This twenty-argument method sits
     * beside Activity.startActivity(Intent), and the one-Intent calls inside go to the framework
     * method. The dialog is cancelled and every listener removed before any branch. So even when
     * no screen opens below, no listener can start another scan.
     */
    private void startActivity(String activity, String moviename, String videoUrl, String videoUrlSecond, String downloadUrlFirst, String downloadUrlSecond,
                               String directLinkFirst, String directLinkSecond, String key, String path, String latest, String catergory, String imageHorizontalPoster,
                               String imageVericalPoster, String rating, String htmlFile, String industry, String driveImageHorizontalPoster, String driveImageVericalPoster, String latestCatergory) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        // The lookup is done, so later changes in the database open nothing more.
        listeners.removeAll();
        // opened from a shared link: go straight to the player, otherwise show the detail page
        if (url.equalsIgnoreCase("")) {
            try {
                // A null activity opens nothing. The dialog and listeners are already gone, so the
                // screen stays on the splash layout.
                if (activity != null) {
                    int playerIndex;
                    // A switch on hashCode, with an equals check in each case, maps the activity
                    // text to an index. "1" has hash code 49 and gives 0; "2" has hash code 50 and
                    // gives 1. Another string with hash 49 fails equals, falls into case 50, fails
                    // again and reaches default, giving -1. "3" (hash 51) reaches default
                    // directly.
                    switch (activity.hashCode()) {
                        case 49: {
                            if (activity.equals("1")) {
                                playerIndex = 0;
                                break;
                            }
                        }
                        case 50: {
                            if (activity.equals("2")) {
                                playerIndex = 1;
                                break;
                            }
                        }
                        default: {
                            playerIndex = -1;
                            break;
                        }
                    }
                    switch (playerIndex) {
                        // VideoPlayer gets the primary URL and the metadata, but none of the
                        // second-URL, download or direct-link extras that the other two players
                        // get.
                        case 0:
                            Intent videoPlayerIntent = new Intent(shareActivity.this, VideoPlayer.class);
                            videoPlayerIntent.putExtra("url", videoUrl);
                            videoPlayerIntent.putExtra("movieName", moviename);
                            // flag goes to every player as the int 1.
                            videoPlayerIntent.putExtra("flag", 1);
                            videoPlayerIntent.putExtra("key", key);
                            videoPlayerIntent.putExtra("path", path);
                            // latest is sent twice, once as episode and once as latest.
                            videoPlayerIntent.putExtra("episode", latest);
                            videoPlayerIntent.putExtra("imageHorizontalPoster", imageHorizontalPoster);
                            videoPlayerIntent.putExtra("imageVericalPoster", imageVericalPoster);
                            videoPlayerIntent.putExtra("driveImageHorizontalPoster", driveImageHorizontalPoster);
                            videoPlayerIntent.putExtra("driveImageVerticalPoster", driveImageVericalPoster);
                            videoPlayerIntent.putExtra("Catergory", catergory);
                            videoPlayerIntent.putExtra("activity", activity);
                            videoPlayerIntent.putExtra("rating", rating);
                            videoPlayerIntent.putExtra("Industry", industry);
                            videoPlayerIntent.putExtra("latestCatergory", latestCatergory);
                            videoPlayerIntent.putExtra("latest", latest);
                            videoPlayerIntent.putExtra("htmlFile", htmlFile);
                            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                            // instance of the player in the task. finish then removes this screen,
                            // so Back does not return to it.
                            videoPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(videoPlayerIntent);
                            shareActivity.this.finish();
                            break;
                        case 1:
                            Intent youtubeIntent = new Intent(shareActivity.this, Youtube.class);
                            youtubeIntent.putExtra("url", videoUrl);
                            youtubeIntent.putExtra("urlSecond", videoUrlSecond);
                            youtubeIntent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            youtubeIntent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            youtubeIntent.putExtra("directLinkFirst", directLinkFirst);
                            youtubeIntent.putExtra("directLinkSecond", directLinkSecond);
                            youtubeIntent.putExtra("movieName", moviename);
                            youtubeIntent.putExtra("flag", 1);
                            youtubeIntent.putExtra("key", key);
                            youtubeIntent.putExtra("path", path);
                            youtubeIntent.putExtra("episode", latest);
                            youtubeIntent.putExtra("imageHorizontalPoster", imageHorizontalPoster);
                            youtubeIntent.putExtra("imageVericalPoster", imageVericalPoster);
                            youtubeIntent.putExtra("driveImageHorizontalPoster", driveImageHorizontalPoster);
                            youtubeIntent.putExtra("driveImageVerticalPoster", driveImageVericalPoster);
                            youtubeIntent.putExtra("Catergory", catergory);
                            youtubeIntent.putExtra("activity", activity);
                            youtubeIntent.putExtra("rating", rating);
                            youtubeIntent.putExtra("Industry", industry);
                            youtubeIntent.putExtra("latestCatergory", latestCatergory);
                            youtubeIntent.putExtra("latest", latest);
                            youtubeIntent.putExtra("htmlFile", htmlFile);
                            youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(youtubeIntent);
                            shareActivity.this.finish();
                            break;
                        // Every activity value other than "1" and "2", including an empty one,
                        // lands here.
                        default:
                            Intent drivePlayerIntent = new Intent(shareActivity.this, DrivePlayer.class);
                            drivePlayerIntent.putExtra("url", videoUrl);
                            drivePlayerIntent.putExtra("urlSecond", videoUrlSecond);
                            drivePlayerIntent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            drivePlayerIntent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            drivePlayerIntent.putExtra("directLinkFirst", directLinkFirst);
                            drivePlayerIntent.putExtra("directLinkSecond", directLinkSecond);
                            drivePlayerIntent.putExtra("flag", 1);
                            drivePlayerIntent.putExtra("movieName", moviename);
                            drivePlayerIntent.putExtra("key", key);
                            drivePlayerIntent.putExtra("path", path);
                            drivePlayerIntent.putExtra("episode", latest);
                            drivePlayerIntent.putExtra("imageHorizontalPoster", imageHorizontalPoster);
                            drivePlayerIntent.putExtra("imageVericalPoster", imageVericalPoster);
                            drivePlayerIntent.putExtra("driveImageHorizontalPoster", driveImageHorizontalPoster);
                            drivePlayerIntent.putExtra("driveImageVerticalPoster", driveImageVericalPoster);
                            drivePlayerIntent.putExtra("Catergory", catergory);
                            drivePlayerIntent.putExtra("activity", activity);
                            drivePlayerIntent.putExtra("rating", rating);
                            drivePlayerIntent.putExtra("Industry", industry);
                            drivePlayerIntent.putExtra("latestCatergory", latestCatergory);
                            drivePlayerIntent.putExtra("latest", latest);
                            drivePlayerIntent.putExtra("htmlFile", htmlFile);
                            drivePlayerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(drivePlayerIntent);
                            shareActivity.this.finish();
                            break;
                    }
                }

            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
            }
        } else {
            try {
                // The url mode opens a detail page. An Industry equal to webSeries, in any letter
                // case, goes to webDetailActivity; every other value goes to detailActivity. A
                // null industry throws NullPointerException, which the catch below takes, and
                // nothing opens.
                if (industry.equalsIgnoreCase("webSeries")) {
                    Intent intent = new Intent(shareActivity.this, webDetailActivity.class);
                    // webDetailActivity receives the horizontal poster under url and the video
                    // under videoUrl. detailActivity, below, receives the video under url.
                    intent.putExtra("url", imageHorizontalPoster);
                    intent.putExtra("DriveUrl", driveImageHorizontalPoster);
                    intent.putExtra("key", key);
                    intent.putExtra("episodeNo", latest);
                    // flag is put as the String "0" here, not as the int the players receive, and
                    // recentBackFlag as the int 3.
                    intent.putExtra("flag", "0");
                    intent.putExtra("path", path);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("activity", activity);
                    intent.putExtra("fullName", moviename);
                    intent.putExtra("recentBackFlag", 3);
                    startActivity(intent);
                    shareActivity.this.finish();
                } else {
                    // This branch never calls finish, so this screen stays on the back stack under
                    // detailActivity.
                    Intent intent = new Intent(shareActivity.this, detailActivity.class);
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("movieName", moviename);
                    intent.putExtra("imageHorizontalPoster", imageHorizontalPoster);
                    intent.putExtra("imageVericalPoster", imageVericalPoster);
                    intent.putExtra("driveImageHorizontalPoster", driveImageHorizontalPoster);
                    intent.putExtra("driveImageVerticalPoster", driveImageVericalPoster);
                    intent.putExtra("Catergory", catergory);
                    intent.putExtra("activity", activity);
                    // htmlFile is sent under the name shareUrl here, while the players receive it
                    // as htmlFile.
                    intent.putExtra("shareUrl", htmlFile);
                    intent.putExtra("rating", rating);
                    intent.putExtra("Industry", industry);
                    intent.putExtra("latest", latest);
                    intent.putExtra("latestCatergory", latestCatergory);
                    startActivity(intent);
                }
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
