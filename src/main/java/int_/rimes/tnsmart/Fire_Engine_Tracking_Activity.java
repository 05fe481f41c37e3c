package int_.rimes.tnsmart;

/** The "Fire Engine Tracking" page. */
public class Fire_Engine_Tracking_Activity extends Plain_Page_Activity {

    public Fire_Engine_Tracking_Activity() {
        super("Fire Engine Tracking");
    }
}
