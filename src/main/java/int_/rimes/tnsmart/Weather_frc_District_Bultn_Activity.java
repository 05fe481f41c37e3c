package int_.rimes.tnsmart;

/** The "District Weather Bulletin" page. */
public class Weather_frc_District_Bultn_Activity extends Plain_Page_Activity {

    public Weather_frc_District_Bultn_Activity() {
        super("District Weather Bulletin");
    }
}
