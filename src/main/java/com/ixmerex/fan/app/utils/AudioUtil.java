/*
 * Builds an AudioResource describing one audio stream for a game, an act or a promotion, and
 * registers it with AudioPlayer. For games and acts, the constructor derives start and end times
 * in epoch seconds from the event's epochs and from offsets taken from the audio or, failing that,
 * from the team's defaults. It then classifies the stream as Past, Live, Today or Upcoming.
 * generateAudioResource later copies the audio's title, URLs and banner into the same resource,
 * while the static UpdateExistingAudioResource methods recompute only the end time of the resource
 * AudioPlayer already holds.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.adapter.AttachmentImageSource;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.model.realm.Team;
import com.google.common.base.Optional;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioUtil {

    private Context context;
    private Act act;
    private Game game;
    private Audio audio;
    private String eventName;
    /**
     * One instance per AudioUtil; the constructors set its times and image, and each
     * generateAudioResource call fills in and re-registers this same object.
     */
    private AudioResource audioResource = new AudioResource();
    /**
     * Epoch seconds; 0 means no start offset was found, which getStateFromDate treats as already
     * started.
     */
    private long startTime;
    /**
     * Epoch seconds; 0 means no end, which keeps the state from ever becoming Past.
     */
    private long endTime;
    private AudioState state;
    private String id;

    public AudioUtil(Game game, Audio audio, Context context) {
        this.eventName = game.getName();
        this.game = game;
        this.audio = audio;
        this.context = context;
        this.id = game.getId();
        initStartEndTimeForGames();
        this.state = getStateFromDate(startTime, endTime);
        audioResource.setAudioStartTime(startTime);
        audioResource.setAudioEndTime(endTime);
        audioResource.setEventImage(game.getImage());
    }

    /**
     * Uses the first attached audio, else the team's default audio; with neither, nothing changes.
     * The end time comes from the audio's own offset, else the team default offset, else one day
     * (86400 s) after endEpoch, or stays 0 when endEpoch is 0. E.g. endEpoch 50000 with no offsets
     * gives 136400. Start time and state are left unchanged.
     */
    public static void UpdateExistingAudioResource(Game game) {
        Audio audio;
        if (game.getAudio() != null && game.getAudio().size() > 0) {
            audio = game.getAudio().get(0);
        } else {
            // fetchTeam can return null here, as in getDefaultEndTimeOffset.
            Team team = App.dataService().fetchTeam(game.getTeamId());
            audio = team != null ? team.getDefaultAudio() : null;
        }

        if (audio != null) {
            long newEndTime;
            if (audio.getEndTimeOffsetSeconds() == null) {
                if (getDefaultEndTimeOffset(game) != null) {
                    newEndTime = game.getEndEpoch() + getDefaultEndTimeOffset(game);
                } else {
                    if (game.getEndEpoch() == 0) {
                        newEndTime = 0;
                    } else {
                        newEndTime = game.getEndEpoch() + 86400;
                    }

                }
            } else {
                newEndTime = game.getEndEpoch() + audio.getEndTimeOffsetSeconds();
            }
            AudioPlayer.getAudioResource().setAudioEndTime(newEndTime);
        }
    }

    /**
     * Returns null when the team is not found, which callers read as having no default offset.
     */
    private static Integer getDefaultEndTimeOffset(Game game) {

        Team team = App.dataService().fetchTeam(game.getTeamId());
        if (team == null) {
            return null;
        }
        return team.getDefaultAudioEndTimeOffsetSeconds();
    }

    private static Integer getDefaultStartTimeOffset(Game game) {

        Team team = App.dataService().fetchTeam(game.getTeamId());
        if (team == null) {
            return null;
        }

        return team.getDefaultAudioStartTimeOffsetSeconds();
    }

    /**
     * Unlike the game versions, skips the lookup and returns null when the act has no team id.
     */
    private static Integer getDefaultEndTimeOffset(Act act) {

        Team team = null;
        if (act.getTeamId() != null) {
            team = App.dataService().fetchTeam(act.getTeamId());
        }

        if (team == null) {
            return null;
        }

        return team.getDefaultAudioEndTimeOffsetSeconds();
    }

    private static Integer getDefaultStartTimeOffset(Act act) {

        Team team = null;
        if (act.getTeamId() != null) {
            team = App.dataService().fetchTeam(act.getTeamId());
        }

        if (team == null) {
            return null;
        }


        return team.getDefaultAudioStartTimeOffsetSeconds();
    }

    /**
     * Same as the game version, applied to the act epochs.
     */
    public static void UpdateExistingAudioResource(Act act) {
        Audio audio;
        if (act.getAudio() != null && act.getAudio().size() > 0) {
            audio = act.getAudio().get(0);
        } else {
            Team team = act.getTeamId() != null ? App.dataService().fetchTeam(act.getTeamId()) : null;
            audio = team != null ? team.getDefaultAudio() : null;
        }

        if (audio != null) {
            long newEndTime;
            if (audio.getEndTimeOffsetSeconds() == null) {
                if (getDefaultEndTimeOffset(act) != null) {
                    newEndTime = act.getEndEpoch() + getDefaultEndTimeOffset(act);
                } else if (act.getEndEpoch() == 0) {
                    newEndTime = 0;
                } else {
                    newEndTime = act.getEndEpoch() + 86400;
                }
            } else {
                newEndTime = act.getEndEpoch() + audio.getEndTimeOffsetSeconds();
            }

            AudioPlayer.getAudioResource().setAudioEndTime(newEndTime);
        }
    }

    public AudioUtil(Act act, Audio audio, Context context) {
        this.eventName = act.getName();
        this.state = AudioState.Live;
        this.act = act;
        this.audio = audio;
        this.context = context;
        this.id = act.getId();
        initStartEndTimeForActs();
        this.state = getStateFromDate(startTime, endTime);
        audioResource.setAudioStartTime(startTime);
        audioResource.setAudioEndTime(endTime);
        audioResource.setEventImage(act.getImage());
    }

    /**
     * Computes no times, so startTime and endTime stay 0 and the resource's times and image are
     * never set. Assumes the promotion has at least one audio entry, and the state is always Live.
     */
    public AudioUtil(Promotion promotion, Context context) {
        this.eventName = promotion.getName();
        this.state = AudioState.Live;
        this.audio = promotion.getAudio().get(0);
        this.context = context;
        this.id = promotion.getId();
    }

    public static String dateStringFromEpoch(long epoch) {
        // The epoch is in seconds, hence the multiplication by 1000; formatting uses the device's
        // default time zone and locale.
        DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        return sdf.format(new Date(epoch * 1000));
    }

    private long getNowEpoch() {
        return (System.currentTimeMillis() / 1000);
    }

    /**
     * Past is checked first, so an ended stream is not reported as Live even though its start has
     * passed. E.g. start 1000 and end 2000 give Past at now 3000 and Live at now 1500. A startTime
     * of 0 always counts as started, so it yields Live unless the end has passed; Today means the
     * start falls on the current local date.
     */
    private AudioState getStateFromDate(long startTime, long endTime) {
        if (endTime != 0 && isInPast(startTime, endTime)) {
            return AudioState.Past;
        } else if (isAudioLive()) {
            return AudioState.Live;
        } else {
            if (DateUtils.isToday(startTime * 1000)) {
                return AudioState.Today;
            }
            return AudioState.Upcoming;
        }
    }

    private void initStartEndTimeForActs() {
        // Start offsets count backwards, so the stream opens that many seconds before the event
        // epoch: epoch 10000 with offset 900 gives 9100. With no offset from either source, the
        // start is 0.
        if (audio.getStartTimeOffsetSeconds() == null) {
            if (getDefaultStartTimeOffset(act) == null) {
                this.startTime = 0;
            } else {
                this.startTime = act.getEpoch() - getDefaultStartTimeOffset(act);
            }
        } else {
            this.startTime = act.getEpoch() - audio.getStartTimeOffsetSeconds();
        }

        // End offsets count forwards from endEpoch. With no offset at all, the stream ends one day
        // later, unless endEpoch is 0, which stays 0 (no end).
        if (audio.getEndTimeOffsetSeconds() == null) {
            if (getDefaultEndTimeOffset(act) == null) {
                if (act.getEndEpoch() == 0) {
                    this.endTime = 0;
                } else {
                    this.endTime = act.getEndEpoch() + 86400;
                }

            } else {
                this.endTime = act.getEndEpoch() + getDefaultEndTimeOffset(act);
            }
        } else {
            this.endTime = act.getEndEpoch() + audio.getEndTimeOffsetSeconds();
        }
    }

    private void initStartEndTimeForGames() {
        if (audio.getStartTimeOffsetSeconds() == null) {
            if (getDefaultStartTimeOffset(game) == null) {
                this.startTime = 0;
            } else {
                this.startTime = game.getEpoch() - getDefaultStartTimeOffset(game);
            }
        } else {
            this.startTime = game.getEpoch() - audio.getStartTimeOffsetSeconds();
        }

        if (audio.getEndTimeOffsetSeconds() == null) {
            if (getDefaultEndTimeOffset(game) == null) {
                if (game.getEndEpoch() == 0) {
                    this.endTime = 0;
                } else {
                    this.endTime = game.getEndEpoch() + 86400;
                }

            } else {
                this.endTime = game.getEndEpoch() + getDefaultEndTimeOffset(game);
            }
        } else {
            this.endTime = game.getEndEpoch() + audio.getEndTimeOffsetSeconds();
        }
    }


    private boolean isAudioLive() {
        return getNowEpoch() > startTime;
    }

    private boolean isInPast(long startEpoch, long endEpoch) {
        // An end before the start never counts as past, so such a stream falls through to the
        // Live, Today and Upcoming checks.
        if (startEpoch > endEpoch) {
            return false;
        }

        return (getNowEpoch() > endEpoch);
    }

    /**
     * Adds 60 before the truncating division, so a started minute counts: 30 s left gives 1, 60 s
     * gives 2, and the result turns negative only once the end is 120 s past.
     */
    public static long minutesLeft(long endEpoch) {
        return (((endEpoch) - (System.currentTimeMillis() / 1000)) + 60) / 60;
    }

    public static String timeStringFromEpoch(long epoch) {
        // A 12-hour clock with an AM/PM marker and the time zone name, in the device's default
        // zone.
        DateFormat sdf = new SimpleDateFormat("hh:mm a z");
        return sdf.format(new Date(epoch * 1000));
    }

    /**
     * Call after a constructor. It fills the shared resource from the audio and stores it as
     * AudioPlayer's current resource. The title falls back to the radio_main_station string when
     * the audio has none, and the banner image URL is set only when an image URI can be resolved.
     */
    public AudioResource generateAudioResource() {

        audioResource.setEventName(eventName);
        audioResource.setTitle(Optional.fromNullable(audio.getTitle()).or(context.getString(R.string.radio_main_station)));
        audioResource.setSubtitle(audio.getSubtitle());
        audioResource.setBannerExternalUrl(ModelUtil.valueOf(audio.getBannerExternalUrl()));
        audioResource.setMediaUrl(audio.getUrl());
        audioResource.setEventId(id);
        Uri uri = new AttachmentImageSource(audio.getBannerImage()).getImageUri();
        if (uri != null) {
            audioResource.setBannerImageUrl(uri.toString());
        }
        audioResource.setState(this.state);
        AudioPlayer.setAudioResource(audioResource);
        return audioResource;
    }
}
