package com.sylatra.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylatra.R;
import com.sylatra.databinding.RowFirstItemBinding;
import com.sylatra.databinding.RowItemBinding;
import com.sylatra.databinding.RowItemSectionBinding;
import com.sylatra.model.database.RSS;
import com.sylatra.model.object.Sponsor;
import com.sylatra.utils.EncodingUtils;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.List;

/**
 * Article list of a section (and of the search): the first article as a headline, the others as
 * plain rows, and the sponsor rows MainFragment puts at positions 4 and 25 in the sponsor colours.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_SPONSOR = 1;

    /**
     * When true, rows 4 and 25 are plain articles (search results hold no sponsor rows).
     */
    public boolean hideSponsor;

    private final Context context;
    private List<RSS> items;
    private final OnItemClickListener listener;

    public MainAdapter(Context context, List<RSS> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public RSS getItem(int position) {
        return items.get(position);
    }

    public void setItemList(List<RSS> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Sponsor rows get their own view type, so their colours never reach a recycled article row.
     * The test is the one MainFragment uses when it puts the sponsor rows in.
     */
    @Override
    public int getItemViewType(int position) {
        if (!hideSponsor && (position == 4 || position == 25)
                && SharedPreferenceUtils.getConfiguration(context).getPub().getActiveSponsor() == 1) {
            return TYPE_SPONSOR;
        }
        return TYPE_ARTICLE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(RowItemSectionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RSS rss = items.get(position);
        RowFirstItemBinding headline = holder.binding.rootAlaune;
        RowItemBinding row = holder.binding.rootNoAlaune;

        // Both rows are in every item; only one is shown.
        headline.getRoot().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        row.getRoot().setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        if (position == 0) {
            showArticle(context, rss, headline.mainImageItem, headline.descriptionMainItem,
                    headline.iconPremium, headline.imageViewVideo, headline.LinearLayoutComment,
                    headline.textViewComment);
        } else {
            showArticle(context, rss, row.mainImageItem2, row.descriptionMainItem2, row.iconPremium2,
                    row.imageViewVideo2, row.LinearLayoutComment2, row.textViewComment2);
        }

        if (holder.getItemViewType() == TYPE_SPONSOR) {
            Sponsor sponsor = SharedPreferenceUtils.getConfiguration(context).getPub().getSponsor();
            row.getRoot().setBackgroundColor(Color.parseColor(sponsor.getBgcolor()));
            row.descriptionMainItem2.setTextColor(Color.parseColor(sponsor.getTxtcolor()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fills the views of one article row; FavorisAdapter uses it too, so both lists look alike.
     */
    static void showArticle(Context context, RSS rss, ImageView image, TextView title,
                            View premium, View video, View commentLayout, TextView commentCount) {
        Glide.with(context)
                .load(rss.getThumbnail())
                .placeholder(R.drawable.sylatra_696_339)
                .into(image);
        title.setText(EncodingUtils.fixEncodingUnicode(rss.getTitle()));
        // Sponsor rows leave isPremium null.
        premium.setVisibility(Integer.valueOf(1).equals(rss.getIsPremium()) ? View.VISIBLE : View.GONE);
        video.setVisibility(rss.getIsVideo() == 1 ? View.VISIBLE : View.GONE);
        commentCount.setText(String.valueOf(rss.getComments()));
        commentLayout.setVisibility(rss.getComments() > 0 ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowItemSectionBinding binding;

        ViewHolder(RowItemSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
