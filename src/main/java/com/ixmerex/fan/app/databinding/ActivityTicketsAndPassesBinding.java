/*
 * Binds the tickets and passes screen, exposing one LinearLayout container per ticketing service
 * plus the toolbar binding. inflate creates the tree from the layout and forwards it to bind,
 * which checks the four containers and then the toolbar, returning a fully populated binding or
 * throwing with the name of the first view it could not find. All fields are final and set once in
 * the private constructor, so a binding keeps the same view references for its whole life.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_tickets_and_passes, the tickets and passes screen: a container
 * per ticketing service.
 */
public final class ActivityTicketsAndPassesBinding implements ViewBinding {
  /**
   * Root view; bind requires the tree it is given to be rooted at a LinearLayout and casts it
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flashSeatsContainer;

  @NonNull
  public final LinearLayout homeTownTicketingContainer;

  @NonNull
  public final LinearLayout paciolanTicketingContainer;

  @NonNull
  public final LinearLayout ticketmasterContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null there.
   */
  private ActivityTicketsAndPassesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flashSeatsContainer, @NonNull LinearLayout homeTownTicketingContainer, @NonNull LinearLayout paciolanTicketingContainer, @NonNull LinearLayout ticketmasterContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.flashSeatsContainer = flashSeatsContainer;
    this.homeTownTicketingContainer = homeTownTicketingContainer;
    this.paciolanTicketingContainer = paciolanTicketingContainer;
    this.ticketmasterContainer = ticketmasterContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root neither gets layout parameters from a parent nor is
   * attached anywhere.
   */
  @NonNull
  public static ActivityTicketsAndPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsAndPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation the same whether or not the
    // caller attaches; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tickets_and_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsAndPassesBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Lookups run in this order: flash_seats_container, home_town_ticketing_container,
    // paciolan_ticketing_container, ticketmaster_container, toolbar; if both the paciolan and
    // ticketmaster containers are absent, the check stops at paciolan_ticketing_container and only
    // that one is reported.
    missingId: {
      id = R.id.flash_seats_container;
      LinearLayout flashSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flashSeatsContainer == null) {
        break missingId;
      }

      id = R.id.home_town_ticketing_container;
      LinearLayout homeTownTicketingContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTownTicketingContainer == null) {
        break missingId;
      }

      id = R.id.paciolan_ticketing_container;
      LinearLayout paciolanTicketingContainer = ViewBindings.findChildViewById(rootView, id);
      if (paciolanTicketingContainer == null) {
        break missingId;
      }

      id = R.id.ticketmaster_container;
      LinearLayout ticketmasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound only after all four containers were found, so a tree missing a container never
      // reaches ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityTicketsAndPassesBinding((LinearLayout) rootView, flashSeatsContainer, homeTownTicketingContainer, paciolanTicketingContainer, ticketmasterContainer, binding_toolbar);
    }
    // The exception is a NullPointerException carrying the resource name rather than a null
    // dereference; getResourceName itself throws Resources.NotFoundException if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
