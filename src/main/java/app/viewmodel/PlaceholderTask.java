/*
 * A package-private Runnable whose run method does nothing.
 */
package app.viewmodel;

class PlaceholderTask implements Runnable {

    @Override
    public void run() {
    }
}
