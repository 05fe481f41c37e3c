/*
 * Shows one PDF, named by the pdf_url extra, in a WebView through an online viewer page, and lets
 * the user save the same file with the system DownloadManager. onCreate reads the pdf_url and
 * toolbar_title extras, shows a progress indicator for five seconds and titles the action bar. It
 * then wires the download and downloads-list buttons, loads the viewer and registers a receiver
 * for download-complete broadcasts. The download button stores the DownloadManager and the queued
 * request's id in fields; the receiver reads both to check that request's status and reveals the
 * downloads-list button on success. onDestroy unregisters the receiver.
 */
package int_.rimes.tnsmart;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import ir.alirezabdn.wp7progress.WP10ProgressBar;

public class Dos_n_Donts_PDF_view_Activity extends AppCompatActivity {
    /**
     * Both are set from intent extras in onCreate and stay null when the extras are absent.
     */
    String PDF_URL,Toolbar_Title;
    private WebView wv1;
    Button btn_downloads_list,btn_PDF_download;
    /**
     * Id returned by DownloadManager.enqueue; each tap overwrites it, so the receiver checks only
     * the most recent request.
     */
    private long enqueue;
    private DownloadManager dm;
    private BroadcastReceiver receiver;
    WP10ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dos_n__donts__pdf_view_);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                PDF_URL = intent.getStringExtra("pdf_url");
                Toolbar_Title = intent.getStringExtra("toolbar_title");
                Log.d("intent_values", "PDF_URL==>>"+PDF_URL+"\nToolbar_Title==>>"+Toolbar_Title);

                //calling progress bar
                progressBar = findViewById(R.id.progressBar11);
                progressBar.setIndicatorRadius(3);
                progressBar.setIndicatorHeight(6);
                progressBar.showProgressBar();
                // The handler takes the main thread's looper because onCreate runs there, so the
                // hide runs on the UI thread 5000 ms later whether or not the page has loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.hideProgressBar();
                    }
                }, 5000);

                if(PDF_URL==null){
                    onBackPressed();
                    Toast.makeText(this, "Sorry, something went wrong please try again.", Toast.LENGTH_SHORT).show();
                }
                if(Toolbar_Title==null){
                    onBackPressed();
                    Toast.makeText(this, "Sorry, something went wrong please try again.", Toast.LENGTH_SHORT).show();
                    }
            }

        }catch (Exception ex) {
            onBackPressed();
            Toast.makeText(this, "Sorry, something went wrong please try again.", Toast.LENGTH_SHORT).show();
        }

        //Change in action bar and set back button on action bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the intent extra, so each caller decides what this bar shows.
        getSupportActionBar().setTitle(Toolbar_Title);

        //get the id of button android:id="@+id/btn_downloads_list"
        btn_downloads_list = (Button)findViewById(R.id.btn_downloads_list);
        //setting invisible button
        btn_downloads_list.setVisibility(View.GONE);
        //click button
        btn_downloads_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open the system downloads list
                Intent i = new Intent();
                // ACTION_VIEW_DOWNLOADS opens the system's list of downloads, where the saved PDF
                // appears.
                i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(i);
            }
        });


        btn_PDF_download = (Button)findViewById(R.id.btn_PDF_download);
        btn_PDF_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide button until the download completes
                btn_downloads_list.setVisibility(View.GONE);

                //creating the downloading request
                dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The request keeps DownloadManager's defaults for destination and notification;
                // enqueue returns at once while the system downloads in the background.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(PDF_URL));
                enqueue = dm.enqueue(request);
            }
        });


        wv1=(WebView)findViewById(R.id.webView);
        wv1.setWebViewClient(new MyBrowser());

        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Uri.encode turns the PDF address into a single query value, for example "a b/c" becomes
        // "a%20b%2Fc", so its own slashes and ampersands cannot break the viewer's query string.
        wv1.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(PDF_URL));
        //for zoom
       wv1.getSettings().setBuiltInZoomControls(true);
        wv1.getSettings().setDisplayZoomControls(true);
        // The value is a percentage, so 60 shows the page at 60 percent of its natural size.
        wv1.setInitialScale(60);


        //broadcast receiver for the downloading on completed
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // dm is set once this screen started a download; other downloads may finish before
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && dm != null) {
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                    DownloadManager.Query query = new DownloadManager.Query();
                    // Filtering by the stored id makes the status read refer to this screen's
                    // request, not to whichever download sent the broadcast.
                    query.setFilterById(enqueue);
                    Cursor c = dm.query(query);
                    //logic for downloadng completed
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Only a successful status reveals the button; failed or pending statuses
                        // end without any message.
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            //notify and show the downloads list button
                            Toast.makeText(context, "PDF - Download Completed", Toast.LENGTH_SHORT).show();
                            btn_downloads_list.setVisibility(View.VISIBLE);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    c.close();
                }
            }
        };

        //register receiver for completed downloads
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity and Android would report it as leaked.
        unregisterReceiver(receiver);
    }


 //pdf display start
    private class MyBrowser extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the address in the same view and returning true keeps links followed in the
            // viewer inside this WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }

//pdf display end

    //press back button on action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same path as the back key and finishes this screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass, so back closes the viewer and returns to the list that
        // started it.
        super.onBackPressed();
    }

}
