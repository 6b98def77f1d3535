/*
 * Sends app analytics events to Firebase Analytics through one static GoogleAnalyticsService
 * instance. Events raised before initialize has run can be queued with logDelayedEvent and
 * logDelayedEndEvents, and initializeGoogleAnalytics replays that queue once Firebase is bound.
 * Each event name is translated before sending. A RemoteLogger.RemoteLogEvent name maps to a
 * standard Firebase event or is dropped, a RemoteLogger.Page name at selected positions becomes
 * SCREEN_VIEW, and any other name is sent unchanged. Known bundle keys are renamed to Firebase
 * parameter keys, and each sent event also carries its original name and the current app id.
 */
package com.ixmerex.fan.app.service;

import android.content.Context;
import android.os.Bundle;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import logging.DebugLog;

/**
 * Used to log events to analytics services.
 */
public abstract class AnalyticsService {
    /**
     * Null until initializeGoogleAnalytics runs; getInstance and getAnalyticsService both expose
     * this field directly.
     */
    private static GoogleAnalyticsService analyticsService;
    /**
     * Events queued by logDelayedEvent, kept in call order and replayed in that order by
     * initializeGoogleAnalytics.
     */
    private static ArrayList<DelayedEvents> delayedEvents = new ArrayList<>();
    /**
     * Event names queued by logDelayedEndEvents; they are replayed through endEvent, which
     * GoogleAnalyticsService implements as a no-op.
     */
    private static ArrayList<String> delayedEndEvents = new ArrayList<>();

    /**
     * Private, so the only subclass is the nested GoogleAnalyticsService, which as a nested class
     * can still call this constructor.
     */
    private AnalyticsService(){}

    /**
     * Package-private accessor used by GoogleAnalyticsService.init to reach the shared instance.
     */
    static GoogleAnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Returns the shared instance, or null if no initialize call has happened yet, so callers must
     * null-check or queue with the delayed methods instead.
     */
    public static AnalyticsService getInstance() {
        if (analyticsService != null) {
            return analyticsService;
        }

        return null;
    }

    public static void initialize(Context appContext) {
        initializeGoogleAnalytics(appContext);
    }


    /**
     * Each call builds a fresh instance and replaces the previous one, so calling it twice rebinds
     * Firebase and drops the old instance.
     */
    public static void initializeGoogleAnalytics(Context appContext){
        // The field must be assigned before init runs, because init writes its FirebaseAnalytics
        // handle through getAnalyticsService() rather than through this.
        analyticsService = new GoogleAnalyticsService();
        analyticsService.init(appContext);
        // Replays queued events through the normal logEvent path, so each one gets the same name
        // and parameter mapping as a live event.
        for(DelayedEvents event : delayedEvents){
            analyticsService.logEvent(event.event, event.bundle, event.timedEvent);
        }
        for(String event : delayedEndEvents){
            analyticsService.endEvent(event);
        }

        // Clearing stops a later initialize call from replaying the same events a second time.
        delayedEvents.clear();
    }

    /**
     * Only queues the name; nothing is sent until initializeGoogleAnalytics runs.
     */
    public static void logDelayedEndEvents(String event){
        delayedEndEvents.add(event);
    }

    /**
     * The bundle is stored by reference until replay, so changes the caller makes to it before
     * initialization show up in the replayed event.
     */
    public static void logDelayedEvent(String event, Bundle bundle, boolean timedEvent){
        delayedEvents.add(new DelayedEvents(event, bundle, timedEvent));
    }

    /**
     * Sends one named event with its parameters; timedEvent is carried through the queue but the
     * Firebase implementation does not read it.
     */
    public abstract void logEvent(String event, Bundle bundle, boolean timedEvent);
    /**
     * Marks the end of a named event; implementations may ignore it.
     */
    public abstract void endEvent(String event);

    /**
     * Plain holder for the three logEvent arguments while an event waits in delayedEvents.
     */
    private static class DelayedEvents{

        public DelayedEvents(String event, Bundle bundle, boolean timedEvent) {
            this.event = event;
            this.bundle = bundle;
            this.timedEvent = timedEvent;
        }

        String event;
        Bundle bundle;
        boolean timedEvent;
    }

    /**
     * Sentinel returned by the event mapper for names that must not be sent at all; compared
     * case-insensitively in logEvent.
     */
    private static final String DONT_SEND_EVENT = "dont_sent_event";
    /**
     * Sentinel returned by both mappers when no translation exists, telling logEvent to fall back
     * to the page check or the raw name or key.
     */
    private static final String MAPPING_NOT_FOUND = "mapping_not_found";
    /**
     * Sends events to Firebase Analytics, mapping the legacy event and
     * parameter names to Google Analytics ones.
     */
    private static class GoogleAnalyticsService extends AnalyticsService {

