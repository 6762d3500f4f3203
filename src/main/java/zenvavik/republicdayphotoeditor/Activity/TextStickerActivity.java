/*
 * Places movable text and stickers over Glob.finalBitmap, then saves the result as a JPEG and
 * shares it. The toolbar buttons either open the text dialog, save, or fill one shared
 * HorizontalListView palette with stickers, colors, fonts or patterns. paletteFor records which
 * button filled the palette, so PaletteItemClickListener knows which array a tapped position
 * indexes. Color, font and pattern act on currentText, the most recently added text, and are
 * refused until one exists. Each added view gets its own FrontOnMultitouch and can be dragged,
 * scaled and rotated inside text_frame, whose drawn content is what save writes.
 */
package zenvavik.republicdayphotoeditor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import zenvavik.republicdayphotoeditor.Adapter.StickerAdapter;
import zenvavik.republicdayphotoeditor.GenericFileProvider;
import zenvavik.republicdayphotoeditor.MyTouch.FrontOnMultitouch;
import zenvavik.republicdayphotoeditor.NewAddText.CardColorAdapter;
import zenvavik.republicdayphotoeditor.NewAddText.CardFontStyleAdapter;
import zenvavik.republicdayphotoeditor.NewAddText.CardPatternAdapter;
import zenvavik.republicdayphotoeditor.R;
import zenvavik.republicdayphotoeditor.SubFile.Glob;
import zenvavik.republicdayphotoeditor.View.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TextStickerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Colors offered by the color palette; a palette position indexes this array directly.
     */
    int[] colors = {Color.WHITE, Color.BLACK, 0xFFFF9933, 0xFF138808, 0xFF000080};
    String[] fonts = {"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif.ttf"};
    int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3};
    int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
    FrameLayout text_frame;
    HorizontalListView palette;
    /**
     * Target of color, font and pattern changes; each new text replaces it, so earlier texts keep
     * the style they last had.
     */
    TextView currentText;
    /**
     * Id of the button whose adapter the palette shows now; it selects the branch in
     * PaletteItemClickListener.
     */
    private int paletteFor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_sticker);
        this.text_frame = (FrameLayout) findViewById(R.id.text_frame);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(Glob.finalBitmap);
        this.palette = (HorizontalListView) findViewById(R.id.palette);
        this.palette.setOnItemClickListener(new PaletteItemClickListener());
        int[] buttons = {R.id.text, R.id.color, R.id.font, R.id.pattern, R.id.sticker, R.id.save};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Text and save return before paletteFor is set, so the palette keeps its current
            // meaning.
            case R.id.text:
                showTextDialog();
                return;
            case R.id.save:
                save();
                return;
            case R.id.sticker:
                this.palette.setAdapter(new StickerAdapter(this, this.stickers));
                break;
            // Color, font and pattern need a text to act on; without one, both the palette and
            // paletteFor stay as they were.
            default:
                if (this.currentText == null) {
                    Toast.makeText(this, R.string.add_text_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (v.getId() == R.id.color) {
                    this.palette.setAdapter(new CardColorAdapter(this, this.colors));
                } else if (v.getId() == R.id.font) {
                    this.palette.setAdapter(new CardFontStyleAdapter(this, this.fonts));
                } else {
                    // Only the pattern button reaches this branch, because every other id
                    // registered in onCreate is handled above.
                    this.palette.setAdapter(new CardPatternAdapter(this, this.patterns));
                }
        }
        this.paletteFor = v.getId();
    }

    private void showTextDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.text)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addText(editText.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void addText(String text) {
        // Blank or whitespace-only input adds nothing and leaves currentText unchanged.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, R.string.empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        this.currentText = new TextView(this);
        this.currentText.setText(text);
        this.currentText.setTextSize(30);
        this.currentText.setTextColor(Color.WHITE);
        addMovable(this.currentText);
    }

    private void addMovable(View view) {
        view.setOnTouchListener(new FrontOnMultitouch());
        // Each view is centered at wrap-content size and drawn above earlier ones;
        // FrontOnMultitouch then moves it by translation from that center.
        this.text_frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // Draws the frame (picture, texts, stickers) into a JPEG in the app's folder and shares it.
    private void save() {
        // The frame's on-screen size sets the output size, so the JPEG matches what is shown
        // rather than the source bitmap's resolution.
        Bitmap bitmap = Bitmap.createBitmap(this.text_frame.getWidth(), this.text_frame.getHeight(), Bitmap.Config.ARGB_8888);
        this.text_frame.draw(new Canvas(bitmap));
        Glob.createDirIfNotExists(Glob.Edit_Folder_name);
        // The millisecond timestamp in the name gives each save its own file.
        File file = new File(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write failure the error text is shown and nothing is shared.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Glob.shareuri = file.getAbsolutePath();
        // A content URI with FLAG_GRANT_READ_URI_PERMISSION below lets the app chosen in the
        // chooser read the file.
        Uri uri = GenericFileProvider.getUriForFile(this, "zenvavik.republicdayphotoeditor.provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    /**
     * Applies a tapped item according to paletteFor; position i indexes the same array the
     * palette's adapter was built from.
     */
    class PaletteItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            switch (TextStickerActivity.this.paletteFor) {
                case R.id.sticker:
                    ImageView sticker = new ImageView(TextStickerActivity.this);
                    sticker.setImageResource(TextStickerActivity.this.stickers[i]);
                    addMovable(sticker);
                    return;
                case R.id.color:
                    // Any pattern shader is cleared first, because a shader on the paint overrides
                    // the plain text color.
                    TextStickerActivity.this.currentText.getPaint().setShader(null);
                    TextStickerActivity.this.currentText.setTextColor(TextStickerActivity.this.colors[i]);
                    return;
                case R.id.font:
                    TextStickerActivity.this.currentText.setTypeface(Typeface.createFromAsset(getAssets(), TextStickerActivity.this.fonts[i]));
                    return;
                // Reached for the pattern button; the bitmap is tiled in both directions across
                // the text glyphs.
                default:
                    Bitmap pattern = BitmapFactory.decodeResource(getResources(), TextStickerActivity.this.patterns[i]);
                    TextStickerActivity.this.currentText.getPaint().setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    // setShader changes the paint directly, bypassing TextView setters, so a
                    // redraw has to be requested.
                    TextStickerActivity.this.currentText.invalidate();
            }
        }
    }
}
