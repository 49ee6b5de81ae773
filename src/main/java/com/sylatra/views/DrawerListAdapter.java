package com.sylatra.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.R;
import com.sylatra.model.object.MenuItem;

import java.util.List;

/**
 * Drawer rows, one per menu section, with the selected section highlighted.
 */
public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, int position);
    }

    private final Context context;
    private List<MenuItem> items;
    private final OnItemClickListener listener;

    // The pager opens on its first page, so that row starts highlighted; -1 highlights none.
    private int selected = 0;

    public DrawerListAdapter(Context context, List<MenuItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** The menu after a configuration refresh, so the rows follow the rebuilt pager. */
    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_list_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                listener.onItemClick(items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The image is a swatch of the section's colour, grey for a section without one.
        holder.image.setBackgroundColor(item.getColor() != null
                ? Color.parseColor(item.getColor()) : ContextCompat.getColor(context, R.color.grey));
        // Same colours as the search, favourites and settings entries of the drawer.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                position == selected ? R.color.grey : R.color.white));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageMenuItem);
            title = itemView.findViewById(R.id.titleMenuItem);
        }
    }
}
