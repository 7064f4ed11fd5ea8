/*
 * Holds the values of one entry and hands them out through getters; nothing here changes a field
 * after construction. The four full-item constructors form a chain: each larger one passes what it
 * shares to the next smaller one, then sets its own extras. So every item built that way runs the
 * ten assignments of the smallest one. The two one-argument forms leave every other field null.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

/**
 * One catalogue item (movie, episode, short movie) or one search term. Gson stores lists of it in
 * the AllValues preferences, so the field names are the JSON names of those caches.
 */
public class justAddedMessages {
    /**
     * Gson keys each value by its field name, so renaming a field here makes entries already
     * cached under the old name come back with that field null.
     */
    private String catergory;
    private String activity;
    private String ImageUrlHorizontal;
    private String ImageUrlVertical;
    private String movieName;
    private String rating;
    private String videoUrl;
    private String videoUrlSecond;
    private String downloadUrlOne;
    private String downloadUrlSecond;
    private String directOne;
    private String directSecond;
    private String htmlFile;
    private String Industry;
    private String latest;
    private String latestCatergory;
    private String keyName;
    private String pathName;
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;
    private String id;
    private String searchText;
    private String[] catergoryList;
    /**
     * No constructor or setter changes this, so it is false unless a stored JSON entry carries
     * true.
     */
    private boolean showFacbookAd = false;

    /**
     * Search-term form: only searchText is set, so every other getter returns null and
     * isShowFacbookAd returns false.
     */
    public justAddedMessages(String searchText) {
        this.searchText = searchText;
    }

    public justAddedMessages(String[] catergoryList) {
        this.catergoryList = catergoryList;
    }

    /**
     * Smallest full-item form, with the ten fields every catalogue item has; Industry, latest,
     * key, path, the second links and id stay null.
     */
    public justAddedMessages(String catergory, String activity, String ImageUrlHorizontal, String ImageUrlVertical,
                             String movieName, String rating, String videoUrl, String htmlFile,
                             String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.catergory = catergory;
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.movieName = movieName;
        this.rating = rating;
        this.videoUrl = videoUrl;
        this.htmlFile = htmlFile;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    public justAddedMessages(String catergory, String activity, String ImageUrlHorizontal, String ImageUrlVertical,
                             String movieName, String rating, String videoUrl, String htmlFile, String Industry,
                             String latest, String latestCatergory, String keyName, String pathName,
                             String driveImageUrlHorizontal, String driveImageUrlVertical) {
        // Delegation must come first in a Java constructor, so the shared ten fields are set
        // before the extras below.
        this(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, htmlFile,
                driveImageUrlHorizontal, driveImageUrlVertical);
        this.Industry = Industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
    }

    /**
     * Argument order differs from field order: the second video, download and direct links come
     * before htmlFile, and htmlFile is moved back into place when forwarding. Callers must follow
     * this signature's order, since every argument is a String and a swap still compiles.
     */
    public justAddedMessages(String catergory, String activity, String ImageUrlHorizontal, String ImageUrlVertical,
                             String movieName, String rating, String videoUrl, String videoUrlSecond,
                             String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond,
                             String htmlFile, String Industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, htmlFile,
                Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
    }

    /**
     * Only this form sets id; it leads the list, and the other twenty arguments follow in the
     * order of the twenty-argument form.
     */
    public justAddedMessages(String id, String catergory, String activity, String ImageUrlHorizontal,
                             String ImageUrlVertical, String movieName, String rating, String videoUrl,
                             String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne,
                             String directSecond, String htmlFile, String Industry, String latest,
                             String latestCatergory, String keyName, String pathName,
                             String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this(catergory, activity, ImageUrlHorizontal, ImageUrlVertical, movieName, rating, videoUrl, videoUrlSecond,
                downloadUrlOne, downloadUrlSecond, directOne, directSecond, htmlFile, Industry, latest,
                latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        this.id = id;
    }

    public String getCatergory() { return catergory; }
    public String getActivity() { return activity; }
    public String getImageUrlHorizontal() { return ImageUrlHorizontal; }
    public String getImageUrlVertical() { return ImageUrlVertical; }
    public String getMovieName() { return movieName; }
    public String getRating() { return rating; }
    public String getVideoUrl() { return videoUrl; }
    public String getVideoUrlSecond() { return videoUrlSecond; }
    /**
     * Getter names differ from the fields: DownloadUrlFirst and DirectLinkFirst read
     * downloadUrlOne and directOne, getKey reads keyName and getPath reads pathName.
     */
    public String getDownloadUrlFirst() { return downloadUrlOne; }
    public String getDownloadUrlSecond() { return downloadUrlSecond; }
    public String getDirectLinkFirst() { return directOne; }
    public String getDirectLinkSecond() { return directSecond; }
    public String getHtmlFile() { return htmlFile; }
    public String getIndustry() { return Industry; }
    public String getLatest() { return latest; }
    public String getLatestCatergory() { return latestCatergory; }
    public String getKey() { return keyName; }
    public String getPath() { return pathName; }
    public String getDriveImageUrlHorizontal() { return driveImageUrlHorizontal; }
    public String getDriveImageUrlVertical() { return driveImageUrlVertical; }
    public String getSearchText() { return searchText; }
    public boolean isShowFacbookAd() { return showFacbookAd; }
}
