/*
 * Implements many unrelated callback interfaces in one class, and the int given to the constructor
 * picks which branch several of its methods run. The c, apply, e, f and h methods switch on that
 * int: decoding a filename and contents JSON record, reading a cursor, building components,
 * rebuilding objects from a Bundle, and running setup work when enabled. The a, d, g and j methods
 * behave the same for every type. Each method works separately and shares no state, so one
 * instance can be reused; a caller must pass a type matching the method it calls, because any type
 * a method does not match falls into its default branch.
 */
package component;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import b6.p;

import cc.ComponentContainer;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import f6.g1_2;
import f6.m0_2;
import f6.m1_2;
import f6.q1_2;
import f6.r0_2;

import g5.t_2;

import j7.f0_2;
import j7.g0_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Set;

import p9.Task;

import app.bundle.decode.q_2;

import s4.n_2;

import y7.o_2;

/**
 * Callback implementation whose behaviour is chosen by the type passed to the constructor.
 */
public final class MultiTypeFactory implements Events.Listener, g5.e_2.a_2, p.a_2, f6.g_2.a_2, o_2.b_2, n6.f_2.a_2.a_3, TextInputLayout.f_2, kc.a_2.a_3, p9.a_2, p9.e_2, cc.e_2 {
    /**
     * Selector read by the switch and if chains in c, apply, e, f and h. A value none of them
     * matches is not rejected; it just selects each method's default branch.
     */
    public final int type;

