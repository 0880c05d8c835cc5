// Stand-in for the MaterialTabs library's tab strip: a row of equal-width text tabs on a plain
// coloured bar. Tapping a tab selects it and calls its listener (onTabUnselected for the old tab,
// then onTabSelected, or onTabReselected for the current one); setSelectedNavigationItem only
// moves the highlight.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selected = 0;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFF3F51B5);
    }

    public MaterialTab newTab() { return new MaterialTab(getContext()); }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setOnClickListener(v -> {
            MaterialTab old = selected < tabs.size() ? tabs.get(selected) : null;
            if (old == tab) {
                if (tab.listener != null) tab.listener.onTabReselected(tab);
                return;
            }
            setSelectedNavigationItem(tab.position);
            if (old != null && old.listener != null) old.listener.onTabUnselected(old);
            if (tab.listener != null) tab.listener.onTabSelected(tab);
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        highlight();
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        highlight();
    }

    private void highlight() {
        for (MaterialTab tab : tabs) {
            tab.view.setSelected(tab.position == selected);
            tab.view.setAlpha(tab.position == selected ? 1f : 0.6f);
        }
    }
}
