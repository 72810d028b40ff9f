// Replacement for a renamed internal (hg.f_2) that MultiTypeHolder kind 13 only constructs; the TimeUnit.MINUTES read next to it suggests OkHttp's RealConnectionPool built by ConnectionPool().
package hg;

public class f_2 {
}
