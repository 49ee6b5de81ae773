/*
 * Shows an article's comments in a ListView, one row per Item, rebinding a reused row instead of
 * inflating a new one. Each row shows the creator inside the formatter_creator_comment string, the
 * publication date as given, and the description after EncodingUtils.fixEncodingUnicode.
 */
package com.sylatra.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylatra.R;
import com.sylatra.databinding.RowItemCommentBinding;
import com.sylatra.model.object.Item;
import com.sylatra.utils.EncodingUtils;

import java.util.List;

/**
 * Comments of an article: author, date and text of each.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Item> items;

    public CommentAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id belongs to whichever comment sits at that index now.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bind expects convertView to be the root of a row_item_comment layout, which holds when
        // the list only hands back rows this adapter made.
        RowItemCommentBinding binding = convertView == null
                ? RowItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : RowItemCommentBinding.bind(convertView);
        Item comment = items.get(position);
        binding.textViewCreator.setText(context.getString(R.string.formatter_creator_comment, comment.getCreator()));
        binding.textViewPubDate.setText(comment.getPubDate());
        binding.textViewDescription.setText(EncodingUtils.fixEncodingUnicode(comment.getDescription()));
        return binding.getRoot();
    }
}
