// Stand-in for play-services-ads (not served by any registry): a banner view, usable from XML
// layouts, whose ad never loads, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts a missing ad size or unit ID, whereas the SDK throws then.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
