// Stand-in for Google Mobile Ads' banner view: plays a test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /** The listener hears onAdLoaded. */
    public void loadAd(AdRequest request) {
        // Always reports a load on the next main-looper turn and never calls onAdFailedToLoad,
        // unlike the SDK, which needs an ad size and unit ID first, fetches over the network and
        // may fail.
        handler.post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Lifecycle calls (pause, resume, destroy): nothing to do for a test ad.
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    /** Destroy: a load still pending reports nothing, and the listener is let go. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int banner = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(banner, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText("Test Ad", getPaddingLeft() + 8, getHeight() / 2f, paint);
    }
}
