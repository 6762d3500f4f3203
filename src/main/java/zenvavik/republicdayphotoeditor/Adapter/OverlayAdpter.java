/*
 * Adapts a list of overlayModel to CardPatternAdapter by passing only their thumbnail ids, in list
 * order.
 */
package zenvavik.republicdayphotoeditor.Adapter;

import android.content.Context;

import zenvavik.republicdayphotoeditor.Modal.overlayModel;
import zenvavik.republicdayphotoeditor.NewAddText.CardPatternAdapter;

import java.util.ArrayList;

// Shows each model's thumbnail, one image per item, as CardPatternAdapter does.
public class OverlayAdpter extends CardPatternAdapter {

    public OverlayAdpter(Context context, ArrayList<overlayModel> list) {
        super(context, thumbs(list));
    }

    /**
     * Copies each model's thumb id into an array of the same length and order, so position i still
     * means list.get(i); an empty list gives an empty array.
     */
    private static int[] thumbs(ArrayList<overlayModel> list) {
        int[] thumbs = new int[list.size()];
        for (int i = 0; i < thumbs.length; i++) {
            thumbs[i] = list.get(i).getThumb();
        }
        return thumbs;
    }
}
