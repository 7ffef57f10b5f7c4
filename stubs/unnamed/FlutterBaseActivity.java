// Stand-in for the Flutter embedding's host activity: builds an in-process FlutterEngine when the
// activity is created and hands it to configureFlutterEngine, where the app creates its channels.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class FlutterBaseActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(4);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine engine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override protected void onDestroy() {
        if (flutterEngine != null) flutterEngine.destroy();
        super.onDestroy();
    }
}
