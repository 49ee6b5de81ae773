package com.sylatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sylatra.databinding.ContentMainBinding;
import com.sylatra.event.FailedParsingDatasEvent;
import com.sylatra.event.FinishParsingDatasEvent;
import com.sylatra.event.OpenArticleEvent;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.MenuItem;
import com.sylatra.net.WebServices;
import com.sylatra.utils.IntentUtils;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.MainAdapter;
import com.sylatra.views.helpers.RecyclerViewPositionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ContentMainBinding binding;
    List<RSS> items;
    private MainAdapter mMainAdapter;

    MenuItem menuItem;

    /**
     * Creates a fragment for the given menu item.
     *
     * @param menuItem the menu item.
     *
     * @return the main fragment.
     */
    public static MainFragment newInstance(MenuItem menuItem) {

        // The menu item travels as Gson JSON under "menu_item" so it survives fragment
        // re-creation; onCreate reads it back under the same key.
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(menuItem);
        args.putString("menu_item", json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Constructor of the fragment
     */
    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Arguments are only set by newInstance, so a fragment created any other way has null
        // arguments and fails here.
        menuItem = gson.fromJson(getArguments().getString("menu_item", ""), MenuItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = ContentMainBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Runs before the refresh listener is attached; when the database already holds items, the
        // list is built synchronously from here.
        loadData();

        binding.swipeContainer.setOnRefreshListener(this);
        // Pull-to-refresh stays off until the first list is shown; the scroll listener and the
        // finish handler turn it on again.
        binding.swipeContainer.setEnabled(false);

        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Check if above list is scrolled to top before scrolling down.
                int topRowVerticalPosition = binding.listView.getChildCount() == 0
                        ? 0 : binding.listView.getChildAt(0).getTop();

                // Check to see if recycler view first item is visible or not.
                int firstItemPos = RecyclerViewPositionHelper.createHelper(recyclerView).findFirstVisibleItemPosition();

                // Refresh is allowed only when the first row is position 0 and its top is not
                // above the list edge, so a pull while scrolled down scrolls the list instead of
                // refreshing.
                binding.swipeContainer.setEnabled(firstItemPos == 0 && topRowVerticalPosition >= 0);
            }
        });

        return view;
    }

    /**
     * Method to display the RSS items.
     */
    private void loadData() {

        // verify if there are some feeds already in database. Kept on the field so it can be
        // handed straight to the finish handler without a network call.
        items = RssEntityDao.getInstance().getListItemFromDatabaseBySectionId(menuItem.getId());

        if (items != null && !items.isEmpty()) {
            // Goes through the same handler as a bus delivery, so cached and freshly fetched feeds
            // are laid out identically.
            onEvent(new FinishParsingDatasEvent(items, menuItem));
        } else {
            // if there is no items in datas, call API to load them.
            WebServices.getAllRss(getActivity(), menuItem, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so results posted while the fragment is
        // stopped are missed.
        EventBus.getDefault().register(this);
    }

    /**
     * Event called when all rss were added to database, so display them.
     *
     * @param finishParsingDatasEvent
     */
    @Subscribe
    public void onEvent(FinishParsingDatasEvent finishParsingDatasEvent) {

        // Every MainFragment receives every feed result; only the one whose menu id matches
        // reacts, and an empty list leaves the screen unchanged.
        if (finishParsingDatasEvent.menuItem.getId().equals(menuItem.getId()) && !finishParsingDatasEvent.datas.isEmpty()) {

            List<RSS> mlist = new ArrayList<>();
            for (int i = 0; i < finishParsingDatasEvent.datas.size(); i++) {

                // With sponsoring active, the sponsor entry is put in before feed items 4 and 24,
                // so it takes rows 4 and 25: a 30-item feed shows 32 rows, every article among them.
                if (SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getActiveSponsor() == 1
                        && (i == 4 || i == 24)) {
                    RSS sponsor = new RSS();
                    // Spaces are stripped from the image and link; the title only loses double
                    // spaces.
                    sponsor.setThumbnail(SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getSponsor().getImg().replace(" ", ""));
                    sponsor.setTitle(SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getSponsor().getTitle().replace("  ", ""));
                    sponsor.setLink(SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getSponsor().getUrl().replace(" ", ""));
                    sponsor.setIsUne(0);
                    sponsor.setComments(0);
                    sponsor.setIsVideo(0);
                    sponsor.setIsPhoto(0);

                    mlist.add(sponsor);
                }
                mlist.add(finishParsingDatasEvent.datas.get(i));
            }

            binding.listView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.listView.setHasFixedSize(true);

            mMainAdapter = new MainAdapter(getActivity().getApplicationContext(), mlist, new MainAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Must mirror the sponsor rows put in above; the check here is != 0 while
                    // the insertion tests == 1, so other flag values differ between the two.
                    if (SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getActiveSponsor() != 0
                            && (position == 4 || position == 25)) {
                        IntentUtils.getInstance().launchUrl(SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getSponsor().getUrl().replace(" ", ""), getActivity());
                    } else {
                        // The sponsor rows above the tapped one are left out of the article index.
                        int sponsorRows = SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getPub().getActiveSponsor() == 1
                                ? (position > 25 ? 2 : position > 4 ? 1 : 0) : 0;
                        EventBus.getDefault().post(new OpenArticleEvent(position - sponsorRows, menuItem.getTitle(), menuItem.getId()));
                    }
                }
            });

            binding.listView.setAdapter(mMainAdapter);

            binding.progress.setVisibility(View.GONE);
            binding.textViewNoData.setVisibility(View.GONE);
            // Enables refresh only after data has been shown at least once.
            binding.swipeContainer.setEnabled(true);

            if (binding.swipeContainer.isRefreshing()) {
                binding.swipeContainer.setRefreshing(false);
            }

        }
    }


    @Subscribe
    public void onEvent(FailedParsingDatasEvent failedParsingDatasEvent) {
        binding.progress.setVisibility(View.GONE);

        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }

        // getItemCount() is never negative, so this hides the empty message whenever an adapter
        // exists.
        if (mMainAdapter != null && mMainAdapter.getItemCount() >= 0) {
            // there is articles in DB.
            binding.textViewNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRefresh() {
        WebServices.getAllRss(getActivity(), menuItem, false);
    }
}
