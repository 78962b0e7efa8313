/*
 * Navigation events: home, back, logout, page or tab position, and opening a URL.
 */
package app.listeners;

public interface NavigationActions {

    void onHome();
    void onBack();
    void onLogout();
    void onPageSelected(int position);
    void onTabSelected(int position);
    void onOpenUrl(String url);
}
