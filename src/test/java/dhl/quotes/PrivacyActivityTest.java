package dhl.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import dhl.quotes.activities.PrivacyActivity;
import dhl.quotes.managers.DataParcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsPolicyAndOkSetsFlag() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        DataParcer.getInstance().setPolicy("<p>Our policy</p>");
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.txtPrivacy);
        assertEquals("<p>Our policy</p>", shadowOf(webView).getLastLoadData().data);

        activity.findViewById(R.id.btnPolicyOk).performClick();
        assertTrue(activity.getSharedPreferences("policy", Context.MODE_PRIVATE).getBoolean("policy", false));
        assertTrue(activity.isFinishing());
    }
}
