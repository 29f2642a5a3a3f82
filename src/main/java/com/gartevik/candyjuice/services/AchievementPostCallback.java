/*
 * Handles the Facebook Graph request that posts an achievement by printing the request and
 * response to standard output, followed by either the error message or a posted line. FacebookTest
 * finds the result by scanning that output for the "PUBLISH ACHIEVE ERROR=" line.
 */
package com.gartevik.candyjuice.services;

import com.facebook.Request;
import com.facebook.Response;

class AchievementPostCallback implements Request.Callback {

    final AchievementPoster poster;

    AchievementPostCallback(AchievementPoster poster) {
        this.poster = poster;
    }

    @Override
    public void onCompleted(Response response) {
        System.out.println("PUBLISH ACHIEVE REQUEST=" + response.getRequest());
        System.out.println("PUBLISH ACHIEVE RESPONSE=" + response);
        // A response with no error object counts as posted; nothing else is checked.
        if (response.getError() != null) {
            System.out.println("PUBLISH ACHIEVE ERROR=" + response.getError().getErrorMessage());
        } else {
            System.out.println("PUBLISH ACHIEVE POSTED");
        }
    }
}
