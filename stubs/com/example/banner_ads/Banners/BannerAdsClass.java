// Stand-in for the app maker's own house-banner module (not available): it puts a plain placeholder banner
// ("Ad", white on dark blue, full width, 50dp high) into the container, tagged with the view id it was asked for.
package com.example.banner_ads.Banners;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BannerAdsClass {
    public BannerAdsClass() {
    }

    public void showDialog(AppCompatActivity activity, RelativeLayout container, String viewId) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        banner.setGravity(Gravity.CENTER);
        banner.setTag(viewId);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        container.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
    }
}
