/*
 * Maps numeric toast codes to string resources. Codes fall in ranges by area: 10000s for common
 * messages, 10100s for the app manager and 10200s for the main screen. No code is 0, a value
 * ToastUtil uses for raw text.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

public enum ToastCode {
    ZTOAST_COMMON_INSUFFICIENT_STORAGE(10000, R.string.common_insufficient_storate),
    ZTOAST_COMMON_NO_SDCARD(10001, R.string.common_no_sdcard),
    ZTOAST_COMMON_ERROR_IN_CONNECTION(10002, R.string.error_in_connection),
    ZTOAST_APPMANAGER_TAP_TO_DISABLE(10101, R.string.app_manager_tap_to_disable),
    ZTOAST_APPMANAGER_TAP_TO_ENABLE(10102, R.string.app_manager_tap_to_enable),
    ZTOAST_APPMANAGER_SELECT_APP_FIRST(10103, R.string.app_manager_select_app_first),

    ZTOAST_MAIN_TIP_EXIT(10201, R.string.tip_press_again_to_exit);

    private int code;
    private int resId;

    private ToastCode(int code, int resId) {
        this.code = code;
        this.resId = resId;
    }


    public int getCode() {
        return code;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Scans values() in declaration order, so the first match wins if codes repeat; returns -1
     * when no constant carries the code.
     */
    public static int resIdForCode(int code) {
        ToastCode[] codes;
        int count = (codes = values()).length;

        for(int index = 0; index < count; ++index) {
            ToastCode toastCode;
            if((toastCode = codes[index]).getCode() == code) {
                return toastCode.getResId();
            }
        }

        return -1;
    }
}
