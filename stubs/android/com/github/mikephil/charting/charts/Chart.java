// Stand-in for MPAndroidChart 2.x's Chart (com.github.mikephil.charting.charts), not served in
// that API: a plain view that shows the no-data text until data is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class Chart extends View {

    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "";
    private String description;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setTextSize(32);
    }

    /**
     * Any argument gives the no-data paint in this stub, unlike the library, which picks a
     * different paint for each constant.
     */
    public Paint getPaint(int which) {
        return infoPaint;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    protected abstract boolean hasData();

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            canvas.drawText(noDataText, getWidth() / 2f - infoPaint.measureText(noDataText) / 2, getHeight() / 2f, infoPaint);
        } else if (description != null) {
            canvas.drawText(description, 0, getHeight() - 4, infoPaint);
        }
    }
}
