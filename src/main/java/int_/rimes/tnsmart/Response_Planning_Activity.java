/*
 * Title-only page; the base class shows "Response Planning" in the action bar and the page text.
 */
package int_.rimes.tnsmart;

/** The "Response Planning" page. */
public class Response_Planning_Activity extends Plain_Page_Activity {

    public Response_Planning_Activity() {
        super("Response Planning");
    }
}
