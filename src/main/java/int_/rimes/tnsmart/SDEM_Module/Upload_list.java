package int_.rimes.tnsmart.SDEM_Module;

/**
 * The saved reports again; a tap opens the report in the upload screen.
 */
public class Upload_list extends List_of_OfflineSaved_FormActivity {

    public Upload_list() {
        super("Upload Data", Upload_Delete.class);
    }
}
