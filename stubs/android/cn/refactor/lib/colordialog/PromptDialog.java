// Stand-in for the ColorDialog library's PromptDialog (cn.refactor.lib.colordialog), which no
// registry serves: a plain android.app.Dialog showing a title bar coloured by the dialog type, the
// text and one button.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    public static final int DIALOG_TYPE_INFO = 0;
    public static final int DIALOG_TYPE_HELP = 1;
    public static final int DIALOG_TYPE_WRONG = 2;
    public static final int DIALOG_TYPE_SUCCESS = 3;
    public static final int DIALOG_TYPE_WARNING = 4;
    public static final int DIALOG_TYPE_DEFAULT = DIALOG_TYPE_INFO;

    private static final int[] TYPE_COLORS = {0xFF2196F3, 0xFF607D8B, 0xFFD32F2F, 0xFF388E3C, 0xFFF57C00};

    private final TextView title;
    private final TextView content;
    private final Button positive;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    public PromptDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        content = new TextView(context);
        content.setPadding(32, 32, 32, 32);
        positive = new Button(context);
        root.addView(title);
        root.addView(content);
        root.addView(positive);
        setContentView(root);
        setDialogType(DIALOG_TYPE_DEFAULT);
    }

    public PromptDialog setDialogType(int type) {
        int color = TYPE_COLORS[type];
        title.setBackgroundColor(color);
        positive.setBackgroundColor(color);
        positive.setTextColor(Color.WHITE);
        return this;
    }

    /**
     * The flag is ignored in this stub, so no show or dismiss animation runs; in the library this
     * switch turns the dialog's animation on or off.
     */
    public PromptDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positive.setText(text);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }
}
