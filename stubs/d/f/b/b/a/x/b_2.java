// Stand-in for Google Mobile Ads' RewardedAd (shrunk name): plays a test ad.
package d.f.b.b.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    /** When set, the next shown ad opens and closes without its reward; then it resets. */
    public static boolean skipNext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    /** Load: becomes loaded, then callback.a(). */
    public void a(d.f.b.b.a.d_2 request, final d_2 callback) {
        handler.post(() -> {
            loaded = true;
            callback.a();
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Show: opened, reward earned (unless skipped), closed. */
    public void a(Activity activity, final c_2 callback) {
        loaded = false;
        boolean reward = !skipNext;
        skipNext = false;
        handler.post(() -> callback.b());
        if (reward) handler.post(() -> callback.a(new a_2()));
        handler.post(() -> callback.a());
    }
}
