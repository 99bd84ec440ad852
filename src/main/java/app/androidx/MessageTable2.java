/*
 * Names msg_table, which stores each message as JSON text with its message id and receive time;
 * the LONG declared type gives those two columns NUMERIC affinity in SQLite.
 */
package app.androidx;

/**
 * 用json来存储消息
 */
public final class MessageTable2 implements DbContract {
    public static final String TABLE_NAME = "msg_table";
    //message消息本身id
    public static final String MESSAGE_ID_COLUMN = "message_id";
    //接收消息时间
    public static final String RECEIVE_TIME_COLUMN = "receive_time";
    public static final String JSON_COLUMN = "json";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            MESSAGE_ID_COLUMN + " LONG, " +
            JSON_COLUMN + " TEXT, " +
            RECEIVE_TIME_COLUMN +" LONG)";
}
