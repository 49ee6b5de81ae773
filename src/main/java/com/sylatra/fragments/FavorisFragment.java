/*
 * Lists saved favourites in a RecyclerView. onCreate decodes the MenuItem passed as JSON.
 * onCreateView loads favourites from FavorisEntityDao, binds them, and on a tap posts an
 * OpenArticleEvent with the tapped index and the menu item's title and id. On each start, a
 * pending sticky ReloadDataAfterChangeFavoris makes it reload the list and remove the event, so
 * one posted event causes one reload.
 */
package com.sylatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sylatra.databinding.ContentFavorisBinding;
import com.sylatra.event.OpenArticleEvent;
import com.sylatra.event.ReloadDataAfterChangeFavoris;
import com.sylatra.model.database.FAVORIS;
import com.sylatra.model.manager.FavorisEntityDao;
import com.sylatra.model.object.MenuItem;
import com.sylatra.views.FavorisAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavorisFragment extends Fragment {

    private ContentFavorisBinding binding;

    private FavorisAdapter mFavorisAdapter;

    List<FAVORIS> items;

    MenuItem menuItem;

    /**
     * The menu item is stored as JSON under "menu_item" and decoded in onCreate.
     */
    public static FavorisFragment newInstance(MenuItem menuItem){
        FavorisFragment fragment = new FavorisFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("menu_item", gson.toJson(menuItem));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        menuItem = gson.fromJson(getArguments().getString("menu_item", ""), MenuItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContentFavorisBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        // Loaded synchronously on the calling thread, so the progress view is hidden right after
        // binding.
        items = FavorisEntityDao.getInstance().getListFavorisItemFromDatabase();

        // The adapter reports only a position; the section title and id come from menuItem.
        mFavorisAdapter = new FavorisAdapter(getActivity().getApplicationContext(), items, index -> EventBus.getDefault()
                .post(new OpenArticleEvent(index, menuItem.getTitle(), menuItem.getId())));

        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        binding.listView.setHasFixedSize(true);

        binding.listView.setAdapter(mFavorisAdapter);

        binding.progress.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so mFavorisAdapter is already set when the event is
        // present.
        ReloadDataAfterChangeFavoris event = EventBus.getDefault().getStickyEvent(ReloadDataAfterChangeFavoris.class);
        if (event != null){
            items = FavorisEntityDao.getInstance().getListFavorisItemFromDatabase();
            mFavorisAdapter.setItemList(items);
            EventBus.getDefault().removeStickyEvent(ReloadDataAfterChangeFavoris.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
