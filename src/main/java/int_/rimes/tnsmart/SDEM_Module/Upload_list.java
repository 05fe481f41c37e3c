package int_.rimes.tnsmart.SDEM_Module;

/**
 * The saved reports again; a tap opens the report in the upload screen.
 */
public class Upload_list extends List_of_OfflineSaved_FormActivity {

    @Override
    protected Class<?> rowScreen() {
        return Upload_Delete.class;
    }

    @Override
    protected String screenTitle() {
        return "Upload Data";
    }
}
