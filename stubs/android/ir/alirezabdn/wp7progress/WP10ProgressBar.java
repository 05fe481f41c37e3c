// Stand-in for WP7ProgressBar's WP10ProgressBar (ir.alirezabdn.wp7progress), not served: a plain
// indeterminate ProgressBar that shows and hides.
package ir.alirezabdn.wp7progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WP10ProgressBar extends ProgressBar {

    public WP10ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setVisibility(GONE);
    }

    public void setIndicatorRadius(int radius) {
    }

    public void setIndicatorHeight(int height) {
    }

    public void showProgressBar() {
        setVisibility(VISIBLE);
    }

    // Like any view, on the main thread only.
    public void hideProgressBar() {
        setVisibility(GONE);
    }
}
