/*
 * Stand-in for the Stream Chat ui library's R_2, which its copied view bindings name: the ids and
 * layouts they use, mapped to the app's resources of the same names.
 */
package io.getstream.chat.android.ui;

import com.ixmerex.fan.app.R;

public final class R_2 {
    public static final class id {
        public static final int actionButton = R.id.actionButton;
        public static final int award = R.id.award;
        public static final int dateVote = R.id.dateVote;
        public static final int deliveryFailedIcon = R.id.deliveryFailedIcon;
        public static final int fileAttachmentsView = R.id.fileAttachmentsView;
        public static final int fileSize = R.id.fileSize;
        public static final int fileTitle = R.id.fileTitle;
        public static final int fileTypeIcon = R.id.fileTypeIcon;
        public static final int footnote = R.id.footnote;
        public static final int gapView = R.id.gapView;
        public static final int ivFileThumb = R.id.ivFileThumb;
        public static final int marginEnd = R.id.marginEnd;
        public static final int marginStart = R.id.marginStart;
        public static final int mediaAttachmentView = R.id.mediaAttachmentView;
        public static final int mentionNameTextView = R.id.mentionNameTextView;
        public static final int messageContainer = R.id.messageContainer;
        public static final int messageText = R.id.messageText;
        public static final int name = R.id.name;
        public static final int option = R.id.option;
        public static final int optionList = R.id.optionList;
        public static final int pinIndicatorTextView = R.id.pinIndicatorTextView;
        public static final int playerView = R.id.playerView;
        public static final int progressBar = R.id.progressBar;
        public static final int reactionsSpace = R.id.reactionsSpace;
        public static final int reactionsView = R.id.reactionsView;
        public static final int replyView = R.id.replyView;
        public static final int sentFiles = R.id.sentFiles;
        public static final int subtitle = R.id.subtitle;
        public static final int threadGuideline = R.id.threadGuideline;
        public static final int title = R.id.title;
        public static final int tvClose = R.id.tvClose;
        public static final int tvFileSize = R.id.tvFileSize;
        public static final int tvFileTitle = R.id.tvFileTitle;
        public static final int uploadingContainer = R.id.uploadingContainer;
        public static final int userAvatarMineView = R.id.userAvatarMineView;
        public static final int userAvatarView = R.id.userAvatarView;
        public static final int usernameTextView = R.id.usernameTextView;
        public static final int votes = R.id.votes;
    }

    public static final class layout {
        public static final int stream_ui_item_file_attachments = R.layout.stream_ui_item_file_attachments;
        public static final int stream_ui_item_giphy_attachment = R.layout.stream_ui_item_giphy_attachment;
        public static final int stream_ui_item_poll_close = R.layout.stream_ui_item_poll_close;
        public static final int stream_ui_item_poll_header = R.layout.stream_ui_item_poll_header;
        public static final int stream_ui_item_poll_results = R.layout.stream_ui_item_poll_results;
        public static final int stream_ui_item_poll_show_all_options = R.layout.stream_ui_item_poll_show_all_options;
        public static final int stream_ui_item_recording_attachment = R.layout.stream_ui_item_recording_attachment;
        public static final int stream_ui_item_result = R.layout.stream_ui_item_result;
        public static final int stream_ui_item_result_user = R.layout.stream_ui_item_result_user;
        public static final int stream_ui_item_search_result = R.layout.stream_ui_item_search_result;
        public static final int stream_ui_item_selected_attachment_file = R.layout.stream_ui_item_selected_attachment_file;
    }
}
