package int_.rimes.tnsmart;

/**
 * Server addresses shared by several screens.
 */
public class Config_class {

    /** Where Upload_Delete posts a saved field report (SDEM module API). */
    public static String submit_URL = "http://sdem-api.example/index.php/app_api/SDEM_Module_APIs/sdem_report_upload";
}
