/*
 * Defines the app's custom permission names as string constants, each one starting with the
 * application id.
 */
package com.velvenia.apk;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST="com.velvenia.apkelsfkdzz.vivo.permission.KW_SDK_BROADCAST";
    public static final String TT_PANGOLIN="com.velvenia.apkelsfkdzz.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
