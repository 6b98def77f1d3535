/*
 * Stand-in for Stream Chat's channel list ViewModel factory.
 */
package io.getstream.chat.android.ui.viewmodel.channels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;

public final class ChannelListViewModelFactory implements ViewModelProvider.Factory {
    private final FilterObject filter;
    private final QuerySortByField sort;

    private ChannelListViewModelFactory(FilterObject filter, QuerySortByField sort) {
        this.filter = filter;
        this.sort = sort;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass != ChannelListViewModel.class) {
            throw new IllegalArgumentException("Unknown ViewModel: " + modelClass);
        }
        return modelClass.cast(new ChannelListViewModel(filter, sort));
    }

    public static final class Builder {
        /**
         * Stays null unless set and is passed on as it is, whereas the library falls back to a
         * filter for the current user's channels when none is given.
         */
        private FilterObject filter;
        private QuerySortByField sort = ChannelListViewModel.DEFAULT_SORT;

        public Builder filter(FilterObject filter) {
            this.filter = filter;
            return this;
        }

        public Builder sort(QuerySortByField sort) {
            this.sort = sort;
            return this;
        }

        public ChannelListViewModelFactory build() {
            return new ChannelListViewModelFactory(filter, sort);
        }
    }
}
