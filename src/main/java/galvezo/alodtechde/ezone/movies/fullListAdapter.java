package galvezo.alodtechde.ezone.movies;

import android.app.Activity;

import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.List;

/** Poster cards of the just-added grid and of the horizontal rows; a tap opens the item, whatever the flag. */
public class fullListAdapter extends shortListAdapter {

    public fullListAdapter(Activity activity, List<justAddedMessages> productList, int flag) {
        // Always passes flag 1 to shortListAdapter, whatever flag the caller gives.
        super(activity, productList, 1);
    }

    public fullListAdapter(Activity activity, List<justAddedMessages> productList, int flag, boolean row,
                           boolean viewTextOrNot, String tag) {
        // The same cards as the three-argument constructor; row, viewTextOrNot and tag change
        // nothing.
        this(activity, productList, flag);
    }
}
