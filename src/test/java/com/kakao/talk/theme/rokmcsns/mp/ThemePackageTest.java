package com.kakao.talk.theme.rokmcsns.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void packageIsFoundAndNamedAsATheme() throws Exception {
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(BuildConfig.class.getPackage().getName(), PackageManager.GET_PERMISSIONS);
		assertNotNull(info.permissions);
		assertTrue(Arrays.stream(info.permissions).map(p -> p.name).anyMatch(Manifest.permission.V2::equals));
		assertEquals(res.getString(R.string.theme_title), info.applicationInfo.loadLabel(pm).toString());
		assertEquals(R.drawable.ic_launcher, info.applicationInfo.icon);
	}

	@Test
	public void everyResourceResolvesByNameToItsIdAndLoads() throws Exception {
		for (Class<?> type : Arrays.asList(R.drawable.class, R.color.class, R.string.class)) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(field.getName(), id, res.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName()));
				if (type == R.drawable.class) {
					assertNotNull(field.getName(), res.getDrawable(id, null));
				} else if (type == R.color.class) {
					res.getColor(id, null);
				} else {
					assertTrue(field.getName(), !res.getString(id).isEmpty());
				}
			}
		}
	}

	@Test
	public void fontColorsAreTheFontPalette() throws Exception {
		List<Integer> palette = Arrays.asList(res.getColor(R.color.font_white, null), res.getColor(R.color.font_black, null),
				res.getColor(R.color.font_red, null), res.getColor(R.color.font_yellow, null));
		for (Field field : R.color.class.getFields()) {
			if (field.getName().startsWith("thm_")) {
				assertTrue(field.getName(), palette.contains(res.getColor(field.getInt(null), null)));
			}
		}
	}
}
