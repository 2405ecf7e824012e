package com.norravex.android.cartoonanimal;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
