// Relocated Guava Throwables, under the name the office viewer imports: hands on to Guava.
package olivecom.olivegoogle.olivecommon.base;

public final class Throwables {
    private Throwables() {
    }

    @SuppressWarnings("deprecation")
    public static RuntimeException propagate(Throwable throwable) {
        return com.google.common.base.Throwables.propagate(throwable);
    }
}
