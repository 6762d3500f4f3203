package zenvavik.republicdayphotoeditor.Adapter;

import android.content.Context;

import zenvavik.republicdayphotoeditor.NewAddText.CardPatternAdapter;

// Shows one sticker image per drawable id.
public class StickerAdapter extends CardPatternAdapter {

    public StickerAdapter(Context context, int[] stickers) {
        super(context, stickers);
    }
}
