package com.sylatra.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sylatra.R;
import com.sylatra.databinding.RowSectionReglageBinding;
import com.sylatra.model.object.Section;

import java.util.List;

/**
 * Settings list: one group per section, one child row per entry, each child row ending with a
 * divider in the configured colour and height.
 */
public class ReglageAdapter extends BaseExpandableListAdapter {

    private final List<Section> sections;
    private final int dividerColor;
    private final int dividerHeight;

    /**
     * @param dividerColor  colour Color.parseColor accepts, e.g. "#cccccc".
     * @param dividerHeight height in dp, as a whole number.
     */
    public ReglageAdapter(Context context, List<Section> sections, String dividerColor, String dividerHeight) {
        this.sections = sections;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // value stops the adapter from being built.
        this.dividerColor = Color.parseColor(dividerColor);
        // Integer.parseInt throws NumberFormatException on "1.5" or an empty string. The dp value
        // is scaled by the screen density and then truncated by the cast: "2" gives 4 px at
        // density 2.0, 3 px at 1.5, and 1 px at 0.75.
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Integer.parseInt(dividerHeight), context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from group to group, because only the child position is used;
        // hasStableIds returning false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowSectionReglageBinding binding = convertView == null
                ? RowSectionReglageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : RowSectionReglageBinding.bind(convertView);
        binding.titleSection.setText(sections.get(groupPosition).getTitle());
        // The copyright closes the list, under the last group.
        binding.copyright.setVisibility(groupPosition == getGroupCount() - 1 ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A reused child row is looked up again with findViewById, since this view keeps no
        // holder.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child_section_reglage, parent, false);
        TextView title = view.findViewById(R.id.title);
        title.setText(sections.get(groupPosition).getChildren().get(childPosition));
        View divider = view.findViewById(R.id.separateur);
        divider.setBackgroundColor(dividerColor);
        // The height is written into the row's existing layout params, so a reused row gets the
        // configured height again.
        divider.getLayoutParams().height = dividerHeight;
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be clicked; the settings actions depend on these item clicks.
        return true;
    }
}
