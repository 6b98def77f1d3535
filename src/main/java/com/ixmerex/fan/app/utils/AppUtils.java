/*
 * Stateless static helpers: one checks whether the app's own process is in the foreground, two
 * pick a display name from the school that the data service stores, and two read the followed
 * teams from SubscribedTagsManager. Each method fetches its data again on every call and shares
 * nothing with the others.
 */
package com.ixmerex.fan.app.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.realm.School;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Returns true only when a running process has the same name as this package and foreground
     * importance; a null process list gives false.
     */
    public static boolean appInForeground(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        if (apps == null) {
            return false;
        }
        for (RunningAppProcessInfo app : apps) {
            if (app.processName.equals(context.getPackageName()) && app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static String getAppName(Context context) {
        String appName = null;
        School school = App.dataService().fetchSchool();
        if (school != null && !Strings.isNullOrEmpty(school.getAppNavBarName())) {
            appName = school.getAppNavBarName();
        }
        if (appName == null) {
            // no nav bar name from the school, fall back to the bundled organization name
            if (context.getString(R.string.org_name).equalsIgnoreCase("null")) {
                // A resource whose text is the word null, in any letter case, counts as no name,
                // so the caller gets an empty string.
                return "";
            }
            return context.getString(R.string.org_name);
        }
        return "" + school.getAppNavBarName();
    }

    /**
     * Same lookup as getAppName but without the resource fallback: a missing school or an empty
     * nav bar name gives an empty string.
     */
    public static String getNavBarName(Context context) {
        String appName = null;
        School school = App.dataService().fetchSchool();
        if (school != null && !Strings.isNullOrEmpty(school.getAppNavBarName())) {
            appName = school.getAppNavBarName();
        }
        if (appName == null) {
            return "";
        }
        return "" + school.getAppNavBarName();
    }

    public static List<String> getSubscribedTeams(Context context){
        List<String> listOfTeams = new ArrayList<>();
        ArrayList<String> subscribedTeams = new ArrayList<>();
        subscribedTeams.addAll(SubscribedTagsManager.GetFollowedTeams(context));
        for (String team : subscribedTeams) {
            // Keeps the text after the first colon, so "a:b:c" becomes "b:c"; an entry without a
            // colon gives indexOf -1, so substring(0) keeps it whole.
            String teamName = team.substring(team.indexOf(":") + 1);
            listOfTeams.add(teamName);
        }
        return listOfTeams;
    }

    public static boolean getSubscribedToSpecialEvents(Context context){
        ArrayList<String> subscribedTeams = new ArrayList<>();
        subscribedTeams.addAll(SubscribedTagsManager.GetFollowedTeams(context));
        // Matches only an entry exactly equal to EVENT (case-sensitive), compared before any colon
        // prefix is stripped.
        if (!subscribedTeams.contains("EVENT")){
            return false;
        } else {
            return true;
        }
    }
}
