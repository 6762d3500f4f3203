/*
 * Exposes the app's custom permission name as a string constant nested under permission.
 */
package zenvavik.republicdayphotoeditor;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "zenvavik.republicdayphotoeditor.permission.C2D_MESSAGE";
    }
}
