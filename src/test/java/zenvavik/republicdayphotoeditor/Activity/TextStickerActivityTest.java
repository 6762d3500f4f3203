/*
 * Tests TextStickerActivity over a 100x80 red Glob.finalBitmap. The colour, pattern, font and
 * sticker buttons share one palette, and tapping a palette item styles the current text or adds a
 * sticker. text_frame holds the picture as child 0, and each added text or sticker comes after it.
 * Save must write a JPEG into the edit folder and offer it through a chooser-wrapped share intent,
 * whose provider URI reads back the same bytes.
 */
package zenvavik.republicdayphotoeditor.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

@RunWith(RobolectricTestRunner.class)
public class TextStickerActivityTest {
    private TextStickerActivity screen;

    private void start() {
        // Must be set before the activity is built so the screen starts with this picture.
        Glob.finalBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Glob.finalBitmap.eraseColor(Color.RED);
        screen = Robolectric.buildActivity(TextStickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * The palette's first child is expected to hold the items; position indexes them.
     */
    private void tapPalette(int position) {
        ((ViewGroup) screen.palette.getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Opens the text dialog, types into its EditText, confirms, then idles the looper so the
     * posted result lands in text_frame.
     */
    private void typeText(String text) {
        click(R.id.text);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textGetsColourFontAndPattern() {
        start();
        click(R.id.color);
        // Colour before any text exists gives the add_text_first toast.
        assertEquals(screen.getString(R.string.add_text_first), ShadowToast.getTextOfLatestToast());
        // Text that is only spaces is rejected with empty_text, and text_frame still holds just
        // the picture.
        typeText("  ");
        assertEquals(screen.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.text_frame.getChildCount());

        // Accepted text becomes the second child of text_frame.
        typeText("Jai Hind");
        TextView text = (TextView) screen.text_frame.getChildAt(1);
        assertEquals("Jai Hind", text.getText().toString());
        // A pattern item fills the text through a BitmapShader on its paint.
        click(R.id.pattern);
        tapPalette(0);
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        // Choosing a colour after a pattern must also clear the shader, or the shader would keep
        // painting over the new colour.
        click(R.id.color);
        tapPalette(2);
        assertEquals(0xFFFF9933, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());
        // A font pick is expected to install a different Typeface object.
        Typeface before = text.getTypeface();
        click(R.id.font);
        tapPalette(1);
        assertNotSame(before, text.getTypeface());
    }

    @Test
    public void aStickerTapAddsItOverThePicture() {
        start();
        click(R.id.sticker);
        // Palette item 1 in sticker mode adds the sticker2 drawable over the picture as the next
        // child.
        tapPalette(1);
        ImageView sticker = (ImageView) screen.text_frame.getChildAt(1);
        assertEquals(R.drawable.sticker2, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheJpegAndSharesItThroughTheProvider() throws Exception {
        start();
        click(R.id.save);
        // Glob.shareuri holds the saved file's path, which must sit in the edit folder on external
        // storage.
        File file = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The JPEG matches text_frame's size, so the saved image is the frame as laid out, not
        // finalBitmap.
        assertEquals(screen.text_frame.getWidth(), saved.getWidth());
        assertEquals(screen.text_frame.getHeight(), saved.getHeight());

        // The started activity is a chooser; the send intent is inside it as EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI goes through the app's provider authority, and reading it back must give exactly
        // the file's bytes.
        assertEquals("zenvavik.republicdayphotoeditor.provider", uri.getAuthority());
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }
}
