/*
 * Fills a grid with one cell per drawable resource id, setting each cell's ImageView to that
 * image. It uses the same recycling scheme as the other card adapters, with a holder stored as the
 * row's tag.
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

public class CardPatternAdapter extends BaseAdapter {
    private Context context;
    private final int[] imageIds;

    public CardPatternAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordHolder holder;
        if (convertView == null) {
            // The context has to be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.listitem_pattern, parent, false);
            holder = new RecordHolder();
            holder.imageItem = (ImageView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row shows the image for its new position instead of its
        // old one.
        holder.imageItem.setImageResource(imageIds[position]);
        return convertView;
    }

    static class RecordHolder {
        ImageView imageItem;
    }

    public int getCount() {
        return imageIds.length;
    }

    /**
     * Always null and 0, so callers must work from the position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
}
