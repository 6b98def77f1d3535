/*
 * Lists the fan guides as rows in the shared content list, built fresh each time showItems runs. A
 * tap builds a detail-guide context that carries the guide's id, title and stored class name, and
 * MainActivity opens it inside ContentActivity.
 */
package com.ixmerex.fan.app.fragment.content;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.DetailGuide;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * The school's fan guides; a tap opens the guide.
 */
public class DetailGuidesFragment extends ContentListFragment {

    @Override
    protected int defaultTitle() {
        return R.string.guide_plural;
    }

    @Override
    protected void showItems() {
        // The page view is logged on every call of showItems, just before the rows are built.
        RemoteLogger.logPageView(RemoteLogger.Page.container_guide_page);
        for (DetailGuide guide : App.dataService().fetchFanGuides()) {
            addRow(guide.getTitle(), v -> {
                // The class name travels with the id so the context names the stored type as well
                // as the record.
                AppContext appContext = new AppContext(ViewType.DETAIL_GUIDE, guide.getId(), DetailGuide.class.getName());
                appContext.setTitle(guide.getTitle());
                MainActivity.launch(getActivity(), appContext, ContentActivity.class);
            });
        }
        showEmptyText();
    }
}
