/*
 * Keeps one process-wide list of activities, reached through the static instance, so that they can
 * be finished together. Activities are added with or without a duplicate check and are removed one
 * at a time. finishAll calls finish on each activity but leaves them all in the list until
 * removeActivity is called.
 */
package com.veldavan.face.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public List<Activity> activities;
    public static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public ActivityStack() {
        activities = new ArrayList<Activity>();
    }

    public void finishAll() {
        if (activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    public boolean hasActivities() {
        return activities.size() > 0;
    }

    /**
     * Adds without checking, so the same activity can appear twice; addActivityIfAbsent keeps
     * entries unique.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addActivityIfAbsent(Activity activity) {
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity))
            activities.remove(activity);
    }
}