        /**
         * Set only by init; logEvent reads it inside a try block, so a call made before init is
         * caught there and logged rather than thrown to the caller.
         */
        FirebaseAnalytics firebaseAnalytics;

        /**
         * Writes to the static instance, which is this object only when called from
         * initializeGoogleAnalytics after the field assignment.
         */
        public void init(Context appContext) {
            getAnalyticsService().firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        }

        /**
         * Intentionally empty: Firebase events are one-shot, so replayed or live end events send
         * nothing.
         */
        @Override
        public void endEvent(String event) {}

        /**
         * The bundle must be non-null, since its keySet is iterated without a check. For example,
         * search_tap with a query key is sent as SEARCH, with item_brand set to search_tap, source
         * set to the app id, and value set to the query string.
         */
        @Override
        public void logEvent(String event, Bundle bundle, boolean timedEvent) {
            // A new Bundle is built so the caller's bundle is never modified.
            Bundle params = new Bundle();
            String googleEvent = mapOldEventsToGoogleAnalyticsEvent(event);
            // Dropped events return before any parameter work or Firebase call.
            if(googleEvent.equalsIgnoreCase(DONT_SEND_EVENT)){
                return; //No item event to be sent
            }else if(googleEvent.equalsIgnoreCase(MAPPING_NOT_FOUND)){
                // Reached for names that are not in RemoteLogEvent, for null names, and for
                // RemoteLogEvent constants that the switch does not list.
                if(isPageView(event)){
                    googleEvent = FirebaseAnalytics.Event.SCREEN_VIEW;
                }else{
                    googleEvent = event;  //Send event as it is;
                    DebugLog.log("Event Not Found " + event + " sending as is");
                }
            }
            // The original event name is always kept as a parameter, so event names collapsed into
            // one Firebase event, such as the many SELECT_ITEM taps, can still be told apart.
            params.putString(FirebaseAnalytics.Param.ITEM_BRAND,event);
            // Set before the bundle loop, so a bundle key school_id, which maps to SOURCE,
            // overwrites this app id value.
            params.putString(FirebaseAnalytics.Param.SOURCE, App.getCurrentAppId());
            // Only builds whose built-in app id matches this value, ignoring case, get the extra
            // platform category.
            if(App.builtInAppId().equalsIgnoreCase("AKTECH")){
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, "Android");
            }
            // Several old keys share one Firebase key, for example title, name, setting,
            // venue_name and category_name all map to ITEM_NAME, so when a bundle holds more than
            // one of them, whichever is visited last wins.
            for(String key : bundle.keySet()){
                String mapping =  mapOldParamsToGoogleAnalyticsEvent(key);
                // Unmapped keys are copied under their own name, so custom parameters still reach
                // Firebase.
                if(mapping.equalsIgnoreCase(MAPPING_NOT_FOUND)){
                    params.putString(key, bundle.getString(key));
                }else {
                    params.putString(mapping, bundle.getString(key));
                }
            }

