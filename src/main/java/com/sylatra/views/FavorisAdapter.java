/*
 * Lists the saved favourites in a RecyclerView that looks like a section list. Each FAVORIS entry
 * is turned into an RSS by ParseurDatasUtils.getRssFromFavoris and drawn by
 * MainAdapter.showArticle into the plain-row views of RowItemBinding. A click reports only the row
 * index, which the listener maps back to its own list. setItemList swaps the whole list and
 * redraws every row.
 */
package com.sylatra.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.databinding.RowItemBinding;
import com.sylatra.model.database.FAVORIS;
import com.sylatra.utils.ParseurDatasUtils;

import java.util.List;

/**
 * Favourites list, with the look of the plain rows of the section lists.
 */
public class FavorisAdapter extends RecyclerView.Adapter<FavorisAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final Context context;
    private List<FAVORIS> items;
    private final OnItemClickListener listener;

    public FavorisAdapter(Context context, List<FAVORIS> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The list is kept by reference, so changes made to it elsewhere appear only after a notify
     * call such as this one.
     */
    public void setItemList(List<FAVORIS> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(RowItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it follows rows that moved since
                // binding; for a row being removed it can be RecyclerView.NO_POSITION (-1), which
                // is passed on unchanged.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RowItemBinding row = holder.binding;
        // The favourite is converted again on every bind; only the plain-row views are filled, so
        // no headline layout is involved.
        MainAdapter.showArticle(context, ParseurDatasUtils.getRssFromFavoris(items.get(position)),
                row.mainImageItem2, row.descriptionMainItem2, row.iconPremium2, row.imageViewVideo2,
                row.LinearLayoutComment2, row.textViewComment2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowItemBinding binding;

        ViewHolder(RowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
