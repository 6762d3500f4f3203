/*
 * setAdapter rebuilds the whole row at once, asking the adapter for every view without recycling,
 * so it suits short lists. Each item's click handler captures its own position and reads listener
 * only at click time, so the listener may be set before or after the adapter.
 */
package zenvavik.republicdayphotoeditor.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

// A horizontally scrolling row of an adapter's item views; a tap on an item reports its position.
public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout row;
    private AdapterView.OnItemClickListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // Old items are removed first, so switching adapters replaces the row rather than adding
        // to it.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        // There is no AdapterView here, so null is passed as the parent; listeners
                        // must not rely on it.
                        listener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
