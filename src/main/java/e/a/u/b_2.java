package e.a.u;

import e.a.k;
import e.a.r.g.n;
import e.a.r.g.o;

import java.util.concurrent.Callable;

/**
 * Holds three k instances fixed when this class is initialized. Each accessor passes its field
 * through e.a.t.a_2 on every call rather than returning the field directly.
 */
public final class b_2 {

    static final k a;
    static final k b;
    static final k c;

    static {
        // The h_2 result goes to e.a.t.a_2.e and is not kept in any field here.
        e.a.t.a_2.e(new h_2());
        a = e.a.t.a_2.b(new b_3());
        b = e.a.t.a_2.c(new c_2());
        o.b();
        c = e.a.t.a_2.d(new f_2());
    }

    public static k a() {
        return e.a.t.a_2.a(a);
    }

    public static k b() {
        return e.a.t.a_2.b(b);
    }

    public static k c() {
        return e.a.t.a_2.c(c);
    }

    /**
     * Each Callable reads a nested holder class, so that holder's instance is only built when
     * call() first runs.
     */
    static final class b_3 implements Callable<k> {
        @Override
        public k call() {
            return a_2.a;
        }
    }

    static final class h_2 implements Callable<k> {
        @Override
        public k call() {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<k> {
        @Override
        public k call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<k> {
        @Override
        public k call() {
            return d_2.a;
        }
    }

    static final class e_2 {
        static final k a = new e.a.r.g.e_2();
    }

    static final class d_2 {
        static final k a = new e.a.r.g.d_2();
    }

    static final class a_2 {
        static final k a = new e.a.r.g.b_2();
    }

    static final class g_2 {
        static final k a = new n();
    }
}
