/*
 * Builds the content-screen activity on MainActivity and adds only its dependency injection from
 * the shared application component.
 */
package com.ixmerex.fan.app.activity;

import com.ixmerex.fan.app.MainApplication;

/**
 * Hosts a content screen, such as the schedule or a promotion, chosen by the ViewType of its
 * AppContext.
 */
public class ContentActivity extends MainActivity {

    @Override
    protected void injectDependencies() {
        MainApplication.component().inject(this);
    }
}
