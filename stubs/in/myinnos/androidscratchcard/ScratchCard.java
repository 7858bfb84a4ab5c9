// Stand-in for the ScratchCard view library: a grey cover on a 10x10 grid that a finger scratches off.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratches whole cells of a grey 10x10 grid rather than the library's finger-shaped path, so the
 * reported share moves in steps of 0.01.
 */
public class ScratchCard extends View {
    private static final int N = 10;

    public interface OnScratchListener {
        void onScratch(ScratchCard card, float visiblePercent);
    }

    private final boolean[][] scratched = new boolean[N][N];
    private final Paint cover = new Paint();
    private int count;
    private float scratchWidth = 40;
    private OnScratchListener listener;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
    }

    public void setScratchWidth(float px) {
        scratchWidth = px;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        if (getWidth() == 0 || getHeight() == 0) return true;
        float cw = getWidth() / (float) N, ch = getHeight() / (float) N, r = scratchWidth / 2;
        int c0 = cell(event.getX() - r, cw), c1 = cell(event.getX() + r, cw);
        int r0 = cell(event.getY() - r, ch), r1 = cell(event.getY() + r, ch);
        for (int i = Math.max(0, r0); i <= Math.min(N - 1, r1); i++)
            for (int j = Math.max(0, c0); j <= Math.min(N - 1, c1); j++)
                if (!scratched[i][j]) {
                    scratched[i][j] = true;
                    count++;
                }
        invalidate();
        if (listener != null) listener.onScratch(this, count / (float) (N * N));
        return true;
    }

    private static int cell(float pos, float size) {
        return (int) Math.floor(pos / size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) N, ch = getHeight() / (float) N;
        for (int i = 0; i < N; i++)
            for (int j = 0; j < N; j++)
                if (!scratched[i][j]) canvas.drawRect(j * cw, i * ch, (j + 1) * cw, (i + 1) * ch, cover);
    }
}
