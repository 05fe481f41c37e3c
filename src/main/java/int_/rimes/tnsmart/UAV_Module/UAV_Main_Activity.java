/*
 * Title-only "UAV" page, built entirely by Plain_Page_Activity with its default layout.
 */
package int_.rimes.tnsmart.UAV_Module;

import int_.rimes.tnsmart.Plain_Page_Activity;

/** The "UAV" page. */
public class UAV_Main_Activity extends Plain_Page_Activity {

    public UAV_Main_Activity() {
        super("UAV");
    }
}
