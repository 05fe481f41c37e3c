package int_.rimes.tnsmart;

/** The "About Us" page. */
public class About_Activity extends Plain_Page_Activity {

    public About_Activity() {
        super("About Us");
    }
}
