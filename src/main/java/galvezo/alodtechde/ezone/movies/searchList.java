package galvezo.alodtechde.ezone.movies;

/** One suggestion of the search box: a movie name. */
public class searchList {
    /**
     * There is no setter, so the name is fixed at construction.
     */
    private String movieName;

    public searchList(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieName() {
        return movieName;
    }
}
