package app.statussaver.ui;

/**
 * Ok of the images tab's write-permission dialog; it asks for the same permissions.
 */
public class WritePermissionOkListener2 extends ReadPermissionOkListener2 {
    public WritePermissionOkListener2(StatusFragment fragment) {
        super(fragment);
    }
}
