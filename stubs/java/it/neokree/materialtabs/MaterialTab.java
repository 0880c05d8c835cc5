// Stand-in for the MaterialTabs library's tab: a clickable text cell of a MaterialTabHost.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialTab {
    final TextView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
    }

    public MaterialTab setText(CharSequence text) { view.setText(text); return this; }

    public MaterialTab setTabListener(MaterialTabListener listener) { this.listener = listener; return this; }

    public int getPosition() { return position; }
}