            // Any exception from the Firebase call, including one raised because init has not run,
            // is logged and swallowed so analytics never interrupts the caller.
            try {
                firebaseAnalytics.logEvent(googleEvent, params);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        /**
         * Looks the name up as a RemoteLogEvent constant, so the match is exact and
         * case-sensitive. The result is a Firebase event name, DONT_SEND_EVENT, or
         * MAPPING_NOT_FOUND.
         */
        private String mapOldEventsToGoogleAnalyticsEvent(String eventName) {

            try {
                // Enum valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null one; both are caught below.
                RemoteLogger.RemoteLogEvent event = RemoteLogger.RemoteLogEvent.valueOf(eventName);
                // Constants not listed here fall out of the switch to the final MAPPING_NOT_FOUND
                // return, so a new RemoteLogEvent constant is sent under its raw name until it is
                // added here.
                switch (event) {
                    case affiliation_tap:
                        return FirebaseAnalytics.Event.JOIN_GROUP;
                    case event_link_tap:
                    case event_general_url_tap:
                    case rewards_prize_detail_link_tap:
                    case rewards_checkin_event_detail_tap:
                    case rewards_login_rules_tap:
                    case rewards_rules_location_settings_tap:
                    case rewards_rules_notifications_settings_tap:
                    case rewards_intro_learn_more_tap:
                    case rewards_rules_enable_location_tap:
                    case rewards_rules_enable_notifications_tap:
                    case audio_banner_image_tap:
                    case sponsor_logo_tap:
                    case external_stats_link_tap:
                    case act_link_tap:
                    case act_tickets_link_tap:
                    case detail_guide_link_tap:
                    case detail_guide_image_tap:
                    case promotion_link_tap:
                    case promotion_body_link_tap:
                    case team_detail_link_tap:
                    case team_general_url_tap:
                    case map_directions_tap:
                    case rewards_checkin_quicknav_tap:
                    case rewards_rules_link_tap:
                    case setting_change:
                    case team_tickets_tap:
                        return FirebaseAnalytics.Event.SELECT_CONTENT;
                    case search_tap:
                        return FirebaseAnalytics.Event.SEARCH;
                    case card_tap:
                    case light_show_card_tap:
                    case light_show_tap:
                    case video_card_tap:
                    case news_card_tap:
                    case school_switcher_tap:
                    case home_preferences_button_tap:
                    case home_schedule_button_tap:
                    case home_audio_button_tap:
                    case home_video_button_tap:
                    case home_main_event_button_tap:
                    case home_social_button_tap:
                    case category_leader_tap:
                    case map_marker_tap:
                    case map_info_window_tap:
                    case bbb_item_reset_tap:
                    case map_icon_tap:
                    case venue_menu_icon_tap:
                    case my_gameday_offers_tap:
                    case my_gameday_offers_icon_tap:
                    case bbb_item_tap:
                    case settings_tap:
                    case inventory_item_tap:
                    case listen_button_tap:
                    case watch_button_tap:
                    case team_preferences_tap:
                    case team_schedule_tap:
                    case get_tickets_button_tap:
                    case team_join_raise_tap:
                    case stats_tab_select:
                    case roster_tab_select:
                    case event_tap:
                    case team_info_tab_select:
                    case staff_tab_select:
                    case tix_and_media_tab_select:
                    case chatter_tab_select:
                    case sports_bingo_card_tapped:
                    case location_settings_button_tap:
                    case rewards_prize_close_tap:
                    case rewards_profile_sign_out_tap:
                    case rewards_prize_confirm_redemption_tap:
                    case tickets_and_passes_tap:
                    case news_source_article_tap:
                    case news_source_sidearm_tap:
                    case news_source_instagram_tap:
                    case news_source_twitter_tap:
                    case news_source_video_tap:
                    case audio_play_button_tap:
                    case more_menu_join_raise_tap:
                    case audio_stop_button_tap:
                    case audio_close_player_tap:
                    case team_sort_button_tap:
                    case team_sort_descriptor_tap:
                    case add_school_button_tap:
                    case feedback_tap:
                    case rewards_checkin_history_tap:
                    case rewards_profile_options_tap:
                    case rewards_prize_cancel_tap:
                    case rewards_profile_tap:
                    case rewards_login_cancel_tap:
                    case rewards_profile_options_edit_profile_tap:
                    case rewards_profile_options_feedback_other_tap:
                    case rewards_profile_options_feedback_report_problem_tap:
                    case rewards_profile_options_rules_tap:
                    case rewards_verify_resend_tap:
                    case rewards_verify_close_tap:
                    case rewards_verified_preview_profile_tap:
                    case rewards_verified_continue_tap:
                    case rewards_rules_dismiss_tap:
                    case rewards_verify_skip_tap:
                    case rewards_verify_start_over_tap:
                    case rewards_prize_redeem_tap:
                    case rewards_intro_not_now_tap:
                    case rewards_intro_yes_tap:
                    case activate_location_button_tap:
                    case search_selected:
                    case search_closed:
                    case submit_feedback:
                    case static_ad_tap:
                        return FirebaseAnalytics.Event.SELECT_ITEM;
                    case promotion_tap:
                        return FirebaseAnalytics.Event.SELECT_PROMOTION;
                    case promotion_impression:
                        return FirebaseAnalytics.Event.VIEW_PROMOTION;
                    case trivia_end_quiz:
                        return FirebaseAnalytics.Event.LEVEL_END;
                    case rewards_login_submit_tap:
                        return FirebaseAnalytics.Event.LOGIN;
                    case trivia_start_quiz:
                        return FirebaseAnalytics.Event.LEVEL_START;
                    case segment_select:
                        return FirebaseAnalytics.Event.JOIN_GROUP;
                    case trivia_question_page_view:
                    case video_view:
                        return FirebaseAnalytics.Event.VIEW_ITEM;
                    case static_ad_impression:
                        return FirebaseAnalytics.Event.AD_IMPRESSION;
                    // These duration, count, notification and other lifecycle events are
                    // suppressed entirely rather than forwarded.
                    case audio_session:
                    case select_section:
                    case sports_bingo_duration:
                    case light_show_experience_duration:
                    case audio_session_end:
                    case news_total_articles_viewed:
                    case news_total_video_viewed:
                    case news_total_tweets_viewed:
                    case news_total_sidearm_viewed:
                    case news_total_instagram_viewed:
                    case news_total_duration:
                    case team_detail_button_tap:
                    case venue_menu_select:
                    case silent_notification_received:
                    case promotion_share:
                    case team_and_special_events_select:
                    case map_marker_filter_select:
                    case rate_app:
                    case event_tracking_tap:
                    case team_preferences_following_button_tap:
                    case storage_permission_button_tap:
                    case map_marker_filter_icon_tap:
                    case dataload_retry:
                    case submit_feedback_success:
                    case submit_feedback_error:
                    case push_notification_opened:
                    case select_section_venue_tap:
                    case no_connection:
                    case push_notification_received:
                    case ar_experience_duration:
                    case choose_section_tap:
                        return DONT_SEND_EVENT;
                }
            } catch (IllegalArgumentException e) {
                // An unknown name is only logged here; logEvent then tries the page lookup on it.
                DebugLog.log("Not found: " + eventName);
            } catch (NullPointerException e) {
                DebugLog.log("null event: " + eventName);
            }

            // Shared exit for both caught exceptions and for unlisted enum constants.
            return MAPPING_NOT_FOUND;
        }

        /**
         * Returns true only for names that are RemoteLogger.Page constants at one of the listed
         * ordinal positions; unknown or null names return false.
         */
        private boolean isPageView(String event) {

            try {
                RemoteLogger.Page page = RemoteLogger.Page.valueOf(event);
                // Pages are matched by their position in RemoteLogger.Page
                switch (page.ordinal()) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    // Ordinals 1, 52 and 53, and any ordinal above 54, skip this return and reach
                    // the false at the end.
                    case 54:
                        return true;
                }
            } catch (IllegalArgumentException e) {
                DebugLog.log("Not found: " + event);
                return false;
            } catch (NullPointerException e) {
                DebugLog.log("null event: " + event);
                return false;
            }
            return false;
        }

