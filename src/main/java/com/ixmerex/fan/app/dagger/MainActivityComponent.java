/*
 * Defines the child Dagger component for the main activity, the event detail activity and the home
 * fragment, built through AppComponent.plus with its own module.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.HomeHostFragment;
import com.ixmerex.fan.app.activity.MainActivity;

import dagger.Subcomponent;

/**
 * Child of AppComponent for the main-activity screens.
 */
@Subcomponent(modules = MainActivityModule.class)
public interface MainActivityComponent {
  void inject(MainActivity mainActivity);

  void inject(EventDetailActivity eventDetailActivity);

  void inject(HomeHostFragment homeHostFragment);
}
