package com.kakao.talk.theme.rokmcsns.mp;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
