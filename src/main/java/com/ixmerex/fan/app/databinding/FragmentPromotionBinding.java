/*
 * Binds the fragment_promotion layout. Six ids map straight to views, and three ids mark included
 * sub-layouts that are wrapped in their own binding classes. inflate creates the tree and calls
 * bind, which looks up each id in field-name order. For an included sub-layout, bind hands the
 * found view to that binding's bind before moving on. Any id not found ends with an exception
 * naming it. The resulting object exposes plain views and nested bindings side by side, all tied
 * to the one inflated tree.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_promotion, a promotion: name, expiry, description, merchant link,
 * audio card and exclusive content.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts to LinearLayout, so the root element
   * must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * audioContainer, exclusiveContent and toolbar hold binding objects, not views. Callers reach
   * the included views through those objects' own fields.
   */
  @NonNull
  public final PromotionAudioBinding audioContainer;

  @NonNull
  public final PromotionExclusiveContentBinding exclusiveContent;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView merchantUrl;

  @NonNull
  public final LinearLayout merchantUrlContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promoName;

  @NonNull
  public final WebView richDescription;

  @NonNull
  public final ToolbarPromotionBinding toolbar;

  /**
   * Takes the nested bindings already built by bind, so this constructor performs no lookups
   * itself.
   */
  private FragmentPromotionBinding(@NonNull LinearLayout rootView, @NonNull PromotionAudioBinding audioContainer, @NonNull PromotionExclusiveContentBinding exclusiveContent, @NonNull TextView expirationDate, @NonNull TextView merchantUrl, @NonNull LinearLayout merchantUrlContainer, @NonNull ProgressBar progressBar, @NonNull TextView promoName, @NonNull WebView richDescription, @NonNull ToolbarPromotionBinding toolbar) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.exclusiveContent = exclusiveContent;
    this.expirationDate = expirationDate;
    this.merchantUrl = merchantUrl;
    this.merchantUrlContainer = merchantUrlContainer;
    this.progressBar = progressBar;
    this.promoName = promoName;
    this.richDescription = richDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and false; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below attaches the view explicitly; the parent still
    // provides layout params. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.audio_container;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the next call.
      View audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the included layout's own checks fail, that failure
      // surfaces here and the later ids are never searched.
      PromotionAudioBinding binding_audioContainer = PromotionAudioBinding.bind(audioContainer);

      id = R.id.exclusive_content;
      View exclusiveContent = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveContent == null) {
        break missingId;
      }
      // Same pattern as the audio container: find the included root by id, then delegate its
      // children to the nested binding.
      PromotionExclusiveContentBinding binding_exclusiveContent = PromotionExclusiveContentBinding.bind(exclusiveContent);

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.merchant_url;
      TextView merchantUrl = ViewBindings.findChildViewById(rootView, id);
      if (merchantUrl == null) {
        break missingId;
      }

      id = R.id.merchant_url_container;
      LinearLayout merchantUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (merchantUrlContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Bound as a ProgressBar; bind sets neither its visibility nor its progress.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo_name;
      TextView promoName = ViewBindings.findChildViewById(rootView, id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.rich_description;
      WebView richDescription = ViewBindings.findChildViewById(rootView, id);
      if (richDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id marks an included layout, so the view is wrapped by ToolbarPromotionBinding
      // instead of being stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarPromotionBinding binding_toolbar = ToolbarPromotionBinding.bind(toolbar);

      // Reached only when all nine ids were found and the three nested bind calls returned. The
      // cast fails with ClassCastException if rootView is not a LinearLayout.
      return new FragmentPromotionBinding((LinearLayout) rootView, binding_audioContainer, binding_exclusiveContent, expirationDate, merchantUrl, merchantUrlContainer, progressBar, promoName, richDescription, binding_toolbar);
    }
    // id keeps the last value assigned before the break. For example, a layout without
    // merchant_url reports that entry's resource name, and promo_name and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
