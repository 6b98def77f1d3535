package com.ixmerex.fan.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeUtil {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:youtu\\.be/|[?&]v=|/(?:embed|shorts|live|v)/)([\\w-]+)");

    /**
     * The video id of a YouTube link (watch?v=, youtu.be/, embed/, shorts/, live/, v/); anything else is
     * taken to be an id already.
     */
    public static String getVideoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }
}
