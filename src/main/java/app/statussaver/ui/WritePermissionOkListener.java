package app.statussaver.ui;

/**
 * Ok of the videos tab's write-permission dialog; it asks for the same permissions.
 */
public class WritePermissionOkListener extends ReadPermissionOkListener {
    public WritePermissionOkListener(StatusVideosFragment fragment) {
        super(fragment);
    }
}
