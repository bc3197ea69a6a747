package f5;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Stands in for Facebook's device-year-class library (YearClass), whose cached value and get()
 * PageReaderView calls under these names: the year in which the device's amount of memory was
 * high-end, by YearClass's RAM table.
 */
public final class b_2 {
    /** The cached year class; null until first computed. */
    public static Integer a;

    public static int a(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        long mb = info.totalMem / (1024 * 1024);
        if (mb <= 768) return 2009;
        if (mb <= 1024) return 2010;
        if (mb <= 1536) return 2011;
        if (mb <= 2048) return 2012;
        if (mb <= 3072) return 2013;
        if (mb <= 5120) return 2014;
        return 2015;
    }
}
