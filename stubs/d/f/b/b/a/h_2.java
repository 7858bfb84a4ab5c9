// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): plays a test ad.
package d.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean loaded;

    public h_2(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Load: becomes loaded, then the listener hears d(). */
    public void a(d_2 request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) listener.d();
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Show: opened, then closed; a new load is needed afterwards. */
    public void c() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener != null) listener.e();
        });
        handler.post(() -> {
            if (listener != null) listener.a();
        });
    }
}
