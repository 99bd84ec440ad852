package app.androidx;

/**
 * A query text with the arguments it binds to a program.
 */
public interface SqlStatement {
    String getQuery();

    int getArgCount();

    void bindTo(SqlProgram program);
}
