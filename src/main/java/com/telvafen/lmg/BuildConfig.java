package com.telvafen.lmg;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
