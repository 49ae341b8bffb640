// Stand-in for ButterKnife 7's @Bind (the served 7.0.1 jar can't stand beside the 10.2.3 runtime): marks a
// field that the class's generated $$ViewBinder fills with the view of the given id.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
  /** The id of the view that the field is bound to. */
  int value();
}
