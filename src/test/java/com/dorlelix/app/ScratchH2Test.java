package com.dorlelix.app;
import android.content.*; import android.net.Uri; import android.provider.MediaStore;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.*;
import unnamed.MediaStoreProvider;
@RunWith(RobolectricTestRunner.class)
public class ScratchH2Test {
  @Test public void t() throws Exception {
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    System.out.println("PKG " + a.getPackageName() + " " + a.getPackageManager().getActivityInfo(a.getComponentName(), 0).launchMode + " target " + a.getApplicationInfo().targetSdkVersion);
    ContentValues v = new ContentValues(); v.put("_display_name", "x.json"); v.put("is_pending", 1);
    Uri u = a.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, v);
    System.out.println("URI " + u);
    java.io.OutputStream o = a.getContentResolver().openOutputStream(u);
    System.out.println("OUT " + o);
    o.write(new byte[]{1,2}); o.close();
  }
}
