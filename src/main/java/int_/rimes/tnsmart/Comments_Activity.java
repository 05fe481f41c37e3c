/*
 * Title-only page: the base class puts "Comments" in the action bar and the page.
 */
package int_.rimes.tnsmart;

/** The "Comments" page. */
public class Comments_Activity extends Plain_Page_Activity {

    public Comments_Activity() {
        super("Comments");
    }
}
