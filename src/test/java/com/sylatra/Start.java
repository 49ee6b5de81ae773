package com.sylatra;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylatra.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NewsServer;

/**
 * Starts the app as a user does, under Robolectric (the host's part only): the news server
 * stand-in on 127.0.0.1, the launcher activity, then the activity it starts; prints what the
 * screen shows. Not a test: run it with `mvn -q test-compile exec:exec@start` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        NewsServer server = Host.startServer();
        MainActivity main = Host.launchMain(null).get();
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        ViewPager pager = main.findViewById(R.id.viewpager);
        Host.waitUntil(() -> visibleList(pager) != null && visibleList(pager).getAdapter().getItemCount() > 0);

        System.out.println("Toolbar: " + ((TextView) main.findViewById(R.id.toolbar_title)).getText());
        System.out.println("Drawer:");
        for (int i = 0; i < drawer.getChildCount(); i++) {
            System.out.println("  " + ((TextView) drawer.getChildAt(i).findViewById(R.id.titleMenuItem)).getText());
        }
        System.out.println("Articles:");
        RecyclerView list = visibleList(pager);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(list.getChildAdapterPosition(list.getChildAt(i)) == 0
                    ? R.id.descriptionMainItem : R.id.descriptionMainItem2);
            System.out.println("  " + title.getText());
        }
        server.stop();
    }

    private static RecyclerView visibleList(ViewPager pager) {
        android.view.View page = pager.getChildAt(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.listView);
    }
}
