/*
 * Supplies report paging numbers (total count, page count, offset) together with a title and
 * subtitle.
 */
package app.listeners;

public interface ReportInfo {
    int getTotalCount();
    int getPageCount();
    String getTitle();
    int getOffset();
    String getSubtitle();
}
