package app.collect;

/**
 * Final, so no subclass can override what Utils2 provides.
 */
public final class ListAdapter extends Utils2 {

}
