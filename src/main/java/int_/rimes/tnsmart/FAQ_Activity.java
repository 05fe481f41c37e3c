/*
 * Title-only page; Plain_Page_Activity shows "FAQ" in the action bar and layout.
 */
package int_.rimes.tnsmart;

/** The "FAQ" page. */
public class FAQ_Activity extends Plain_Page_Activity {

    public FAQ_Activity() {
        super("FAQ");
    }
}
