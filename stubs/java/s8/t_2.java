// Replacement for Google Mobile Ads' runtime holder (renamed s8.t_2): C.a = the ad launcher, C.c = the utilities.
package s8;

public final class t_2 {
    public static final t_2 C = new t_2();

    public final v8.a_2 a = new v8.a_2();
    public final w8.r1_2 c = new w8.r1_2();

    private t_2() {}
}
