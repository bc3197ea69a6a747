/*
 * Wraps a set of MAC primitives so that computing and checking a tag goes through a prefix-based
 * key lookup. a() reports the primitive type as o_2 and b(primitives) builds an a_2 around the
 * given set. a_2 computes tags with the set's primary entry and checks tags by first trying keys
 * matched by the tag's leading five bytes, then the entries listed under jb.b_2.a.
 */
package pb;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import jb.o_2;
import jb.p;
import jb.q_2;

import rb.f1;

public final class d_2 implements q_2 {
    public static final Logger a = Logger.getLogger(d_2.class.getName());

    public static final class a_2 implements o_2 {
        /**
         * One zero byte that is used with the data only for entries whose type is f1.LEGACY.
         */
        public final byte[] b = {0};
        public final p<o_2> a;

        public a_2(p primitives) {
            this.a = primitives;
        }

        @Override
        public final void a(byte[] mac, byte[] data) throws GeneralSecurityException {
            byte[] input;
            // A tag of five bytes or fewer cannot hold both the prefix and a MAC, so it is
            // rejected before any key is tried.
            if (mac.length <= 5) {
                throw new GeneralSecurityException("tag too short");
            }
            // The first five bytes of the tag are the key prefix.
            byte[] prefix = Arrays.copyOfRange(mac, 0, 5);
            byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);
            for (p.a_2<o_2> entry : this.a.a(prefix)) {
                try {
                    if (entry.d.equals(f1.LEGACY)) {
                        input = al.b_2.z(data, this.b);
                    } else {
                        input = data;
                    }
                    ((o_2) entry.a).a(macNoPrefix, input);
                    return;
                } catch (GeneralSecurityException e) {
                    d_2.a.info("tag prefix matches a key, but cannot verify: " + e.toString());
                }
            }
            // These entries are checked against the whole tag with nothing stripped, and their
            // failures are dropped without logging; only when every attempt in both loops fails is
            // "invalid MAC" thrown.
            for (p.a_2<o_2> rawEntry : this.a.a(jb.b_2.a)) {
                try {
                    ((o_2) rawEntry.a).a(mac, data);
                    return;
                } catch (GeneralSecurityException ignored) {
                }
            }
            throw new GeneralSecurityException("invalid MAC");
        }

        @Override
        public final byte[] b(byte[] data) throws GeneralSecurityException {
            // Tags always come from the primary entry this.a.b: its a() value is combined with the
            // MAC, and a LEGACY primary first has the zero byte b added to the data, matching how
            // the verify method treats it.
            if (this.a.b.d.equals(f1.LEGACY)) {
                return al.b_2.z(this.a.b.a(), ((o_2) this.a.b.a).b(al.b_2.z(data, this.b)));
            }
            return al.b_2.z(this.a.b.a(), ((o_2) this.a.b.a).b(data));
        }
    }

    @Override
    public final Class<o_2> a() {
        return o_2.class;
    }

    @Override
    public final Object b(p primitives) {
        return new a_2(primitives);
    }
}
