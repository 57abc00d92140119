/*
 * Annotation for fields and types that carries a usage state (default Use.INUSE), a definition
 * string and two location strings. It is kept in source only, so nothing can read it at run time.
 */
package com.lanrobex.office.powerpoint.annotatios;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD, ElementType.TYPE })
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface Define {
	public Use use() default Use.INUSE;

	public String define() default "";

	public String location03() default "";

	public String location07() default "";
}
