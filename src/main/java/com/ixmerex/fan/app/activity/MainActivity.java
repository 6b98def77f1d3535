/*
 * Base for content screens that live inside a NavigationActivity: getActivity() is cast to it, and
 * to AppCompatActivity, throughout. onCreate stores the host in a static field, asks the subclass
 * to inject dependencies and reads the card position. On a fresh start it routes the AppContext
 * found in the arguments. The static launch methods hand a target class and AppContext to the
 * navigation host, and finishTransition uses the card position to choose the entry animation.
 */
package com.ixmerex.fan.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.AppContext;

import org.parceler.Parcels;

import logging.Logger;

public abstract class MainActivity extends BaseActivity
{
    public static final String APP_CONTEXT = "appContext";
    public static final String CARD_X_LOCATION = "CARD_X_LOCATION";

    /**
     * Horizontal screen position of the tapped card. It stays 0 when absent, which selects the
     * left-side animation.
     */
    protected int cardXLocationOnScreen = 0;

    /**
     * Static so the view-based launch can reach the host. It is set in onCreate, so that launch
     * needs a MainActivity to have been created first.
     */
    private static NavigationActivity navigationActivity;

    protected abstract void injectDependencies();

    @Override
    protected boolean processMenuSelection( MenuItem item )
    {
        // Menu handling is delegated to the view type of the current app context.
        return currentAppContext.getViewType().processToolbarMenuSelection( this, currentAppContext, item );
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.main_activity_common;
    }

    public static <T extends MainActivity> void launch( Context context, AppContext appContext, Class<T> activityClass )
    {
        // The context must be the NavigationActivity, or the cast throws ClassCastException.
        NavigationActivity navActivity = (NavigationActivity) context;

        navActivity.navigateToNewScreen( appContext, activityClass );
    }

    public static <T extends MainActivity> void launch( Context context, AppContext appContext, View v, Class<T> activityClass )
    {
        final ImageView imgImage = v.findViewById( R.id.image );

        // Without a card image there is no card position to pass on, so the plain launch is used.
        if( imgImage == null || imgImage.getDrawable() == null )
        {
            launch( context, appContext, activityClass );
            return;
        }

        int[] screenLocation = new int[2];
        v.getLocationOnScreen( screenLocation );

        Bundle bundle = new Bundle();
        // use parceler to wrap and unwrap the class
        bundle.putParcelable( APP_CONTEXT, Parcels.wrap( appContext ) );
        // The card's x position travels with the AppContext to the new screen.
        bundle.putInt( CARD_X_LOCATION, screenLocation[0] );

        navigationActivity.navigateToNewScreen( appContext, activityClass, bundle );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        navigationActivity = (NavigationActivity) getActivity();

        injectDependencies();

        Intent intent = getActivity().getIntent();

        // Read from the host activity's intent, not the fragment arguments; defaults to 0.
        cardXLocationOnScreen = intent.getIntExtra( CARD_X_LOCATION, 0 );

        // Routing runs only on first creation and is skipped when state is being restored.
        if( savedInstanceState == null )
        {
            Bundle bundle = getArguments();
            handleIntent( bundle );
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        setupToolbar();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        return processMenuSelection( item );
    }

    protected void setupToolbar()
    {
        if( ((AppCompatActivity) getActivity()).getSupportActionBar() != null )
        {
            // The up arrow shows only when the current view is not the root view, and it acts as
            // back.
            if( !((NavigationActivity) getActivity()).isCurrentViewRootView() )
            {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );

                if( toolbar != null )
                {
                    toolbar.setNavigationOnClickListener( new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {
                            getActivity().onBackPressed();
                        }
                    } );
                }
            }
            else
            {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( false );
            }
        }
    }

    @Override
    protected void finishTransition()
    {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize( size );

        // The screen is split into thirds. Example: on a 1080-pixel-wide display width is 360, so
        // x = 300 slides in from the left, 500 from the middle and 800 from the right.
        int width = size.x / 3;

        int id = R.anim.go_in_from_left;
        if( cardXLocationOnScreen <= width )
        {
            id = R.anim.go_in_from_left;
        }
        else if( cardXLocationOnScreen <= width * 2 )
        {
            id = R.anim.go_in_from_middle;
        }
        else
        {
            id = R.anim.go_in_from_right;
        }

        getActivity().overridePendingTransition( R.anim.dont_go, id );
    }

    protected void handleIntent( Bundle bundle )
    {
        AppContext appContext = null;

        // Unwrapping happens outside the try below, so only routing failures fall back to home.
        if( bundle != null && bundle.containsKey( APP_CONTEXT ) )
        {
            // unwrap the parceler
            appContext = Parcels.unwrap( bundle.getParcelable( APP_CONTEXT ) );
        }

        try
        {
            if( appContext != null )
            {
                // A TEAM context starts ContentActivity through its view type, and other types add
                // a fragment. With no context, home opens.
                if( appContext.getViewType() == ViewType.TEAM )
                {
                    appContext.getViewType().launchActivity( getActivity(), appContext, null, ContentActivity.class );
                }
                else
                {
                    addFragment( appContext );
                }
            }
            else
            {
                HomeHostFragment.launch( getActivity() );
            }
        }
        catch( Throwable tr )
        {
            // Any Throwable raised while routing is logged, and the home screen opens instead.
            Logger.logExceptionWithMessage( tr, "Defaulting to HOME" );
            HomeHostFragment.launch( getActivity() );
        }
    }
}
