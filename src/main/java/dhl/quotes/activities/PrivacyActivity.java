/*
 * Shows the privacy policy and records the user's acceptance. onCreate inflates the layout, binds
 * views and loads the policy HTML held by the DataParcer singleton into a WebView. The OK button
 * stores true under key "policy" in the preferences file "policy" and then closes the screen.
 */
package dhl.quotes.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dhl.quotes.R;
import dhl.quotes.managers.DataParcer;
import dhl.quotes.utits.Constants;

public class PrivacyActivity extends AppCompatActivity implements Constants {

    @Bind(R.id.txtPrivacy)
    WebView tvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Binding needs the layout already set, so this must follow setContentView; tvPrivacy is
        // null until it runs.
        ButterKnife.bind(this);

        setTitle("Privacy Policy");

        tvPrivacy.loadData(DataParcer.getInstance().getPolicy(), "text/html", "UTF-8");

    }

    @OnClick(R.id.btnPolicyOk)
    void onClickPolicyOk() {

        // apply writes asynchronously, so finish does not wait for the flag to reach disk.
        SharedPreferences sharedPreferences = getSharedPreferences("policy",
                MODE_PRIVATE);
        sharedPreferences.edit()
                .putBoolean("policy", true)
                .apply();

        finish();
    }


}
