package app.listeners;

/**
 * Lifecycle listener that also supplies contact text: first and last name, phone, address line,
 * postal code, country and notes.
 */
public interface ContactProvider extends LifecycleListener {
    String getFirstName();
    String getLastName();
    String getPhoneNumber();
    String getAddressLine();
    String getPostalCode();
    String getCountryName();
    String getNotes();
}
