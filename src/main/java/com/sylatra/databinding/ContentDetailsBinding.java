/*
 * Binds the content_details layout, a LinearLayout tree, to typed fields. The fields cover three
 * text views, a WebView, a Button inside a LinearLayout, a TemplateView and a TBLClassicUnit.
 * inflate creates the tree and hands it to bind. bind looks the child ids up one at a time and
 * stops with a NullPointerException naming the first missing one. mainContent is the only field
 * that is not looked up; it is the top view itself, so it and getRoot() return the same object.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;
import com.taboola.android.TBLClassicUnit;

public final class ContentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionSubscribe;

  @NonNull
  public final LinearLayout layoutSubscribe;

  /**
   * Holds the same LinearLayout as rootView, so for example setting its visibility hides the whole
   * bound tree.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TBLClassicUnit taboolaWidgetBelowArticle;

  @NonNull
  public final CustomFontTextView textViewCreator;

  @NonNull
  public final CustomFontTextView textViewDescription;

  @NonNull
  public final CustomFontTextView textViewTitle;

  @NonNull
  public final WebView webView2;

  private ContentDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button actionSubscribe,
      @NonNull LinearLayout layoutSubscribe, @NonNull LinearLayout mainContent,
      @NonNull TemplateView myTemplate, @NonNull TBLClassicUnit taboolaWidgetBelowArticle,
      @NonNull CustomFontTextView textViewCreator, @NonNull CustomFontTextView textViewDescription,
      @NonNull CustomFontTextView textViewTitle, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.actionSubscribe = actionSubscribe;
    this.layoutSubscribe = layoutSubscribe;
    this.mainContent = mainContent;
    this.myTemplate = myTemplate;
    this.taboolaWidgetBelowArticle = taboolaWidgetBelowArticle;
    this.textViewCreator = textViewCreator;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so it happens only on request; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On each null result the break jumps past the constructor with id left at the missing view's
    // id.
    missingId: {
      id = R.id.action_subscribe;
      Button actionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (actionSubscribe == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      // No lookup for mainContent, because the tree's top is used directly. If that top is not a
      // LinearLayout, a ClassCastException is thrown here, after the two subscribe views were
      // found but before the later ids are checked.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.taboola_widget_below_article;
      TBLClassicUnit taboolaWidgetBelowArticle = ViewBindings.findChildViewById(rootView, id);
      if (taboolaWidgetBelowArticle == null) {
        break missingId;
      }

      id = R.id.textViewCreator;
      CustomFontTextView textViewCreator = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreator == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      CustomFontTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomFontTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.webView2;
      // Typed as android.webkit.WebView, so a view of another class under this id fails the
      // assignment with ClassCastException rather than the missing-view error.
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // Reached only when all eight looked-up views exist; rootView and mainContent are passed the
      // same object.
      return new ContentDetailsBinding((LinearLayout) rootView, actionSubscribe, layoutSubscribe,
          mainContent, myTemplate, taboolaWidgetBelowArticle, textViewCreator, textViewDescription,
          textViewTitle, webView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
