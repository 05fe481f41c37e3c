// Stand-in for TedBottomPicker 1.x (gun0912.tedbottompicker), not served: a support Fragment that
// lets the system pick an image (ACTION_GET_CONTENT) and hands the chosen Uris to the listener.
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import java.util.ArrayList;

public class TedBottomPicker extends Fragment {

    private static final int REQUEST_PICK = 1;

    private OnMultiImageSelectedListener listener;
    private int selectMaxCount = 1;

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, "TedBottomPicker").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMaxCount > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && uris.size() < selectMaxCount; i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        listener.onImagesSelected(uris);
    }

    public static class Builder {
        private final TedBottomPicker picker = new TedBottomPicker();

        public Builder(Context context) {
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            picker.listener = listener;
            return this;
        }

        /**
         * Peek height, title, button texts and preselected Uris are ignored by this stub; the real
         * picker uses them in its bottom sheet.
         */
        public Builder setPeekHeight(int peekHeight) {
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            return this;
        }

        public Builder setCompleteButtonText(String text) {
            return this;
        }

        public Builder setEmptySelectionText(String text) {
            return this;
        }

        public Builder setSelectedUriList(ArrayList<Uri> selectedUriList) {
            return this;
        }

        public Builder setSelectMaxCount(int selectMaxCount) {
            picker.selectMaxCount = selectMaxCount;
            return this;
        }

        public TedBottomPicker create() {
            return picker;
        }
    }
}
