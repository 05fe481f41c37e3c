package int_.rimes.tnsmart;

/** The "Risk Forecast" page. */
public class Risk_Forecast_Activity extends Plain_Page_Activity {

    public Risk_Forecast_Activity() {
        super("Risk Forecast");
    }
}
