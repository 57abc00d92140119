// Stand-in for the relocated JSR-305 annotation javax.annotation.Nonnull, under the name the office viewer imports.
package olivejavax.oliveannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class retention and no when() element here; JSR-305's Nonnull has both runtime retention and
 * when().
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nonnull {
}
