/*
 * Prints, for every installed package that declares the V2 permission, its label and then one line
 * per requested name. Each name is resolved by lookUp against that package's own Resources, not
 * this app's.
 */
package com.kakao.talk.theme.rokmcsns.mp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stands in for the host messenger app, which can't be had here: it lists the installed packages that declare
 * Manifest.permission.V2 and looks up in each the resource names of the system property "names", comma-separated.
 * Surefire's default patterns leave it out of mvn package: run it with mvn test -Dtest=HostExample -Dnames=...
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
			// A package that declares no permissions has a null array, so it is skipped before
			// streaming.
			if (info.permissions == null || Arrays.stream(info.permissions).noneMatch(p -> Manifest.permission.V2.equals(p.name))) {
				continue;
			}
			System.out.println(info.packageName + ": " + info.applicationInfo.loadLabel(pm));
			Resources res = pm.getResourcesForApplication(info.packageName);
			// The empty default splits to one empty string, and input like "a,,b" yields empty
			// pieces too; the check below drops both.
			for (String name : System.getProperty("names", "").split(",")) {
				if (!name.isEmpty()) {
					System.out.println("  " + name + ": " + lookUp(res, info.packageName, name));
				}
			}
		}
	}

	private static String lookUp(Resources res, String pkg, String name) {
		// getIdentifier answers 0 for an unknown name. Drawable is tried before colour and string,
		// so a name defined as several types reports only the drawable.
		int id = res.getIdentifier(name, "drawable", pkg);
		if (id != 0) {
			Drawable drawable = res.getDrawable(id, null);
			if (!(drawable instanceof StateListDrawable)) {
				return drawable.getClass().getSimpleName();
			}
			// getCurrent picks the child matching the state just set, and the shadow reports the
			// resource id that child was loaded from.
			drawable.setState(new int[] {android.R.attr.state_pressed});
			String pressed = res.getResourceEntryName(Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
			drawable.setState(new int[0]);
			return "StateListDrawable, pressed " + pressed + ", otherwise "
					+ res.getResourceEntryName(Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
		}
		if ((id = res.getIdentifier(name, "color", pkg)) != 0) {
			// The ARGB value prints as eight hex digits, so opaque red 0xFFFF0000 gives "colour
			// #FFFF0000".
			return String.format("colour #%08X", res.getColor(id, null));
		}
		if ((id = res.getIdentifier(name, "string", pkg)) != 0) {
			return "string \"" + res.getString(id) + "\"";
		}
		return "no such resource";
	}
}
