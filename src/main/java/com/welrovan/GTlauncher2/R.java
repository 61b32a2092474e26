package com.welrovan.GTlauncher2;

public final class R {
}
