/*
 * Turns app interactions into named analytics events and page views. Each public static log method
 * builds LogBundle key/value pairs from its arguments or model objects. It hands them to
 * logEventToServer or logPageViewToServer, which copy them into an Android Bundle keyed by LogKey
 * names. Those helpers send the enum constant's name either to the live AnalyticsService instance
 * or, when getInstance() returns null, to the static delayed queue on AnalyticsService. Timed
 * sessions start with a session=true call and are closed by the end*Session methods through
 * endTimedEvent, which must use the same RemoteLogEvent constant. Every log* method wraps its work
 * in a catch of Throwable, so a failed log call is only written to Logger and never reaches the
 * caller.
 */
package com.ixmerex.fan.service;

import static com.ixmerex.fan.model.ModelUtil.valueOf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.app.model.BaseMarker;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.Notification;
import com.ixmerex.fan.app.model.PlaceMarker;
import com.ixmerex.fan.app.model.SegmentItem;
import com.ixmerex.fan.app.service.AnalyticsService;
import com.ixmerex.fan.model.LogBundle;
import com.ixmerex.fan.model.LogBundle.LogKey;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.SportHolder;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Inventory;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Sport;
import com.ixmerex.fan.model.realm.Tags;

import logging.Logger;

/**
 * No state is kept between calls: all members are static, and the only values the class holds are
 * the enum constants below.
 */
@SuppressWarnings("unused")
public class RemoteLogger {

    /**
     * Each constant's name() is sent unchanged as the analytics event name, so renaming or
     * re-casing a constant changes what is reported. Some methods hard-code one constant. Others,
     * such as logAudioEvent, logNewsTotalsViews and logStaticAdViewed, take the constant from the
     * caller.
     */
    public enum RemoteLogEvent {
        promotion_impression,
        promotion_tap,
        promotion_link_tap,
        promotion_share,
        my_gameday_offers_icon_tap,
        search_closed,
        search_selected,
        search_tap,
        map_icon_tap,
        venue_menu_icon_tap,
        event_tap,
        venue_menu_select,
        team_and_special_events_select,
        card_tap,
        setting_change,
        inventory_item_tap,
        rate_app,
        submit_feedback,
        submit_feedback_success,
        submit_feedback_error,
        choose_section_tap,
        select_section_venue_tap,
        select_section,
        event_tracking_tap,
        affiliation_tap,
        segment_select,
        activate_location_button_tap,
        storage_permission_button_tap,
        get_tickets_button_tap,
        watch_button_tap,
        listen_button_tap,
        location_settings_button_tap,
        stats_tab_select,
        tix_and_media_tab_select,
        chatter_tab_select,
        orientation_change,
        team_detail_button_tap,
        act_link_tap,
        act_tickets_link_tap,
        map_info_window_tap,
        map_marker_tap,
        map_directions_tap,
        push_notification_received,
        push_notification_opened,
        silent_notification_received,
        dataload_retry,
        settings_tap,
        feedback_tap,
        my_gameday_offers_tap,
        sponsor_logo_tap,
        map_marker_filter_icon_tap,
        map_marker_filter_select,
        no_connection,
        audio_play_button_tap,
        audio_stop_button_tap,
        audio_close_player_tap,
        audio_banner_image_tap,
        audio_session_end,
        detail_guide_link_tap,
        static_ad_impression,
        static_ad_tap,
        detail_guide_image_tap,
        external_stats_link_tap,
        home_audio_button_tap,
        home_social_button_tap,
        home_video_button_tap,
        home_main_event_button_tap,
        home_preferences_button_tap,
        home_schedule_button_tap,
        promotion_body_link_tap,
        rewards_checkin_event_detail_tap,
        rewards_checkin_history_tap,
        rewards_checkin_quicknav_tap,
        rewards_intro_learn_more_tap,
        rewards_intro_yes_tap,
        rewards_intro_not_now_tap,
        rewards_login_cancel_tap,
        rewards_login_rules_tap,
        rewards_login_submit_tap,
        rewards_prize_cancel_tap,
        rewards_prize_close_tap,
        rewards_prize_confirm_redemption_tap,
        rewards_prize_detail_link_tap,
        rewards_prize_redeem_tap,
        rewards_profile_tap,
        rewards_profile_options_tap,
        rewards_profile_options_edit_profile_tap,
        rewards_profile_options_rules_tap,
        rewards_profile_options_feedback_other_tap,
        rewards_profile_options_feedback_report_problem_tap,
        rewards_profile_sign_out_tap,
        rewards_rules_dismiss_tap,
        rewards_rules_enable_location_tap,
        rewards_rules_enable_notifications_tap,
        rewards_rules_location_settings_tap,
        rewards_rules_notifications_settings_tap,
        rewards_rules_link_tap,
        rewards_verified_continue_tap,
        rewards_verified_preview_profile_tap,
        rewards_verify_close_tap,
        rewards_verify_resend_tap,
        rewards_verify_skip_tap,
        rewards_verify_start_over_tap,
        category_leader_tap,
        roster_tab_select,
        team_sort_button_tap,
        team_sort_descriptor_tap,
        staff_tab_select,
        team_detail_link_tap,
        team_info_tab_select,
        team_preferences_tap,
        team_preferences_following_button_tap,
        team_schedule_tap,
        team_tickets_tap,
        light_show_tap,
        /**
         * Timed event: logAudioSession(title, url, session) sends it with the caller's session
         * flag, and endAudioSession ends it by the same name.
         */
        audio_session,
        event_general_url_tap,
        event_link_tap,
        /**
         * Timed event: logArSession passes the session flag with this name, and endArSession ends
         * it.
         */
        ar_experience_duration,
        news_card_tap,
        /**
         * Timed event: logNewsSession starts it and endNewsSession ends it; it carries no
         * parameters.
         */
        news_total_duration,
        news_total_tweets_viewed,
        news_total_sidearm_viewed,
        news_total_instagram_viewed,
        news_total_articles_viewed,
        news_source_twitter_tap,
        news_source_instagram_tap,
        news_source_sidearm_tap,
        news_source_article_tap,
        /**
         * Timed event: logLightshowSession passes the session flag, and endLightSession ends it.
         */
        light_show_experience_duration,
        light_show_card_tap,
        tickets_and_passes_tap,
        trivia_start_quiz,
        trivia_end_quiz,
        trivia_question_page_view,
        news_source_video_tap,
        news_total_video_viewed,
        video_view,
        video_card_tap,
        /**
         * Timed event: logSportsBingoSession passes the session flag, and endSportsBingoSession
         * ends it.
         */
        sports_bingo_duration,
        sports_bingo_card_tapped,
        bbb_item_tap,
        bbb_item_reset_tap,
        school_switcher_tap,
        add_school_button_tap,
        team_join_raise_tap,
        more_menu_join_raise_tap,
        team_general_url_tap
    }

