package galvezo.alodtechde.ezone.movies;

import android.app.Activity;

import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.List;

/** The result rows of the search: poster and name; a tap opens the item, as fullListAdapter's cards do. */
public class MoreListAdapter extends fullListAdapter {

    public MoreListAdapter(Activity activity, List<justAddedMessages> productList, int flag) {
        // The flag is passed on, but fullListAdapter always hands shortListAdapter 1.
        super(activity, productList, flag);
    }
}
