package app.androidx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 重试注解
 *
 * <p>@Target(ElementType.METHOD) 表示该注解只能作用在方法上
 * @Retention(RetentionPolicy.CLASS) 表示该注解保留在class文件中，运行时不可见
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Retry {
  /**
   * 次数，默认为3
   *
   * @return 次数
   */
  int count() default 3;
}
