/*
 * Stand-in for the Stream Chat ui library's R, which its copied view bindings name: the ids and
 * layouts they use, mapped to the app's resources of the same names.
 */
package io.getstream.chat.android.ui;

public final class R {
    public static final class id {
        public static final int actionButton = com.ixmerex.fan.app.R.id.actionButton;
        public static final int award = com.ixmerex.fan.app.R.id.award;
        public static final int dateVote = com.ixmerex.fan.app.R.id.dateVote;
        public static final int deliveryFailedIcon = com.ixmerex.fan.app.R.id.deliveryFailedIcon;
        public static final int fileAttachmentsView = com.ixmerex.fan.app.R.id.fileAttachmentsView;
        public static final int fileSize = com.ixmerex.fan.app.R.id.fileSize;
        public static final int fileTitle = com.ixmerex.fan.app.R.id.fileTitle;
        public static final int fileTypeIcon = com.ixmerex.fan.app.R.id.fileTypeIcon;
        public static final int footnote = com.ixmerex.fan.app.R.id.footnote;
        public static final int gapView = com.ixmerex.fan.app.R.id.gapView;
        public static final int ivFileThumb = com.ixmerex.fan.app.R.id.ivFileThumb;
        public static final int marginEnd = com.ixmerex.fan.app.R.id.marginEnd;
        public static final int marginStart = com.ixmerex.fan.app.R.id.marginStart;
        public static final int mediaAttachmentView = com.ixmerex.fan.app.R.id.mediaAttachmentView;
        public static final int mentionNameTextView = com.ixmerex.fan.app.R.id.mentionNameTextView;
        public static final int messageContainer = com.ixmerex.fan.app.R.id.messageContainer;
        public static final int messageText = com.ixmerex.fan.app.R.id.messageText;
        public static final int name = com.ixmerex.fan.app.R.id.name;
        public static final int option = com.ixmerex.fan.app.R.id.option;
        public static final int optionList = com.ixmerex.fan.app.R.id.optionList;
        public static final int pinIndicatorTextView = com.ixmerex.fan.app.R.id.pinIndicatorTextView;
        public static final int playerView = com.ixmerex.fan.app.R.id.playerView;
        public static final int progressBar = com.ixmerex.fan.app.R.id.progressBar;
        public static final int reactionsSpace = com.ixmerex.fan.app.R.id.reactionsSpace;
        public static final int reactionsView = com.ixmerex.fan.app.R.id.reactionsView;
        public static final int replyView = com.ixmerex.fan.app.R.id.replyView;
        public static final int sentFiles = com.ixmerex.fan.app.R.id.sentFiles;
        public static final int subtitle = com.ixmerex.fan.app.R.id.subtitle;
        public static final int threadGuideline = com.ixmerex.fan.app.R.id.threadGuideline;
        public static final int title = com.ixmerex.fan.app.R.id.title;
        public static final int tvClose = com.ixmerex.fan.app.R.id.tvClose;
        public static final int tvFileSize = com.ixmerex.fan.app.R.id.tvFileSize;
        public static final int tvFileTitle = com.ixmerex.fan.app.R.id.tvFileTitle;
        public static final int uploadingContainer = com.ixmerex.fan.app.R.id.uploadingContainer;
        public static final int userAvatarMineView = com.ixmerex.fan.app.R.id.userAvatarMineView;
        public static final int userAvatarView = com.ixmerex.fan.app.R.id.userAvatarView;
        public static final int usernameTextView = com.ixmerex.fan.app.R.id.usernameTextView;
        public static final int votes = com.ixmerex.fan.app.R.id.votes;
    }

    public static final class layout {
        public static final int stream_ui_item_file_attachments = com.ixmerex.fan.app.R.layout.stream_ui_item_file_attachments;
        public static final int stream_ui_item_giphy_attachment = com.ixmerex.fan.app.R.layout.stream_ui_item_giphy_attachment;
        public static final int stream_ui_item_poll_close = com.ixmerex.fan.app.R.layout.stream_ui_item_poll_close;
        public static final int stream_ui_item_poll_header = com.ixmerex.fan.app.R.layout.stream_ui_item_poll_header;
        public static final int stream_ui_item_poll_results = com.ixmerex.fan.app.R.layout.stream_ui_item_poll_results;
        public static final int stream_ui_item_poll_show_all_options = com.ixmerex.fan.app.R.layout.stream_ui_item_poll_show_all_options;
        public static final int stream_ui_item_recording_attachment = com.ixmerex.fan.app.R.layout.stream_ui_item_recording_attachment;
        public static final int stream_ui_item_result = com.ixmerex.fan.app.R.layout.stream_ui_item_result;
        public static final int stream_ui_item_result_user = com.ixmerex.fan.app.R.layout.stream_ui_item_result_user;
        public static final int stream_ui_item_search_result = com.ixmerex.fan.app.R.layout.stream_ui_item_search_result;
        public static final int stream_ui_item_selected_attachment_file = com.ixmerex.fan.app.R.layout.stream_ui_item_selected_attachment_file;
    }
}
