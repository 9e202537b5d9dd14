// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    public static void c(b_2.a_2 arg0, String arg1, b_2 arg2) {
    }

    public static void p(b_2.a_2 arg0, Exception arg1, b_2 arg2) {
    }

    public static void t(b_2.a_2 arg0, com.applovin.exoplayer2.c.e_2 arg1, b_2 arg2) {
    }

    public static void q(b_2.a_2 arg0, b_2 arg1) {
    }

    public static void Q(b_2.a_2 arg0, b_2 arg1) {
    }

    public static void L(b_2.a_2 arg0, Exception arg1, b_2 arg2) {
    }

    public static void J(b_2.a_2 arg0, b_2 arg1) {
    }

    public static void v(b_2.a_2 arg0, com.applovin.exoplayer2.an.a_2 arg1, b_2 arg2) {
    }

    public static void w(b_2.a_2 arg0, com.applovin.exoplayer2.m.o_2 arg1, b_2 arg2) {
    }

    public static void l(b_2.a_2 arg0, com.applovin.exoplayer2.v_2 arg1, com.applovin.exoplayer2.c.h_2 arg2, b_2 arg3) {
    }

    public static void H(b_2.a_2 arg0, com.applovin.exoplayer2.c.e_2 arg1, b_2 arg2) {
    }

    public static void k(b_2.a_2 arg0, com.applovin.exoplayer2.am arg1, b_2 arg2) {
    }

    public static void c0(b_2.a_2 arg0, b_2 arg1) {
    }
}
