/*
 * Background task that reports the device to the ad server with one HTTP GET, then applies the
 * reply as remote configuration. The reply sets ad type, ad unit keys and display flags on the
 * AdController carried by the first EventData, and the latest app version on UpdateManager. Any
 * network, parsing or number-format failure is printed, and the rest of the reply is ignored.
 * Fields are written from the worker thread, and the AdController methods called here post their
 * view work to the UI thread.
 */
package com.gartevik.candyjuice.services;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.gartevik.candyjuice.data.EventData;

public class EventTracker extends AsyncTask {

    private AdController adController;

    @Override
    protected Object doInBackground(Object... params) {
        // The params array must really be an EventData[] for this cast to succeed. Only element 0
        // is used.
        return this.trackEvent((EventData[]) params);
    }

    protected Void trackEvent(EventData... events) {

        // events[0] must be non-null, since its device id, model, version and controller drive the
        // whole request.
        String deviceId = events[0].deviceId;
        String model = events[0].model;
        String version =  events[0].version;
        adController = events[0].adController;

        String url;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            // Prepare a request object

            url = "http://adserver.example/ios/event.php?app_id=36&udid="
                    + deviceId + "&model=" + URLEncoder.encode("Android " + model) + "&version=" + version+ "&rnd="
                    + Math.random();

            // The random rnd parameter gives each request a distinct URL, so a cache cannot answer
            // with an earlier reply.
            HttpGet httpget = new HttpGet(url);
            // Execute the request
            HttpResponse response = httpclient.execute(httpget);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String inputLine = "";
            String lineSeparator = System.getProperty("line.separator");

            try {
                // Each line gets the platform separator added. The next step removes every \n and
                // \r, so a reply spread over several lines becomes one string.
                while ((inputLine = reader.readLine()) != null) {
                    sb.append(inputLine + lineSeparator);
                }
            } finally {
                reader.close();
            }

            String res = sb.toString().replaceAll("\n", "").replaceAll("\r", "");


            boolean forceUpdate = false;
            // the response is a list of key=value pairs joined by '&'
            if (res.length() > 0) {

                // Example: "ad_type=custom&hide_ad=1&version=12" sets adType to "custom", hideAd
                // to true and latestVersion to 12. A pair like "key=" splits to one field and is
                // skipped. In "a=b=c" the value is only "b".
                String[] arguments = res.split("&");
                int latestVersion = 0;


                for (int i = 0; i < arguments.length; i++) {

                    String[] fields = arguments[i].split("=");
                    if (fields.length < 2) continue;
                    String key = fields[0];
                    String  value = fields[1];

                    if (key.equalsIgnoreCase("ad_type")) {
                        adController.adType = value.trim();
                    }


                    if (key.equalsIgnoreCase("version")) {
                        // A non-numeric value throws NumberFormatException, which leaves the loop
                        // through the outer catch. Later pairs and the update check are then
                        // skipped.
                        latestVersion = Integer.valueOf(value.trim());
                        UpdateManager.getInstance().latestVersion = latestVersion;
                    }



                    if (key.equalsIgnoreCase("force_update")) {
                        // force_update matters only when a positive version also arrives, because
                        // checkUpdate runs only when latestVersion is above zero.
                        forceUpdate = Integer.valueOf(value.trim()) == 1;
                    }

                    if (key.equalsIgnoreCase("directory_exit")) {
                        if (Integer.valueOf(value.trim()) == 1) {
                            adController.directoryExit = true;
                        } else {
                            adController.directoryExit = false;

                        }
                    }

                    if (key.equalsIgnoreCase("hide_ad")) {
                        if (Integer.valueOf(value.trim()) == 1) {
                            adController.hideAd = true;
                        } else {
                            adController.hideAd = false;
                        }
                    }


                    if (key.equalsIgnoreCase("hide_ad_buddiz")) {
                        if (Integer.valueOf(value.trim()) == 1) {
                            adController.hideBuddiz = true;
                        } else {
                            adController.hideBuddiz = false;
                        }
                    }
                    // The key must arrive spelled exactly "samll_ad_size", in any letter case.
                    if (key.equalsIgnoreCase("samll_ad_size")) {
                        if (Integer.valueOf(value.trim()) == 1) {
                            adController.smallAdSize = true;
                        } else {
                            adController.smallAdSize = false;
                        }

                        adController.onSmallAdSizeChanged();

                    }


                    if (key.equalsIgnoreCase("admobe_key")) {

                        adController.admobKey = value.trim();
                        // The new key takes effect only when the banner is rebuilt on the UI
                        // thread.
                        adController.refreshAdmobKey();
                    }





                    if (key.equalsIgnoreCase("i_admobe_key")) {

                        adController.admobInterstitialKey = value.trim();

                        // The interstitial key is stored, and refreshCustomAd starts a load whose
                        // listener shows the ad when it arrives.
                        adController.refreshCustomAd();
                    }

                    if (key.equalsIgnoreCase("prime_ad_percentage")) {
                        // A non-numeric value fails here the same way as the other numeric keys.
                        adController.primeAdPercentage = Integer.parseInt(value.trim());
                    }



                }
                //end of for loop

                if(latestVersion > 0)
                    UpdateManager.getInstance().checkUpdate(forceUpdate);
            }
        } catch (Exception e) {


            e.printStackTrace();

        }
        // The task always returns null. Its only effects are the fields and calls above.
        return null;
    }

}
