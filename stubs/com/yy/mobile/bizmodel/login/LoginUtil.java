// Stand-in for sign-in, which is not rebuilt: nobody is signed in.
package com.yy.mobile.bizmodel.login;

public final class LoginUtil {
    public static long getUid() {
        return 0L;
    }
}
