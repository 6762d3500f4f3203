/*
 * Shows one cell per font asset path, drawing each cell's TextView in the typeface loaded from
 * that path. It recycles rows the same way as the other card adapters, with a holder kept as the
 * row's tag. The typeface is loaded again each time a row is bound and is not shared between rows.
 */
package zenvavik.republicdayphotoeditor.NewAddText;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zenvavik.republicdayphotoeditor.R;

public class CardFontStyleAdapter extends BaseAdapter {
    private Context context;
    private final String[] fontPaths;
    public CardFontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordHolder holder;
        if (convertView == null) {
            // Requires an Activity context; any other Context fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_fontstyle, parent, false);
            holder = new RecordHolder();
            holder.txt_font = (TextView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }


        // Typeface.createFromAsset reads the font from the app's assets on every bind and throws a
        // RuntimeException if the path cannot be loaded as a font.
        holder.type = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.txt_font.setTypeface(holder.type);
        return convertView;
    }

    /**
     * type only holds the typeface last bound to this row.
     */
    static class RecordHolder {
        Typeface type;
        TextView txt_font;
    }

    public int getCount() {
        return fontPaths.length;
    }

    /**
     * There is no item object or id, so a selection has to be resolved from the position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
}
