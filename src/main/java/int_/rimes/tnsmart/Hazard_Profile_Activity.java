package int_.rimes.tnsmart;

/** The "Hazard Profile" page. */
public class Hazard_Profile_Activity extends Plain_Page_Activity {

    public Hazard_Profile_Activity() {
        super("Hazard Profile");
    }
}
