/*
 * Static detail screen: onCreate sets the current-affairs detail layout, titles and colors the
 * action bar, and inserts and loads a banner ad. It makes no network request, and its onPause and
 * onDestroy only call through to the superclass.
 */
package in.renleria.app.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import in.renleria.app.R;

public class CurrentAffairsDetails extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_details);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Current Affairs");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));

        //Ads
        AdView adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The layout must provide a LinearLayout with id banner_container, or the cast or addView
        // fails.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
