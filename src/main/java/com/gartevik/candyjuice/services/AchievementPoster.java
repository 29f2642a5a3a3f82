/*
 * Posts one achievement to the open Facebook session's "me/achievements" edge.
 * GameServicesManager.publishAchievement creates it and runs it on the UI thread, and it does
 * nothing when no open session exists.
 */
package com.gartevik.candyjuice.services;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class AchievementPoster implements Runnable {
    final GameServicesManager manager;

    private final String achievementId;

    AchievementPoster(GameServicesManager manager, String achievementId) {
        this.manager = manager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        //publish achivement
        Session session = Session.getActiveSession();
        // A null or closed session skips the post quietly, and nothing here keeps the achievement
        // to send later.
        if (session != null && !session.isClosed()) {
            // The page address is built by putting the id into a fixed path. For example, id "5"
            // gives a page named achiv_5.html.
            String url = "http://gamestudio.example/apps/fruit_candy/achiv_data/html/achiv_"+ achievementId +".html";
            if (url != null) {
                Bundle params = new Bundle();
                params.putString("achievement", url);
                Request request = new Request(Session.getActiveSession(), "me/achievements", params, HttpMethod.POST, new AchievementPostCallback(this));
                try {
                    // The request is sent asynchronously and AchievementPostCallback gets the
                    // result. Any exception thrown while submitting it is swallowed.
                    Request.executeBatchAsync(request);
                } catch (Exception e) {}
            }
        }
    }
}
