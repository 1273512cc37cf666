/*
 * Robolectric tests of the theme package's own manifest and resources. They check that it declares
 * the V2 permission with the theme title and launcher icon, and that every generated R drawable,
 * colour and string resolves by name and loads. They also check that thm_ colours come from a
 * four-colour font palette and that each state list shows its pressed and normal images. Each test
 * reads through the app and res fields, which are created fresh per test instance.
 */
package com.kakao.talk.theme.rokmcsns.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void packageIsFoundAndNamedAsATheme() throws Exception {
		PackageManager pm = app.getPackageManager();
		// The package of BuildConfig is taken as this app's package name; GET_PERMISSIONS is
		// needed or info.permissions is not filled in.
		PackageInfo info = pm.getPackageInfo(BuildConfig.class.getPackage().getName(), PackageManager.GET_PERMISSIONS);
		assertNotNull(info.permissions);
		assertTrue(Arrays.stream(info.permissions).map(p -> p.name).anyMatch(Manifest.permission.V2::equals));
		assertEquals(res.getString(R.string.theme_title), info.applicationInfo.loadLabel(pm).toString());
		assertEquals(R.drawable.ic_launcher, info.applicationInfo.icon);
	}

	@Test
	public void everyResourceResolvesByNameToItsIdAndLoads() throws Exception {
		// The simple names of the R inner classes, drawable, color and string, double as the type
		// argument to getIdentifier below.
		for (Class<?> type : Arrays.asList(R.drawable.class, R.color.class, R.string.class)) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// The field name is the failure message, so a mismatch names the resource.
				assertEquals(field.getName(), id, res.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName()));
				if (type == R.drawable.class) {
					assertNotNull(field.getName(), res.getDrawable(id, null));
				} else if (type == R.color.class) {
					// No assertion here: the call throws Resources.NotFoundException if the colour
					// can't be loaded, which fails the test.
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
				// contains compares boxed values with equals, so a thm_ colour passes only if its
				// ARGB value equals one of the four exactly; colours without the prefix are not
				// checked.
				assertTrue(field.getName(), palette.contains(res.getColor(field.getInt(null), null)));
			}
		}
	}

	@Test
	public void stateListsShowPressedAndNormalImages() {
		// Each row holds a state list, the image expected when pressed, and the image expected
		// with no state set.
		int[][] lists = {
				{R.drawable.thm_passlock_keypad_0_button_icon, R.drawable.num_0_p, R.drawable.num_0_n},
				{R.drawable.thm_passlock_keypad_1_button_icon, R.drawable.num_1_p, R.drawable.num_1_n},
				{R.drawable.thm_passlock_keypad_2_button_icon, R.drawable.num_2_p, R.drawable.num_2_n},
				{R.drawable.thm_passlock_keypad_3_button_icon, R.drawable.num_3_p, R.drawable.num_3_n},
				{R.drawable.thm_passlock_keypad_4_button_icon, R.drawable.num_4_p, R.drawable.num_4_n},
				{R.drawable.thm_passlock_keypad_5_button_icon, R.drawable.num_5_p, R.drawable.num_5_n},
				{R.drawable.thm_passlock_keypad_6_button_icon, R.drawable.num_6_p, R.drawable.num_6_n},
				{R.drawable.thm_passlock_keypad_7_button_icon, R.drawable.num_7_p, R.drawable.num_7_n},
				{R.drawable.thm_passlock_keypad_8_button_icon, R.drawable.num_8_p, R.drawable.num_8_n},
				{R.drawable.thm_passlock_keypad_9_button_icon, R.drawable.num_9_p, R.drawable.num_9_n},
				{R.drawable.thm_passlock_keypad_back_button_icon, R.drawable.num_back_p, R.drawable.num_back_n},
				{R.drawable.thm_chatroom_button_bg, R.drawable.chatroom_button_bg_p, R.drawable.chatroom_button_bg_n},
				{R.drawable.thm_general_push_popup_button_bg, R.drawable.general_push_popup_button_p, R.drawable.general_push_popup_button_n},
				{R.drawable.thm_minipf_button_bg, R.drawable.minipf_button_p, R.drawable.minipf_button_n},
				{R.drawable.thm_tab_indicator_bg, R.drawable.tab_indicator_bg_p, R.drawable.tab_indicator_bg}};
		for (int[] list : lists) {
			// A row whose first id is not a state list fails here with ClassCastException.
			StateListDrawable drawable = (StateListDrawable) res.getDrawable(list[0], null);
			drawable.setState(new int[] {android.R.attr.state_pressed});
			assertEquals(res.getResourceEntryName(list[0]), list[1], Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
			// With an empty state set the pressed item no longer matches, so the list falls to its
			// default item.
			drawable.setState(new int[0]);
			assertEquals(res.getResourceEntryName(list[0]), list[2], Shadows.shadowOf(drawable.getCurrent()).getCreatedFromResId());
		}
	}
}
