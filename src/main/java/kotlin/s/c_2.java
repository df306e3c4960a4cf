package kotlin.s;

import kotlin.text.StringsKt;

/**
 * Static entry points that forward each call to its function in kotlin.text.StringsKt. The trailing
 * int is Kotlin's default-argument mask over the value parameters after the receiver: where a
 * parameter's bit is set, that parameter takes the library's default instead of the value passed.
 * The trailing Object is unused.
 */
public final class c_2 {
    public static String B(String $this$substringAfterLast, char s, String s2, int n, Object o) {
        return StringsKt.substringAfterLast($this$substringAfterLast, s, (n & 2) != 0 ? $this$substringAfterLast : s2);
    }

    public static String C(String $this$substringBefore, String s, String s2, int n, Object o) {
        return StringsKt.substringBefore($this$substringBefore, s, (n & 2) != 0 ? $this$substringBefore : s2);
    }

    public static CharSequence D(CharSequence $this$trim) {
        return StringsKt.trim($this$trim);
    }

    public static Long a(String $this$toLongOrNull) {
        return StringsKt.toLongOrNull($this$toLongOrNull);
    }

    public static String e(String $this$replaceFirst, String s, String s2, boolean z, int n, Object o) {
        return StringsKt.replaceFirst($this$replaceFirst, s, s2, (n & 4) == 0 && z);
    }

    public static boolean g(String $this$endsWith, String s, boolean z, int n, Object o) {
        return StringsKt.endsWith($this$endsWith, s, (n & 2) == 0 && z);
    }

    public static int m(CharSequence $this$lastIndexOf, char c2, int n, boolean z, int n2, Object o) {
        return StringsKt.lastIndexOf($this$lastIndexOf, c2, (n2 & 2) != 0 ? StringsKt.getLastIndex($this$lastIndexOf) : n, (n2 & 4) == 0 && z);
    }

    public static int s(CharSequence $this$indexOf, String string, int n, boolean z, int n2, Object o) {
        return StringsKt.indexOf($this$indexOf, string, (n2 & 2) != 0 ? 0 : n, (n2 & 4) == 0 && z);
    }

    public static String w(String $this$substringAfter, String s, String s2, int n, Object o) {
        return StringsKt.substringAfter($this$substringAfter, s, (n & 2) != 0 ? $this$substringAfter : s2);
    }

    /**
     * y has the same parameter list as B but is substringBeforeLast, not substringAfterLast, so the
     * two are not interchangeable.
     */
    public static String y(String $this$substringBeforeLast, char s, String s2, int n, Object o) {
        return StringsKt.substringBeforeLast($this$substringBeforeLast, s, (n & 2) != 0 ? $this$substringBeforeLast : s2);
    }
}
