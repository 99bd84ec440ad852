/*
 * Holds string keys for floating-window settings and three int hide-mode numbers, with no
 * behaviour of its own.
 */
package app.androidx;

/**
 * Only static constants, so members are reached through the class name without an instance.
 */
public final class FloatWindowPrefs {
    // boolean 隐藏浮窗
    public static final String HIDE_KEY = "hide_key";
    
    //boolean  已经在桌面显示点击浮窗隐藏成小球的提示
    public static final String HIDE_USED_KEY = "hide_used_key";
    
    //int  在当前页面 点击浮窗后点击隐藏提示信息
    public static final String HIDE_CLICK_COUNT = "hide_click_count";

    //展开浮窗时在桌面的位置
    public static final String FLOAT_WINDOW_STORE_PARAM_X_2 = "float_window_store_param_x_2";
    /**
     * Y partner of the X key above; changing one string without the other splits the saved
     * position across unrelated keys.
     */
    public static final String FLOAT_WINDOW_STORE_PARAM_Y_2 = "float_window_store_param_y_2";

    /**
     * Differs from SHOW_IN_LAUNCHER_KEY on the next line only in its last word, so the two are
     * easy to swap.
     */
    public static final String SHOW_IN_LAUNCHER_PREFERENCE = "show_in_launcher_preference";
    public static final String SHOW_IN_LAUNCHER_KEY = "show_in_launcher_key";
    
    // 浮球开关
    public static final String ENABLE_KEY = "enable_key";
    
    // Hide mode 1
    public static final int HIDE_MODE_1 = 1;
    
    // Hide Mode 2
    public static final int HIDE_MODE_2 = 2;
    
    // Hide Mode 3
    public static final int HIDE_MODE_3 = 3;
    
    //是否显示点击浮球中 隐藏选项的 预览
    public static final String SHOW_HIDE_CLICK_BUTTON = "show_hide_click_button";
    
    /**
     * 唤醒模式开关
     */
    public static final String SMALLWINDOW_SLEEP = "smallwindow_sleep";
    
    /**
     * 是否需要隐藏动画
     */
    public static final String NEED_HIDE_ANIMATION = "need_hide_animation";
    
    /**
     * 用于和NEED_HIDE_ANIMATION联合使用，存放浮窗的x,y坐标
     */
    public static final String NEED_HIDE_ANIMATION_X = "need_hide_animation_x";
    /**
     * Y partner of NEED_HIDE_ANIMATION_X; the two are meant to be written together.
     */
    public static final String NEED_HIDE_ANIMATION_Y = "need_hide_animation_y";
    
    /**
     * 需要进行解锁动画的时候，解锁的类型
     */
    public static final String NEED_UNHIDE_ANIMATION_TYPE = "need_unhide_animation_type";
    /**
     * As with the other keys here, the value is the field name in lower case.
     */
    public static final String FLOAT_GUIDE_NEED_SHOW = "float_guide_need_show";
    
}
