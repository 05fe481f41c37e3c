/*
 * Shows a list with one row per alert, where each alert is a string map in data, and opens
 * Notification_Detail_Activity when a row is tapped. getView inflates a new row on every call and
 * reads the map at the given position. From alert_type and a subtype key for that category it
 * picks an icon, a category label and a coloured level text. It then restyles rows marked old and
 * starts a delayed marquee on rows marked new. The row's click listener reads the same map again
 * and copies a set of keys that depends on the type into Intent extras. resultp is shared state
 * that every getView call and every click overwrites.
 */
package int_.rimes.tnsmart;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationListAdapter extends BaseAdapter {
    /**
     * Used to get the LayoutInflater and to start the detail activity.
     */
    Context context;
    /**
     * The caller's list itself, not a copy; getCount reports its size and rows are read from it by
     * index.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * Holds whichever map was read last, by getView or by a click, so it is tied to no fixed row
     * between calls.
     */
    HashMap<String, String> resultp = new HashMap<>();

    /**
     * Fetched again from the context on every getView call.
     */
    LayoutInflater inflater;
    String location;

    public NotificationListAdapter(Context context,
                        ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;

    }

    /**
     * One row per map in data.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * convertView is never reused, so every call builds a new row view and sets a new click
     * listener on it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declare Variables

        TextView bpId;
        TextView alert_level_type;

        TextView case_type;
        TextView type;
        TextView alert_type;
        TextView time;


        ImageView imgv_forward_button;
        ImageView imgv_alert;

        LinearLayout full_layout;
        LinearLayout notif_item_section_layout;


        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding it to the list view.
        View itemView = inflater.inflate(R.layout.fs_notification_list_view_item,
                parent, false);

        Log.d("flood_general", "***(Top)  position==>>" + position);
        // Get the item at this position
        resultp = data.get(position);

        Log.d("list_adapter", "resultp ==>>" + resultp.toString());

        // Locate the ImageView in fs_notification_list_view_item.xml
        imgv_forward_button = (ImageView) itemView.findViewById(R.id.iv_forward_button);
        imgv_alert = (ImageView) itemView.findViewById(R.id.imgv_alert1);

        full_layout = (LinearLayout) itemView.findViewById(R.id.LL_noti_item_full);
        // Alternate row background colours
        if ((position % 2) == 1) {
            full_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else
            full_layout.setBackgroundColor(Color.parseColor("#FAFAFA"));


        notif_item_section_layout = (LinearLayout) itemView.findViewById(R.id.LL_notif_item_section);

        //         Locate the TextViews in fs_notification_list_view_item.xml
        bpId = (TextView) itemView.findViewById(R.id.bpId);
        alert_level_type = (TextView) itemView.findViewById(R.id.txtv_alert_level_type);

        case_type = (TextView) itemView.findViewById(R.id.case_type);
        type = (TextView) itemView.findViewById(R.id.date);
        alert_type = (TextView) itemView.findViewById(R.id.dateN);
        time = (TextView) itemView.findViewById(R.id.status);

        TextView txt_timestamp = (TextView) itemView.findViewById(R.id.txtv_timestamp);

        //-------setting text to respective TextViews--------
        txt_timestamp.setText(resultp.get("timestamp"));
        bpId.setText(resultp.get("id"));
        type.setText(resultp.get("alert_type"));
        time.setText(resultp.get("new_or_old_alert"));

        // Throws NullPointerException if the map has no alert_type. Only this display path trims
        // the value; the click listener compares the raw string.
        final String str_alert_type = resultp.get("alert_type").trim();

        Log.d("flood_general", "str_alert_type==>>" + str_alert_type+"\nresultp.get(\"alert_type\").trim() ==>>"+resultp.get("alert_type").trim());

        // Tests run in order. tsunami, cyclone, fisherman, heavy_rainfall and heat_wave match as
        // case-sensitive substrings, so a value such as "cyclone_warning" gets the Cyclone row.
        // flood and flood_general must match the whole value, ignoring case. A type that matches
        // nothing keeps the icon and texts from the inflated layout.
        if (str_alert_type.contains("tsunami")){

            imgv_alert.setImageResource(R.drawable.logo_app_tsunami);
            case_type.setText("Tsunami");

            String tsu_alert_type = resultp.get("tsu_alert_type");

            // A tsunami row must carry tsu_alert_type, or this call throws NullPointerException. A
            // subtype other than the four listed leaves the level text unset.
            if (tsu_alert_type.equalsIgnoreCase("watch")){
                alert_level_type.setText("Tsunami Watch");
                alert_level_type.setTextColor(Color.parseColor("#b6a400"));

            }else if (tsu_alert_type.equalsIgnoreCase("warning")){
                alert_level_type.setText("Tsunami Warning");
                alert_level_type.setTextColor(Color.parseColor("#de3a2e"));
            }else if (tsu_alert_type.equalsIgnoreCase("alert")){
                alert_level_type.setText("Tsunami Alert");
                alert_level_type.setTextColor(Color.parseColor("#f18f00"));

            }else if (tsu_alert_type.equalsIgnoreCase("threat_passed")){
                alert_level_type.setText("Tsunami Threat Passed");
                alert_level_type.setTextColor(Color.parseColor("#48a94c"));

            }

        }else if (str_alert_type.equalsIgnoreCase("flood")){

            imgv_alert.setImageResource(R.drawable.logo_app_flood);
            case_type.setText("Flood");

            String risk_level = resultp.get("risk_level");
            // L_ and M_ are tested before the H_ forms. VH_ is tested before H_ because any string
            // containing "VH_" also contains "H_", so checking H_ first would show "High" for a
            // very high level.
            if (risk_level.contains("L_")) {//Low
                alert_level_type.setText("Low");
                alert_level_type.setTextColor(Color.parseColor("#a4a400"));

            } else if (risk_level.contains("M_")) {//Medium
                alert_level_type.setText("Medium");
                alert_level_type.setTextColor(Color.parseColor("#0495fe"));

            } else if (risk_level.contains("VH_")) {//Very High
                alert_level_type.setText("Very High");
                alert_level_type.setTextColor(Color.parseColor("#fe0100"));

            } else if (risk_level.contains("H_")) {//High
                alert_level_type.setText("High");
                alert_level_type.setTextColor(Color.parseColor("#fe9201"));

            }

        }else if (str_alert_type.equalsIgnoreCase("flood_general")){
            Log.d("flood_general", "str_alert_type inside else-if Condition: ==>>" + str_alert_type);
            imgv_alert.setImageResource(R.drawable.logo_app_flood);

            case_type.setText("Flood");

            alert_level_type.setText("Alert");
            alert_level_type.setTextColor(Color.parseColor("#0D47A1"));

        }else if (str_alert_type.contains("cyclone")){

            imgv_alert.setImageResource(R.drawable.logo_app_cyclone);
            String cycl_alert_type = resultp.get("cycl_alert_type");
            case_type.setText("Cyclone");

            // As with tsunami rows, cycl_alert_type must be present. Only these four subtypes set
            // the level text, and "watch" shows as Pre-Cyclone Watch.
            if (cycl_alert_type.equalsIgnoreCase("watch")){
                alert_level_type.setText("Pre-Cyclone Watch");
                alert_level_type.setTextColor(Color.parseColor("#b6a400"));

            }else if (cycl_alert_type.equalsIgnoreCase("warning")){
                alert_level_type.setText("Cyclone Warning");
                alert_level_type.setTextColor(Color.parseColor("#de3a2e"));
            }else if (cycl_alert_type.equalsIgnoreCase("alert")){
                alert_level_type.setText("Cyclone Alert");
                alert_level_type.setTextColor(Color.parseColor("#f18f00"));

            }else if (cycl_alert_type.equalsIgnoreCase("post_landfall_outlook")){
                alert_level_type.setText("Post Landfall Outlook");
                alert_level_type.setTextColor(Color.parseColor("#48a94c"));

            }

        }else if (str_alert_type.contains("fisherman")) {

            imgv_alert.setImageResource(R.drawable.logo_app_fisherman);


            String fisherman_alert_type = resultp.get("fisherman_alert_type");
            case_type.setText("Sea Condition");

            // Fisherman, heavy rainfall and heat wave rows show a fixed level text with the
            // layout's colour, whatever subtype the map holds.
            alert_level_type.setText("Fisherman Warning");


        }else if (str_alert_type.contains("heavy_rainfall")) {

            imgv_alert.setImageResource(R.drawable.logo_app_hvyrain);


            String hvy_rainfall_alert_type = resultp.get("fisherman_alert_type");
            case_type.setText("Heavy Rainfall");

            alert_level_type.setText("Heavy Rainfall Warning");

        }else if (str_alert_type.contains("heat_wave")) {

            imgv_alert.setImageResource(R.drawable.logo_app_heat_wave);

            String heat_wave_alert_type = resultp.get("fisherman_alert_type");
            case_type.setText("Heat Wave");

            alert_level_type.setText("Heat Wave Warning");

        }


        // Must be present or this throws. "old" is tested first, so a value containing both words
        // gets the old styling.
        String str_old_or_new_alert = resultp.get("new_or_old_alert");


        if (str_old_or_new_alert.contains("old")) {

            // Replaces the alternating shade set above, so every old row has the same background
            // whatever its position.
            full_layout.setBackgroundColor(Color.parseColor("#FFFDE7"));

            notif_item_section_layout.setBackgroundResource(R.drawable.cornered_layout2a);

              // Lets the level text wrap on old rows instead of staying on one scrolling line.
              alert_level_type.setSingleLine(false);


        } else if (str_old_or_new_alert.contains("new")) {

            // Start the marquee after a short delay
            alert_level_type.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Selecting the TextView is what starts a marquee on a single-line text with
                    // marquee ellipsizing. It runs 2500 ms after posting, so new rows begin
                    // scrolling only after that delay.
                    alert_level_type.setSelected(true);
                }
            }, 2500);


        }


        // Capture button clicks on fs_notification_list_view_item.xml
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // position is the value captured when this row was built. The map is read from
                // data again at tap time, so the tap sees whatever map is at that index now, and
                // it overwrites the shared resultp.
                Log.d("flood_general", "***(Down)  position==>>" + position);

                 resultp = data.get(position);

                // The activity starts whether or not a branch below matches. With no match the
                // Intent carries no extras.
                Intent i = new Intent(context, Notification_Detail_Activity.class);
                final String str_alert_type = resultp.get("alert_type");
                Log.d("flood_general", "str_alert_type==>>" + str_alert_type + "\nresultp.get(\"alert_type\") ==>>"+resultp.get("alert_type"));
                Log.d("notif_detl_alert_type", "NotifListAdapter -- alert_type==>>"+resultp.get("alert_type"));

                // The matches here are whole-string and not trimmed, unlike the display code. For
                // example, a row shown as Cyclone because its type contains "cyclone" adds extras
                // only if its type equals "cyclone", ignoring case.
                if (str_alert_type.equalsIgnoreCase("tsunami")){

                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    i.putExtra("pdf_link", resultp.get("pdf_link"));
                    i.putExtra("tsu_alert_type", resultp.get("tsu_alert_type"));

                    Log.d("tsunami_alert_chk", "alert_id="+resultp.get("alert_id")
                                    +"\nalert_type="+resultp.get("alert_type")
                                    +"\nalert_msg="+resultp.get("alert_msg")
                                    +"\npdf_link="+resultp.get("pdf_link")
                                    +"\ntsu_alert_type="+resultp.get("tsu_alert_type")
                                    +"\n"
                    );


                }else if (str_alert_type.equalsIgnoreCase("cyclone")){

                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("cycl_alert_type", resultp.get("cycl_alert_type"));

                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    // Cyclone alerts pass two document links under pdf1_link and pdf2_link instead
                    // of the single pdf_link used by the other types.
                    i.putExtra("pdf1_link", resultp.get("pdf1_link"));

                    i.putExtra("pdf2_link", resultp.get("pdf2_link"));

                }
                else if (str_alert_type.equalsIgnoreCase("fisherman")){
                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("fisherman_alert_type", resultp.get("fisherman_alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    i.putExtra("pdf_link", resultp.get("pdf_link"));

               }

                else if (resultp.get("alert_type").equalsIgnoreCase("flood_general")){
                    Log.d("flood_general", "str_alert_type==>>"+str_alert_type);
                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("fisherman_alert_type", resultp.get("fisherman_alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    i.putExtra("pdf_link", resultp.get("pdf_link"));

                }

                else if (str_alert_type.equalsIgnoreCase("heavy_rainfall")){
                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("hvy_rainfall_alert_type", resultp.get("hvy_rainfall_alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    i.putExtra("pdf_link", resultp.get("pdf_link"));

                }
                else if (str_alert_type.equalsIgnoreCase("heat_wave")){
                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    // heat_wave sends the same extra keys as heavy_rainfall, including
                    // hvy_rainfall_alert_type.
                    i.putExtra("hvy_rainfall_alert_type", resultp.get("hvy_rainfall_alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));
                    i.putExtra("pdf_link", resultp.get("pdf_link"));

                }else if (str_alert_type.equalsIgnoreCase("flood")){

                    //-----Setting more details on "Notification_Detail_Activity ---

                    i.putExtra("alert_id", resultp.get("alert_id"));
                    i.putExtra("alert_type", resultp.get("alert_type"));
                    i.putExtra("alert_msg", resultp.get("alert_msg"));

                    // Flood alerts always pass id, type, message and new_or_old_alert. The
                    // location-related values below are added only when the map has a location.
                    i.putExtra("new_or_old_alert", resultp.get("new_or_old_alert"));
                    String location_to_send = resultp.get("location");
                    String mobile_number = resultp.get("mobile_number");
                    String date = resultp.get("timestamp");
                    String rainfall = resultp.get("rainfall");
                    String str_flood_threat = resultp.get("risk_level");
                    String location_id = resultp.get("location_id");
                    String firkamap1_send = resultp.get("firkamap1_send");
                    String firkamap2_send = resultp.get("firkamap2_send");
                Log.d("alert_request1", "NotificationListAdapter ==>>location_to_send=="+location_to_send);

                    // If location is null, rainfall, risk level, phone number, timestamp, location
                    // id and both map values are all left out of the Intent, even when the map
                    // holds them.
                    if (location_to_send!=null){
                        i.putExtra("location", location_to_send);
                        i.putExtra("rainfall_forecast", rainfall);
                        i.putExtra("flood_threat", str_flood_threat);
                        i.putExtra("mobile_number", mobile_number);
                        i.putExtra("timestamp", date);
                        i.putExtra("location_id", location_id);
                        i.putExtra("firkamap1_send", firkamap1_send);
                        i.putExtra("firkamap2_send", firkamap2_send);
                        Log.d("alert_request1", "NotificationListAdapter ==>> location and rainfall_forecast sent in Intent");

                    }

                    Log.d("flood_alert_chk", "alert_id="+resultp.get("alert_id")
                                    +"\nalert_type="+resultp.get("alert_type")
                                    +"\nalert_msg="+resultp.get("alert_msg")
                                    +"\nnew_or_old_alert="+resultp.get("new_or_old_alert")
                                    +"\nlocation="+location_to_send
                                    +"\nrainfall="+rainfall
                                    +"\nrisk_level="+str_flood_threat
                                    +"\nmobile_number="+mobile_number
                                    +"\ndate="+date
                    );
                }

                // Runs on every tap, with whatever extras the matched branch added.
                context.startActivity(i);
            }
        });
        return itemView;
    }
}
