/*
 * Empty FileProvider subclass; all file-sharing content URI behavior comes unchanged from
 * FileProvider.
 */
package zenvavik.republicdayphotoeditor;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
