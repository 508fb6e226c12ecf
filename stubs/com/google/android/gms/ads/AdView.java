// Stand-in for Google Play services' AdView; the ad service is not available here. It loads
// nothing: a load that was asked for never ends.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Empty here, while the real AdView pauses ad refreshing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loading = false;
    }
}
