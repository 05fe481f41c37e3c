package int_.rimes.tnsmart;

/** The "Response Tracking" page. */
public class Response_Tracking_Activity extends Plain_Page_Activity {

    public Response_Tracking_Activity() {
        super("Response Tracking");
    }
}
