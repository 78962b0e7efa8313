/*
 * Supplies header, footer, page index and description, plus contact text fields: name, email,
 * phone, address, city and country.
 */
package app.listeners;

public interface TextProvider {
    String getHeader();
    String getFooter();
    int getPageIndex();
    String getDescription();
    String getName();
    String getEmail();
    String getPhone();
    String getAddress();
    String getCity();
    String getCountry();
}
