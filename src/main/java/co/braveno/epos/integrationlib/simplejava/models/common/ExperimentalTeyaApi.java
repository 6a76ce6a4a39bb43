/*
 * Marker annotation for types, methods and fields; CLASS retention keeps it in class files but
 * hides it from runtime reflection.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface ExperimentalTeyaApi {
}
