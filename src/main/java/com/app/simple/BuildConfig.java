package com.app.simple;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = stringDecrypt("", 53);
  public static final String BUILD_TYPE = stringDecrypt("", 53);
  public static final int VERSION_CODE = 230;
  public static final String VERSION_NAME = stringDecrypt("", 53);

  public static String stringDecrypt(String param, int size) {
    try {
      int length = param.length() / 2;
      char[] cs = param.toCharArray();
      byte[] bs = new byte[length];
      int i;
      for (i = 0; i < length; i++)
        bs[i] = (byte) (
                ("".indexOf(cs[i * 2]) << 4) | "".indexOf(cs[i * 2 + 1])
        );
      byte b = (byte) (size ^ 0x76);
      bs[0] = (byte) (bs[0] ^ 0x52);
      for (i = 1; i < length; i++)
        bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ b);
      return (new String(bs, ""));
    } catch (Exception unused) {
      unused.printStackTrace();
      return "";
    }
  }
}
