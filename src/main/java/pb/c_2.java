package pb;

import java.security.GeneralSecurityException;

import jb.y_2;

import rb.g1_2;

public final class c_2 {
    public static final int a;

    // Registers the MAC key managers and the MAC wrapper once on class load.
    static {
        a = 0;
        new b_2();
        int configNameFieldNumber = g1_2.CONFIG_NAME_FIELD_NUMBER;
        try {
            y_2.g(new b_2(), true);
            y_2.g(new a_2(), true);
            y_2.h(new d_2());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
