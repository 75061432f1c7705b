/*
 * Shows the main layout, then starts ad setup for this activity through AdviewHelp.
 */
package net.jalrerex.pocketinveditor;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AdviewHelp.initAdview(this);
    }
}
