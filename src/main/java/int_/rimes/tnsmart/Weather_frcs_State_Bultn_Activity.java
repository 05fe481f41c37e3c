package int_.rimes.tnsmart;

/** The "State Weather Bulletin" page. */
public class Weather_frcs_State_Bultn_Activity extends Plain_Page_Activity {

    public Weather_frcs_State_Bultn_Activity() {
        super("State Weather Bulletin");
    }
}
