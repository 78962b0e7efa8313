package query;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The query that FYUtils builds to derive an organisation's financial years from its data; the
 * financial year DAO runs it as a raw query. Its values are part of the text, so nothing is bound.
 */
public class FinancialYearQuery implements SupportSQLiteQuery {

    private final String sql;

    public FinancialYearQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
    }

    @Override
    public int getArgCount() {
        return 0;
    }
}
