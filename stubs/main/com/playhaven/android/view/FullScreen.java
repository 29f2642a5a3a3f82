// Stand-in for PlayHaven's full-screen view (stubs/): the Intent that shows a placement.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.playhaven.android.Placement;

public class FullScreen extends Activity {

    public static Intent a(Context context, Placement placement) {
        return new Intent(context, FullScreen.class).putExtra("placement", placement.name);
    }
}
