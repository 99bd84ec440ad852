/*
 * Holds the agreement as one string constant, with blank lines between its sections.
 */
package app.androidx;

/**
 * The user agreement shown by WebActivity.
 */
public final class AgreementText {

    /**
     * The headings are numbered inside the text, so adding a section means renumbering the later
     * ones by hand.
     */
    public static final String welcomeText = "用户协议\n" +
            "\n" +
            "欢迎使用本应用。使用前请仔细阅读本协议；点击“同意并开始”即表示您已阅读并同意本协议。\n" +
            "\n" +
            "一、服务内容\n" +
            "\n" +
            "本应用在您的设备上提供手机加速、垃圾清理、应用管理等功能。清理与卸载操作只在您确认后进行。\n" +
            "\n" +
            "二、用户义务\n" +
            "\n" +
            "请勿将本应用用于任何违反法律法规的用途。因您自行选择删除的文件或卸载的应用，请在操作前确认。\n" +
            "\n" +
            "三、隐私保护\n" +
            "\n" +
            "我们依照《隐私协议》处理您的信息。\n" +
            "\n" +
            "四、协议的变更\n" +
            "\n" +
            "本协议如有变更，将在应用内公布；变更后继续使用即视为接受。\n";

    /**
     * The class is never instantiated; only the constant is used.
     */
    private AgreementText() {
    }
}
