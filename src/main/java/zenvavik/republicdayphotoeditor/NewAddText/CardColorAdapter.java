/*
 * Fills a grid or list with one cell per entry of an int color array, each cell an inflated item
 * layout whose ImageView is tinted with that color. Rows are recycled: a new row gets a holder
 * stored as its tag, and a reused row takes the holder back, so inflation and view lookup happen
 * only once per row.
 */
package zenvavik.republicdayphotoeditor.NewAddText;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import zenvavik.republicdayphotoeditor.R;

public class CardColorAdapter extends BaseAdapter {
    private Context context;
    private final int[] colors;

    public CardColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordHolder holder;
        if (convertView == null) {
            // The context must be an Activity, because any other Context fails this cast with a
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_color, parent, false);
            holder = new RecordHolder();
            holder.imageItem = (ImageView) convertView.findViewById(R.id.imgbutton);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();

        }
        holder.imageItem.setTag(holder);
        // The color is set on every call, new or recycled, so a reused row never keeps the
        // previous position's tint.
        holder.imageItem.setColorFilter(colors[position]);
        return convertView;
    }

    static class RecordHolder {
        ImageView imageItem;
    }

    public int getCount() {
        return colors.length;
    }

    /**
     * getItem gives null and getItemId gives 0 for every position, so a click handler has to map
     * the position to a color itself.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
}
