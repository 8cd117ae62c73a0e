package com.obvifen.lanlingwang.pt49.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
