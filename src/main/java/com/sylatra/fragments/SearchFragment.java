/*
 * Shows search results drawn from the local database in a list. The list held in items is handed
 * to the adapter when the view is created and refilled in place on each SearchEvent, which arrives
 * only while the fragment is registered between onStart and onStop. A tap posts an
 * OpenArticleEvent with the article's post id and cleaned title, tagged with "search" in place of
 * a section id.
 */
package com.sylatra.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sylatra.databinding.ContentFavorisBinding;
import com.sylatra.event.OpenArticleEvent;
import com.sylatra.event.SearchEvent;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.MenuItem;
import com.sylatra.utils.EncodingUtils;
import com.sylatra.views.MainAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends Fragment {

    private ContentFavorisBinding binding;
    /**
     * Starts empty so the adapter has a list before any search; the same instance is cleared and
     * refilled later, never replaced.
     */
    List<RSS> items = new ArrayList<>();

    MenuItem menuItem;
    private MainAdapter mMainAdapter;

    /**
     * Creates a search fragment for the given menu item.
     *
     * @param menuItem
     * @return
     */
    public static SearchFragment newInstance(MenuItem menuItem) {

        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(menuItem);
        args.putString("menu_item", json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * simple constructor.
     */
    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        menuItem = gson.fromJson(getArguments().getString("menu_item", ""), MenuItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = ContentFavorisBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();

        mMainAdapter = new MainAdapter(getActivity().getApplicationContext(), items, new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Unlike a section list, this passes the post id of the tapped row, not its
                // position, so the opening side can find the article whatever the result order.
                EventBus.getDefault().post(new OpenArticleEvent(mMainAdapter.getItem(position).getIdPost().intValue(), EncodingUtils.fixEncodingUnicode(mMainAdapter.getItem(position).getTitle()), "search"));
            }
        });
        // Set before the adapter is attached, so search results are shown without sponsor entries.
        mMainAdapter.hideSponsor = true;
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        binding.listView.setHasFixedSize(true);

        binding.listView.setAdapter(mMainAdapter);
        binding.progress.setVisibility(View.GONE);

        return view;
    }

    /**
     * Event called on search.
     *
     * @param searchEvent
     */
    @Subscribe
    public void onEvent(SearchEvent searchEvent) {

        binding.progress.setVisibility(View.VISIBLE);

        // Clearing first makes each search replace the previous results instead of adding to them;
        // a query with no matches leaves the list empty.
        items.clear();
        items.addAll(RssEntityDao.getInstance().getListItemFromDatabaseBySearchText(searchEvent.query));
        Log.d("itt", items.size() + "");
        mMainAdapter.setItemList(items);

        binding.progress.setVisibility(View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means no search event is delivered once the fragment
        // is stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
