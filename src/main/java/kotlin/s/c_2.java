package kotlin.s;

/**
 * Static entry points that forward each call unchanged to the static method of the same name in m,
 * k or l. No argument is checked or altered here, and the trailing int and Object are passed
 * straight through.
 */
public final class c_2 extends o {
    public static String B(String $this$substringAfterLast, char s, String s2, int n, Object o) {
        return m.B($this$substringAfterLast, s, s2, n, o);
    }

    public static String C(String $this$substringBefore, String s, String s2, int n, Object o) {
        return m.C($this$substringBefore, s, s2, n, o);
    }

    public static CharSequence D(CharSequence $this$trim) {
        return m.D($this$trim);
    }

    public static Long a(String $this$toLongOrNull) {
        return k.a($this$toLongOrNull);
    }

    public static String e(String $this$replaceFirst, String s, String s2, boolean z, int n, Object o) {
        return l.e($this$replaceFirst, s, s2, z, n, o);
    }

    public static boolean g(String $this$endsWith, String s, boolean z, int n, Object o) {
        return l.g($this$endsWith, s, z, n, o);
    }

    public static int m(CharSequence $this$lastIndexOf, char c2, int n, boolean z, int n2, Object o) {
        return m.m($this$lastIndexOf, c2, n, z, n2, o);
    }

    public static int s(CharSequence $this$indexOf, String string, int n, boolean z, int n2, Object o) {
        return m.s($this$indexOf, string, n, z, n2, o);
    }

    public static String w(String $this$substringAfter, String s, String s2, int n, Object o) {
        return m.w($this$substringAfter, s, s2, n, o);
    }

    /**
     * y has the same parameter list as B but forwards to m.y, not m.B, so the two are not
     * interchangeable.
     */
    public static String y(String $this$substringAfterLast, char s, String s2, int n, Object o) {
        return m.y($this$substringAfterLast, s, s2, n, o);
    }
}
