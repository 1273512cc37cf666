/*
 * Holds one permission name as a static string constant inside nested classes.
 */
package com.kakao.talk.theme.rokmcsns.mp;

public final class Manifest {
	public static final class permission {
		public static final String V2 = "com.kakao.talk.theme.V2";
	}
}
