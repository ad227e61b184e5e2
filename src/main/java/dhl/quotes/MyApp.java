/*
 * Application subclass that starts the StartApp ad SDK when the process is created, before any
 * activity runs. It also carries a Calligraphy default-font setup and the asset paths of two
 * fonts.
 */
package dhl.quotes;

import android.app.Application;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApp extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

    }

    private void setCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(Fonts.MetalMacabre)
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Asset-relative font paths; MetalMacabre is the one given to Calligraphy as the default.
     */
    interface Fonts {
        String MetalMacabre = "fonts/metal_macabre.ttf";
        String DanceScript = "fonts/dancing_script_regular.otf";
    }


}