    public MultiTypeFactory(int i) {
        this.type = i;
    }

    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        // Type 17 reads one JSON object into a jc.f_2 of filename and decoded bytes. Every other
        // type hands the reader to kc.a_2.a unchanged.
        switch (this.type) {
            case 17:
                uc.d_2 jsonEncoder = kc.a_2.a;
                // Fields may arrive in any order and unknown names are skipped with skipValue, so
                // extra properties do not break parsing; a repeated key overwrites the earlier
                // value.
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                            continue;
                        }
                        // Malformed Base64 makes decode throw IllegalArgumentException, which
                        // leaves c without reaching the missing-property check.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    filename = jsonReader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                jsonReader.endObject();
                // Collects every absent field before throwing, so one exception names both: an
                // object with neither field gives "Missing required properties: filename
                // contents".
                String missing;
                if (filename == null) {
                    missing = " filename";
                } else {
                    missing = "";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new jc.f_2(filename, contents);
            default:
                return kc.a_2.a(jsonReader);
        }
    }

    /**
     * Uses reflection to call the FLAC library class's static isAvailable(). Returns the
     * extractor's int-argument constructor only when that call returns TRUE, and null otherwise.
     * If the extension classes are not on the classpath, Class.forName throws
     * ClassNotFoundException to the caller instead of returning null.
     */
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] staticValues = n6.f_2.a;
        if (!Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return null;
        }
        // asSubclass throws ClassCastException if the loaded extractor class is not an n6.h_2.
        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(n6.h_2.class).getConstructor(Integer.TYPE);
    }

    @Override
    public Object apply(Object obj) {
        // Both branches advance the cursor, so each call consumes one row. Type 3 returns column 0
        // of that row as a Long, or null when no rows remain. Other types only report whether a
        // next row existed.
        switch (this.type) {
            case 3:
                Cursor cursor = (Cursor) obj;
                r5.b_2 encoding = p.f;
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    /**
     * Ignores the task and the type, and returns the Integer 403 for every call.
     */
    @Override
    public Object d(Task task) {
        Object value = fd.k_2.c;
        return 403;
    }

    @Override
    public Object e(ComponentContainer componentContainer) {
        // Type 0 delegates to AbtRegistrar and any type other than 0 or 1 delegates to
        // RemoteConfigRegistrar. Type 1 pairs the container's set of hd.d_2 instances with one
        // process-wide hd.c_2.
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                Set dependencies = componentContainer.p(hd.d_2.class);
                // Double-checked creation: the first read skips the lock once hd.c_2.b is set, and
                // the second read under the class lock stops two threads from each creating and
                // storing an instance.
                hd.c_2 instance = hd.c_2.b;
                if (instance == null) {
                    synchronized (hd.c_2.class) {
                        instance = hd.c_2.b;
                        if (instance == null) {
                            instance = new hd.c_2();
                            hd.c_2.b = instance;
                        }
                    }
                }
                return new hd.b_2(dependencies, instance);
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }

    @Override
    public f6.g_2 f(Bundle bundle) {
        // Rebuilds an f6.g_2 from a Bundle, choosing the class by type: 6 gives m0_2, 7 gives
        // r0_2, 9 gives m1_2, 10 gives q1_2.b_2, 13 gives g0_2, and any other type gives
        // v7.h_2.d_2. Most keys are the base-36 text of a small index, so index 0 is "0" and index
        // 10 would be "a".
        int i = this.type;
        boolean condition = false;
        if (i == 6) {
            // Requires the int under key "0" to equal 0 and passes that result to y7.a_2.b. A
            // missing key reads as -1, so the check receives false.
            y7.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 0);
            // The boolean under key "1" picks the one-argument constructor, fed from key "2", over
            // the no-argument one. Absent keys read as false.
            if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                return new m0_2(bundle.getBoolean(Integer.toString(2, 36), false));
            }
            return new m0_2();
        } else if (i == 7) {
            // Each field is read from the key r0_2.a(index), so these indexes must match the ones
            // used when the bundle was written.
            r0_2.a_2 builder = new r0_2.a_2();
            builder.a = bundle.getCharSequence(r0_2.a(0));
            builder.b = bundle.getCharSequence(r0_2.a(1));
            builder.c = bundle.getCharSequence(r0_2.a(2));
            builder.d = bundle.getCharSequence(r0_2.a(3));
            builder.e = bundle.getCharSequence(r0_2.a(4));
            builder.f = bundle.getCharSequence(r0_2.a(5));
            builder.g = bundle.getCharSequence(r0_2.a(6));
            byte[] byteArray = bundle.getByteArray(r0_2.a(10));
            // Key 29 becomes an Integer only when present and null otherwise, because getInt alone
            // would turn an absent key into 0.
            Integer num = bundle.containsKey(r0_2.a(29)) ? Integer.valueOf(bundle.getInt(r0_2.a(29))) : null;
            Uri uri = (Uri) bundle.getParcelable(r0_2.a(11));
            // Cloning gives the builder its own array, so later writes to the bundle's array do
            // not reach it.
            byte[] bytesCopy = byteArray == null ? null : (byte[]) byteArray.clone();
            builder.j = bytesCopy;
            builder.k = num;
            builder.l = uri;
            builder.w = bundle.getCharSequence(r0_2.a(22));
            builder.x = bundle.getCharSequence(r0_2.a(23));
            builder.y = bundle.getCharSequence(r0_2.a(24));
            builder.B = bundle.getCharSequence(r0_2.a(27));
            builder.C = bundle.getCharSequence(r0_2.a(28));
            builder.D = bundle.getCharSequence(r0_2.a(30));
            builder.E = bundle.getBundle(r0_2.a(1000));
            // Nested bundles under keys 8 and 9 are decoded with the creator g1_2.a only when the
            // key exists and holds a non-null bundle. Otherwise builder.h and builder.i are not
            // assigned.
            boolean hasFirstNested = bundle.containsKey(r0_2.a(8));
            r4.o_2 creator = g1_2.a;
            if (hasFirstNested) {
                Bundle bundle2 = bundle.getBundle(r0_2.a(8));
                if (bundle2 != null) {
                    builder.h = (g1_2) creator.f(bundle2);
                }
            }
            if (bundle.containsKey(r0_2.a(9))) {
                Bundle bundle3 = bundle.getBundle(r0_2.a(9));
                if (bundle3 != null) {
                    builder.i = (g1_2) creator.f(bundle3);
                }
            }
            // Each optional number or boolean is assigned only when its key exists, so a missing
            // key never becomes 0 or false in the builder.
            if (bundle.containsKey(r0_2.a(12))) {
                builder.m = Integer.valueOf(bundle.getInt(r0_2.a(12)));
            }
            if (bundle.containsKey(r0_2.a(13))) {
                builder.n = Integer.valueOf(bundle.getInt(r0_2.a(13)));
            }
            if (bundle.containsKey(r0_2.a(14))) {
                builder.o = Integer.valueOf(bundle.getInt(r0_2.a(14)));
            }
            if (bundle.containsKey(r0_2.a(15))) {
                builder.p = Boolean.valueOf(bundle.getBoolean(r0_2.a(15)));
            }
            if (bundle.containsKey(r0_2.a(16))) {
                builder.q = Integer.valueOf(bundle.getInt(r0_2.a(16)));
            }
            if (bundle.containsKey(r0_2.a(17))) {
                builder.r = Integer.valueOf(bundle.getInt(r0_2.a(17)));
            }
            if (bundle.containsKey(r0_2.a(18))) {
                builder.s = Integer.valueOf(bundle.getInt(r0_2.a(18)));
            }
            if (bundle.containsKey(r0_2.a(19))) {
                builder.t = Integer.valueOf(bundle.getInt(r0_2.a(19)));
            }
            if (bundle.containsKey(r0_2.a(20))) {
                builder.u = Integer.valueOf(bundle.getInt(r0_2.a(20)));
            }
            if (bundle.containsKey(r0_2.a(21))) {
                builder.v = Integer.valueOf(bundle.getInt(r0_2.a(21)));
            }
            if (bundle.containsKey(r0_2.a(25))) {
                builder.z = Integer.valueOf(bundle.getInt(r0_2.a(25)));
            }
            if (bundle.containsKey(r0_2.a(26))) {
                builder.A = Integer.valueOf(bundle.getInt(r0_2.a(26)));
            }
            return new r0_2(builder);
        } else if (i == 9) {
            // Requires key "0" to hold 2. Key "1" defaults to 5. A float of -1 under key "2",
            // which is also what a missing key reads as, selects the constructor without the
            // float. For example, a bundle with "0"=2 and "1"=3 gives m1_2(3).
            if (bundle.getInt(Integer.toString(0, 36), -1) == 2) {
                condition = true;
            }
            y7.a_2.b(condition);
            int max = bundle.getInt(Integer.toString(1, 36), 5);
            float value = bundle.getFloat(Integer.toString(2, 36), -1.0f);
            if (value == -1.0f) {
                return new m1_2(max);
            }
            return new m1_2(value, max);
        } else if (i == 10) {
            int index = bundle.getInt(Integer.toString(0, 36), 0);
            // Defaults when keys are missing: index 0, first long -9223372036854775807
            // (Long.MIN_VALUE + 1), second long 0, flag false.
            long firstValue = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
            long secondValue = bundle.getLong(Integer.toString(2, 36), 0);
            boolean flag = bundle.getBoolean(Integer.toString(3, 36));
            Bundle nestedBundle = bundle.getBundle(Integer.toString(4, 36));
            // A missing nested bundle under key "4" falls back to k7.a_2.g instead of decoding one
            // through k7.a_2.i.
            k7.a_2 nested = nestedBundle != null ? (k7.a_2) k7.a_2.i.f(nestedBundle) : k7.a_2.g;
            q1_2.b_2 result = new q1_2.b_2();
            result.h(null, null, index, firstValue, secondValue, nested, flag);
            return result;
        } else if (i == 13) {
            // A missing list under key "0" yields the no-argument g0_2. Otherwise the list is
            // passed with the creator f0_2.f to y7.b_2.a, and the result is copied into an f0_2
            // array.
            g0_2 defaultInstance = g0_2.d;
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
            if (parcelableArrayList == null) {
                return new g0_2();
            }
            return new g0_2((f0_2[]) y7.b_2.a(f0_2.f, parcelableArrayList).toArray(new f0_2[0]));
        } else {
            // Both ints default to -1, so a bundle missing either one fails the non-negative
            // check. The array under key "1" is required: intArray.getClass() throws
            // NullPointerException when it is absent.
            int first = bundle.getInt(Integer.toString(0, 36), -1);
            int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
            int second = bundle.getInt(Integer.toString(2, 36), -1);
            if (first >= 0 && second >= 0) {
                condition = true;
            }
            y7.a_2.b(condition);
            intArray.getClass();
            return new v7.h_2.d_2(first, second, intArray);
        }
    }

    /**
     * Does the same thing for every type and ignores both arguments.
     */
    @Override
    public void g(Object obj, y7.i_2 flags) {
        // Intentionally empty.
    }

    @Override
    public void h(boolean enabled) {
        // Does nothing when enabled is false. Each branch first returns early if l5.a_2.b reports
        // true for its class. A Throwable from the work is handed to l5.a_2.a with that class
        // instead of propagating.
        switch (this.type) {
            case 1:
                // Type 1 adds an s4.m_2 to g5.i_2.f and then calls g5.i_2.c().
                q_2 sdkInstance = q_2.a;
                if (enabled) {
                    int fieldValue = n_2.a;
                    if (!l5.a_2.b(n_2.class)) {
                        try {
                            g5.i_2.f.add(new s4.m_2());
                            g5.i_2.c();
                        } catch (Throwable throwable) {
                            l5.a_2.a(n_2.class, throwable);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            default:
                // Other types submit s4.b_2(2) to the executor returned by q_2.c().
                if (enabled) {
                    t4.a_2 instance = t4.a_2.a;
                    if (!l5.a_2.b(t4.a_2.class)) {
                        try {
                            try {
                                q_2.c().execute(new s4.b_2(2));
                            } catch (Exception e) {
                                t_2 utilityInstance = t_2.a;
                                q_2 sdk = q_2.a;
                            }
                        } catch (Throwable throwable) {
                            l5.a_2.a(t4.a_2.class, throwable);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Logs the exception with a fixed message through lm.a_2.a.c and does not rethrow it.
     */
    @Override
    public void j(Exception exc) {
        lm.a_2.a.c(exc, "An error occurred when unsubscribing from the E-Paper topic");
    }
}
