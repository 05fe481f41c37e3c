package int_.rimes.tnsmart;

/** The "Disaster Damages" page. */
public class Disaster_Damages_Activity extends Plain_Page_Activity {

    public Disaster_Damages_Activity() {
        super("Disaster Damages");
    }
}