    /**
     * Sent as the value of the screen key, using its name(), rather than as an event name. It
     * records where a tap happened in logEventTappedEvent and logPromotionEvent.
     */
    public enum Screen {
        home,
        event,
        promotion_list,
        schedule,
        team
    }

    /**
     * Page names travel through logPageViewToServer to the same logEvent and logDelayedEvent calls
     * that RemoteLogEvent uses. A Page and a RemoteLogEvent spelled the same would therefore reach
     * the service as the same name.
     */
    public enum Page {
        splash_page,
        no_connection_page,
        home_page,
        event_tracking_page,
        affiliations_page,
        sections_page,
        settings_page,
        my_gameday_offers_page,
        feedback_page,
        map_page,
        teams_page,
        schedule_page,
        promotion_page,
        concessions_page,
        merch_page,
        team_page,
        team_detail_page,
        player_page,
        coach_page,
        place_page,
        act_page,
        game_page,
        container_guide_page,
        detail_guide_page,
        arenas_page,
        audio_detail_page,
        game_social_tab_page,
        game_statistics_tab_page,
        game_tix_and_media_tab_page,
        video_detail_page,
        rewards_inventory_detail_page,
        rewards_intro_page,
        rewards_login_page,
        rewards_email_verification_first_time_page,
        rewards_email_verification_page,
        rewards_email_verified_page,
        rewards_profile_page,
        rewards_profile_history_tab_page,
        rewards_profile_inventory_tab_page,
        rewards_profile_leaderboard_tab_page,
        rewards_options_page,
        rewards_profile_editor_page,
        rewards_rules_page,
        event_page,
        news_page,
        /**
         * Sent by logGeneralPageView, which passes no LogBundles, so its Bundle is always empty.
         */
        general_page_view,
        venue_next_food_and_bev_page,
        venue_next_merch_page,
        venue_next_experiences_page,
        venue_next_my_orders_page,
        video_playlist_page,
        sports_bingo_page,
        fanx_onboarding_page,
        sma_onboarding_page,
        tickets_page
    }

