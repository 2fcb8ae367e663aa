// Stand-in for the StartApp banner: there is no ad server here, so it is a plain placeholder banner
// ("StartApp ad", white on dark green, full width, 50dp high).
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        setText("StartApp ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setGravity(Gravity.CENTER);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
