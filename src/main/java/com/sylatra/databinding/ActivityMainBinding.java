/*
 * Maps the activity_main view tree, rooted at a DrawerLayout, onto typed fields. These are a
 * RecyclerView, a LinearLayout and five nested bindings for included layouts (app bar, favoris,
 * search, settings and user info). inflate creates the view and calls bind. bind looks up each
 * child in a fixed order, binds each include through its own class, and throws on the first
 * missing ID. Two fields share the same object: drawerRootView and drawerLayout are both the root.
 * The field named rootView, by contrast, is the inner root_view child, not the root.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

public final class ActivityMainBinding implements ViewBinding {

  /**
   * Backs getRoot(); this is the same object as drawerLayout.
   */
  @NonNull

  private final DrawerLayout drawerRootView;

  @NonNull
  public final AppBarMainBinding appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerFavorisItemBinding favorisMenu;

  @NonNull
  public final RecyclerView leftDrawer;

  /**
   * Holds the child with ID root_view. It is never the view returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawerSearchItemBinding searchMenu;

  @NonNull
  public final DrawerSettingsItemBinding settingsMenu;

  @NonNull
  public final UserLayoutInfoBinding userInfo;

  private ActivityMainBinding(@NonNull DrawerLayout drawerRootView,
      @NonNull AppBarMainBinding appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull DrawerFavorisItemBinding favorisMenu, @NonNull RecyclerView leftDrawer,
      @NonNull LinearLayout rootView, @NonNull DrawerSearchItemBinding searchMenu,
      @NonNull DrawerSettingsItemBinding settingsMenu, @NonNull UserLayoutInfoBinding userInfo) {

    this.drawerRootView = drawerRootView;

    this.appBarLayout = appBarLayout;

    this.drawerLayout = drawerLayout;

    this.favorisMenu = favorisMenu;

    this.leftDrawer = leftDrawer;

    this.rootView = rootView;

    this.searchMenu = searchMenu;

    this.settingsMenu = settingsMenu;

    this.userInfo = userInfo;

  }

  @NonNull

  @Override

  public DrawerLayout getRoot() {

    return drawerRootView;

  }

  @NonNull

  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater, null, false);

  }

  @NonNull

  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Attach is always false at inflation; parent only supplies layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }

  @NonNull

  public static ActivityMainBinding bind(@NonNull View rootView) {

    int id;

    missingId: {

      id = R.id.app_bar_layout;

      View appBarLayout = ViewBindings.findChildViewById(rootView, id);

      if (appBarLayout == null) {

        break missingId;

      }

      // Binding the include right after it is found means its own views are checked before the
      // next lookup in this method.
      AppBarMainBinding binding_appBarLayout = AppBarMainBinding.bind(appBarLayout);

      // Taken from the root by cast, with no search or null check, so the drawer can never be
      // reported missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.favoris_menu;

      View favorisMenu = ViewBindings.findChildViewById(rootView, id);

      if (favorisMenu == null) {

        break missingId;

      }

      DrawerFavorisItemBinding binding_favorisMenu = DrawerFavorisItemBinding.bind(favorisMenu);

      id = R.id.left_drawer;

      RecyclerView leftDrawer = ViewBindings.findChildViewById(rootView, id);

      if (leftDrawer == null) {

        break missingId;

      }

      id = R.id.root_view;

      // The local is named rootViewLinearLayout because rootView already names the method
      // parameter.
      LinearLayout rootViewLinearLayout = ViewBindings.findChildViewById(rootView, id);

      if (rootViewLinearLayout == null) {

        break missingId;

      }

      id = R.id.search_menu;

      View searchMenu = ViewBindings.findChildViewById(rootView, id);

      if (searchMenu == null) {

        break missingId;

      }

      DrawerSearchItemBinding binding_searchMenu = DrawerSearchItemBinding.bind(searchMenu);

      id = R.id.settings_menu;

      View settingsMenu = ViewBindings.findChildViewById(rootView, id);

      if (settingsMenu == null) {

        break missingId;

      }

      DrawerSettingsItemBinding binding_settingsMenu = DrawerSettingsItemBinding.bind(settingsMenu);

      id = R.id.user_info;

      View userInfo = ViewBindings.findChildViewById(rootView, id);

      if (userInfo == null) {

        break missingId;

      }

      UserLayoutInfoBinding binding_userInfo = UserLayoutInfoBinding.bind(userInfo);

      // The same root object is passed twice, once as drawerRootView and once as drawerLayout. A
      // root that is not a DrawerLayout would already have thrown at the earlier cast.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarLayout, drawerLayout,

          binding_favorisMenu, leftDrawer, rootViewLinearLayout, binding_searchMenu,

          binding_settingsMenu, binding_userInfo);

    }

    // Reached only through a break, with id set to the first ID whose lookup returned null in the
    // order app_bar_layout, favoris_menu, left_drawer, root_view, search_menu, settings_menu,
    // user_info.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