    /**
     * Reports act_link_tap with the act's id, name and main url. An exception from any getter,
     * including a null act despite the annotation, is caught and logged locally, and then nothing
     * is sent.
     */
    public static void logActLinkTapEvent(@NonNull Act act) {
        try {
            logEventToServer(RemoteLogEvent.act_link_tap,
                    new LogBundle(LogKey.id, act.getId()),
                    new LogBundle(LogKey.name, act.getName()),
                    new LogBundle(LogKey.url, act.getUrl()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logActLinkTapEvent");
        }
    }

    /**
     * Same three keys as logActLinkTapEvent, but the url value comes from getTicketsUrl and the
     * event is act_tickets_link_tap.
     */
    public static void logActLinkTicketsTapEvent(@NonNull Act act) {
        try {
            logEventToServer(RemoteLogEvent.act_tickets_link_tap,
                    new LogBundle(LogKey.id, act.getId()),
                    new LogBundle(LogKey.name, act.getName()),
                    new LogBundle(LogKey.url, act.getTicketsUrl()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logActLinkTicketsTapEvent");
        }
    }

    /**
     * Sends ar_experience_duration with an empty Bundle and the caller's session flag.
     * endArSession later sends the end for the same constant name.
     */
    public static void logArSession(boolean session) {
        try {
            logEventToServer(RemoteLogEvent.ar_experience_duration, session);
        } catch (Throwable e) {
            Logger.e(e, "Error in logArSession");
        }
    }

    /**
     * The caller chooses the event constant, so this one method serves several audio events. title
     * and url may be null and go into LogBundle without valueOf.
     */
    public static void logAudioEvent(@Nullable String title, @Nullable String url, @NonNull RemoteLogEvent audioEvent) {
        try {
            logEventToServer(audioEvent, new LogBundle(LogKey.title, title), new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logAudioEvent");
        }
    }

    /**
     * Sends a single parameter: the url argument is recorded under LogKey.title. The event
     * constant comes from the caller.
     */
    public static void logAudioPlayButton(@Nullable String url, @NonNull RemoteLogEvent audioEvent) {
        try {
            logEventToServer(audioEvent, new LogBundle(LogKey.title, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logAudioPlayButton");
        }
    }

    /**
     * Both strings pass through ModelUtil.valueOf before being stored, unlike logAudioEvent, which
     * stores its arguments directly.
     */
    public static void logAudioPlayerBannerImageTapEvent(@NonNull String url, @NonNull String image) {
        try {
            logEventToServer(RemoteLogEvent.audio_banner_image_tap, new LogBundle(LogKey.name, valueOf(url)), new LogBundle(LogKey.url, valueOf(image)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logAudioPlayerBannerImageTapEvent");
        }
    }

    /**
     * Unlike the three-argument overload, this one goes through the two-argument helper, so the
     * session flag is always false. It also adds a duration string and lets the caller pick the
     * event constant.
     */
    public static void logAudioSession(@NonNull String duration, @NonNull String title, @NonNull String url, @NonNull RemoteLogEvent audioEvent) {
        try {
            logEventToServer(audioEvent,
                    new LogBundle(LogKey.title, valueOf(title)),
                    new LogBundle(LogKey.url, valueOf(url)),
                    new LogBundle(LogKey.duration, valueOf(duration)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logAudioSession");
        }
    }

    /**
     * Always reports audio_session with the caller's session flag. This is the overload whose name
     * endAudioSession matches.
     */
    public static void logAudioSession(@Nullable String title, @Nullable String url, boolean session) {
        try {
            logEventToServer(RemoteLogEvent.audio_session, session,
                    new LogBundle(LogKey.title, title),
                    new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Sends the title under the name key unchanged, with no valueOf.
     */
    public static void logBBBButtonResetTap(@NonNull String theTitle) {
        try {
            logEventToServer(RemoteLogEvent.bbb_item_reset_tap, new LogBundle(LogKey.name, theTitle));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Same shape as logBBBButtonResetTap, but uses the bbb_item_tap constant.
     */
    public static void logBBBButtonTap(@NonNull String theTitle) {
        try {
            logEventToServer(RemoteLogEvent.bbb_item_tap, new LogBundle(LogKey.name, theTitle));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Sends the given constant with an empty Bundle; it behaves the same as logEvent.
     */
    public static void logButtonTapEvent(@NonNull RemoteLogEvent buttonName) {
        try {
            logEventToServer(buttonName);
        } catch (Throwable e) {
            Logger.e(e, "Error in logButtonTapEvent");
        }
    }

    /**
     * Picks one of three parameter sets from the card's place sub-type. With no sub-type, only
     * card_type and title are sent. ACCESS is sent with card_sub_type "tickets". Any other
     * sub-type sends its enum name lower-cased, so a constant named ABC_DEF would give "abc_def".
     */
    public static void logCardTappedEvent(@NonNull Card card) {
        try {
            // getPlaceSubTypeEnum is read again in each branch rather than stored, so the branches
            // agree only if it returns the same value on every call.
            if (card.getPlaceSubTypeEnum() == null) {
                // card_type is the view type's enum name lower-cased in all three branches. A null
                // view type throws here, and the catch drops the event.
                logEventToServer(RemoteLogEvent.card_tap,
                        new LogBundle(LogKey.card_type, card.getViewType().name().toLowerCase()),
                        new LogBundle(LogKey.title, card.getTitle()));
            } else {
                // ACCESS is the only sub-type whose reported value is not derived from its own
                // name.
                if (card.getPlaceSubTypeEnum() == PlaceSubTypeEnum.ACCESS) {
                    logEventToServer(RemoteLogEvent.card_tap,
                            new LogBundle(LogKey.card_type, card.getViewType().name().toLowerCase()),
                            new LogBundle(LogKey.card_sub_type, "tickets"),
                            new LogBundle(LogKey.title, card.getTitle()));
                } else {
                    logEventToServer(RemoteLogEvent.card_tap,
                            new LogBundle(LogKey.card_type, card.getViewType().name().toLowerCase()),
                            new LogBundle(LogKey.card_sub_type, card.getPlaceSubTypeEnum().name().toLowerCase()),
                            new LogBundle(LogKey.title, card.getTitle()));
                }
            }
        } catch (Throwable e) {
            Logger.e(e, "Error in logCardTappedEvent");
        }
    }

    /**
     * Sends the category id under the id key and its display name under category_name.
     */
    public static void logCategoryLeaderTap(@NonNull String categoryId, @NonNull String categoryName) {
        try {
            logEventToServer(RemoteLogEvent.category_leader_tap,
                    new LogBundle(LogKey.id, categoryId),
                    new LogBundle(LogKey.category_name, categoryName));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * The count is converted with Integer.toString, so 3 retries becomes "3" and a negative value
     * such as -1 becomes "-1".
     */
    public static void logDataloadRetryEvent(int numberOfRetries) {
        try {
            logEventToServer(RemoteLogEvent.dataload_retry, new LogBundle(LogKey.retries, Integer.toString(numberOfRetries)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logDataloadRetryEvent");
        }
    }

    /**
     * id and url are both passed through ModelUtil.valueOf before being put in the bundle.
     */
    public static void logDetailGuideImageTapEvent(@NonNull String id, @NonNull String url) {
        try {
            logEventToServer(RemoteLogEvent.detail_guide_image_tap, new LogBundle(LogKey.id, valueOf(id)), new LogBundle(LogKey.url, valueOf(url)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logDetailGuideImageTapEvent");
        }
    }

    /**
     * Same keys and valueOf handling as logDetailGuideImageTapEvent, sent under
     * detail_guide_link_tap.
     */
    public static void logDetailGuideLinkTapEvent(@NonNull String id, @NonNull String url) {
        try {
            logEventToServer(RemoteLogEvent.detail_guide_link_tap, new LogBundle(LogKey.id, valueOf(id)), new LogBundle(LogKey.url, valueOf(url)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logDetailGuideLinkTapEvent");
        }
    }

    /**
     * A page view with no parameters, so its Bundle is empty.
     */
    public static void logGeneralPageView() {
        try {
            logPageViewToServer(Page.general_page_view);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * Sends only the event name. Any RemoteLogEvent constant can be logged this way without
     * parameters.
     */
    public static void logEvent(@NonNull RemoteLogEvent eventName) {
        try {
            logEventToServer(eventName);
        } catch (Throwable e) {
            Logger.e(e, "Error in logEvent");
        }
    }

    /**
     * All three arguments may be null and are passed to LogBundle as they are.
     */
    public static void logEventGeneralUrlTap(@Nullable String name, @Nullable String id, @Nullable String url) {
        try {
            logEventToServer(RemoteLogEvent.event_general_url_tap, new LogBundle(LogKey.name, name), new LogBundle(LogKey.id, id), new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logEventGeneralUrlTap");
        }
    }

    /**
     * Sends event_link_tap with three values; none goes through valueOf.
     */
    public static void logEventLinkTap(@Nullable String eventId, @Nullable String eventName, @Nullable String url) {
        try {
            logEventToServer(RemoteLogEvent.event_link_tap, new LogBundle(LogKey.name, eventId), new LogBundle(LogKey.id, eventName), new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logEventGeneralUrlTap");
        }
    }

    /**
     * Six values are sent. The id, name, sport and team id come from the tag, the screen is its
     * enum name, and the detail boolean is boxed and then turned into a string by
     * ModelUtil.valueOf.
     */
    public static void logEventTappedEvent(@NonNull EventTag tag, @NonNull Screen screen, boolean detail) {
        try {
            logEventToServer(RemoteLogEvent.event_tap,
                    new LogBundle(LogKey.id, tag.getId()),
                    new LogBundle(LogKey.name, tag.getName()),
                    new LogBundle(LogKey.sport, tag.getSport()),
                    new LogBundle(LogKey.team_id, tag.getTeamId()),
                    new LogBundle(LogKey.screen, screen.name()),
                    new LogBundle(LogKey.detail, valueOf(Boolean.valueOf(detail))));
        } catch (Throwable e) {
            Logger.e(e, "Error in logEventTappedEvent");
        }
    }

    /**
     * eventName is declared nullable, but a null value throws at event.name() inside the helper.
     * The catch then logs it, and nothing is sent.
     */
    public static void logExternalStatsLinkTap(@Nullable String id, @Nullable String url, @Nullable RemoteLogEvent eventName) {
        try {
            logEventToServer(eventName, new LogBundle(LogKey.id, id), new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * Only the marker's name is recorded, through valueOf; no id or location is sent.
     */
    public static void logGetdirectionsTapEvent(@NonNull BaseMarker marker) {
        try {
            logEventToServer(RemoteLogEvent.map_directions_tap, new LogBundle(LogKey.name, valueOf(marker.getName())));
        } catch (Throwable e) {
            Logger.e(e, "Error in logGetdirectionsTapEvent");
        }
    }

    /**
     * No parameters: the constant alone identifies which home button was tapped.
     */
    public static void logHomeRoundyAudioTap() {
        try {
            logEventToServer(RemoteLogEvent.home_audio_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * No parameters; only the home_social_button_tap name is sent.
     */
    public static void logHomeRoundySocialTap() {
        try {
            logEventToServer(RemoteLogEvent.home_social_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * No parameters; only the home_video_button_tap name is sent.
     */
    public static void logHomeRoundyVideoTap() {
        try {
            logEventToServer(RemoteLogEvent.home_video_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * No parameters; only the home_schedule_button_tap name is sent.
     */
    public static void logHomeScheduleButtonTap() {
        try {
            logEventToServer(RemoteLogEvent.home_schedule_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * Combines the tapped inventory item with its place, giving five values. Each value passes
     * through valueOf.
     */
    public static void logInventoryItemTappedEvent(@NonNull Inventory inventory, @NonNull Place place) {
        try {
            logEventToServer(RemoteLogEvent.inventory_item_tap,
                    new LogBundle(LogKey.id, valueOf(inventory.getId())),
                    new LogBundle(LogKey.name, valueOf(inventory.getName())),
                    new LogBundle(LogKey.url, valueOf(inventory.getUrl())),
                    new LogBundle(LogKey.place_id, valueOf(place.getId())),
                    new LogBundle(LogKey.place_name, valueOf(place.getName())));
        } catch (Throwable e) {
            Logger.e(e, "Error in logInventoryItemTappedEvent");
        }
    }

    /**
     * Sends light_show_experience_duration with the caller's session flag and no parameters;
     * endLightSession ends the same name.
     */
    public static void logLightshowSession(boolean session) {
        try {
            logEventToServer(RemoteLogEvent.light_show_experience_duration, session);
        } catch (Throwable e) {
            Logger.e(e, "Error in logArSession");
        }
    }

    /**
     * Sends only live_update "true". logPushNotificationReceivedEvent sends "false" plus the
     * notification details, so this key separates the two kinds under the same event constant.
     */
    public static void logLivePushNotificationReceivedEvent(@NonNull RemoteLogEvent pushNotification) {
        try {
            logEventToServer(pushNotification,
                    new LogBundle(LogKey.live_update, "true"));
        } catch (Throwable e) {
            Logger.e(e, "Error in logLivePushNotificationReceivedEvent");
        }
    }

    /**
     * No parameters; only home_main_event_button_tap is sent.
     */
    public static void logMainEventButtonTap() {
        try {
            logEventToServer(RemoteLogEvent.home_main_event_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * Overload that records which place's map icon was tapped, with id and name passed through
     * valueOf.
     */
    public static void logMapIconTapEvent(@NonNull String placeId, @NonNull String placeName) {
        try {
            logEventToServer(RemoteLogEvent.map_icon_tap, new LogBundle(LogKey.place_id, valueOf(placeId)), new LogBundle(LogKey.place_name, valueOf(placeName)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapIconTapEvent");
        }
    }

    /**
     * Same map_icon_tap name as the other overload, but with an empty Bundle. Reports may mix
     * tapped-icon events with and without place keys.
     */
    public static void logMapIconTapEvent() {
        try {
            logEventToServer(RemoteLogEvent.map_icon_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapIconTapEvent");
        }
    }

    /**
     * has_details comes from Boolean.toString, so it is always "true" or "false". A null place
     * type throws, and the event is dropped.
     */
    public static void logMapInfoWindowTapEvent(@NonNull PlaceMarker marker) {
        try {
            logEventToServer(RemoteLogEvent.map_info_window_tap,
                    new LogBundle(LogKey.id, valueOf(marker.getPlaceId())),
                    new LogBundle(LogKey.name, valueOf(marker.getName())),
                    new LogBundle(LogKey.has_details, Boolean.toString(marker.getPlaceType().hasContent())));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapInfoWindowTapEvent");
        }
    }

    /**
     * The toggle is recorded as "on" or "off" rather than true/false, matching the other toggle
     * events in this class.
     */
    public static void logMapMarkerFilterIconTapEvent(boolean enabled) {
        try {
            logEventToServer(RemoteLogEvent.map_marker_filter_icon_tap, new LogBundle(LogKey.toggle, enabled ? "on" : "off"));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapMarkerFilterIconTapEvent");
        }
    }

    /**
     * The filter type is recorded through toString(), unlike logCardTappedEvent, which uses
     * name(). A PlaceSubTypeEnum that overrides toString would report different text here.
     */
    public static void logMapMarkerFilterSelectEvent(@NonNull PlaceSubTypeEnum type, boolean enabled) {
        try {
            logEventToServer(RemoteLogEvent.map_marker_filter_select,
                    new LogBundle(LogKey.title, valueOf(type.toString())),
                    new LogBundle(LogKey.toggle, enabled ? "on" : "off"));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapMarkerFilterSelectEvent");
        }
    }

    /**
     * Same keys and value sources as logMapInfoWindowTapEvent, sent under map_marker_tap.
     */
    public static void logMapMarkerTapEvent(@NonNull PlaceMarker marker) {
        try {
            logEventToServer(RemoteLogEvent.map_marker_tap,
                    new LogBundle(LogKey.id, valueOf(marker.getPlaceId())),
                    new LogBundle(LogKey.name, valueOf(marker.getName())),
                    new LogBundle(LogKey.has_details, Boolean.toString(marker.getPlaceType().hasContent())));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMapMarkerTapEvent");
        }
    }

    /**
     * The caller supplies the event constant, such as a watch or listen tap. The button label, url
     * and link type each go through valueOf.
     */
    public static void logMediaButtonTapEvent(@NonNull RemoteLogEvent remoteLogEvent, @NonNull String logButton, @NonNull String url, @NonNull String linkType) {
        try {
            logEventToServer(remoteLogEvent,
                    new LogBundle(LogKey.name, valueOf(logButton)),
                    new LogBundle(LogKey.url, valueOf(url)),
                    new LogBundle(LogKey.url_type, valueOf(linkType)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMediaButtonTapEvent");
        }
    }

    /**
     * The caller picks which news total constant to send. The count is stringified, so 12 becomes
     * "12".
     */
    public static void logNewsTotalsViews(RemoteLogEvent remoteLogEvent, int count) {
        try {
            logEventToServer(remoteLogEvent, new LogBundle(LogKey.count, Integer.toString(count)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logNewsTotalsViews");
        }
    }

    /**
     * No parameters; only news_card_tap is sent.
     */
    public static void logNewsCardTap() {
        try {
            logEventToServer(RemoteLogEvent.news_card_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logNewsCardTap");
        }
    }

    /**
     * Page view for news_page with an empty Bundle.
     */
    public static void logNewsPageView() {
        try {
            logPageViewToServer(Page.news_page);
        } catch (Throwable e) {
            Logger.e(e, "Error in logXperialTap");
        }
    }

    /**
     * The caller picks the news source constant. date, title and url are stored as given, without
     * valueOf.
     */
    public static void logNewsSourceTaps(RemoteLogEvent newsEventName, String date, String title, String url) {
        try {
            logEventToServer(newsEventName, new LogBundle(LogKey.date, date), new LogBundle(LogKey.title, title), new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logXperialTap");
        }
    }

    /**
     * Sends news_total_duration with the session flag; endNewsSession sends the matching end.
     */
    public static void logNewsSession(boolean session) {
        try {
            logEventToServer(RemoteLogEvent.news_total_duration, session);
        } catch (Throwable e) {
            Logger.e(e, "Error in logNewsTotalDuration");
        }
    }

    /**
     * Both branches send the same three keys, so reports have the same shape whether or not a
     * school is known.
     */
    public static void logNoConnectionEvent(@Nullable School school, int openArenaCount) {
        try {
            if (school != null) {
                logEventToServer(RemoteLogEvent.no_connection,
                        new LogBundle(LogKey.id, valueOf(school.getId())),
                        new LogBundle(LogKey.name, valueOf(school.getName())),
                        new LogBundle(LogKey.arena_count, Integer.toString(openArenaCount)));
            } else {
                // Without a school, the id and name keys hold the literal text "null" rather than
                // a null value. arena_count is still the stringified count, for example 0 becomes
                // "0".
                logEventToServer(RemoteLogEvent.no_connection,
                        new LogBundle(LogKey.id, "null"),
                        new LogBundle(LogKey.name, "null"),
                        new LogBundle(LogKey.arena_count, Integer.toString(openArenaCount)));
            }
        } catch (Throwable e) {
            Logger.e(e, "Error in logNoConnectionEvent");
        }
    }

    /**
     * Uses the new_orientation key, passed through valueOf.
     */
    public static void logOrientationChangeEvent(@NonNull String newOrientation) {
        try {
            logEventToServer(RemoteLogEvent.orientation_change, new LogBundle(LogBundle.LogKey.new_orientation, valueOf(newOrientation)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logOrientationChangeEvent");
        }
    }

    /**
     * Page view with no parameters.
     */
    public static void logPageView(@NonNull Page pageName) {
        try {
            logPageViewToServer(pageName);
        } catch (Throwable e) {
            Logger.e(e, "Error in logPageView");
        }
    }

    /**
     * Adds the id through valueOf; id is nullable, so its stored form depends on
     * ModelUtil.valueOf.
     */
    public static void logPageView(@Nullable String id, @NonNull Page pageName) {
        try {
            logPageViewToServer(pageName, new LogBundle(LogKey.id, valueOf(id)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logPageView");
        }
    }

    /**
     * Sends the id and name, each through valueOf, under whichever Page the caller passes.
     */
    public static void logPlacePageView(@NonNull Page page, @NonNull String id, @NonNull String name) {
        try {
            logPageViewToServer(page, new LogBundle(LogKey.id, valueOf(id)), new LogBundle(LogKey.name, valueOf(name)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logPlacePageView");
        }
    }

    /**
     * No parameters; only home_preferences_button_tap is sent.
     */
    public static void logPreferencesButtonTap() {
        try {
            logEventToServer(RemoteLogEvent.home_preferences_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * Shared by all promotion events, with the constant chosen by the caller. A null screen is
     * sent as a null value for the screen key rather than being omitted. The int priority is boxed
     * before valueOf.
     */
    public static void logPromotionEvent(@NonNull RemoteLogEvent event, @NonNull Promotion promotion, @Nullable Screen screen) {
        try {
            logEventToServer(event,
                    new LogBundle(LogKey.id, promotion.getId()),
                    new LogBundle(LogKey.name, promotion.getName()),
                    new LogBundle(LogKey.priority, valueOf(Integer.valueOf(promotion.getPriority()), true)),
                    new LogBundle(LogKey.screen, screen == null ? null : screen.name()),
                    new LogBundle(LogKey.url, promotion.getUrl()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logPromotionEvent");
        }
    }

    /**
     * Five values, all nullable. The notification title is sent under the name key.
     */
    public static void logPushNotificationOpened(@NonNull RemoteLogEvent pushNotification, @Nullable String action, @Nullable String id, @Nullable String title, @Nullable String type, @Nullable String url) {
        try {
            logEventToServer(pushNotification,
                    new LogBundle(LogKey.action, action),
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title),
                    new LogBundle(LogKey.type, type),
                    new LogBundle(LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logPushNotificationOpened");
        }
    }

    /**
     * Reads everything from the Notification. The type is getModelEnum().name(), so a null model
     * enum throws and the event is dropped.
     */
    public static void logPushNotificationReceivedEvent(@NonNull RemoteLogEvent pushNotification, @NonNull Notification notification) {
        try {
            logEventToServer(pushNotification,
                    new LogBundle(LogKey.action, notification.getAction()),
                    new LogBundle(LogKey.live_update, "false"),
                    new LogBundle(LogKey.id, notification.getId()),
                    new LogBundle(LogKey.name, notification.getTitle()),
                    new LogBundle(LogKey.type, notification.getModelEnum().name()),
                    new LogBundle(LogKey.url, notification.getUrl()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logPushNotificationReceivedEvent");
        }
    }

    /**
     * The school id goes under the school_id key rather than id, through valueOf.
     */
    public static void logRateAppEvent(@NonNull String schoolId) {
        try {
            logEventToServer(RemoteLogEvent.rate_app, new LogBundle(LogBundle.LogKey.school_id, valueOf(schoolId)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRateAppEvent");
        }
    }

    /**
     * Sends the id and title unchanged, with the title under the name key.
     */
    public static void logRewardsCheckinEventDetailTap(@NonNull String id, @NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.rewards_checkin_event_detail_tap,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Same keys as the event-detail tap, sent under rewards_checkin_history_tap.
     */
    public static void logRewardsCheckinHistoryTap(@NonNull String id, @NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.rewards_checkin_history_tap,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Same keys as the event-detail tap, sent under rewards_checkin_quicknav_tap.
     */
    public static void logRewardsCheckinQuicknavTap(@NonNull String id, @NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.rewards_checkin_quicknav_tap,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Logged as a page view, not an event. The locked string is passed through as given, with no
     * boolean conversion.
     */
    public static void logRewardsInventoryItemViewed(@NonNull String id, @NonNull String locked) {
        try {
            logPageViewToServer(Page.rewards_inventory_detail_page, new LogBundle(LogKey.id, id), new LogBundle(LogKey.locked, locked));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsInventoryItemViewed");
        }
    }

    /**
     * Only the prize link's url is sent.
     */
    public static void logRewardsPrizeDetailLinkTap(@NonNull String url) {
        try {
            logEventToServer(RemoteLogEvent.rewards_prize_detail_link_tap, new LogBundle(LogBundle.LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsPrizeDetailLinkTap");
        }
    }

    /**
     * Only the rules url is sent, under the url key.
     */
    public static void logRewardsRulesLinkTap(@NonNull String rulesUrl) {
        try {
            logEventToServer(RemoteLogEvent.rewards_rules_link_tap, new LogBundle(LogBundle.LogKey.url, rulesUrl));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsRulesLinkTap");
        }
    }

    /**
     * No parameters; only roster_tab_select is sent.
     */
    public static void logRosterTabSelect() {
        try {
            logEventToServer(RemoteLogEvent.roster_tab_select);
        } catch (Throwable e) {
            Logger.e(e, "Error in logExternalStatsLinkTap");
        }
    }

    /**
     * The search text goes under the query key as given, so an empty search sends an empty query
     * value.
     */
    public static void logSearchClosedEvent(@NonNull String searchText) {
        try {
            logEventToServer(RemoteLogEvent.search_closed, new LogBundle(LogKey.query, searchText));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSearchClosedEvent");
        }
    }

    /**
     * Records which tag was picked and the query that found it, each through valueOf.
     */
    public static void logSearchSelectedEvent(@NonNull Tags tag, @NonNull String query) {
        try {
            logEventToServer(RemoteLogEvent.search_selected,
                    new LogBundle(LogKey.id, valueOf(tag.getId())),
                    new LogBundle(LogKey.name, valueOf(tag.getTitle())),
                    new LogBundle(LogKey.query, valueOf(query)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSearchSelectedEvent");
        }
    }

    /**
     * No parameters; only search_tap is sent.
     */
    public static void logSearchTapEvent() {
        try {
            logEventToServer(RemoteLogEvent.search_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logSearchTapEvent");
        }
    }

    /**
     * The arena's name is sent under venue_name rather than name.
     */
    public static void logSelectSectionVenueTapEvent(@NonNull ArenaItem selectedArenaItem) {
        try {
            logEventToServer(RemoteLogEvent.select_section_venue_tap, new LogBundle(LogKey.venue_name, valueOf(selectedArenaItem.getName())));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSelectSectionVenueTapEvent");
        }
    }

    /**
     * The segment title goes through valueOf, and the selection state is "on" or "off".
     */
    public static void logSelectSegmentEvent(@NonNull SegmentItem segmentItem, boolean enabled) {
        try {
            logEventToServer(RemoteLogEvent.segment_select,
                    new LogBundle(LogKey.name, valueOf(segmentItem.getTitle())),
                    new LogBundle(LogKey.toggle, enabled ? "on" : "off"));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSelectSegmentEvent");
        }
    }

    /**
     * The setting's title goes under the setting key, and its new state under toggle as "on" or
     * "off".
     */
    public static void logSettingEvent(@NonNull String title, boolean enabled) {
        try {
            logEventToServer(RemoteLogEvent.setting_change,
                    new LogBundle(LogKey.setting, title),
                    new LogBundle(LogKey.toggle, enabled ? "on" : "off"));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSettingEvent");
        }
    }

    /**
     * Only the sponsor url is sent, through valueOf.
     */
    public static void logSponsorLogoTapEvent(@NonNull String url) {
        try {
            logEventToServer(RemoteLogEvent.sponsor_logo_tap, new LogBundle(LogKey.url, valueOf(url)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logSearchTapEvent");
        }
    }

    /**
     * No parameters; only sports_bingo_card_tapped is sent.
     */
    public static void logSportsBingoCardTap() {
        try {
            logEventToServer(RemoteLogEvent.sports_bingo_card_tapped);
        } catch (Throwable e) {
            Logger.e(e, "Error in logTriviaQuestionViewed");
        }
    }

    /**
     * Sends sports_bingo_duration with the session flag; endSportsBingoSession ends it.
     */
    public static void logSportsBingoSession(boolean session) {
        try {
            logEventToServer(RemoteLogEvent.sports_bingo_duration, session);
        } catch (Throwable e) {
            Logger.e(e, "Error in logSportsBingoSession");
        }
    }

    /**
     * No parameters; only staff_tab_select is sent.
     */
    public static void logStaffTabSelect() {
        try {
            logEventToServer(RemoteLogEvent.staff_tab_select);
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * The caller chooses the event constant. id, unit, key and url each go through valueOf,
     * including the nullable id and url.
     */
    public static void logStaticAdClicked(@NonNull RemoteLogEvent remoteLogEvent, @Nullable String id, @NonNull String unit, @NonNull String key, @Nullable String url) {
        try {
            logEventToServer(remoteLogEvent, new LogBundle(LogKey.id, valueOf(id)), new LogBundle(LogKey.unit, valueOf(unit)), new LogBundle(LogKey.key, valueOf(key)), new LogBundle(LogKey.url, valueOf(url)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMediaButtonTapEvent");
        }
    }

    /**
     * Same as logStaticAdClicked but without the url key.
     */
    public static void logStaticAdViewed(@NonNull RemoteLogEvent remoteLogEvent, @Nullable String id, @NonNull String unit, @NonNull String key) {
        try {
            logEventToServer(remoteLogEvent, new LogBundle(LogKey.id, valueOf(id)), new LogBundle(LogKey.unit, valueOf(unit)), new LogBundle(LogKey.key, valueOf(key)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logMediaButtonTapEvent");
        }
    }

    /**
     * The type argument is recorded under the id key, alongside the url.
     */
    public static void logTeamDetailLinkTap(String type, String url) {
        try {
            logEventToServer(RemoteLogEvent.team_detail_link_tap, new LogBundle(LogBundle.LogKey.id, type), new LogBundle(LogBundle.LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Sends three values unchanged, with no valueOf and no null handling.
     */
    public static void logTeamGeneralUrlTap(String name, String id, String url) {
        try {
            logEventToServer(RemoteLogEvent.team_general_url_tap, new LogBundle(LogBundle.LogKey.name, name), new LogBundle(LogBundle.LogKey.id, id), new LogBundle(LogBundle.LogKey.url, url));
        } catch (Throwable e) {
            Logger.e(e, "Error in logTeamGeneralUrlTap");
        }
    }

    /**
     * No parameters; only team_info_tab_select is sent.
     */
    public static void logTeamInfoTabSelect() {
        try {
            logEventToServer(RemoteLogEvent.team_info_tab_select);
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * The id, name and sport come from the SportHolder. The Page is chosen by the caller, for
     * example player or coach pages.
     */
    public static void logTeamMemberPageView(@NonNull Page pageName, @NonNull SportHolder sportHolder) {
        try {
            logPageViewToServer(pageName,
                    new LogBundle(LogKey.id, sportHolder.getId()),
                    new LogBundle(LogKey.name, sportHolder.getName()),
                    new LogBundle(LogKey.sport, sportHolder.getSport()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logTeamMemberPageView");
        }
    }

    /**
     * Same three keys as logTeamMemberPageView, but read from a Sport model.
     */
    public static void logTeamPageView(@NonNull Page pageName, @NonNull Sport sport) {
        try {
            logPageViewToServer(pageName,
                    new LogBundle(LogKey.id, sport.getId()),
                    new LogBundle(LogKey.name, sport.getName()),
                    new LogBundle(LogKey.sport, sport.getSport()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logTeamPageView");
        }
    }

    /**
     * Sends only the team id.
     */
    public static void logTeamPreferencesTap(@NonNull String id) {
        try {
            logEventToServer(RemoteLogEvent.team_preferences_tap, new LogBundle(LogKey.id, id));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * toggle is a boxed Boolean. A null toggle throws at toString(), and the catch drops the
     * event.
     */
    public static void logTeamPreferncesFollowingButtonTap(String id, Boolean toggle) {
        try {
            logEventToServer(RemoteLogEvent.team_preferences_following_button_tap,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.enabled, toggle.toString()));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * No parameters; only team_schedule_tap is sent.
     */
    public static void logTeamScheduleTap() {
        try {
            logEventToServer(RemoteLogEvent.team_schedule_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * The chosen sort text is sent under the description key.
     */
    public static void logTeamSortDescriptorTap(String description) {
        try {
            logEventToServer(RemoteLogEvent.team_sort_descriptor_tap, new LogBundle(LogBundle.LogKey.description, description));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * No parameters; only team_sort_button_tap is sent.
     */
    public static void logTeamSortTap() {
        try {
            logEventToServer(RemoteLogEvent.team_sort_button_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * Sends only the id, under team_tickets_tap.
     */
    public static void logTeamTicketsTap(String id) {
        try {
            logEventToServer(RemoteLogEvent.team_tickets_tap, new LogBundle(LogBundle.LogKey.id, id));
        } catch (Throwable e) {
            Logger.e(e, "Error in logRewardsCheckinEventDetailTap");
        }
    }

    /**
     * The quiz id and title are sent unchanged, with the title under name. They mirror
     * logTriviaStartQuiz so a start and an end can be matched by id.
     */
    public static void logTriviaEndQuiz(@NonNull String id, @NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.trivia_end_quiz,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title));
        } catch (Throwable e) {
            Logger.e(e, "Error in logTriviaStartEnd");
        }
    }

    /**
     * No parameters; only trivia_question_page_view is sent.
     */
    public static void logTriviaQuestionViewed() {
        try {
            logEventToServer(RemoteLogEvent.trivia_question_page_view);
        } catch (Throwable e) {
            Logger.e(e, "Error in logTriviaQuestionViewed");
        }
    }

    /**
     * The id and quiz title are sent unchanged, with the title under the name key.
     */
    public static void logTriviaStartQuiz(@NonNull String id, @NonNull String quizTitle) {
        try {
            logEventToServer(RemoteLogEvent.trivia_start_quiz,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, quizTitle));
        } catch (Throwable e) {
            Logger.e(e, "Error in logTriviaStartQuiz");
        }
    }

    /**
     * The venue menu title goes under the name key, through valueOf.
     */
    public static void logVenueMenuSelectEvent(@NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.venue_menu_select, new LogBundle(LogKey.name, valueOf(title)));
        } catch (Throwable e) {
            Logger.e(e, "Error in logVenueMenuSelectEvent");
        }
    }

    /**
     * No parameters; only video_card_tap is sent.
     */
    public static void logVideoCardTap() {
        try {
            logEventToServer(RemoteLogEvent.video_card_tap);
        } catch (Throwable e) {
            Logger.e(e, "Error in logTriviaQuestionViewed");
        }
    }

    /**
     * Sends the video id and title, with the title under the name key.
     */
    public static void logVideoViewed(@NonNull String id, @NonNull String title) {
        try {
            logEventToServer(RemoteLogEvent.video_view,
                    new LogBundle(LogKey.id, id),
                    new LogBundle(LogKey.name, title));
        } catch (Throwable e) {
            Logger.e(e, "Error in logVideoViewed");
        }
    }

    //** Helpers *//

    private static void logEventToServer(@NonNull RemoteLogEvent event,
                                         @NonNull LogBundle... logBundles) {

        // Fixes session to false. Every non-session log call goes through the same code as the
        // session ones, just with the flag off.
        logEventToServer(event, false, logBundles);
    }

    /**
     * The central path for events. It converts the LogBundles to a Bundle and then picks the live
     * service or the delayed queue. It has no catch of its own and relies on its callers' try
     * blocks.
     */
    private static void logEventToServer(@NonNull RemoteLogEvent event,
                                         boolean session,
                                         @NonNull LogBundle... logBundles) {

        // A new Bundle per call, so no parameters carry over from one event to the next.
        final Bundle bundle = new Bundle();
        // Entries are copied in argument order under LogKey.name(). Bundle.putString replaces an
        // existing key, so if two LogBundles share a key the last one wins. An empty varargs array
        // gives an empty Bundle.
        for (LogBundle logBundle : logBundles) {
            bundle.putString(logBundle.getKey().name(), logBundle.getValue());
        }

        // Queue the event until the analytics service is available
        if (AnalyticsService.getInstance() == null) {
            // The delayed call gets the same name, Bundle and session flag as the live call, so a
            // queued event keeps its parameters and timing flag.
            AnalyticsService.logDelayedEvent(event.name(), bundle, session);
        } else {
            // The event constant's name() is the string the service receives.
            AnalyticsService.getInstance().logEvent(event.name(), bundle, session);
        }
    }

    /**
     * Mirrors logEventToServer, except that the name comes from Page and session is always false.
     * endTimedEvent accepts only RemoteLogEvent, so page views are never started or ended as timed
     * events.
     */
    private static void logPageViewToServer(@NonNull Page page,
                                            @NonNull LogBundle... logBundles) {

        // Each page view gets its own Bundle, filled the same way, with later duplicate keys
        // overwriting earlier ones.
        final Bundle bundle = new Bundle();
        for (LogBundle logBundle : logBundles) {
            bundle.putString(logBundle.getKey().name(), logBundle.getValue());
        }

        // Same routing as events: without a live service instance, the page view joins the delayed
        // queue under its Page name.
        if (AnalyticsService.getInstance() == null) {
            AnalyticsService.logDelayedEvent(page.name(), bundle, false);
        } else {
            AnalyticsService.getInstance().logEvent(page.name(), bundle, false);
        }
    }

    /**
     * Ends a timed event by name only, with no parameters. Unlike the log methods it has no
     * try/catch, so an exception from AnalyticsService reaches the caller.
     */
    public static void endTimedEvent(@NonNull RemoteLogEvent event) {
        if (AnalyticsService.getInstance() == null) {
            // Without a live service, the end is queued separately from delayed events, keyed by
            // the same name the start used.
            AnalyticsService.logDelayedEndEvents(event.name());
        } else {
            // The name must match the one sent with session=true, or the end will not refer to the
            // same event name.
            AnalyticsService.getInstance().endEvent(event.name());
        }
    }

    //** Audio Player *//
    public static void endAudioSession() {
        // Ends audio_session, the name sent by the three-argument logAudioSession. The
        // four-argument overload sends the caller's constant with session false and is not ended
        // here.
        endTimedEvent(RemoteLogEvent.audio_session);
    }

    //** AR *//
    public static void endArSession() {
        // Ends ar_experience_duration, which logArSession sends.
        endTimedEvent(RemoteLogEvent.ar_experience_duration);
    }

    //** Lightshow *//
    public static void endLightSession() {
        // Ends light_show_experience_duration, which logLightshowSession sends.
        endTimedEvent(RemoteLogEvent.light_show_experience_duration);
    }

    //** News *//
    public static void endNewsSession() {
        // Ends news_total_duration, which logNewsSession sends.
        endTimedEvent(RemoteLogEvent.news_total_duration);
    }

    //** Sports Bingo *//
    public static void endSportsBingoSession() {
        // Ends sports_bingo_duration, which logSportsBingoSession sends.
        endTimedEvent(RemoteLogEvent.sports_bingo_duration);
    }

}
