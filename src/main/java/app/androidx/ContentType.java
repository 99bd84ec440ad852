package app.androidx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内容类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    /**
     * 文本类型内容
     */
    int TYPE_TEXT = 1;

    /**
     * 图像类型内容
     */
    int TYPE_IMAGE = 2;

    /**
     * 头部类型内容
     */
    int TYPE_HEADER = 3;

    /**
     * 底部类型内容
     */
    int TYPE_FOOTER = 4;

    /**
     * 为空的类型内容
     */
    int TYPE_EMPTY = 5;
}