        /**
         * Translates one bundle key to a Firebase parameter name by exact, case-sensitive match;
         * for example card_sub_type becomes ITEM_CATEGORY2 and arena_count becomes QUANTITY.
         */
        private String mapOldParamsToGoogleAnalyticsEvent(String key) {
            switch (key) {
                case "id":
                    return FirebaseAnalytics.Param.ITEM_ID;
                case "title":
                case "name":
                    return FirebaseAnalytics.Param.ITEM_NAME;
                case "description":
                    return FirebaseAnalytics.Param.CONTENT;
                case "type":
                case "sport":
                case "card_type":
                    return FirebaseAnalytics.Param.ITEM_CATEGORY;
                case "url":
                    return FirebaseAnalytics.Param.CONTENT;
                case "place_name":
                    return FirebaseAnalytics.Param.ITEM_LIST_NAME;
                case "team_id":
                case "card_sub_type":
                    return FirebaseAnalytics.Param.ITEM_CATEGORY2;
                case "place_id":
                    return FirebaseAnalytics.Param.ITEM_LIST_ID;
                case "setting":
                    return FirebaseAnalytics.Param.ITEM_NAME;
                case "screen":
                    return FirebaseAnalytics.Param.SCREEN_NAME;
                case "venue_name":
                    return FirebaseAnalytics.Param.ITEM_NAME;
                case "url_type":
                    return FirebaseAnalytics.Param.CONTENT_TYPE;
                case "query":
                    return FirebaseAnalytics.Param.VALUE;
                case "count":
                case "arena_count":
                    return FirebaseAnalytics.Param.QUANTITY;
                case "toggle":
                    return FirebaseAnalytics.Param.VALUE;
                case "category_name":
                    return FirebaseAnalytics.Param.ITEM_NAME;
                case "priority":
                    return FirebaseAnalytics.Param.LOCATION;
                case "key":
                    return FirebaseAnalytics.Param.CAMPAIGN_ID;
                case "duration":
                    return FirebaseAnalytics.Param.VALUE;
                case "detail":
                    return FirebaseAnalytics.Param.CONTENT;
                case "date":
                    return FirebaseAnalytics.Param.START_DATE;
                case "unit":
                    return FirebaseAnalytics.Param.AD_UNIT_NAME;
                case "school_id":
                    return FirebaseAnalytics.Param.SOURCE;
                case "new_orientation":
                    return FirebaseAnalytics.Param.VALUE;
                case "action":
                    return FirebaseAnalytics.Param.METHOD;
            }
            // logEvent treats this as "keep the original key", so an unlisted key such as a custom
            // one passes through unchanged.
            return MAPPING_NOT_FOUND;
        }
    }
}
