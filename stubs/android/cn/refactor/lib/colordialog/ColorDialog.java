// Stand-in for the ColorDialog library's ColorDialog (cn.refactor.lib.colordialog), which no
// registry serves: a plain android.app.Dialog showing a coloured title, the text and two buttons.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorDialog extends Dialog {

    private final TextView title;
    private final TextView content;
    private final Button positive;
    private final Button negative;

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    public ColorDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0xFF3F51B5);
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        content = new TextView(context);
        content.setPadding(32, 32, 32, 32);
        LinearLayout buttons = new LinearLayout(context);
        positive = new Button(context);
        negative = new Button(context);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public ColorDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    /**
     * The flag is ignored in this stub and the dialog just appears; the library animates the
     * dialog when showing and dismissing it if animation is enabled.
     */
    public ColorDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positive.setText(text);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        negative.setText(text);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }
}
